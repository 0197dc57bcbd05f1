// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): the in-meeting
// alert dialog, built like CustomAlertDialog.
package us.zoom.androidlib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class ZMAlertDialog extends CustomAlertDialog {

    protected ZMAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private final CustomAlertDialog.Builder values;
        private int theme;

        public Builder(Context context) {
            this.context = context;
            this.values = new CustomAlertDialog.Builder(context);
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            values.setCancelable(cancelable);
            return this;
        }

        public Builder setView(View view) {
            values.setView(view);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            values.setNegativeButton(textId, listener);
            return this;
        }

        public ZMAlertDialog create() {
            ZMAlertDialog dialog = new ZMAlertDialog(context, theme);
            values.apply(dialog);
            return dialog;
        }
    }
}
