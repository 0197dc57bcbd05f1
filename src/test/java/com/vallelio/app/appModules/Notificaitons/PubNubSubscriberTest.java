/*
 * Tests how push messages become calls, and holds the helpers that the other notification tests
 * share. The helpers sign the resource in until the push stub sees its channel, and log a consumer
 * in straight against the API to create an immediate meeting. They also reach into the ring
 * player's private sound pool to report the tone loaded, and read the notification and vibrator
 * shadows. The tests check four things. A meeting created through the API rings for its resource
 * with three actions and a full-screen intent. Either of two follow-up message types ends the
 * ring. A message missing the user description is dropped without blocking later ones. Logging out
 * leaves the channel.
 */
package com.vallelio.app.appModules.Notificaitons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.google.gson.JsonParser;
import com.vallelio.app.AppDriver;
import com.vallelio.app.appModules.Notificaitons.CallingFromNotification.InComingCallingActivity;
import com.vallelio.app.appModules.Notificaitons.sound.CallSoundPlayer;
import com.vallelio.app.appModules.main.MainActivity;
import com.vallelio.app.commuinty.R;
import com.vallelio.stubs.server.ApiServer;
import com.vallelio.stubs.server.PushServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.IOException;

/** Push messages: a meeting made through the API rings for its resource, a cancelled or deleted one stops; a broken message is dropped. */
@RunWith(RobolectricTestRunner.class)
public class PubNubSubscriberTest {

    PushServer push;

    @Before
    public void setUp() throws IOException {
        AppDriver.server().reset();
        // Set up for every test, so the tests can publish to the resource's channel and read which
        // channels it joined and left.
        push = PushServer.startShared();
    }

    @After
    public void tearDown() {
        PubNubSubscriber.getInstance().unsubscribeAll();
        // Stops any ring a test left going on the player singleton.
        CallSoundPlayer.getInstance(RuntimeEnvironment.getApplication()).stopRingtone();
    }

    /** The resource's own channel (login reply pubnub_channels.UserUniqueID). */
    public static String resourceChannel() {
        // The channel comes from the stub server's seeded user record, so it is the same value
        // that the login reply gives the client.
        return AppDriver.server().findUser("resource@vallelio.test").getChannel();
    }

    /** Signs the resource in on this client, until the client listens on its channel. */
    public static MainActivity signInResource() throws IOException {
        PushServer push = PushServer.startShared();
        MainActivity main = (MainActivity) AppDriver.signIn("resource@vallelio.test", ApiServer.SEED_PASSWORD);
        // Callers publish right after sign-in, so the helper returns only once the push stub
        // reports the client listening on that channel.
        AppDriver.waitFor(() -> push.getListeningChannels().contains(resourceChannel()));
        return main;
    }

    /** Another client: the consumer signs in and makes an immediate meeting through the API; its id. */
    public static int createMeetingElsewhere() throws IOException {
        // This login goes straight to the stub server with an empty token and is separate from the
        // app's session, so the meeting comes from another user.
        String login = AppDriver.post("/v2/auth/login", "", "{\"UserName\":\"consumer@vallelio.test\",\"Password\":\"" + ApiServer.SEED_PASSWORD + "\"}");
        // The jwt from the login reply is the token for the create request.
        String token = new JsonParser().parse(login).getAsJsonObject().get("jwt").getAsString();
        String summary = AppDriver.post("/v2/meetings/createImediateMeeting", token, "{\"ServiceID\":1,\"Description\":\"Clinic visit\"}");
        // The create reply's fldMeetingID is the new meeting's id, and the callers match it
        // against intents and requests.
        return new JsonParser().parse(summary).getAsJsonObject().get("fldMeetingID").getAsInt();
    }

    /** The ring's sound pool, told that the device finished loading the ring tone. */
    public static ShadowSoundPool ringLoaded() throws ReflectiveOperationException {
        // The player keeps its pool in a private field named soundPool, read here by reflection.
        // Renaming that field breaks this helper.
        java.lang.reflect.Field field = CallSoundPlayer.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        ShadowSoundPool pool = shadowOf((android.media.SoundPool) field.get(CallSoundPlayer.getInstance(RuntimeEnvironment.getApplication())));
        // Reports R.raw.incoming as loaded with success, as a device would when loading finished.
        pool.notifyResourceLoaded(R.raw.incoming, true);
        return pool;
    }

