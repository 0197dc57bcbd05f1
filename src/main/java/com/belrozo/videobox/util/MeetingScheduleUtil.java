/*
 * Static helpers built on the app's PTApp state. They cover vendor switching from app-protocol
 * URLs, audio option codes, fingerprint preferences and calendar access checks, and they build the
 * upcoming-meeting list. getUpcomingMeetings takes scheduled meetings from MeetingHelper and moves
 * recurring ones to their next occurrence with getNextRepeatStartTime. It then merges in calendar
 * events that pass parseCalendarEvents and buildCalendarMeeting, and sorts same-day items by their
 * millisecond offset from now. The class keeps no state of its own; each method reads
 * PTApp.getInstance() afresh.
 */
package com.belrozo.videobox.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;

import com.belrozo.videobox.fragment.MyProfileFragment;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUserProfile;
import com.belrozo.videobox.ptapp.UrlActionInfo;
import com.belrozo.videobox.ptapp.ZoomProductHelper;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.MeetingItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.CollectionsUtil;
import us.zoom.androidlib.util.FingerprintHelper;
import us.zoom.androidlib.util.OsUtil;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.TimeUtil;

public class MeetingScheduleUtil {

    /**
     * It returns 1 when the URL is a CN meeting but the current host is not, 0 in the reverse
     * case, and -999 otherwise or when parsing fails. Only 1 and 0 are acted on by switchVendor.
     */
    public static int parseVendorType(@Nullable String str) {
        UrlActionInfo actionInfo = new UrlActionInfo();
        PTApp ptApp = PTApp.getInstance();
        if (ptApp.parseAppProtocol(actionInfo, str, false)) {
            if (actionInfo.isCnMeeting() && !actionInfo.isCurrHostCnMeeting()) {
                //需要跳转到BJ
                return 1;
            } else if (!actionInfo.isCnMeeting() && actionInfo.isCurrHostCnMeeting()) {
                //需要跳转到glb
                return 0;
            }
            //不需要跳转
            return -999;
        }

        //无法解析，不需要跳转
        return -999;
    }

    /**
     * 切换vendor
     *
     * @param vendorType 1表示跳转BJ，0表示跳转GLB
     */
    public static void switchVendor(int vendorType) {
        // Any other code, including -999, makes this a no-op.
        if (vendorType != 1 && vendorType != 0) {
            return;
        }
        boolean isMoving = vendorType == 1;
        PTApp ptApp = PTApp.getInstance();
        // Nothing changes while a call is active, so no logout or vendor change happens.
        if (ptApp.hasActiveCall()) {
            //call active时，不允许switch。
            return;
        }
        // A signed-in user is logged out before switching; the second argument is true only when
        // the target is 0.
        if (ptApp.isWebSignedOn()) {
            //登出
            ptApp.logout(0, !isMoving);
        }
        ZoomProductHelper productHelper = ptApp.getZoomProductHelper();
        if (null != productHelper) {
            //切换vendor
            productHelper.vendorSwitchTo(vendorType);
            // The flag records true when the target vendor is 0 and false when it is 1. It is set
            // only when a product helper exists.
            ptApp.setmNeedSwitchVendor(!isMoving);
        }
    }

    /**
     * 获取默认音频类型
     *
     * @return 1表示电话、2表示全部、3表示第三方音频
     */
    public static int getDefaultAudioType(PTUserProfile userProfile) {
        // Disabled PSTN wins and yields 0. Then the profile's telephony, both and third-party
        // defaults give 1, 2 and 3. Only if none is set is the stored "schedule_opt.audio_option"
        // preference read, defaulting to 2.
        int audioOption = userProfile.isDisablePSTN() ? 0
                : (userProfile.alwaysUseTelephonyAsDefaultAudio() ? 1
                : (userProfile.alwaysUseBothAsDefaultAudio() ? 2
                : (userProfile.alwaysUse3rdPartyAsDefaultAudio() ? 3 : PreferenceHelper.readIntValue("schedule_opt.audio_option", 2))));
        int finalOption = audioOption;
        // A 3 without self telephony is downgraded. For example, a stored preference of 3 with
        // PSTN enabled and no self telephony returns 2.
        if (audioOption == 3) {
            if (!userProfile.hasSelfTelephony()) {
                finalOption = userProfile.isDisablePSTN() ? 0 : 2;
            }
        } else if (audioOption == 1){
            finalOption = userProfile.isDisablePSTN() ? 0 : 1;
        }
        return finalOption;
    }

