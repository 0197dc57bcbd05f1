/*
 * Declares a picker that is bound to a ZMActivity, reports through a FilePickerListener, and turns
 * an activity result into a PickedFile.
 */
package com.belrozo.videobox.util;

import android.content.Intent;

import us.zoom.androidlib.app.FilePickerListener;
import us.zoom.androidlib.app.ZMActivity;

/**
 * Picks files for an activity.
 */
public interface FilePicker {
    void setListener(FilePickerListener listener);

    PickedFile handleResult(int requestCode, int resultCode, Intent data);

    void attachActivity(ZMActivity activity);
}
