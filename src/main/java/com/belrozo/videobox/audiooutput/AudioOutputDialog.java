/*
 * Shows a dialog during a conference that lists the audio output routes (Bluetooth, wired headset,
 * speaker) and switches the route when a row is tapped. getAudioItems rebuilds the list from
 * ConfMgr, ConfUI and HeadsetUtil state, both when the dialog is created and on every refresh. A
 * tap calls ConfUtil.switchAudioSource and posts refreshRunnable 200 ms later, which records
 * whether a Bluetooth switch is under way. Headset callbacks, registered between onResume and
 * onPause, then refresh the rows and close the dialog once that switch completes. Whenever the
 * rebuilt list is empty, the dialog dismisses itself.
 */
package com.belrozo.videobox.audiooutput;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.util.ConfUtil;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.CollectionsUtil;
import us.zoom.androidlib.util.HeadsetUtil;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.androidlib.widget.recyclerview.RecyclerViewItemClickListener;
import us.zoom.videomeetings.R;

/**
 * A dialog to switch audio output.
 */
public class AudioOutputDialog extends ZMDialogFragment implements HeadsetUtil.IHeadsetConnectionListener {
    /**
     * Cached host activity, filled lazily by getConfActivity.
     */
    private ConfActivity mConfActivity;

    /**
     * Stays null unless createContent finds at least one item; refreshItems treats null as nothing
     * to update.
     */
    private AudioOutputAdapter adapter;

    /**
     * Used only to delay refreshRunnable; its pending posts are cancelled in onStop.
     */
    private Handler mHandler = new Handler();

    /**
     * Runs 200 ms after a tap. It rebuilds the rows, then snapshots the Bluetooth switching flags
     * so that onBluetoothScoAudioStatus can tell when the switch ends. If no switch is under way
     * at that point, the dialog closes at once.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshItems();

            switchingToBluetooth = HeadsetUtil.getInstance().isSwitchingToBluetooth();
            switchingFromBluetooth = HeadsetUtil.getInstance().isSwitchingFromBluetooth();
            if (!switchingToBluetooth && !switchingFromBluetooth) {
                dismiss();
            }
        }
    };

    /**
     * Both stay false until refreshRunnable first runs, so SCO callbacks that arrive earlier only
     * refresh the rows and never dismiss.
     */
    private boolean switchingToBluetooth;
    private boolean switchingFromBluetooth;

    public AudioOutputDialog() {
    }

    /**
     * A null manager is ignored silently; the class name serves as the fragment tag.
     */
    public static void showDialog(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        AudioOutputDialog fragment = new AudioOutputDialog();
        fragment.show(fragmentManager, AudioOutputDialog.class.getName());
    }

