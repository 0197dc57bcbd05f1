/*
 * Holds one row of a list that mixes group headings with topics. The two-argument constructor
 * makes a heading and the five-argument one a topic, and getState reports which through
 * ITEM_STATE_HEADING (1) or ITEM_STATE_TOPIC (0).
 */
package com.vallelio.app.model;

public class GroupTopic {
    private int id;
    /**
     * Both constructors overwrite this default, so it never survives construction.
     */
    private int state = ITEM_STATE_TOPIC;
    private String group;
    private int count;
    private String topic;
    private String detail;
    /**
     * Boxed Boolean starting false; toggle flips it, so two calls restore the original value.
     */
    private Boolean toggled = false;
    public static final int ITEM_STATE_TOPIC = 0;
    public static final int ITEM_STATE_HEADING = 1;

    /**
     * A heading leaves count at 0 and topic and detail null, so getTopic and getDetail return null
     * for it.
     */
    public GroupTopic(int id, String group) {
        this.state = ITEM_STATE_HEADING;
        this.id = id;
        this.group = group;
    }

    public GroupTopic(int id, String group, int count, String topic, String detail) {
        this.state = ITEM_STATE_TOPIC;
        this.id = id;
        this.group = group;
        this.count = count;
        this.topic = topic;
        this.detail = detail;
    }

    public int getState() {
        return this.state;
    }

    public Boolean isToggled() {
        return this.toggled;
    }

    public String getGroup() {
        return this.group;
    }

    public String getTopic() {
        return this.topic;
    }

    public String getDetail() {
        return this.detail;
    }

    public void toggle() {
        this.toggled = !this.toggled;
    }
}
