package com.vallelio.app;

import com.vallelio.stubs.server.ApiServer;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part before each test's app starts: the replacement servers run and the app's settings
 * point at them, as the start does before it launches the app. Robolectric ends every test with
 * App.onTerminate, which makes PubNubSubscriber (and reads the push setting) even in a test that
 * never asks for the servers; so they must be there before any app code runs.
 */
public class ReplacementServers implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            ApiServer.startShared();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
