package com.vallelio.app;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the replacement API server, then the app from its launcher activity under
 * Robolectric (its host), following the activities it opens; prints the screen it reaches.
 * Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        System.out.println("API server: " + AppDriver.server().getBaseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = AppDriver.open(launch);
        for (Activity next = AppDriver.next(3_000); next != null; next = AppDriver.next(3_000)) {
            screen = next;
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppDriver.visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            for (String text : AppDriver.visibleTexts(dialog.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        }
    }
}