    /**
     * 会议的默认音频类型
     */
    public static int getMeetingAudioType(PTUserProfile userProfile, @NonNull MeetingItem meetingItem) {
        // A self-telephony meeting maps to 3 if the user has self telephony, otherwise to 2, or to
        // 0 when PSTN is disabled.
        if (meetingItem.isSelfTelephonyOn()) {
            return userProfile.hasSelfTelephony() ? 3 : userProfile.isDisablePSTN() ? 0 : 2;
        }
        if (meetingItem.isComputerAudioOnly()) {
            //使用设备音响
            return 0;
        }
        // With PSTN allowed, a telephony-only meeting gives 1 and any other gives 2; with PSTN
        // disabled the result is 0.
        return !userProfile.isDisablePSTN() ? (meetingItem.isTelephonyOnly() ? 1 : 2) : 0;
    }

    /**
     * fingerprint 生物识别登录开关
     */
    public static boolean isFingerprintLoginEnabled(ZMActivity activity) {
        // Both fingerprint checks need Android N or later and usable fingerprint hardware. A
        // missing stored option counts as disabled.
        if (OsUtil.isAtLeastN() && new FingerprintHelper(activity).isFingerprintAvailable()) {
            MyProfileFragment.FingerprintOption option = MyProfileFragment.FingerprintOption.readFromPreference();
            return option != null && option.isLoginEnabled();
        }
        return false;
    }

    /**
     * fingerprint快速解锁开关
     */
    public static boolean isFingerprintUnlockEnabled(ZMActivity activity) {
        if (OsUtil.isAtLeastN() && new FingerprintHelper(activity).isFingerprintAvailable()) {
            MyProfileFragment.FingerprintOption option = MyProfileFragment.FingerprintOption.readFromPreference();
            return option != null && option.isUnlockEnabled();
        }
        return false;
    }


    /**
     * 是否有权限访问日历
     */
    public static boolean canAccessCalendar() {
        // This needs a signed-in profile with the calendar feature on and at least one of the
        // Google or Exchange providers.
        PTUserProfile loginUserProfile = PTApp.getInstance().getCurrentUserProfile();
        return loginUserProfile != null
                && loginUserProfile.isEnableZoomCalendar()
                && (loginUserProfile.canAccessGoogleCalendar() || loginUserProfile.canAccessOutlookExchange());
    }

    /**
     * Unlike canAccessCalendar, this returns true when the calendar feature is off. It returns
     * false only when there is no profile, or when the feature is on with no provider.
     */
    public static boolean canAccessCalendarOrNotEnabled() {
        PTUserProfile loginUserProfile = PTApp.getInstance().getCurrentUserProfile();

        if (loginUserProfile == null) {
            return false;
        }
        if (!loginUserProfile.isEnableZoomCalendar()) {
            return true;
        }
        if (loginUserProfile.canAccessGoogleCalendar() || loginUserProfile.canAccessOutlookExchange()) {
            return true;
        }
        return false;
    }

