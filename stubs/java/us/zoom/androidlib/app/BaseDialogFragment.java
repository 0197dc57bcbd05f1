// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): the base of the
// library's dialogs, a plain support DialogFragment.
package us.zoom.androidlib.app;

import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
}
