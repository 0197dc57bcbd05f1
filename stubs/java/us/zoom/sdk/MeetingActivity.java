// Stand-in for the meeting SDK's meeting screen (a host program that can't be had here): shows the
// meeting number and a Leave button. Opening reports 1 (connecting) and 2 (in the meeting); Leave
// (or Back) closes it and reports 3 (the meeting ended).
package us.zoom.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MeetingActivity extends Activity {

    static final String EXTRA_MEETING_NUMBER = "meetingNumber";
    static final String EXTRA_DISPLAY_NAME = "displayName";
    static final int CONNECTING = 1, IN_MEETING = 2, ENDED = 3;

    private boolean left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView meetingText = new TextView(this);
        meetingText.setId(android.R.id.text1);
        meetingText.setText("Meeting " + getIntent().getStringExtra(EXTRA_MEETING_NUMBER) + "\n"
                + getIntent().getStringExtra(EXTRA_DISPLAY_NAME));
        meetingText.setGravity(Gravity.CENTER);

        Button leaveButton = new Button(this);
        leaveButton.setId(android.R.id.button1);
        leaveButton.setText("Leave");
        leaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leave();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(meetingText);
        layout.addView(leaveButton);
        setContentView(layout);

        if (savedInstanceState == null) {
            ZoomSDK.getInstance().getMeetingService().reportMeetingEvent(CONNECTING);
            ZoomSDK.getInstance().getMeetingService().reportMeetingEvent(IN_MEETING);
        }
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    private void leave() {
        if (!left) {
            left = true;
            finish();
            ZoomSDK.getInstance().getMeetingService().reportMeetingEvent(ENDED);
        }
    }
}
