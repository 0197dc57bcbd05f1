// Stand-in for the meeting engine's chat contact (part of the host program that can't be had here).
package com.belrozo.videobox.ptapp.mm;

public class ZoomBuddy {

    public String screenName;
    public String email;
    public boolean pending;

    public String getScreenName() {
        return screenName;
    }

    public String getEmail() {
        return email;
    }

    public boolean isPending() {
        return pending;
    }
}
