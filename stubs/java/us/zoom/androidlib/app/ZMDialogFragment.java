// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): the base of the
// library's in-meeting dialogs, a support DialogFragment that can make an empty dialog.
package us.zoom.androidlib.app;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;

public class ZMDialogFragment extends DialogFragment {

    /** A dialog with no content, for when there is nothing to show. */
    protected Dialog createEmptyDialog() {
        return new Dialog(getActivity());
    }
}
