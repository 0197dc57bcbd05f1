/*
 * Shows one text row for each entry of PERMISSIONS with its granted state, then asks through
 * Dexter for every permission not yet granted. When the user has answered, the rows are built
 * again so they show the new states. showPermissions both fills the list and returns what is
 * missing, and onCreate uses that result to decide whether to ask at all.
 */
package com.vallelio.app;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelio.app.commuinty.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened from the settings tab: lists the permissions MainActivity asks for, each with whether it
 * is granted, and asks again for those that are not.
 */
public class PermissionsActivity extends AppCompatActivity {

    /**
     * This order is the order of the rows and of the request; each string is checked on its own,
     * so both location levels get their own row.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
        setTitle(getResources().getText(R.string.label_permissions).toString().toUpperCase());
        List<String> notGranted = showPermissions();
        // When all are granted no request is made and the screen only shows the list.
        if (!notGranted.isEmpty()) {
            Dexter.withActivity(this)
                    .withPermissions(notGranted)
                    .withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    showPermissions();
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }).check();
        }
    }

    /** Fills the list, one row a permission with its state; returns the ones not granted. */
    private List<String> showPermissions() {
        LinearLayout list = findViewById(R.id.permissionsList);
        // Clearing first lets the second call after the request rebuild the rows instead of
        // appending a second set.
        list.removeAllViews();
        List<String> notGranted = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            if (!granted) {
                notGranted.add(permission);
            }
            TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, list, false);
            // The label is the text after the last dot, so android.permission.CAMERA shows as
            // "CAMERA: " followed by the granted or not-granted text.
            row.setText(permission.substring(permission.lastIndexOf('.') + 1) + ": "
                    + getString(granted ? R.string.strPermissionGranted : R.string.strPermissionNotGranted));
            list.addView(row);
        }
        return notGranted;
    }
}
