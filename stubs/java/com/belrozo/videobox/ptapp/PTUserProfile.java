// Stand-in for the meeting engine's signed-in user profile (part of the host program that can't be
// had here): the account's audio and calendar options and its email.
package com.belrozo.videobox.ptapp;

public class PTUserProfile {

    public boolean disablePSTN;
    public boolean telephonyAsDefaultAudio;
    public boolean bothAsDefaultAudio;
    public boolean thirdPartyAsDefaultAudio;
    public boolean selfTelephony;
    public boolean zoomCalendar;
    public boolean googleCalendar;
    public boolean outlookExchange;
    public String email;

    public boolean isDisablePSTN() {
        return disablePSTN;
    }

    public boolean alwaysUseTelephonyAsDefaultAudio() {
        return telephonyAsDefaultAudio;
    }

    public boolean alwaysUseBothAsDefaultAudio() {
        return bothAsDefaultAudio;
    }

    public boolean alwaysUse3rdPartyAsDefaultAudio() {
        return thirdPartyAsDefaultAudio;
    }

    public boolean hasSelfTelephony() {
        return selfTelephony;
    }

    public boolean isEnableZoomCalendar() {
        return zoomCalendar;
    }

    public boolean canAccessGoogleCalendar() {
        return googleCalendar;
    }

    public boolean canAccessOutlookExchange() {
        return outlookExchange;
    }

    public String getEmail() {
        return email;
    }
}
