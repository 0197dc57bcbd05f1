// Stand-in for MediaPicker's picker screen (net.alhazmy13.MediaPicker, not served): it picks the
// first image file (by name) in the app's external pictures folder, or all of them when multiple
// images are allowed, and returns the paths under "EXTRA_IMAGE_PATH"; with none there it is
// cancelled.
package net.alhazmy13.mediapicker.Image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = new ArrayList<>();
        File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp|webp)")) {
                    paths.add(file.getAbsolutePath());
                    if (!getIntent().getBooleanExtra(ImagePicker.EXTRA_ALLOW_MULTIPLE, false)) {
                        break;
                    }
                }
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_PATH, paths));
        }
        finish();
    }
}
