/*
 * Wraps the array under the "assignments" key. If that key is absent, getAssignments returns null
 * rather than an empty list.
 */
package com.vallelio.app.meeting.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AssignmentList {
    @SerializedName("assignments")
    @Expose
    private ArrayList<Assignment> assignments = null;

    public ArrayList<Assignment> getAssignments() {
        return assignments;
    }
}
