/*
 * Shows a storage-full notice whose subtitle and buttons depend on the user's place in the current
 * conference. createContent inflates the layout and reads the conference context from ConfMgr. The
 * original host sees a go-to-web row and one of two messages, chosen by role. Anyone else sees
 * only a close row. Both rows route to onClick, which dismisses the dialog and, for the web row,
 * opens a web page through ConfActivityUtil. The host activity has to be a ConfActivity, since
 * onClick casts it to that type.
 */
package com.belrozo.videobox.audiooutput;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.fragment.ConfActivityUtil;

import us.zoom.androidlib.app.BaseDialogFragment;
import us.zoom.androidlib.widget.CustomAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Dialog box for cmr storage is full
 *
 */
public class CmrStorageFullDialog extends BaseDialogFragment implements View.OnClickListener {
    public CmrStorageFullDialog() {
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // createContent runs here, so the content view is rebuilt each time the dialog is created,
        // for example after the fragment is recreated.
        Dialog dlg = new CustomAlertDialog.Builder(getActivity())
            .setCancelable(true)
            .setTheme(R.style.ZMDialog_Material_RoundRect)
            .setContentView(createContent(), true)
            .create();
        dlg.setCanceledOnTouchOutside(true);
        return dlg;
    }

    private View createContent() {
        // With no activity there is no context to inflate from, so the dialog gets null content.
        if (getActivity() == null) {
            return null;
        }
        // The ContextThemeWrapper applies the ZMDialog_Material style to the inflated views,
        // whatever the activity theme is.
        View view = View.inflate(new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material),
                R.layout.zm_cmr_full_storage, null);
        TextView txtDesc = (TextView) view.findViewById(R.id.txtSubTitle);

        LinearLayout llGoToWeb = (LinearLayout) view.findViewById(R.id.llGoToWeb);
        LinearLayout llClose = (LinearLayout) view.findViewById(R.id.llClose);

        llGoToWeb.setOnClickListener(this);
        llClose.setOnClickListener(this);

        ConfMgr confMgr = ConfMgr.getInstance();
        CmmConfContext context = confMgr.getConfContext();
        // If the conference context is null, the subtitle text and the row visibility stay as the
        // layout defines them.
        if (context != null) {
            if (context.getOrginalHost()) {
                // Role values 1 and 0 get the plain reminder and any other role gets the
                // cannot-upgrade text. In both cases the web row is shown and the close row uses
                // zm_btn_dialog_bg.
                if (context.getMyRole() == 1 || context.getMyRole() == 0) {
                    txtDesc.setText(R.string.zm_msg_cmr_storage_full_reminder_original_host_5537);
                } else {
                    txtDesc.setText(R.string.zm_msg_cmr_storage_full_reminder_original_host_cannot_upgrade_5537);
                }
                llClose.setBackgroundResource(R.drawable.zm_btn_dialog_bg);
                llGoToWeb.setVisibility(View.VISIBLE);
            } else {
                // Without the web row the close row is the only button left, so it switches to the
                // bottom-corner background.
                txtDesc.setText(R.string.zm_msg_cmr_storage_full_reminder_attendee_5537);
                llClose.setBackgroundResource(R.drawable.zm_btn_dialog_bg_bottom_corner);
                llGoToWeb.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The cast assumes a ConfActivity host. A detached fragment returns null here, and the
        // click is ignored.
        ConfActivity confActivity = (ConfActivity) getActivity();
        if (confActivity == null) {
            return;
        }

        if (id == R.id.llGoToWeb) {
            // The state-loss form of dismiss lets a click that arrives after the activity saved
            // its state close the dialog without throwing.
            dismissAllowingStateLoss();
            ConfActivityUtil.openWebPage(confActivity, 0);
        } else if (id == R.id.llClose) {
            dismissAllowingStateLoss();
        }
    }
}
