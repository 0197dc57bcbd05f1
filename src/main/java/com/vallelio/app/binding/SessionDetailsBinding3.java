/*
 * Holds typed references to the session form's views and links four of them to a Meeting. The
 * constructor maps a 37-slot array, takes every field from a fixed slot, registers the included
 * multi-select binding and calls invalidateAll, which sets dirty bit 4 and invalidates the
 * include. executeBindings snapshots the flags. When bit 2 or 4 is set, it reads the meeting's
 * names, detail and id and writes them into the four views. When bit 4 is set, it attaches the
 * inverse listeners, and it ends by running the include. Each listener copies its view's text into
 * the meeting and does nothing while meeting is null.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallelio.app.commuinty.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.vallelio.app.meeting.model.Meeting;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

/**
 * Two-way binding between a Meeting and the session form. Edits in the first name, last name,
 * description and meeting id views are written back into the meeting, and the included multi-select
 * spinner is marked and checked along with this binding.
 */
public class SessionDetailsBinding3 extends android.databinding.ViewDataBinding {

    /**
     * 37 is the slot count, the same number the constructor passes to mapBindings; this object
     * records which of those slots hold included layouts rather than views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(37);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 6 here matches bindings[6], where the constructor reads spinnerMultiSelect. The 4
        // matches the slot participantsLayout is read from.
        sIncludes.setIncludes(4, new String[]{"spinner_multi_select"}, new int[]{6}, new int[]{R.layout.spinner_multi_select});
        // Created after sIncludes is filled in the same static block; mapBindings reads both on
        // every construction.
        sViewsWithIds = new SparseIntArray();
        // Each value is a bindings-array slot. Slots 0 to 6 have no id entry here; they are the
        // root, the edit views, meetingIdText, participantsLayout and the include.
        sViewsWithIds.put(R.id.toolbar, 7);
        // Slot 8, lyt_parent, becomes rootLayout, but the binding's root is slot 0, which the
        // constructor stores in progressLayout.
        sViewsWithIds.put(R.id.lyt_parent, 8);
        sViewsWithIds.put(R.id.updateSession, 9);
        sViewsWithIds.put(R.id.sessionsLYT, 10);
        sViewsWithIds.put(R.id.sessionsBtn, 11);
        sViewsWithIds.put(R.id.detailsLYT, 12);
        sViewsWithIds.put(R.id.detailsBtn, 13);
        sViewsWithIds.put(R.id.sessionLayout, 14);
        sViewsWithIds.put(R.id.bt_status, 15);
        sViewsWithIds.put(R.id.joinSession, 16);
        sViewsWithIds.put(R.id.userlayout, 17);
        sViewsWithIds.put(R.id.image, 18);
        sViewsWithIds.put(R.id.userInfo, 19);
        sViewsWithIds.put(R.id.startdatelayout, 20);
        sViewsWithIds.put(R.id.startdate, 21);
        sViewsWithIds.put(R.id.interpreterlayout, 22);
        sViewsWithIds.put(R.id.interpreterimage, 23);
        sViewsWithIds.put(R.id.interpreterInfo, 24);
        sViewsWithIds.put(R.id.endSession, 25);
        sViewsWithIds.put(R.id.detailsLayout, 26);
        sViewsWithIds.put(R.id.clientidlayout, 27);
        sViewsWithIds.put(R.id.clientButton, 28);
        sViewsWithIds.put(R.id.clientfirstnamelayout, 29);
        sViewsWithIds.put(R.id.clientlastnamelayout, 30);
        sViewsWithIds.put(R.id.genderlayout, 31);
        sViewsWithIds.put(R.id.gender, 32);
        sViewsWithIds.put(R.id.descriptidonlayout, 33);
        sViewsWithIds.put(R.id.description_lengthlayout, 34);
        sViewsWithIds.put(R.id.description_length, 35);
        sViewsWithIds.put(R.id.genderPref, 36);
    }
    @NonNull
    public final ImageView btStatusImage;
    @NonNull
    public final Button clientButton;
    @NonNull
    public final EditText firstNameEdit;
    @NonNull
    public final LinearLayout firstNameLayout;
    @NonNull
    public final LinearLayout clientIdLayout;
    @NonNull
    public final EditText lastNameEdit;
    @NonNull
    public final LinearLayout lastNameLayout;
    @NonNull
    public final LinearLayout descriptionLayout;
    @NonNull
    public final EditText descriptionEdit;
    @NonNull
    public final TextView descriptionLength;
    @NonNull
    public final LinearLayout descriptionLengthLayout;
    @NonNull
    public final TextView detailsButton;
    @NonNull
    public final MaterialRippleLayout detailsButtonLayout;
    @NonNull
    public final CardView detailsLayout;
    @NonNull
    public final MaterialRippleLayout endSessionButton;
    @NonNull
    public final Spinner genderSpinner;
    @NonNull
    public final Spinner genderPrefSpinner;
    @NonNull
    public final LinearLayout genderLayout;
    @NonNull
    public final ImageView userImage;
    @NonNull
    public final TextView interpreterInfo;
    @NonNull
    public final ImageView interpreterImage;
    @NonNull
    public final LinearLayout interpreterLayout;
    @NonNull
    public final MaterialRippleLayout joinSessionButton;
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final MultiSelectSpinnerBinding spinnerMultiSelect;
    @NonNull
    public final ProgressLinearLayout progressLayout;
    @NonNull
    public final TextView meetingIdText;
    @NonNull
    public final CardView sessionLayout;
    @NonNull
    public final TextView sessionsButton;
    @NonNull
    public final MaterialRippleLayout sessionsButtonRipple;
    @NonNull
    public final LinearLayout participantsLayout;
    @NonNull
    public final TextView startDate;
    @NonNull
    public final LinearLayout startDateLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialRippleLayout updateSessionButton;
    @NonNull
    public final TextView userInfo;
    @NonNull
    public final LinearLayout userLayout;
    /**
     * -1 until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Source of the values the four bound views show and target of the four listeners; while it is
     * null the views get the defaults set in executeBindings and listener edits are dropped.
     */
    @Nullable
    private Meeting meeting;

