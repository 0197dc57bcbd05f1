/*
 * Receives meeting events from PubNub and forwards them to one registered MeetingEventListener.
 * The single instance configures PubNub from a fixed origin that a system property can override,
 * and it registers itself as the subscribe callback. message parses each payload as JSON and
 * routes it by its "typeid" field. subscribeChannels and unsubscribeAll start and stop delivery,
 * and AppRunningService calls unsubscribeAll when the task is removed. setListener must be called
 * before messages arrive; until then, a routed event throws NullPointerException, which the catch
 * in message logs.
 */
package com.vallelio.app.appModules.Notificaitons;

import android.util.Log;

import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.helpers.SessionManager;
import com.vallelio.app.meeting.model.Meeting;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class handles PubNub subscribe functionality.
 */

public class PubNubSubscriber extends SubscribeCallback {

    private static String TAG = "PubNubSubscriber";

    /**
     * Created eagerly when the class loads, so the PubNub client is built and listening before any
     * caller uses getInstance.
     */
    private static final PubNubSubscriber INSTANCE = new PubNubSubscriber();

    /**
     * Set by MainActivity, which handles the events of type 1, 2, 3, 5 and 9.
     */
    private MeetingEventListener listener;

    /**
     * Holds only one listener; each call replaces the previous one.
     */
    public void setListener(MeetingEventListener listener) {
        this.listener = listener;
    }

    private PubNub pubnub;
    private PNConfiguration pnConfiguration = new PNConfiguration();

    public static synchronized PubNubSubscriber getInstance() {
        return INSTANCE;
    }

    private PubNubSubscriber() {
        pnConfiguration.setSubscribeKey("YOUR_PUBNUB_SUBSCRIBE_KEY");
        pnConfiguration.setPublishKey("YOUR_PUBNUB_PUBLISH_KEY");
        // The service's base URL: the system property "vallelio.pubnub" points at another one.
        String origin = System.getProperty("vallelio.pubnub", "https://ps.pndsn.com");
        pnConfiguration.setSecure(origin.startsWith("https:"));
        pnConfiguration.setOrigin(origin.substring(origin.indexOf("//") + 2));
        pubnub = new PubNub(pnConfiguration);
        // Registers this object for status, message and presence callbacks from every channel the
        // client subscribes to.
        pubnub.addListener(this);
    }

    @Override
    public void status(PubNub pubnub, PNStatus status) {
        DebugLog.logDebug("pub", "status: "+ pubnub.getSubscribedChannels());
        DebugLog.logDebug("pubnub", "status: "+ status.toString());

    }

    @Override
    public void message(PubNub pubnub, PNMessageResult message) {
        Log.i(TAG, "Message: " + message.getMessage().toString());
        String channel = message.getChannel();
        Log.i(TAG, "Channel Account");
        // The "typeid" field tells which meeting event the message carries
        try {
            String result = message.getMessage().toString();
            JSONObject njson = new JSONObject(result);

            // A missing or null typeid becomes -1 and matches no case. A non-numeric typeid throws
            // NumberFormatException, which the catch below logs. Types other than 1, 2, 3, 5 and 9
            // are ignored silently.
            int action = Integer.parseInt((njson.isNull("typeid")) ? "-1" : njson.getString("typeid"));
            switch (action) {
                case 1://New Meeting

                   JSONArray contentArray = njson.getJSONArray("meetings");
                   int id = contentArray.getJSONObject(0).getInt("id");
                   JSONObject obj = contentArray.getJSONObject(0);
                   String hostId = obj.getString("host_id");
                   String hostName = obj.getString("fldUserDesc");
                   String userPhoto = obj.getString("fldUserPhoto");
                   DebugLog.logDebug(TAG,"message: "+ id + " " +hostId+contentArray.toString());

                   // Only users whose type id is 1 get the incoming-meeting callback that rings.
                   // Every user gets onNewMeeting. This reads the static
                   // SessionManager.loginResponse, so a login must have completed.
                   if(SessionManager.loginResponse.getData().getUserType().getId() == 1) {
                       listener.onIncomingMeeting(id, hostId,hostName,userPhoto);
                   }
                   Meeting meeting = new Meeting();
                    // The Meeting passed on is empty; the listener can use the call only as a
                    // signal to refresh.
                    listener.onNewMeeting(meeting);
                    break;
                case 2://Delete Meeting

                    JSONArray contentArraydeleted = njson.getJSONArray("meetings");
                    int idDeleted = contentArraydeleted.getJSONObject(0).getInt("id");
                    String idhost = contentArraydeleted.getJSONObject(0).getString("host_id");
                    DebugLog.logDebug(TAG+" Delete update ", idDeleted+"  --  "+idhost);
                    Meeting deletedmeeting = new Meeting();
                    deletedmeeting.setId(idDeleted+"");
                    // Only the id is set on the Meeting; it is also passed separately as an int.
                    listener.onMeetingDeleted(deletedmeeting, idDeleted);

                    break;

                case 3:
                    // Resource Update


                    JSONArray contentArrayresources = njson.getJSONArray("resources");
                    // The id and host id are read only for logging; onResourceUpdate carries no
                    // data.
                    int idresources = contentArrayresources.getJSONObject(0).getInt("id");
                    String idarrayhost = contentArrayresources.getJSONObject(0).getString("host_id");
                    DebugLog.logDebug(TAG+" resource update ", idresources+"  --  "+idarrayhost);
                    listener.onResourceUpdate();

                    break;

                case 5:// status update

                    JSONArray contentArraydstatus = njson.getJSONArray("meetings");
                    int idstatus = contentArraydstatus.getJSONObject(0).getInt("id");
                    String idhoststatus = contentArraydstatus.getJSONObject(0).getString("host_id");
                    DebugLog.logDebug(TAG+" Status update ", idstatus+"  --  "+idhoststatus);

                   Meeting statusupdate = new Meeting();
                    listener.onStatusUpdate(statusupdate);
                    break;

                case 9:// Meeting Cancelled

                    JSONArray contentArraycanceled = njson.getJSONArray("meetings");
                    int idcanceled = contentArraycanceled.getJSONObject(0).getInt("id");
                    // Only the first entry of "meetings" is read; any further entries in the array
                    // are ignored.
                    listener.onMeetingCancelled(idcanceled);
                    break;


            }
        } catch (Exception ex) {
            DebugLog.logDebug("pub", "message: "+ ex.getMessage());

        }
    }

    @Override
    public void presence(PubNub pubnub, PNPresenceEventResult presence) {

    }

    public void subscribeChannels(String... channelIds) {
        String channelList = "";
        // Builds a space-separated list only for the log line, e.g. ("a","b") gives " a b".
        for(int i =0;i<channelIds.length;i++)
            channelList = channelList+ " "+channelIds[i];
        DebugLog.logDebug("pubnub","subscribeChannelIds: "+channelList);
            // The subscribe is added to the current subscriptions; channels already subscribed
            // stay subscribed.
            pubnub.subscribe().channels(Arrays.asList(channelIds)).execute();
    }

    public void unsubscribeAll() {
        pubnub.unsubscribeAll();
    }

    /**
     * Receives the meeting events carried by PubNub messages.
     * */
    public interface MeetingEventListener {

        /**
         * Raised only for new meetings (typeid 1) and only when the logged-in user's type id is 1.
         */
        void onIncomingMeeting(int id, String hostId, String userName, String userPic);

        void onNewMeeting(Meeting meeting);

        void onMeetingDeleted(Meeting deletedMeeting, int id);

        void onMeetingCancelled(int id);

        void onStatusUpdate(Meeting statusupdate);

        void onResourceUpdate();

    }
}
