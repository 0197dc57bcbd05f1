/*
 * Checks that binding the sharing title puts the sharer's name in possessive form into the title
 * view, and shows the own-name view only when a stored preference is on. It also checks that
 * isSharing follows the share object's status. The layout holds two TextViews carrying the ids the
 * utility looks up, and sharers are users added to the conference manager by id.
 */
package com.belrozo.videobox.util;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.videomeetings.R;
import us.zoom.sdk.ZoomSDK;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SharingTitleUtilTest {

    @Test
    public void bindsTheSharerAndMyName() {
        Application app = RuntimeEnvironment.getApplication();
        ZoomSDK.getInstance().initialize(app, "", "", "", (error, internal) -> { });
        LinearLayout layout = new LinearLayout(app);
        TextView title = new TextView(app);
        title.setId(R.id.txtSharingTitle);
        TextView myName = new TextView(app);
        myName.setId(R.id.txtMyScreenName);
        layout.addView(title);
        layout.addView(myName);
        // Users are registered under ids 5 and 6, which bindSharingTitle uses to find the sharer.
        ConfMgr.getInstance().addUser(5, new CmmUser("Chris", null, CmmUser.KIND_NORMAL));
        ConfMgr.getInstance().addUser(6, new CmmUser("Dana", null, CmmUser.KIND_NORMAL));

        SharingTitleUtil.bindSharingTitle(app, 5, layout);
        // A name ending in "s" takes only an apostrophe, while the next name takes "'s".
        assertEquals("Chris' screen", title.getText().toString());
        assertEquals(View.GONE, myName.getVisibility());

        // Turning this preference on makes the own-name view visible, filled with "Me".
        app.getSharedPreferences("videobox_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("show_my_name_in_sharing_title", true).commit();
        SharingTitleUtil.bindSharingTitle(app, 6, layout);
        assertEquals("Dana's screen", title.getText().toString());
        assertEquals(View.VISIBLE, myName.getVisibility());
        assertEquals("Me", myName.getText().toString());

        assertFalse(SharingTitleUtil.isSharing());
        // Status 3 counts as sharing; it is set back to 0 because the manager is shared.
        ConfMgr.getInstance().getShareObj().shareStatus = 3;
        assertTrue(SharingTitleUtil.isSharing());
        ConfMgr.getInstance().getShareObj().shareStatus = 0;
    }
}
