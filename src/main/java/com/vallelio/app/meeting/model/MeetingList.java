/*
 * Wraps a Gson-read payload that pairs a Venue, taken from the JSON key "ID", with the meetings
 * list. getMeetings returns that list itself, which is null when the key is absent.
 */
package com.vallelio.app.meeting.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingList implements Serializable {

    @Expose
    @SerializedName("ID")
    private Venue venue;

    @Expose
    @SerializedName("meetings")
    private ArrayList<Meeting> meetings = null;

    public Venue getVenue() {
        return venue;
    }

    public ArrayList<Meeting> getMeetings() {
        return meetings;
    }

    public enum Layout {
        LINEAR_VERTICAL,
        LINEAR_HORIZONTAL,
        GRID
    };

}
