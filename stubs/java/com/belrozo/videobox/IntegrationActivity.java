// Stand-in for the host program's entry screen that chat notifications open (it can't be had
// here): a plain screen; the extras "unreadMsgSession" and "loginType" come with its actions.
package com.belrozo.videobox;

import android.app.Activity;

public class IntegrationActivity extends Activity {

    public static final String ACTION_OPEN_SESSION_DETAIL = "com.belrozo.videobox.action.OPEN_SESSION_DETAIL";
    public static final String ACTION_LOGIN_EXPIRED = "com.belrozo.videobox.action.LOGIN_EXPIRED";
}
