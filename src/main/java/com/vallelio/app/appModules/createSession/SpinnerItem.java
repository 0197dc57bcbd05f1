/*
 * Holds the display text for a spinner entry, plus either a string key or an int id. Which one is
 * filled depends on the constructor used; the other stays null or 0.
 */
package com.vallelio.app.appModules.createSession;

public class SpinnerItem {
    private String key;
    private String content;

    private int id;

    public SpinnerItem(String key, String content){
        this.key = key;
        this.content = content;
    }

    public SpinnerItem(int id, String content){
        this.id = id;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
