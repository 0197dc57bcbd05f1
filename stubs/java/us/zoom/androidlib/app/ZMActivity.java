// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): the base
// activity of the library's screens, a plain FragmentActivity.
package us.zoom.androidlib.app;

import android.support.v4.app.FragmentActivity;

public class ZMActivity extends FragmentActivity {
}