    public SessionDetailsBinding3(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Each slot is cast to a fixed type below, so the layout must put that type at that slot
        // or the cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds);
        // Slots 7 to 36 come from sViewsWithIds, so moving an id there means moving the matching
        // read here too.
        this.btStatusImage = (ImageView) bindings[15];
        this.clientButton = (Button) bindings[28];
        this.firstNameEdit = (EditText) bindings[2];
        // Tags are cleared only on slots 0 to 5: the four views this binding writes text into, the
        // root and participantsLayout. The id-mapped views keep theirs.
        this.firstNameEdit.setTag(null);
        this.firstNameLayout = (LinearLayout) bindings[29];
        this.clientIdLayout = (LinearLayout) bindings[27];
        this.lastNameEdit = (EditText) bindings[3];
        this.lastNameEdit.setTag(null);
        this.lastNameLayout = (LinearLayout) bindings[30];
        this.descriptionLayout = (LinearLayout) bindings[33];
        this.descriptionEdit = (EditText) bindings[5];
        this.descriptionEdit.setTag(null);
        this.descriptionLength = (TextView) bindings[35];
        this.descriptionLengthLayout = (LinearLayout) bindings[34];
        this.detailsButton = (TextView) bindings[13];
        this.detailsButtonLayout = (MaterialRippleLayout) bindings[12];
        this.detailsLayout = (CardView) bindings[26];
        this.endSessionButton = (MaterialRippleLayout) bindings[25];
        this.genderSpinner = (Spinner) bindings[32];
        this.genderPrefSpinner = (Spinner) bindings[36];
        this.genderLayout = (LinearLayout) bindings[31];
        this.userImage = (ImageView) bindings[18];
        this.interpreterInfo = (TextView) bindings[24];
        this.interpreterImage = (ImageView) bindings[23];
        this.interpreterLayout = (LinearLayout) bindings[22];
        this.joinSessionButton = (MaterialRippleLayout) bindings[16];
        this.rootLayout = (LinearLayout) bindings[8];
        this.progressLayout = (ProgressLinearLayout) bindings[0];
        this.progressLayout.setTag(null);
        this.meetingIdText = (TextView) bindings[1];
        this.meetingIdText.setTag(null);
        this.sessionLayout = (CardView) bindings[14];
        this.sessionsButton = (TextView) bindings[11];
        this.sessionsButtonRipple = (MaterialRippleLayout) bindings[10];
        // Slot 6 holds a binding object, not a view, because sIncludes marks it as the
        // spinner_multi_select include.
        this.spinnerMultiSelect = (MultiSelectSpinnerBinding) bindings[6];
        // The included binding is passed on here. invalidateAll, hasPendingBindings() and executeBindings() all reach it through this
        // field.
        setContainedBinding(this.spinnerMultiSelect);
        this.participantsLayout = (LinearLayout) bindings[4];
        this.participantsLayout.setTag(null);
        this.startDate = (TextView) bindings[21];
        this.startDateLayout = (LinearLayout) bindings[20];
        this.toolbar = (Toolbar) bindings[7];
        this.updateSessionButton = (MaterialRippleLayout) bindings[9];
        this.userInfo = (TextView) bindings[19];
        this.userLayout = (LinearLayout) bindings[17];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 is the bit both blocks in executeBindings() test: 4 & 6 = 4 pushes the meeting values, and 4 & 4
            // = 4 attaches the listeners. So one full pass does both.
            mDirtyFlags = 4L;
        }
        // The include is invalidated before requestRebind, so the pass that runs covers both
        // bindings.
        spinnerMultiSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's flags are checked under the lock; the include is asked only after the
            // lock is released, and either one pending makes the form pending.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero.
        if (spinnerMultiSelect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Attached to firstNameEdit when bit 4 is processed; after that, every text change copies the
     * edit's current text into the meeting's client first name.
     */
    private android.databinding.InverseBindingListener firstNameListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString turns the view's CharSequence into a String before it is stored.
            String newActivityName = android.databinding.adapters.TextViewBindingAdapter.getTextString(SessionDetailsBinding3.this.firstNameEdit);
            Meeting activityValueActivity = SessionDetailsBinding3.this.meeting;


            // A null meeting skips the write, so an edit made before a meeting is set stays only
            // in the view.
            if ((activityValueActivity != null) ? true : false) {


                activityValueActivity.setClientFirstName(newActivityName);
            }
        }
    };
    /**
     * Same steps as firstNameListener, but reading lastNameEdit and writing through
     * setClientLastName.
     */
    private android.databinding.InverseBindingListener lastNameListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String newActivityName = android.databinding.adapters.TextViewBindingAdapter.getTextString(SessionDetailsBinding3.this.lastNameEdit);
            Meeting activityValueActivity = SessionDetailsBinding3.this.meeting;


            if ((activityValueActivity != null) ? true : false) {


                activityValueActivity.setClientLastName(newActivityName);
            }
        }
    };
    /**
     * Same steps again for descriptionEdit, writing its text through setDetail.
     */
    private android.databinding.InverseBindingListener descriptionListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String newActivityName = android.databinding.adapters.TextViewBindingAdapter.getTextString(SessionDetailsBinding3.this.descriptionEdit);
            Meeting activityValueActivity = SessionDetailsBinding3.this.meeting;


            if ((activityValueActivity != null) ? true : false) {


                activityValueActivity.setDetail(newActivityName);
            }
        }
    };
    /**
     * Writes meetingIdText's text back as the meeting id. The current id is passed along with
     * it.
     */
    private android.databinding.InverseBindingListener meetingIdListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String newParseMeetingIdMeetingIdText = android.databinding.adapters.TextViewBindingAdapter.getTextString(SessionDetailsBinding3.this.meetingIdText);
            Meeting activityValueActivity = SessionDetailsBinding3.this.meeting;


            if ((activityValueActivity != null) ? true : false) {


                // The value returned by parse, not the raw text, is what setMeetingId receives.
                activityValueActivity.setMeetingId(SessionDetailsBinding3.parse(newParseMeetingIdMeetingIdText, activityValueActivity.getMeetingId()));
            }
        }
    };

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; an invalidateAll that arrives later is handled by the
            // next call.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String ActivityGetClientLastName = null;
        String ActivityGetDetail = null;
        String ActivityGetClientFirstName = null;
        String parseMeetingIdActivityGetMeetingId = null;
        // The field is read once into a local, so all four getters below run against the same
        // meeting even if the field is replaced during the pass.
        Meeting activityValueActivity = meeting;
        // These defaults are what the views receive when no meeting is set. The texts become null
        // and meetingIdText shows "0".
        int ActivityGetMeetingId = 0;

        // Mask 6 is bits 2 and 4; invalidateAll's 4 passes it, so every full pass recomputes the
        // four values.
        if ((dirtyFlags & 6L) != 0) {


            // Without a meeting the four locals keep their defaults, and the views are still
            // written, not skipped.
            if (activityValueActivity != null) {
                ActivityGetClientLastName = activityValueActivity.getClientLastName();
                // getMeetingId returns an int, which is turned into text below before it reaches
                // meetingIdText.
                ActivityGetMeetingId = activityValueActivity.getMeetingId();
                ActivityGetDetail = activityValueActivity.getDetail();
                ActivityGetClientFirstName = activityValueActivity.getClientFirstName();
            }


            // Example: a meeting id of 42 gives meetingIdText the text "42".
            parseMeetingIdActivityGetMeetingId = String.valueOf(ActivityGetMeetingId);


            parseMeetingIdActivityGetMeetingId = "" + parseMeetingIdActivityGetMeetingId;
        }

        // Same mask as the block above, so the views are written only on a pass in which the
        // values were just computed.
        if ((dirtyFlags & 6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameEdit, ActivityGetClientFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameEdit, ActivityGetClientLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionEdit, ActivityGetDetail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.meetingIdText, parseMeetingIdActivityGetMeetingId);
        }
        // On the constructor's first pass the four texts are set above before any watcher is
        // attached here, so those starting values are not sent back to the meeting through the
        // listeners.
        if ((dirtyFlags & 4L) != 0) {

            // The three null callbacks leave only the inverse listener watching the text; the same
            // call is made for all four views.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, firstNameListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, lastNameListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, descriptionListener);
            // meetingIdText gets a watcher too, so text changes on it also flow back through
            // meetingIdListener.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.meetingIdText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, meetingIdListener);
        }
        // Runs on every pass whatever the flags were, and last, after this binding's own views are
        // written.
        executeBindingsOn(spinnerMultiSelect);
    }

}
