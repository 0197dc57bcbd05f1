/*
 * Tests the schedule utility against meeting and profile state held in memory by the shared PTApp
 * singleton. It covers which meetings count as upcoming today, the default audio type derived from
 * profile flags, vendor parsing from join links and vendor switching, and whether fingerprint
 * login or unlock is enabled. The meeting helper adds straight to the helper's list, so each case
 * clears that list first. The vendor is set back to 0 before the fingerprint checks.
 */
package com.belrozo.videobox.util;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUserProfile;
import com.belrozo.videobox.view.MeetingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.TimeUtil;
import us.zoom.sdk.ZoomSDK;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

@RunWith(RobolectricTestRunner.class)
public class MeetingScheduleUtilTest {

    /**
     * One minute in milliseconds.
     */
    private static final long MIN = 60000L;
    /**
     * The list getUpcomingMeetings reads; meeting() appends to it.
     */
    private final MeetingHelper helper = PTApp.getInstance().getMeetingHelper();

    /** A meeting first held `amount` units (of `field`) before `time`. */
    private MeetingInfoProto meeting(long number, long time, int field, int amount, int repeatType) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(time);
        start.add(field, -amount);
        MeetingInfoProto meeting = new MeetingInfoProto();
        meeting.meetingNumber = number;
        meeting.startTime = start.getTimeInMillis();
        meeting.repeatType = repeatType;
        meeting.type = repeatType != 0 ? MeetingInfoProto.MeetingType.REPEAT : MeetingInfoProto.MeetingType.SCHEDULE;
        helper.meetings.add(meeting);
        return meeting;
    }

    /**
     * Meeting numbers of the upcoming items in the order returned, as text such as "[2, 3]".
     */
    private static String upcoming() {
        List<Long> numbers = new ArrayList<>();
        for (MeetingItem item : MeetingScheduleUtil.getUpcomingMeetings()) {
            numbers.add(item.getMeetingNo());
        }
        return numbers.toString();
    }

    @Test
    public void listsTodaysUpcomingMeetings() {
        long now = System.currentTimeMillis();
        // Skips the test when the span from 15 min ago to 25 min ahead crosses midnight, because
        // every expectation below assumes all these times fall today.
        assumeTrue(TimeUtil.isSameDate(now - 15 * MIN, now + 25 * MIN));
        meeting(1, now + 20 * MIN, Calendar.DATE, 0, 0);   // more than 10 min after a running one
        meeting(2, now - 2 * MIN, Calendar.DATE, 3, 1);    // daily, today 2 min ago
        meeting(3, now + 4 * MIN, Calendar.DATE, 14, 2);   // weekly, today in 4 min
        // The series ended a day ago, so this meeting is expected to drop out even though it
        // starts in a minute.
        meeting(4, now + MIN, Calendar.DATE, 5, 1).repeatEndTime = now - 24 * 60 * MIN; // series over
        // Starts in 2 minutes but is still left out of the expected list once extendMeetingType is
        // 1.
        meeting(5, now + 2 * MIN, Calendar.DATE, 0, 0).extendMeetingType = 1;
        // Only the daily and weekly meetings remain, in number order.
        assertEquals("[2, 3]", upcoming());

        // daily, weekly, every two weeks, monthly, yearly
        int[][] kinds = {{1, Calendar.DATE, 3}, {2, Calendar.DATE, 21}, {3, Calendar.DATE, 28},
                {4, Calendar.MONTH, 12}, {5, Calendar.YEAR, 2}};
        // Each row is repeat type, calendar field and how far back the series started. For
        // example, {4, MONTH, 12} is a monthly series begun a year ago, which falls today; 28 days
        // is two periods for type 3.
        for (int[] kind : kinds) {
            helper.meetings.clear();
            // The meeting number equals the repeat type, so the expected list is just that type.
            meeting(kind[0], now + 3 * MIN, kind[1], kind[2], kind[0]);
            assertEquals("[" + kind[0] + "]", upcoming());
        }
        helper.meetings.clear();
        // Repeat type 4 is expected to be supported and 2 not.
        assertTrue(MeetingScheduleUtil.isSupportedMeetingType(4));
        assertFalse(MeetingScheduleUtil.isSupportedMeetingType(2));
    }

    @Test
    public void audioTypesVendorsAndFingerprint() {
        ZoomSDK.getInstance().initialize(RuntimeEnvironment.getApplication(), "", "", "", (error, internal) -> { });
        PTUserProfile profile = new PTUserProfile();
        PTApp.getInstance().setCurrentUserProfile(profile);
        // The expected values trace the flags. A bare profile gives 2, and so does third party as
        // default without own telephony. Adding own telephony gives 3, and disabling PSTN gives 0
        // over the other flags.
        assertEquals(2, MeetingScheduleUtil.getDefaultAudioType(profile));
        profile.thirdPartyAsDefaultAudio = true;
        assertEquals(2, MeetingScheduleUtil.getDefaultAudioType(profile)); // no own telephony
        profile.selfTelephony = true;
        assertEquals(3, MeetingScheduleUtil.getDefaultAudioType(profile));
        profile.disablePSTN = true;
        assertEquals(0, MeetingScheduleUtil.getDefaultAudioType(profile));

        String link = "https://meet.example/j/123?vendor=1";
        // The vendor query parameter is read as 1, while text that is not a link yields -999.
        assertEquals(1, MeetingScheduleUtil.parseVendorType(link));
        assertEquals(-999, MeetingScheduleUtil.parseVendorType("not a link"));
        MeetingScheduleUtil.switchVendor(1);
        assertFalse(PTApp.getInstance().isWebSignedOn());
        // After switching to vendor 1 the web sign-on is off, and the same link now yields -999,
        // while a link without the parameter yields 0.
        assertEquals(-999, MeetingScheduleUtil.parseVendorType(link));
        assertEquals(0, MeetingScheduleUtil.parseVendorType("https://meet.example/j/123"));
        MeetingScheduleUtil.switchVendor(0);

        ZMActivity activity = Robolectric.setupActivity(ZMActivity.class);
        ShadowFingerprintManager fingerprints = Shadow.extract(activity.getSystemService(FingerprintManager.class));
        // The shadow reports hardware present and one enrolled fingerprint, so only the stored
        // option decides the result below.
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        assertFalse(MeetingScheduleUtil.isFingerprintLoginEnabled(activity)); // never chosen
        // Setting "fingerprint_option" to 1 turns login on but leaves unlock off.
        activity.getApplication().getSharedPreferences("videobox_preferences", Context.MODE_PRIVATE).edit()
                .putInt("fingerprint_option", 1).commit();
        assertTrue(MeetingScheduleUtil.isFingerprintLoginEnabled(activity));
        assertFalse(MeetingScheduleUtil.isFingerprintUnlockEnabled(activity));
    }
}
