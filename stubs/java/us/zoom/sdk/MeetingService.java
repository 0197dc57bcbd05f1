// Stand-in for the meeting SDK's meeting service (a host program that can't be had here): start
// and join open MeetingActivity, which reports the meeting's events to the listeners added here.
package us.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeetingService {

    private final List<MeetingServiceListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(MeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    /** Opens the meeting screen for meetingNo; returns 0 (success). */
    public int startMeeting(Context context, String userId, String token, int userType, String meetingNo,
                            String displayName, StartMeetingOptions options) {
        return openMeeting(context, meetingNo, displayName);
    }

    /** Opens the meeting screen for params' meeting number; returns 0 (success). */
    public int joinMeeting(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        return openMeeting(context, params.bXK, params.displayName);
    }

    private int openMeeting(Context context, String meetingNo, String displayName) {
        Intent intent = new Intent(context, MeetingActivity.class)
                .putExtra(MeetingActivity.EXTRA_MEETING_NUMBER, meetingNo)
                .putExtra(MeetingActivity.EXTRA_DISPLAY_NAME, displayName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return 0;
    }

    void reportMeetingEvent(int meetingEvent) {
        for (MeetingServiceListener listener : listeners) {
            listener.onMeetingEvent(meetingEvent, 0, 0);
        }
    }
}
