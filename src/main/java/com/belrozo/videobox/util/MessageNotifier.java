/*
 * Turns messenger state into Android notifications. notifySession validates its input and passes
 * it to notifyForSession. For the system-notification session id, that method reads the first
 * pending contact request; for any other id, it reads the session's last message. It then builds a
 * title and body with buildContactRequestContent or buildMessageContent and hands them to
 * showNotification, which posts them with a tap intent that opens the session. throttledVibrate
 * and throttledUnreadSummary share lastNotifyTime, so a recent call to either one suppresses the
 * other. Sound and vibration for a single session are limited to once every 5 seconds through
 * lastNotifiedTimes.
 */
package com.belrozo.videobox.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.PTService;
import com.belrozo.videobox.ConfHelper;
import com.belrozo.videobox.ptapp.IMHelper;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTSettingHelper;
import com.belrozo.videobox.ptapp.mm.BuddyNameUtil;
import com.belrozo.videobox.ptapp.mm.GroupAction;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.ptapp.mm.ZoomSubscribeRequest;

import java.util.HashMap;
import java.util.Map;

import us.zoom.androidlib.util.NotificationBadgeUtil;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.videomeetings.R;

/**
 * Static helper that posts and cancels this app's notifications; all state is static and the
 * synchronized methods share the class lock. Notification ids used here: 5 for login expired, 6
 * for the unread summary, and sessionId.hashCode() + 10000 for each session.
 */
public class MessageNotifier {
    /**
     * Off/on durations in milliseconds for Vibrator.vibrate(long[], int): start at once, buzz 200
     * ms, pause 200 ms, then buzz 200 ms again.
     */
    private final static long[] VIBRATE_PATTERN = new long[] { 0, 200, 200, 200 };
    private final static long[] LONG_VIBRATE_PATTERN = new long[] { 2000, 1000, 2000, 1000 };
    /**
     * Bound to the main looper; cancelUnreadSummary uses it to drop pendingRunnable when one is
     * set.
     */
    private static Handler s_handler = new Handler(Looper.getMainLooper());
    private static Runnable pendingRunnable;


    /**
     * Maps a session id to the wall-clock time, in milliseconds, of the last showNotification call
     * for that session; used to gate sound and vibration per session.
     */
    private static Map<String, Long> lastNotifiedTimes = new HashMap<String, Long>();

    /**
     * Returns false only when the reminder setting equals 2; any other value lets notifications
     * and vibration through.
     */
    private static boolean shouldShowReminder() {
        int reminder = PTSettingHelper.getShowChatMessageReminder();
        return (reminder != 2);
    }

    /**
     * Shared by throttledVibrate and throttledUnreadSummary, so a call to one also throttles the
     * other.
     */
    private static long lastNotifyTime = 0;

    /**
     * Vibrates only if more than 3000 ms have passed since the last throttled call, or if the
     * clock went backwards. The timestamp is updated even when the call is suppressed: calls at
     * t=0, 2000 and 4000 vibrate only at t=0, because each gap is 2000 ms.
     */
    public static synchronized void throttledVibrate(Context context) {
        long now = System.currentTimeMillis();
        if ((now - lastNotifyTime) > 3000 || now < lastNotifyTime) {
            vibrate(context);
        }
        lastNotifyTime = now;
    }

    private static synchronized void vibrate(Context context) {
        if (context == null)
            return;
        if (!shouldShowReminder())
            return;
        // Defaults to NORMAL, so if getRingerMode throws, vibration is still allowed; a null
        // AudioManager stops it instead.
        int ringingMode = AudioManager.RINGER_MODE_NORMAL;
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (am == null)
                return;
            ringingMode = am.getRingerMode();
        } catch (Exception e) {
        }

        PTApp appInstance = PTApp.getInstance();
        // The PTSettingHelper reads below run only once the app's setting helper exists.
        if (appInstance.getSettingHelper() == null) {
            return;
        }