    public static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Waits for the call notification. */
    public static Notification waitForCall() {
        // Waits for exactly one notification and returns the first, so a stray extra notification
        // keeps the wait from ending.
        AppDriver.waitFor(() -> notifications().size() == 1);
        return notifications().getAllNotifications().get(0);
    }

    public static boolean vibrating() {
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void meetingMadeElsewhereRingsForItsResource() throws Exception {
        signInResource();
        int id = createMeetingElsewhere();

        Notification call = waitForCall();
        assertEquals("Carla Consumer", call.extras.getString(Notification.EXTRA_TEXT));
        // The call has three actions, with Accept first. Other tests rely on this when they take
        // actions[0].
        assertEquals(3, call.actions.length);
        assertEquals("Accept", call.actions[0].title.toString());
        Intent screen = shadowOf(call.fullScreenIntent).getSavedIntent();
        assertEquals(InComingCallingActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(id, screen.getIntExtra("id", 0));
        // The host id in the screen intent must equal the host_id stored for the meeting on the
        // server.
        assertEquals(AppDriver.server().getMeeting(id).get("host_id").getAsString(), screen.getStringExtra("hostId"));

        ShadowSoundPool pool = ringLoaded();
        AppDriver.waitFor(() -> pool.wasResourcePlayed(R.raw.incoming));
        assertTrue(vibrating());
    }

    @Test
    public void aCancelledOrDeletedMeetingStopsRinging() throws Exception {
        signInResource();
        String channel = resourceChannel();
        // The same meeting, id 8, rings twice: the first pass ends it with type 9, the second with
        // type 2. Each pass must get back to no notification and no vibration, because waitForCall
        // in the next pass waits for exactly one.
        for (int typeId : new int[] {9, 2}) {
            // A typeid 1 message with a full meeting entry, including the user description and
            // photo, starts a call.
            push.publish(channel, new JsonParser().parse("{\"typeid\":1,\"meetings\":[{\"id\":8,\"host_id\":\"host-8\",\"fldUserDesc\":\"Ann\",\"fldUserPhoto\":\"\"}]}"));
            waitForCall();
            ringLoaded();
            AppDriver.waitFor(PubNubSubscriberTest::vibrating);
            // The ending message carries only id and host_id.
            push.publish(channel, new JsonParser().parse("{\"typeid\":" + typeId + ",\"meetings\":[{\"id\":8,\"host_id\":\"host-8\"}]}"));
            AppDriver.waitFor(() -> notifications().size() == 0 && !vibrating());
        }
    }

    @Test
    public void messageWithAMissingFieldIsDropped() throws Exception {
        signInResource();
        String channel = resourceChannel();
        // This first message has no fldUserDesc. It must be dropped while the second one is still
        // handled, so the only call shows the second message's name and id 8.
        push.publish(channel, new JsonParser().parse("{\"typeid\":1,\"meetings\":[{\"id\":7,\"host_id\":\"host-7\",\"fldUserPhoto\":\"\"}]}"));
        push.publish(channel, new JsonParser().parse("{\"typeid\":1,\"meetings\":[{\"id\":8,\"host_id\":\"host-8\",\"fldUserDesc\":\"Ann\",\"fldUserPhoto\":\"\"}]}"));

        Notification call = waitForCall();
        assertEquals("Ann", call.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(8, shadowOf(call.fullScreenIntent).getSavedIntent().getIntExtra("id", 0));
    }

    @Test
    public void signOutLeavesTheChannels() throws Exception {
        MainActivity main = signInResource();
        // Clicking the logout menu item must unsubscribe the client, and the push stub must see
        // the channel both left and no longer listened on.
        shadowOf(main).clickMenuItem(R.id.action_logout);
        AppDriver.waitFor(() -> push.getLeftChannels().contains(resourceChannel())
                && !push.getListeningChannels().contains(resourceChannel()));
    }
}
