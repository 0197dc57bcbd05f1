// Stand-in for the SDK's Google sign-in page (a sign-in screen that can't be had here): a plain
// screen naming the client, with Allow and Deny. Allow hands an auth code to the Drive session
// (DriveAuthManager's), Deny hands it the error "access_denied"; either closes the page, and the
// host's next DriveSession.login() goes on with the result.
package com.belrozo.auth;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.drive.DriveAuthManager;
import com.belrozo.videobox.drive.DriveSession;

import java.util.UUID;

public class GoogleAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleText = new TextView(this);
        titleText.setId(android.R.id.text1);
        titleText.setText("Sign in with Google\n" + getIntent().getStringExtra("EXTRA_GOOGLE_CLIENT_ID"));
        titleText.setGravity(Gravity.CENTER);

        Button allowButton = new Button(this);
        allowButton.setId(android.R.id.button1);
        allowButton.setText("Allow");
        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSession().setAuthCode("4/" + UUID.randomUUID());
                finish();
            }
        });

        Button denyButton = new Button(this);
        denyButton.setId(android.R.id.button2);
        denyButton.setText("Deny");
        denyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSession().setAuthError("access_denied");
                finish();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(titleText);
        layout.addView(allowButton);
        layout.addView(denyButton);
        setContentView(layout);
    }

    private DriveSession getSession() {
        return DriveAuthManager.getInstance().getSession(this);
    }
}
