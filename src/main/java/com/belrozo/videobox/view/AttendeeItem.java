package com.belrozo.videobox.view;

import java.io.Serializable;

/**
 * One attendee of the meeting as the attendee list shows it.
 */
public class AttendeeItem implements Serializable {
    public String name;
    public String jid;
}