    /**
     * Events without a meeting number or with an empty start or end time are dropped. isOwner
     * becomes true when the event creator's email matches an alternative host of the scheduled
     * meeting with that number.
     */
    @Nullable
    private static MeetingItem buildCalendarMeeting(PTAppProtos.GoogCalendarEvent googCalendarEvent, String email) {
        if (googCalendarEvent == null)
            return null;

        if (googCalendarEvent.getMeetNo() == 0)
            return null;

        if (StringUtil.isEmptyOrNull(googCalendarEvent.getStartTime())||StringUtil.isEmptyOrNull(googCalendarEvent.getEndTime())){
            return null;
        }

        boolean isOwner = false;
        MeetingInfoProtos.MeetingInfoProto realOne = null;
        MeetingHelper meetingHelper = PTApp.getInstance().getMeetingHelper();
        if (meetingHelper != null) {
            realOne = meetingHelper.getMeetingItemByNumber(googCalendarEvent.getMeetNo());
        }

        if (realOne != null && !CollectionsUtil.isListEmpty(realOne.getAlterHostList())) {
            for (MeetingInfoProtos.AlterHost alterHost: realOne.getAlterHostList()
                 ) {
                if (StringUtil.isSameString(googCalendarEvent.getCreatorEmail(), alterHost.getEmail())) {
                    isOwner = true;
                    break;
                }
            }
        }

        // isCreator compares the signed-in user's email with the event creator's email.
        boolean isCreator = StringUtil.isSameString(email, googCalendarEvent.getCreatorEmail());
        // An item is built when no scheduled meeting matches, when the user is neither creator nor
        // owner, or when the scheduled meeting repeats. Otherwise the event yields null.
        if ((realOne == null || (!isCreator && !isOwner) || realOne.getType() == MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT)) {
            return MeetingItem.fromGoogCalendarEvent(googCalendarEvent, isOwner);
        }
        return null;
    }

    /**
     * This returns null for a null or empty list, a missing profile or an empty email. Otherwise
     * the list keeps input order and may be empty when every event is filtered out.
     */
    public static List<MeetingItem> parseCalendarEvents(PTAppProtos.GoogCalendarEventList googCalendarEventList) {
        if (googCalendarEventList == null || googCalendarEventList.getGoogCalendarEventCount() == 0)
            return null;

        PTUserProfile loginUserProfile = PTApp.getInstance().getCurrentUserProfile();
        if (loginUserProfile == null)
            return null;

        String email = loginUserProfile.getEmail();
        if(StringUtil.isEmptyOrNull(email)) {
            return null;
        }
        List<MeetingItem> calendarMeetings = new ArrayList<MeetingItem>();

        int count = googCalendarEventList.getGoogCalendarEventCount();
        for (int i = 0; i < count; i++) {
            PTAppProtos.GoogCalendarEvent googCalendarEvent = googCalendarEventList.getGoogCalendarEvent(i);

            MeetingItem meeting = buildCalendarMeeting(googCalendarEvent, email);
            if (meeting != null) {
                calendarMeetings.add(meeting);
            }
        }

        return calendarMeetings;
    }

