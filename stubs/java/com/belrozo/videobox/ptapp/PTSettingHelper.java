// Stand-in for the meeting engine's user settings (part of the host program that can't be had
// here): chat reminders (2 = off), alert sound and vibration.
package com.belrozo.videobox.ptapp;

public class PTSettingHelper {

    public static int showChatMessageReminder = 0;
    public static boolean playAlertSound = true;
    public static boolean playAlertVibrate = true;

    public static int getShowChatMessageReminder() {
        return showChatMessageReminder;
    }

    public static boolean getPlayAlertSound() {
        return playAlertSound;
    }

    public static boolean getPlayAlertVibrate() {
        return playAlertVibrate;
    }
}