    /**
     * Falls back to createEmptyDialog when the host activity is missing or there is nothing to
     * list, for example when no Bluetooth headset is on. Tapping outside closes the dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ConfActivity confActivity = getConfActivity();
        if (confActivity == null) {
            return createEmptyDialog();
        }

        View view = createContent();
        if (view == null) {
            return createEmptyDialog();
        }

        ZMAlertDialog dialog = new ZMAlertDialog.Builder(confActivity)
                .setTheme(R.style.ZMDialog_Material_RoundRect)
                .setView(view)
                .create();
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    /**
     * Inflates the list layout with a themed context, but returns null instead of the view when
     * getAudioItems yields null or an empty list, so onCreateDialog uses an empty dialog. The
     * adapter field is assigned only after that check.
     */
    private View createContent() {
        Context context = new ContextThemeWrapper(getActivity(), R.style.ZMDialog_Material);
        View view = View.inflate(context, R.layout.zm_recyclerview_dialog_switch_audio, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final ArrayList<AudioOutputItem> audioItems = getAudioItems();
        if (CollectionsUtil.isEmpty(audioItems)) {
            return null;
        }
        adapter = new AudioOutputAdapter(audioItems);
        recyclerView.setAdapter(adapter);

        // add item listener
        recyclerView.addOnItemTouchListener(new RecyclerViewItemClickListener(context,
                new RecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AudioOutputItem item = adapter.getItem(position);
                if (item == null) {
                    return;
                }

                // Tapping the row of the route already in use does nothing, so no switch is made
                // and no refresh is scheduled.
                int audioOutputAction = ConfUI.getInstance().getCurrentAudioSourceType();
                if (item.getAction() == audioOutputAction) {
                    return;
                }
                ConfActivity confActivity = getConfActivity();
                if (confActivity == null) {
                    return;
                }

                ConfUtil.switchAudioSource(confActivity, confActivity.getAudioState(), item.getAction());
                // refreshRunnable reads the switching flags after this delay; onStop removes it if
                // the dialog stops first.
                mHandler.postDelayed(refreshRunnable, 200);
            }
        }));
        return view;
    }

    /**
     * Returns null when there is no current user or audio session, and an empty list when no
     * Bluetooth headset is on; callers treat both as nothing to show. Otherwise it returns three
     * rows in the fixed order Bluetooth, wired headset, speaker. Each row is marked selected when
     * its action equals the current audio source type, so a current type of 2 selects only the
     * wired headset row.
     */
    private ArrayList<AudioOutputItem> getAudioItems() {
        ArrayList<AudioOutputItem> audioMenuItems = new ArrayList<>();
        ConfMgr confMgr = ConfMgr.getInstance();
        if (confMgr.getMyself() == null) {
            return null;
        }
        AudioSessionMgr audioObj = confMgr.getAudioObj();
        if (audioObj == null) {
            return null;
        }
        HeadsetUtil headsetUtil = HeadsetUtil.getInstance();

        ConfUI confUI = ConfUI.getInstance();
        int audioOutputAction = confUI.getCurrentAudioSourceType();

        if (headsetUtil.isBluetoothHeadsetOn()) {
            // A device named Car becomes Car followed by the Bluetooth label in parentheses; a
            // null name falls back to the bare label.
            String BTName = headsetUtil.getBluetoothDeviceName();
            if (BTName == null) {
                BTName = getString(R.string.zm_mi_bluetooth);
            } else {
                BTName = BTName + "(" + getString(R.string.zm_mi_bluetooth) + ")";
            }

            // 3: bluetooth, 2: wired headset, 0: speaker
            audioMenuItems.add(new AudioOutputItem(
                    3,
                    BTName,
                    audioOutputAction == 3));

            audioMenuItems.add(new AudioOutputItem(
                    2,
                    getString(R.string.zm_mi_wired_headset),
                    audioOutputAction == 2));

            audioMenuItems.add(new AudioOutputItem(
                    0,
                    getString(R.string.zm_lbl_speaker),
                    audioOutputAction == 0));
        }

        return audioMenuItems;
    }

    /**
     * The host must be a ConfActivity or the cast throws; while the fragment is detached and
     * nothing is cached yet, this returns null.
     */
    private ConfActivity getConfActivity() {
        if (mConfActivity == null) {
            mConfActivity = (ConfActivity) getActivity();
        }
        return mConfActivity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so headset callbacks reach the dialog only while
        // it is resumed.
        HeadsetUtil.getInstance().addListener(this);
        ConfActivity confActivity = getConfActivity();
        if (confActivity == null) {
            return;
        }
        // Closes without refreshing when the conference audio is not connected.
        if (!confActivity.isAudioConnected()) {
            dismiss();
            return;
        }
        refreshItems();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels any pending refreshRunnable so that it cannot refresh or dismiss a stopped
        // dialog.
        mHandler.removeCallbacks(refreshRunnable);
    }

    /**
     * Rebuilds the rows from current state and dismisses when the list comes back null or empty,
     * for example after the Bluetooth headset turns off.
     */
    private void refreshItems() {
        if (adapter == null) {
            return;
        }
        ArrayList<AudioOutputItem> audioItems = getAudioItems();
        if (CollectionsUtil.isEmpty(audioItems)) {
            dismiss();
            return;
        }
        this.adapter.setItems(audioItems);
    }

    @Override
    public void onPause() {
        super.onPause();
        HeadsetUtil.getInstance().removeListener(this);
    }

    @Override
    public void onHeadsetStatusChanged(boolean connected, boolean isBluetooth) {
        refreshItems();
    }

    @Override
    public void onBluetoothScoAudioStatus(boolean isBluetooth) {
        refreshItems();

        // Closes once the SCO state reaches the target recorded by refreshRunnable: audio on
        // Bluetooth after switching to it, or off Bluetooth after switching away from it.
        if ((switchingToBluetooth && isBluetooth) || (switchingFromBluetooth && !isBluetooth)) {
            dismiss();
        }
    }

    /**
     * One row of the list. action is the audio source type passed to ConfUtil.switchAudioSource,
     * and selected marks the current route; the view holder reads selected directly.
     */
    static class AudioOutputItem {

        private String label;
        private boolean selected;
        private int action;

        public AudioOutputItem(int action, String label, boolean selected) {
            this.action = action;
            this.label = label;
            this.selected = selected;
        }

        public int getAction() {
            return action;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Adapter to display the audio outputs to switch to.
     */
    static class AudioOutputAdapter extends RecyclerView.Adapter<AudioOutputAdapter.AudioOutputViewHolder> {
        /**
         * The list passed to the constructor is kept as is and mutated in place by setItems.
         */
        private final List<AudioOutputItem> items;

        static class AudioOutputViewHolder extends RecyclerView.ViewHolder {

            final View leftContainer;
            final TextView labelView;
            final ImageView iconView;
            final ProgressBar progressBar;

            public AudioOutputViewHolder(View itemView) {
                super(itemView);
                leftContainer = itemView.findViewById(R.id.fr_left);
                labelView = (TextView) itemView.findViewById(R.id.txtLabel);
                iconView = (ImageView) itemView.findViewById(R.id.imgIcon);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            }

            /**
             * Reports a Bluetooth switch only when the audio session exists and is not in A2DP
             * mode; with no session the result is false.
             */
            private boolean isSwitchingToBluetooth() {
                AudioSessionMgr audioObj = ConfMgr.getInstance().getAudioObj();
                return audioObj != null
                        && !audioObj.ismIsUseA2dpMode()
                        && HeadsetUtil.getInstance().isSwitchingToBluetooth();
            }

            private boolean isSwitchingFromBluetooth() {
                AudioSessionMgr audioObj = ConfMgr.getInstance().getAudioObj();
                return audioObj != null
                        && !audioObj.ismIsUseA2dpMode()
                        && HeadsetUtil.getInstance().isSwitchingFromBluetooth();
            }

            /**
             * Unselected rows hide the left container with INVISIBLE, which keeps its space in the
             * layout, and also hide the spinner.
             */
            public void bind(AudioOutputItem item) {
                this.labelView.setText(item.getLabel());
                if (item.selected) {
                    this.leftContainer.setVisibility(View.VISIBLE);
                    // Every non-Bluetooth target, including the speaker, checks progress via
                    // isSwitchingFromBluetooth. The spinner replaces the check icon while the
                    // switch is in progress.
                    if ((item.getAction() == 3 &&
                            isSwitchingToBluetooth()) || (item.getAction() != 3 &&
                            isSwitchingFromBluetooth())) {
                        this.progressBar.setVisibility(View.VISIBLE);
                        this.iconView.setVisibility(View.GONE);
                    } else {
                        this.progressBar.setVisibility(View.GONE);
                        this.iconView.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.leftContainer.setVisibility(View.INVISIBLE);
                    this.progressBar.setVisibility(View.GONE);
                }
            }
        }


        AudioOutputAdapter(List<AudioOutputItem> items) {
            this.items = items;
        }

        /**
         * Positions at or past the end yield null, which onItemClick treats as a no-op.
         */
        public AudioOutputItem getItem(int position) {
            if (position < getItemCount()) {
                return items.get(position);
            }
            return null;
        }

        /**
         * Replaces the contents and redraws every row, so selection and spinners are recomputed
         * from fresh state.
         */
        public void setItems(List<AudioOutputItem> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public AudioOutputViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AudioOutputViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.zm_item_dialog_audio_output, parent, false));
        }

        @Override
        public void onBindViewHolder(AudioOutputViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            // Reports zero rows for a null or empty list.
            return CollectionsUtil.isEmpty(items) ? 0 : items.size();
        }
    }

}
