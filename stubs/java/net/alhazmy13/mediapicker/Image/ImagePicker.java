// Stand-in for MediaPicker's image picker (net.alhazmy13.MediaPicker, not served): build() starts
// ImageActivity for result (request code 42141), which answers with the path of an image file
// found on the device under the extra "EXTRA_IMAGE_PATH" (an ArrayList<String>). The mode,
// compression, directory, extension and scale options are taken and not applied: the file is
// returned as it is.
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    public static final int IMAGE_PICKER_REQUEST_CODE = 42141;
    public static final String EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH";
    static final String EXTRA_ALLOW_MULTIPLE = "allowMultiple";

    public enum Mode { CAMERA_AND_GALLERY }

    public enum ComperesLevel { MEDIUM }

    public enum Directory { DEFAULT }

    public enum Extension { PNG }

    public static class Builder {

        private final Activity activity;
        private boolean allowMultiple;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder mode(Mode mode) {
            return this;
        }

        public Builder compressLevel(ComperesLevel level) {
            return this;
        }

        public Builder directory(Directory directory) {
            return this;
        }

        public Builder extension(Extension extension) {
            return this;
        }

        public Builder scale(int width, int height) {
            return this;
        }

        public Builder allowMultipleImages(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            return this;
        }

        public void build() {
            activity.startActivityForResult(new Intent(activity, ImageActivity.class)
                    .putExtra(EXTRA_ALLOW_MULTIPLE, allowMultiple), IMAGE_PICKER_REQUEST_CODE);
        }
    }
}
