package com.vallelio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.vallelio.stubs.server.ApiServer;
import com.vallelio.stubs.server.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric the way its host would: starts the replacement server, runs the
 * main looper while replies come back on OkHttp's threads, and opens the activities the app starts.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * The shared replacement API server, started once; the app is pointed at it. Also does the
     * host's part that Robolectric leaves out: the manifest's Picasso provider is created, and a
     * permission request left open by an earlier test's screen is forgotten, as a new process would.
     */
    public static ApiServer server() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.vallelio.app.commuinty.com.squareup.picasso");
        forgetPermissionRequests();
        try {
            return ApiServer.startShared();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        if (!waitFor(condition, 10_000)) {
            throw new AssertionError("timed out waiting for the app");
        }
    }

    /** Runs the main looper until the condition holds or the time is up; tells which. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Waits for the next activity the app starts, and opens it. */
    public static Activity next() {
        Activity next = next(10_000);
        if (next == null) {
            throw new AssertionError("no activity started");
        }
        return next;
    }

    /** Waits up to the given time for the next activity the app starts, and opens it; null if none. */
    public static Activity next(long millis) {
        final Intent[] started = new Intent[1];
        boolean found = waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return found ? open(started[0]) : null;
    }

    /** Opens the activity an intent names, as the system would. */
    public static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the visible view under root that shows the text (a button, a row's label). */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\" in " + visibleTexts(root));
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible TextViews (buttons and fields included) under a view. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Signs in through the sign-in screen as a user types it (no stored login, the main
     * screen's permissions granted) and opens the screen the app goes to next.
     */
    public static Activity signIn(String email, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("credentials", android.content.Context.MODE_PRIVATE)
                .edit().clear().commit();
        com.vallelio.app.helpers.SessionManager.setToken(null);
        com.vallelio.app.helpers.SessionManager.setLoginResponse(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_CONTACTS, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity login = Robolectric.buildActivity(com.vallelio.app.appModules.login.LoginActivity.class).setup().get();
        ((TextView) login.findViewById(com.vallelio.app.commuinty.R.id.emailEditText)).setText(email);
        ((TextView) login.findViewById(com.vallelio.app.commuinty.R.id.passwordEditText)).setText(password);
        click(login.getWindow().getDecorView(), "Login");
        return next();
    }

    /** Types the text into the visible field under root that shows the hint. */
    public static void type(View root, String hint, String text) {
        for (View view : root.getTouchables()) {
            if (view instanceof android.widget.EditText && hint.contentEquals(((TextView) view).getHint())) {
                ((TextView) view).setText(text);
                return;
            }
        }
        throw new AssertionError("no field \"" + hint + "\" in " + visibleTexts(root));
    }

    /** Sends a JSON POST to the shared server with the given token, as the app would; returns the reply body. */
    public static String post(String path, String token, String json) throws java.io.IOException {
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server().getBaseUrl() + path).header("Authorization", "Bearer " + token)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build()).execute()) {
            return response.body().string();
        }
    }

    /** Gives the device a last known GPS location, as LocationHelper reads it. */
    public static void locate(double latitude, double longitude) {
        android.location.Location location = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, location);
    }

    /** Grants what the permission screen (Dexter's) asked the system for, and answers it. */
    public static void grantRequested(Activity permissionScreen) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(permissionScreen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        ((android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback) permissionScreen)
                .onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the main screen's last tab (Settings) and returns its page. */
    public static View lastTab(Activity main) {
        android.support.v4.view.ViewPager pager = main.findViewById(com.vallelio.app.commuinty.R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Hands the result a finished activity set back to the activity that started it for result. */
    public static void deliverResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Forgets a permission request that an earlier test left open: Dexter allows one request at a
     * time and keeps it in a static field, which outlives the test whose activity never answered.
     */
    public static void forgetPermissionRequests() {
        try {
            java.lang.reflect.Field instance = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the next started activity of the given class, passing over others (permission requests), and opens it. */
    public static <T extends Activity> T next(Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent() != null && started[0].getComponent().getClassName().equals(type.getName()));
        return type.cast(open(started[0]));
    }

    /** The last request the replacement server received on the path. */
    public static RecordedRequest lastRequest(String path) {
        List<RecordedRequest> requests = server().getRequests();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        throw new AssertionError("no request to " + path + " in " + requests);
    }

    /**
     * Makes a session as the signed-in user, with the create screen's request fields (JSON object
     * members, e.g. "\"ServiceID\":1"), and moves it on as the app would: 4 waiting (made now),
     * 2 live (joined), 8 previous (joined and ended), 6 scheduled (for tomorrow, 30 minutes).
     * Returns the session as the sessions list hands it to a details screen (the "meeting" extra).
     */
    public static String createSession(int kind, String fields) {
        String token = com.vallelio.app.helpers.SessionManager.loginResponse.getJwt();
        try {
            String reply;
            if (kind == 6) {
                java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", java.util.Locale.US);
                utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                String start = utc.format(new java.util.Date(System.currentTimeMillis() + 24 * 3600 * 1000L));
                reply = post("/v2/meetings/createSchedueledMeeting", token,
                        "{\"ScheduledDateTimeUTCStr\":\"" + start + "\",\"ScheduledDuration\":30," + fields + "}");
            } else {
                reply = post("/v2/meetings/createImediateMeeting", token, "{" + fields + "}");
            }
            int id = new com.google.gson.JsonParser().parse(reply).getAsJsonObject().get("fldMeetingID").getAsInt();
            if (kind == 2 || kind == 8) {
                post("/v2/meetings/joinMeeting", token, "{\"Id\":" + id + "}");
            }
            if (kind == 8) {
                post("/v2/meetings/" + id + "/end", token, "");
            }
            com.google.gson.Gson gson = new com.google.gson.Gson();
            return gson.toJson(gson.fromJson(server().getMeeting(id), com.vallelio.app.meeting.model.Meeting.class));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks the spinner entry that shows the text (as a tap in its list would) and lets the app react. */
    public static void select(android.widget.Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.join(" ", visibleTexts(spinner.getAdapter().getDropDownView(i, null, spinner))).trim().endsWith(text)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                return;
            }
        }
        throw new AssertionError(text + " is not offered");
    }

    /** The text a spinner shows for its selected entry, without its leading icon glyph. */
    public static String shown(android.widget.Spinner spinner) {
        int position = Math.max(spinner.getSelectedItemPosition(), 0);
        return String.join(" ", visibleTexts(spinner.getAdapter().getView(position, null, spinner)))
                .replaceAll("^[\\uf000-\\uf2ff]", "").trim();
    }

    /** Opens a multi-select spinner's list, ticks exactly the given entries and presses OK. */
    public static void tick(android.widget.Spinner spinner, String... items) {
        spinner.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        List<String> wanted = java.util.Arrays.asList(items);
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if (wanted.contains(String.valueOf(dialog.getListView().getItemAtPosition(i))) != dialog.getListView().isItemChecked(i)) {
                shadowOf(dialog).clickOnItem(i);
            }
        }
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks a situation, then "All", and updates session 1001 from its details screen: its stored situations stay. */
    public static void allKeepsTheStoredSituations(Activity screen, android.widget.Spinner situations) {
        String stored = server().getMeeting(1001).getAsJsonArray("fldSituationIDs").toString();
        View root = screen.getWindow().getDecorView();
        click(root, "Details");
        tick(situations, "Legal");
        tick(situations, "All");
        click(root, "Update session");
        waitFor(screen::isFinishing);
        org.junit.Assert.assertEquals(stored, server().getMeeting(1001).getAsJsonArray("fldSituationIDs").toString());
    }
}