    @Nullable
    public static List<MeetingItem> getUpcomingMeetings() {
        MeetingHelper meetingHelper = PTApp.getInstance().getMeetingHelper();
        if (meetingHelper == null) {
            return null;
        }
        int meetingCount = meetingHelper.getMeetingCount();
        // Both maps are keyed by start offset from now in ms, and items with equal offsets share
        // one list. The first map holds not-yet-started items, so firstKey is the soonest. The
        // second holds items started within the last 10 minutes, so its lastKey is the most recent
        // start.
        SortedMap<Long, List<MeetingItem>> sortedMeetingsMap = new TreeMap<>();
        SortedMap<Long, List<MeetingItem>> pastMeetingsMap = new TreeMap<>();

        // 当前时刻
        long curTime = System.currentTimeMillis();
        // -1 means no future item has been kept yet. A later item is added only if its offset is
        // not larger than the current minimum. For example, offsets of 30, 10 and 20 minutes in
        // that order add 30 and 10 and skip 20, so firstKey is 10.
        long minOffset = -1;
        if (meetingCount > 0) {
            for (int i = 0; i < meetingCount; ++i) {
                MeetingItem meetingItem = MeetingItem.fromMeetingInfo(meetingHelper.getMeetingItemByIndex(i));
                // A null mapping or an extended meeting type of 1 is left out entirely.
                if (meetingItem == null || meetingItem.getExtendMeetingType() == 1) {
                    continue;
                }
                // 普通会议或者重复性会议议还未结束 入列表
                if (!meetingItem.isRecurring()
                        || (meetingItem.getRepeatType() != 0
                        && (meetingItem.getRepeatEndTime() <= 0
                        || meetingItem.getRepeatEndTime() - curTime >= -1000 * 60 * 10))) {
                    // This is reached for non-recurring meetings, and for recurring ones with a
                    // repeat type other than 0 whose repeat end is unset (<= 0) or at most 10
                    // minutes in the past.
                    long startTime = meetingItem.getStartTime();
                    // 不是普通会议，是重复性会议，获取下一次的开始时间
                    if (meetingItem.isRecurring()) {
                        startTime = getNextRepeatStartTime(curTime, meetingItem);
                    }
                    // 当天的会议
                    if (TimeUtil.isSameDate(startTime, curTime)) {
                        // Only meetings whose start falls on today's date are bucketed; a positive
                        // offset means the start is still ahead.
                        long offset = startTime - curTime;
                        // 如果还未开始
                        if (offset >= 0 && (minOffset == -1 || (minOffset >= 0 && offset <= minOffset))) {
                            //如果给定的时间值比集合种已有的时间小，则把它作为最小时间，其他的放入过期的集合里面
                            minOffset = offset;
                            Long delayKey = Long.valueOf(minOffset);
                            List<MeetingItem> newItems = null;
                            if (sortedMeetingsMap.containsKey(delayKey)) {
                                newItems = sortedMeetingsMap.get(delayKey);
                            } else {
                                newItems = new ArrayList<>();
                                sortedMeetingsMap.put(delayKey, newItems);
                            }
                            newItems.add(meetingItem);
                        } else if (offset < 0) {
                            // 过期的会议，结束时间在10分钟之前
                            if (offset < -1000 * 60 * 10) {
                                // Items that started more than 600000 ms (10 minutes) ago are
                                // skipped.
                                continue;
                            }
                            Long delayKey = Long.valueOf(offset);
                            List<MeetingItem> newItems;
                            if (pastMeetingsMap.containsKey(delayKey)) {
                                newItems = pastMeetingsMap.get(delayKey);
                            } else {
                                newItems = new ArrayList<>();
                                pastMeetingsMap.put(delayKey, newItems);
                            }
                            newItems.add(meetingItem);
                        }
                    }
                }
            }
        }
        // 日历会议存在的情况，添加到列表里面
        if (canAccessCalendar()) {
            // Calendar items go through the same bucketing with their own start time and no
            // next-occurrence step. They share minOffset with the scheduled meetings, so a
            // calendar item later than the soonest scheduled one is not added.
            List<MeetingItem> items = parseCalendarEvents(meetingHelper.getCalendarEvents());
            if (!CollectionsUtil.isListEmpty(items)) {
                for (MeetingItem item : items) {
                    if (item == null) {
                        continue;
                    }
                    if (!TimeUtil.isSameDate(item.getStartTime(), curTime)) {
                        continue;
                    }
                    long offset = item.getStartTime() - curTime;
                    {
                        // 如果还未开始
                        if (offset >= 0 && (minOffset == -1 || (minOffset >= 0 && offset <= minOffset))) {
                            //如果给定的时间值比集合种已有的时间小，则把它作为最小时间，其他的放入过期的集合里面
                            minOffset = offset;
                            Long delayKey = Long.valueOf(minOffset);
                            List<MeetingItem> newItems = null;
                            if (sortedMeetingsMap.containsKey(delayKey)) {
                                newItems = sortedMeetingsMap.get(delayKey);
                            } else {
                                newItems = new ArrayList<>();
                                sortedMeetingsMap.put(delayKey, newItems);
                            }
                            newItems.add(item);
                        } else if (offset < 0) {
                            // 过期的会议，结束时间在10分钟之前
                            if (offset < -1000 * 60 * 10) {
                                continue;
                            }
                            Long delayKey = Long.valueOf(offset);
                            List<MeetingItem> newItems;
                            if (pastMeetingsMap.containsKey(delayKey)) {
                                newItems = pastMeetingsMap.get(delayKey);
                            } else {
                                newItems = new ArrayList<>();
                                pastMeetingsMap.put(delayKey, newItems);
                            }
                            newItems.add(item);
                        }
                    }
                }
            }
        }
        // All items at the most recent past start come first. The soonest future group is then
        // added always when there are no past items, or otherwise only if it starts within 10
        // minutes. For example, a start 5 minutes ago plus one 15 minutes ahead gives only the
        // past item; with the future one 8 minutes ahead both appear.
        List<MeetingItem> upcomingMeetings = new ArrayList<>();
        // 优先添加10分钟内结束的会议。如果延期几分钟那么结束时间会是延期后的。
        if (pastMeetingsMap.size() > 0) {
            upcomingMeetings.addAll(pastMeetingsMap.get(pastMeetingsMap.lastKey()));
        }
        // 然后添加10分钟内将会开始的会议
        if (sortedMeetingsMap.size() > 0) {
            if (CollectionsUtil.isListEmpty(upcomingMeetings)) {
                upcomingMeetings.addAll(sortedMeetingsMap.get(sortedMeetingsMap.firstKey()));
            } else if (sortedMeetingsMap.firstKey() <= 1000 * 60 * 10) {
                upcomingMeetings.addAll(sortedMeetingsMap.get(sortedMeetingsMap.firstKey()));
            }
        }
        // Once the helper exists the list is never null, though it may be empty.
        return upcomingMeetings;

    }
    public static boolean isChatAvailable() {
        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        // Chat needs a messenger to be present and its chat option to differ from 2.
        return PTApp.getInstance().hasZoomMessenger() && null != zoomMessenger && zoomMessenger.imChatGetOption() != 2;
    }
    /**
     * 计算某一天之后下一个会议开始时间,meetingItem必须是重复性会议
     *
     * @param date 计算的某一天
     * @param meetingItem 重复性会议
     */
    private static long getNextRepeatStartTime(long date, @NonNull MeetingItem meetingItem) {
        // Repeat type 1 adds whole days and type 2 rounds the day count up to a multiple of 7. For
        // example, 10 days gives 14 days added and 14 days stays 14. Type 3 rounds up to 14, so 20
        // days becomes 28. Type 4 adds months, and any other type, 0 included, takes the yearly
        // branch.
        long startTime = meetingItem.getStartTime();
        int repeatType = meetingItem.getRepeatType();
        // 日重复
        if (repeatType == 1) {
            return startTime + DateUtils.DAY_IN_MILLIS * TimeUtil.getDaysBetween(date, startTime);
        } else if (repeatType == 2) {
            // 周重复，计算有几天在date之前，并换成星期数算应该在date之后第几周
            int dayNum = TimeUtil.getDaysBetween(date, startTime);
            return dayNum % 7 == 0 ? startTime + DateUtils.DAY_IN_MILLIS * dayNum : startTime + DateUtils.DAY_IN_MILLIS * 7 * (dayNum / 7 + 1);
            // 双周重复，计算有几天在date之前，并换成星期数算应该在date之后第几个双周
        } else if (repeatType == 3) {
            // 每两周重复
            int dayNum = TimeUtil.getDaysBetween(date, startTime);
            return dayNum % 14 == 0 ? startTime + DateUtils.DAY_IN_MILLIS * dayNum : startTime + DateUtils.DAY_IN_MILLIS * 14 * (dayNum / 14 + 1);
            // 月重复,计算在date之前有几个月，那么在之后对应的是几个月
        } else if (repeatType == 4) {
            int mNum = TimeUtil.getMonthsBetween(startTime, date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            calendar.add(Calendar.MONTH,mNum);
            return calendar.getTimeInMillis();
            // 年重复,计算在date之前有几年，那么在之后对应的是几年
        } else {
            int yNum = TimeUtil.getYearsBetween(startTime, date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            calendar.add(Calendar.YEAR,yNum);
            return calendar.getTimeInMillis();
        }
    }

    /**
     * 是否为支持的会议类型
     */
    public static boolean isSupportedMeetingType(int type) {
        // Only types 1, 4 and 5 are supported; any other value returns false.
        return (type == 1)
                || (type == 5)
                || (type == 4)
                ;
    }
}