        // Silent ringer mode suppresses vibration; both normal and vibrate mode allow it, subject
        // to the user's vibrate setting.
        if (ringingMode == AudioManager.RINGER_MODE_NORMAL || ringingMode == AudioManager.RINGER_MODE_VIBRATE) {
            if (PTSettingHelper.getPlayAlertVibrate()) {
                // play the vibrate
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    // A repeat index of -1 plays the pattern once.
                    vibrator.vibrate(VIBRATE_PATTERN, -1);
                }
            }
        }
    }

    /**
     * Entry point for per-session notifications; a null context or an empty session id is ignored
     * before any work is done.
     */
    public synchronized static void notifySession(Context context, final boolean isOnMainPage, final String notifySessionId) {
        if ((context == null) || StringUtil.isEmptyOrNull(notifySessionId)) {
            return;
        }

        notifyForSession(context, isOnMainPage, notifySessionId);
    }

    /**
     * Returns null when unreadCount is 0, when contactInfo is empty, or when requestType is not 0,
     * 1 or 2; in that last case message stays "" and fails the emptiness check. When the count is
     * above 1, the title is wrapped in the plural resource with (title, count) as format
     * arguments, e.g. count 3 gives the quantity string for 3.
     */
    public static NotificationContent buildContactRequestContent(Context context, int requestType,
                                                                 int unreadCount, String contactInfo) {
        String notification = context.getString(R.string.zm_system_notification_title);
        String message = "";
        if (unreadCount == 0) {
            return null;
        }
        if (unreadCount > 1) {
            notification = context.getResources().getQuantityString(R.plurals.zm_msg_notification_unread_num_8295, unreadCount, notification, unreadCount);
        }
        if (StringUtil.isEmptyOrNull(contactInfo)) {
            return null;
        }

        switch (requestType) {
            case 0:
                message = context.getString(R.string.zm_session_recive_contact_request, contactInfo);
                break;
            case 1:
                message = context.getString(R.string.zm_session_contact_request_accept_byother, contactInfo);
                break;
            case 2:
                message = context.getString(R.string.zm_session_contact_request_decline_byother, contactInfo);
                break;
        }
        if (TextUtils.isEmpty(notification) || TextUtils.isEmpty(message))
            return null;
        return new NotificationContent(notification, message);
    }

    /**
     * The title starts as the sender. For group chats, the "in" label and group name are appended,
     * and the result is then pluralized when unreadCount > 1. The body is chosen from the E2E flag
     * first, then from the message type. Types not handled in the switch leave message null, so
     * the method returns null and no notification is posted.
     */
    public static NotificationContent buildMessageContent(Context context, boolean isGroupChat, boolean isE2EMessage, boolean hasUnreadMessageAtMe, boolean hasUnreadedMessageAtAllMembers,
                                                          int type, String sender, String groupName, String fileName, CharSequence body, int unreadCount) {
        CharSequence message = null;
        String notification = sender;

        if (isE2EMessage) {
            if (isGroupChat) {
                message = context.getString(R.string.zm_msg_lbl_message_decrypt_group_31105);
            } else {
                message = context.getString(R.string.zm_msg_lbl_message_decrypt_31105);
            }
        } else {
            switch (type) {
                case 0:
                    message = body;
                    // In group chats an @me or @all mention prefixes the body with a label; @me
                    // takes precedence when both are set.
                    if (isGroupChat && (hasUnreadMessageAtMe || hasUnreadedMessageAtAllMembers)) {
                        String mentionTitle = context.getString(hasUnreadMessageAtMe ? R.string.zm_mm_lbl_message_mentioned_me : R.string.zm_mm_lbl_message_mentioned_all);
                        SpannableString spannableString = new SpannableString(TextUtils.concat(mentionTitle, " ", body));
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.zm_im_mentioned));
                        // The colour span covers only the label, from 0 to mentionTitle.length(),
                        // so the space and the body keep the default colour.
                        spannableString.setSpan(colorSpan, 0, mentionTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        message = spannableString;

                    }
                    break;
                case 1:
                case 5:
                case 6:
                case 12:
                    if (isGroupChat) {
                        message = context.getString(R.string.zm_mm_lbl_nos_message_picture_group_31105);
                    } else {
                        message = context.getString(R.string.zm_mm_lbl_nos_message_picture_31105);
                    }
                    break;
                case 2:
                    if (isGroupChat) {
                        message = context.getString(R.string.zm_mm_lbl_nos_message_voice_group_31105);
                    } else {
                        message = context.getString(R.string.zm_mm_lbl_nos_message_voice_31105);
                    }
                    break;
                case 11:
                case 14:
                    message = context.getString(R.string.zm_msg_webhoot_new_notification, notification);
                    break;
                case 10:
                    if (isGroupChat) {
                        message = context.getString(R.string.zm_mm_lbl_nos_message_file_group_31105);
                    } else {
                        message = context.getString(R.string.zm_mm_lbl_nos_message_file_31105);
                    }
                    break;
                case 13:
                    if (isGroupChat) {
                        message = context.getString(R.string.zm_mm_lbl_nos_message_code_snippet_group_31945);
                    } else {
                        message = context.getString(R.string.zm_mm_lbl_nos_message_code_snippet_31945);
                    }
                    break;
                // Group-action types parse the body into a GroupAction; a null body or a failed
                // parse leaves message null and the method returns null.
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                    String content = null;
                    if (body != null) {
                        content = body.toString();
                    }
                    GroupAction action = GroupAction.loadFromString(content);
                    if (action != null) {
                        message = action.toMessage(context);
                    }
                    break;
                case 80:
                    message = context.getString(R.string.zm_msg_delete_by_other_24679, notification);
                    break;
                case 88:
                    message = body;
                    break;
                case 4:
                    if (!isGroupChat) {
                        message = context.getString(R.string.zm_mm_lbl_message_meeting_invitation);
                    } else {
                        // In group chats the invitation text is prefixed with the sender's name,
                        // because the title alone names the group.
                        message = sender + ": " + context.getString(R.string.zm_mm_lbl_message_meeting_invitation);
                    }
                    break;
                case 70:
                    message = context.getString(R.string.zm_msg_e2e_get_invite, notification);
                    break;
                case 71:
                    message = context.getString(R.string.zm_msg_e2e_invite_accepted, notification);
                    break;
            }
        }

        if (isGroupChat) {
            // Appended before the unread check, so the plural wrapping below applies to the full
            // group title.
            notification += ' ' + context.getString(R.string.zm_msg_notification_group_in_31105) + ' ' + groupName;
        }
        if (unreadCount == 0) {
            return null;
        }
        if (unreadCount > 1) {
            notification = context.getResources().getQuantityString(R.plurals.zm_msg_notification_unread_num_8295, unreadCount, notification, unreadCount);
        }
        if (TextUtils.isEmpty(notification) || TextUtils.isEmpty(message))
            return null;
        return new NotificationContent(notification, message);
    }

    /**
     * Does nothing during a conference, when reminders are off, or when no messenger exists.
     * "when" stays 0 for contact requests; chat messages use the last message's stamp.
     */
    private synchronized static void notifyForSession(Context context, final boolean isOnMainPage, final String notifySessionId) {
        if (context == null)
            return;

        if (ConfHelper.getInstance().isInConference()) {
            return;
        }

        if (!shouldShowReminder())
            return;

        ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
        if (zoomMessenger == null)
            return;
        long when = 0;
        NotificationContent content = null;
        int unreadCount = 0;
        // This literal id selects the contact-request branch; only the request at index 0 is
        // shown, while unreadCount reflects all unread requests.
        if ("######SYSTEM_NOTIFICATION_SESSION".equals(notifySessionId)) {
            if (zoomMessenger.getSubscribeRequestCount() == 0) {
                return;
            }


            ZoomSubscribeRequest req = zoomMessenger.getSubscribeRequestAt(0);
            if (req == null) {
                return;
            }
            String requesterId = req.getRequestJID();
            ZoomBuddy requestBuddy = zoomMessenger.getBuddyWithJID(requesterId);
            if (requestBuddy == null) {
                return;
            }
            unreadCount = zoomMessenger.getUnreadRequestCount();
            String infoKey;
            // For non-zero request types, a pending buddy or a request with status 2 is identified
            // by email; all other cases use the screen name. An empty email falls back to the
            // screen name, and an empty screen name aborts.
            if ((requestBuddy.isPending() || req.getRequestStatus() == 2) && req.getRequestType() != 0) {
                infoKey = requestBuddy.getEmail();
            } else {
                infoKey = requestBuddy.getScreenName();
            }
            if (StringUtil.isEmptyOrNull(infoKey))
                infoKey = requestBuddy.getScreenName();
            if (StringUtil.isEmptyOrNull(infoKey))
                return;
            // Request type 0 maps to builder type 0; other types pass their status, which the
            // builder renders only for statuses 1 and 2.
            int type = 0;
            if (req.getRequestType() != 0) {
                type = req.getRequestStatus();
            }

            content = buildContactRequestContent(context, type, unreadCount, infoKey);
        } else { // chat message
            ZoomChatSession sessionItem = zoomMessenger.getSessionById(notifySessionId);
            if (sessionItem == null) {
                return;
            }

            ZoomMessage msg = sessionItem.getLastMessage();
            if (msg == null) {
                return;
            }

            when = msg.getStamp();
            boolean isGroupChat = sessionItem.isGroup();
            String sender = msg.getSenderName();
            // When the message carries no sender name, the buddy's display name is used; an
            // unknown sender JID aborts without a notification.
            if (TextUtils.isEmpty(sender)) {
                String senderID = msg.getSenderID();
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(senderID);
                if (buddy == null) {
                    return;
                }

                sender = BuddyNameUtil.getBuddyDisplayName(buddy, null);
            }
            String groupName = "";
            boolean hasUnreadMessageAtMe = sessionItem.hasUnreadMessageAtMe();
            boolean hasUnreadedMessageAtAllMembers = sessionItem.hasUnreadedMessageAtAllMembers();
            boolean isE2EMessage = msg.isE2EMessage();
            String fileName = "";
            unreadCount = sessionItem.getUnreadMessageCount();

            ZoomMessage.FileInfo fileInfo = msg.getFileInfo();
            if (fileInfo != null) {
                fileName = fileInfo.name;
            }
            // A session with no unread messages posts nothing, even if it has a last message.
            if (unreadCount == 0) {
                return;
            }

            int msgType = msg.getMessageType();
            CharSequence body = null;

            // A body is extracted only for the types whose text buildMessageContent uses; type 0
            // uses the shortcut form of the body. All other types use fixed strings, so body stays
            // null for them.
            switch (msgType) {
                case 0:
                    body = msg.getBodyWithShortcut();
                    break;
                case 88: {
                    body = msg.getBody();
                    break;
                }
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                    body = msg.getBody();
                    break;
            }

            if (isGroupChat) {
                groupName = sessionItem.getSessionGroup().getGroupDisplayName(ConfHelper.getInstance());
            }
            content = buildMessageContent(context, isGroupChat, isE2EMessage, hasUnreadMessageAtMe, hasUnreadedMessageAtAllMembers,
                    msg.getMessageType(), sender, groupName, fileName, body, unreadCount);
        }

        // showNotification ignores a null content, which covers every case where the builders
        // returned null.
        showNotification(context, isOnMainPage, when, unreadCount, notifySessionId, content);
    }

    /**
     * Posts under sessionId.hashCode() + 10000 and uses the same value as the PendingIntent
     * request code, so each session gets its own intent. FLAG_CANCEL_CURRENT replaces any earlier
     * intent for that session, refreshing its extras. The int addition may wrap, but
     * cancelSessionNotification uses the same expression, so the ids still match.
     */
    public static synchronized void showNotification(Context context, final boolean isOnMainPage, long when, int unreadCount, String notifySessionId, NotificationContent content) {
        if (context == null)
            return;
        if (content == null)
            return;
        if (TextUtils.isEmpty(notifySessionId))
            return;

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Prepare intent which is triggered when the notification is tapped:
        Intent intent = new Intent(context, IntegrationActivity.class);
        intent.setAction(IntegrationActivity.ACTION_OPEN_SESSION_DETAIL);
        intent.putExtra("unreadMsgSession", notifySessionId);
        // Activities started from a non-Activity context require FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                notifySessionId.hashCode() + 10000,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        int iconColor = context.getResources().getColor(R.color.zm_notification_icon_bg);
        int smallIcon = R.drawable.zm_unread_message;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            smallIcon = R.drawable.zm_unread_message_5_0;
        }
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.zm_launcher);

        // Build notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setWhen(when)
                .setSmallIcon(smallIcon)
                .setColor(iconColor)
                .setContentTitle(content.getTitle())
                .setContentText(content.getBody())
                .setContentIntent(pendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setTicker(context.getResources().getString(R.string.zm_lbl_message_notifications_19898) + '\n' + content.getTitle() + '\n' + content.getBody())
                .setAutoCancel(true);

        // High priority applies only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setPriority(Notification.PRIORITY_HIGH);
        }

        // Sound and lights or vibration are added only when the session was not notified within
        // the last 5000 ms (or the clock went backwards), and only when isOnMainPage is true.
        // Messages arriving 3 s apart post the second one silently. Because the time is stored on
        // every call, a steady stream every 3 s stays silent after the first.
        long now = System.currentTimeMillis();
        Long lastNotified = lastNotifiedTimes.get(notifySessionId);
        if (lastNotified == null ||
                ((now - lastNotified) > 5000) ||
                now < lastNotified) {
            if (isOnMainPage) {
                if (PTSettingHelper.getPlayAlertSound()) {
                    builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
                }
                if (PTSettingHelper.getPlayAlertVibrate()) {
                    builder.setVibrate(VIBRATE_PATTERN);
                }
            }
        }


        lastNotifiedTimes.put(notifySessionId, now);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean showLargeIcon = context.getResources().getBoolean(R.bool.zm_config_show_large_icon_in_notification_on_api21_above);
            if (showLargeIcon) {
                builder.setLargeIcon(largeIcon);
            }
        }

        // build and notify
        Notification notification = builder.build();
        // The badge shows this session's unread count, or the unread request count in the
        // contact-request branch.
        NotificationBadgeUtil.setBadgeCount(notification, unreadCount);

        if (nm != null) {
            try {
                nm.notify(notifySessionId.hashCode() + 10000, notification);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * A null context returns before lastNotifyTime is touched. Otherwise the 3000 ms window
     * applies as in throttledVibrate and is updated even when the summary is skipped.
     */
    public static synchronized void throttledUnreadSummary(Context context, final boolean isOnMainPage) {
        if (context == null)
            return;
        long now = System.currentTimeMillis();
        if ((now - lastNotifyTime) > 3000 || now < lastNotifyTime) {
            showUnreadSummary(context, isOnMainPage);
        }
        lastNotifyTime = now;
    }

    /**
     * Cancels the summary id without touching the handler; cancelUnreadSummary does both.
     */
    public static void cancelUnreadNotification(Context context) {
        if (context == null)
            return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            try {
                nm.cancel(6);
            } catch (Exception e) {
                // ignore
            }
        }

    }

    /**
     * The badge total adds the messenger's unread messages, its unread requests, and the IM
     * helper's unread messages, e.g. 4 + 1 + 2 = 7. The title and text are fixed strings. The tap
     * intent carries no session extra and uses request code 0; it stays distinct from the
     * login-expired intent because the two actions differ.
     */
    private static void showUnreadSummary(Context context, final boolean isOnMainPage) {
        if (context == null)
            return;

        if (ConfHelper.getInstance() != null && ConfHelper.getInstance().isInConference()) {
            return;
        }

        if (!shouldShowReminder())
            return;

        PTApp appInstance = PTApp.getInstance();
        if (appInstance.getSettingHelper() == null) {
            return;
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Prepare intent which is triggered when the notification is tapped:
        Intent intent = new Intent(context, IntegrationActivity.class);
        intent.setAction(IntegrationActivity.ACTION_OPEN_SESSION_DETAIL);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        // count the total unread message of all chat sessions
        int msgCount = 0;
        int requestCount = 0;

        //zoommessenger session
        ZoomMessenger zoomMessenger = appInstance.getZoomMessenger();
        if (zoomMessenger != null) {
            msgCount += zoomMessenger.getTotalUnreadMessageCount();
            requestCount += zoomMessenger.getUnreadRequestCount();
        }
        //IMHelper
        IMHelper imHelper = appInstance.getIMHelper();
        if (imHelper != null) {
            msgCount += imHelper.getUnreadMsgCount();
        }

        msgCount += requestCount;

        String msgTitle = context.getString(R.string.zm_app_name);
        String msgBody = context.getString(R.string.zm_msg_chat_notification);

        int iconColor = context.getResources().getColor(R.color.zm_notification_icon_bg);
        int smallIcon = R.drawable.zm_unread_message;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            smallIcon = R.drawable.zm_unread_message_5_0;
        }
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.zm_launcher);
        // setWhen(0) is used because no single message time applies to the summary.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setWhen(0)
                .setSmallIcon(smallIcon)
                .setColor(iconColor)
                .setContentTitle(msgTitle)
                .setContentText(msgBody)
                .setContentIntent(pendingIntent)

                .setAutoCancel(true);

        // play sounds properly
        if (isOnMainPage) {
            if (PTSettingHelper.getPlayAlertSound()) {
                builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
            }
            if (PTSettingHelper.getPlayAlertVibrate()) {
                builder.setVibrate(VIBRATE_PATTERN);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean showLargeIcon = context.getResources().getBoolean(R.bool.zm_config_show_large_icon_in_notification_on_api21_above);
            if (showLargeIcon) {
                builder.setLargeIcon(largeIcon);
            }
        }
        // build and notify
        Notification notification = builder.build();
        NotificationBadgeUtil.setBadgeCount(notification, msgCount);

        if (nm != null) {
            try {
                nm.notify(6, notification);
            } catch (Exception e) {
                // ignore
            }
        }

    }

    /**
     * Must compute the id exactly as showNotification does, or the session notification will not
     * be removed.
     */
    public static void cancelSessionNotification(Context context, String sessionId) {
        if (context == null)
            return;
        if (StringUtil.isEmptyOrNull(sessionId))
            return;

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            try {
                nm.cancel(sessionId.hashCode() + 10000);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Removes every notification this app has posted, including the summary and the login-expired
     * notice.
     */
    public static void cancelAllNotifications(Context context) {
        if (context == null)
            return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            try {
                nm.cancelAll();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Removes any queued pendingRunnable before cancelling the summary id.
     */
    public static void cancelUnreadSummary(Context context) {
        if (context == null)
            return;
        if(pendingRunnable != null){
            s_handler.removeCallbacks(pendingRunnable);
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            try {
                nm.cancel(6);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * The four startPtService methods differ only in the action they send to PTService. Any
     * exception from startService is swallowed, so callers get no signal when the service does not
     * start.
     */
    public static void startPtServiceFirst(Context context) {
        if (context == null)
            return;

        Intent intent = new Intent();
        intent.setAction(PTService.ACTION_CALL_HELPER_SERVICE);
        intent.setClassName(context.getPackageName(), PTService.class.getName());
        try {
            context.startService(intent);
        }catch (Exception e){
            // ignore
        }
    }

    public static void startPtServiceSecond(Context context) {
        if (context == null)
            return;

        Intent intent = new Intent();
        intent.setAction(PTService.ACTION_CALL_HELPER_SERVICE2);
        intent.setClassName(context.getPackageName(), PTService.class.getName());
        try {
            context.startService(intent);
        }catch (Exception e){
            // ignore
        }
    }

    public static void startPtServiceThird(Context context) {
        if (context == null)
            return;

        Intent intent = new Intent();
        intent.setAction(PTService.ACTION_CALL_HELPER_SERVICE3);
        intent.setClassName(context.getPackageName(), PTService.class.getName());
        try {
            context.startService(intent);
        }catch (Exception e){
            // ignore
        }
    }

    public static void startPtServiceFourth(Context context) {
        if (context == null)
            return;

        Intent intent = new Intent();
        intent.setAction(PTService.ACTION_CALL_HELPER_SERVICE4);
        intent.setClassName(context.getPackageName(), PTService.class.getName());
        try {
            context.startService(intent);
        }catch (Exception e){
            // ignore
        }
    }

    /**
     * The login type travels as the "loginType" extra. The notice uses the platform alert icon and
     * sets no sound or vibration; cancelLoginExpiredNotification removes it by the same id.
     */
    public static void showLoginExpiredNotification(Context context, int type) {
        if (context == null) {
            return;
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Prepare intent which is triggered when the notification is tapped:
        Intent intent = new Intent(context, IntegrationActivity.class);
        intent.setAction(IntegrationActivity.ACTION_LOGIN_EXPIRED);
        intent.putExtra("loginType", type);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        String msgTitle = context.getString(R.string.zm_app_name);
        String msgBody = context.getString(R.string.zm_msg_login_expired);
        Notification notification = new NotificationCompat.Builder(context)
                .setWhen(0)
                .setSmallIcon(android.R.drawable.ic_dialog_alert)
                .setContentTitle(msgTitle)
                .setContentText(msgBody)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        if (nm != null) {
            try {
                nm.notify(5, notification);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    public static void cancelLoginExpiredNotification(Context context) {
        if (context == null) {
            return;
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (nm != null) {
            try {
                nm.cancel(5);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Reports the app-level notification switch; unlike the other methods, it has no null check on
     * context.
     */
    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }


    /**
     * Pairs a title with a body; the body is a CharSequence so that the mention colour span built
     * in buildMessageContent reaches the notification.
     */
    public static class NotificationContent {
        private String title;
        private CharSequence body;

        public NotificationContent(String newTitle, CharSequence newBody) {
            title = newTitle;
            body = newBody;
        }

        public String getTitle() {
            return title;
        }

        public CharSequence getBody() {
            return body;
        }
    }
}
