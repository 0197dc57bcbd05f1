/*
 * Binds the session details screen to a Meeting view model in both directions. The constructor
 * resolves forty slots: slots 0 to 5 are views located by tag, slot 6 is the included multi-select
 * spinner binding, and the rest come from VIEW_IDS. setViewModel and invalidateAll set bits in
 * dirtyFlags and request a rebind. executeBindings then copies the meeting's client names, detail
 * and id into four text views, and on a full invalidation it also attaches the four watchers that
 * write edits back into the meeting. Every invalidation, pending check and pass also reaches the
 * included spinner binding.
 */
package com.vallelio.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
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
import com.vallelio.app.meeting.model.Meeting;
import com.balysv.materialripple.MaterialRippleLayout;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

public class SessionDetailsBinding4 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(40);
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView btStatusImage;
    @NonNull
    public final Button clientButton;
    @NonNull
    public final EditText clientFirstNameEdit;
    @NonNull
    public final LinearLayout clientFirstNameLayout;
    @NonNull
    public final LinearLayout clientIdLayout;
    @NonNull
    public final EditText clientLastNameEdit;
    @NonNull
    public final LinearLayout clientLastNameLayout;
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
    public final MaterialRippleLayout detailsRipple;
    @NonNull
    public final CardView detailsCard;
    @NonNull
    public final MaterialRippleLayout endSessionRipple;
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
    public final MaterialRippleLayout joinSessionRipple;
    /**
     * Bit 0x2 means a new view model was set and 0x4 means a full invalidation. The initial -1 is
     * overwritten with 0x4 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final LinearLayout parentLayout;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final ProgressLinearLayout progressLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView meetingIdText;
    @NonNull
    public final CardView sessionLayoutCard;
    @NonNull
    public final TextView sessionsButton;
    @NonNull
    public final MaterialRippleLayout sessionsRipple;
    /**
     * Held in slot 6. invalidateAll, hasPendingBindings and executeBindings all dereference it.
     */
    @Nullable
    public final MultiSelectSpinnerBinding spinnerMultiSelect;
    @NonNull
    public final LinearLayout participantsLayout;
    @NonNull
    public final TextView startDate;
    @NonNull
    public final LinearLayout startDateLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Button updateSessionButton;
    @NonNull
    public final TextView userInfo;
    @NonNull
    public final LinearLayout userLayout;
    /**
     * Copies edits of clientFirstNameEdit into the view model's client first name, the same property
     * executeBindings writes into this field. Does nothing while no view model is set.
     */
    private InverseBindingListener clientFirstNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String clientFirstNameEditTextString = TextViewBindingAdapter.getTextString(clientFirstNameEdit);
            // The field is read once into a local, so the null check and the setter act on the
            // same meeting even if setViewModel runs in between.
            Meeting java = viewModel;
            if ((java != null)) {
            java.setClientFirstName( clientFirstNameEditTextString);
            };
        }
    };


    /**
     * clientLastNameEdit is paired with the client last name, in the same direction
     * executeBindings reads it.
     */
    private InverseBindingListener clientLastNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String clientLastNameEditTextString = TextViewBindingAdapter.getTextString(clientLastNameEdit);
            Meeting java = viewModel;
            if ((java != null)) {
            java.setClientLastName( clientLastNameEditTextString);
            };
        }
    };


    /**
     * descriptionEdit is paired with the meeting detail, matching executeBindings.
     */
    private InverseBindingListener descriptionWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String descriptionEditTextString = TextViewBindingAdapter.getTextString(descriptionEdit);
            Meeting java = viewModel;
            if ((java != null)) {
            java.setDetail( descriptionEditTextString);
            };
        }
    };


    /**
     * Turns the text of meetingIdText back into the meeting id. The current id is passed to
     * parse along with the text.
     */
    private InverseBindingListener meetingIdWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String meetingIdTextToString = TextViewBindingAdapter.getTextString(meetingIdText);
            int meetingIdTextJavaMeetingId = 0;
            Meeting java = viewModel;
            if ((java != null)) {
                // With no view model, parse is never called and the local 0 goes unused.
                meetingIdTextJavaMeetingId = java.getMeetingId();
                java.setMeetingId(SessionDetailsBinding4.parse(meetingIdTextToString, meetingIdTextJavaMeetingId));
            }
        }
    };

    static {
        // The included spinner_multi_select layout sits inside the view at index 4 (participantsLayout),
        // and its binding takes slot 6.
        INCLUDED_LAYOUTS.setIncludes(4, new String[]{"spinner_multi_select"}, new int[]{6}, new int[]{R.layout.spinner_multi_select});
        VIEW_IDS.put(R.id.main_content, 7);
        VIEW_IDS.put(R.id.appbar, 8);
        VIEW_IDS.put(R.id.toolbar, 9);
        VIEW_IDS.put(R.id.lyt_parent, 10);
        VIEW_IDS.put(R.id.updateSession, 11);
        VIEW_IDS.put(R.id.scroll, 12);
        VIEW_IDS.put(R.id.sessionsLYT, 13);
        VIEW_IDS.put(R.id.sessionsBtn, 14);
        VIEW_IDS.put(R.id.detailsLYT, 15);
        VIEW_IDS.put(R.id.detailsBtn, 16);
        VIEW_IDS.put(R.id.sessionLayout, 17);
        VIEW_IDS.put(R.id.bt_status, 18);
        VIEW_IDS.put(R.id.joinSession, 19);
        VIEW_IDS.put(R.id.userlayout, 20);
        VIEW_IDS.put(R.id.image, 21);
        VIEW_IDS.put(R.id.userInfo, 22);
        VIEW_IDS.put(R.id.startdatelayout, 23);
        VIEW_IDS.put(R.id.startdate, 24);
        VIEW_IDS.put(R.id.interpreterlayout, 25);
        VIEW_IDS.put(R.id.interpreterimage, 26);
        VIEW_IDS.put(R.id.interpreterInfo, 27);
        VIEW_IDS.put(R.id.endSession, 28);
        VIEW_IDS.put(R.id.detailsLayout, 29);
        VIEW_IDS.put(R.id.clientidlayout, 30);
        VIEW_IDS.put(R.id.clientButton, 31);
        VIEW_IDS.put(R.id.clientfirstnamelayout, 32);
        VIEW_IDS.put(R.id.clientlastnamelayout, 33);
        VIEW_IDS.put(R.id.genderlayout, 34);
        VIEW_IDS.put(R.id.gender, 35);
        VIEW_IDS.put(R.id.descriptidonlayout, 36);
        VIEW_IDS.put(R.id.description_lengthlayout, 37);
        VIEW_IDS.put(R.id.description_length, 38);
        VIEW_IDS.put(R.id.genderPref, 39);
    }

    public SessionDetailsBinding4(@NonNull DataBindingComponent appDataBindingComponent, @NonNull View root) {
        super(appDataBindingComponent, root, 1);
        final Object[] bindings = mapBindings(appDataBindingComponent, root, 40, INCLUDED_LAYOUTS, VIEW_IDS);
        this.appBar = (AppBarLayout) bindings[8];
        this.btStatusImage = (ImageView) bindings[18];
        this.clientButton = (Button) bindings[31];
        this.clientFirstNameEdit = (EditText) bindings[2];
        // Tags are cleared only on the views found by tag, slots 0 to 5; the views located through
        // VIEW_IDS keep theirs.
        this.clientFirstNameEdit.setTag(null);
        this.clientFirstNameLayout = (LinearLayout) bindings[32];
        this.clientIdLayout = (LinearLayout) bindings[30];
        this.clientLastNameEdit = (EditText) bindings[3];
        this.clientLastNameEdit.setTag(null);
        this.clientLastNameLayout = (LinearLayout) bindings[33];
        this.descriptionLayout = (LinearLayout) bindings[36];
        this.descriptionEdit = (EditText) bindings[5];
        this.descriptionEdit.setTag(null);
        this.descriptionLength = (TextView) bindings[38];
        this.descriptionLengthLayout = (LinearLayout) bindings[37];
        this.detailsButton = (TextView) bindings[16];
        this.detailsRipple = (MaterialRippleLayout) bindings[15];
        this.detailsCard = (CardView) bindings[29];
        this.endSessionRipple = (MaterialRippleLayout) bindings[28];
        this.genderSpinner = (Spinner) bindings[35];
        this.genderPrefSpinner = (Spinner) bindings[39];
        this.genderLayout = (LinearLayout) bindings[34];
        this.userImage = (ImageView) bindings[21];
        this.interpreterInfo = (TextView) bindings[27];
        this.interpreterImage = (ImageView) bindings[26];
        this.interpreterLayout = (LinearLayout) bindings[25];
        this.joinSessionRipple = (MaterialRippleLayout) bindings[19];
        this.parentLayout = (LinearLayout) bindings[10];
        this.mainContent = (CoordinatorLayout) bindings[7];
        this.progressLayout = (ProgressLinearLayout) bindings[0];
        this.progressLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[12];
        this.meetingIdText = (TextView) bindings[1];
        this.meetingIdText.setTag(null);
        this.sessionLayoutCard = (CardView) bindings[17];
        this.sessionsButton = (TextView) bindings[14];
        this.sessionsRipple = (MaterialRippleLayout) bindings[13];
        this.spinnerMultiSelect = (MultiSelectSpinnerBinding) bindings[6];
        // Registers the include as contained in this binding, so its rebinds are driven from here
        // alongside the calls in invalidateAll, hasPendingBindings and executeBindings.
        setContainedBinding(this.spinnerMultiSelect);
        this.participantsLayout = (LinearLayout) bindings[4];
        this.participantsLayout.setTag(null);
        this.startDate = (TextView) bindings[24];
        this.startDateLayout = (LinearLayout) bindings[23];
        this.toolbar = (Toolbar) bindings[9];
        this.updateSessionButton = (Button) bindings[11];
        this.userInfo = (TextView) bindings[22];
        this.userLayout = (LinearLayout) bindings[20];
        setRootTag(root);
        // The resulting 0x4 pass both fills the texts and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x2 is dropped. Nothing is lost, because
            // 0x4 alone passes the 0x6 test in executeBindings and the texts are refreshed anyway.
            dirtyFlags = 0x4L;
        }
        // Invalidates the included binding before this one requests its own rebind.
        this.spinnerMultiSelect.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it at the
        // end of each pass.
        if(spinnerMultiSelect.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    public void setViewModel(@Nullable Meeting viewModel) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.viewModel = viewModel;
        synchronized(this) {
            // OR keeps any 0x4 already pending. Example: the constructor leaves 0x4, setViewModel
            // makes it 0x6, and a single pass both fills the texts and attaches the watchers.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and zeroed under the lock, changes that arrive during
            // the pass set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelClientLastNameJavaLangString = null;
        int viewModelMeetingId = 0;
        String viewModelMeetingIdJavaLangObjectNullviewModelMeetingIdJavaLangString = null;
        String viewModelDetailJavaLangString = null;
        String viewModelClientFirstNameJavaLangString = null;
        // Read once, so the whole pass works from the same meeting.
        Meeting java = viewModel;

        // Either 0x2 or 0x4 requires reading the meeting. Example: setViewModel alone gives 0x2,
        // and 0x2 & 0x6 = 0x2, so the values are read and written; 0x2 & 0x4 = 0, so the watcher
        // block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



            // With no view model, the three edits get null text and meetingIdText shows "0",
            // since the id stays 0 and "" + 0 is "0".
            if (java != null) {
                // read viewModel.clientLastName
                viewModelClientLastNameJavaLangString = java.getClientLastName();
                // read viewModel.meetingId
                viewModelMeetingId = java.getMeetingId();
                // read viewModel.detail
                viewModelDetailJavaLangString = java.getDetail();
                // read viewModel.clientFirstName
                viewModelClientFirstNameJavaLangString = java.getClientFirstName();
            }


            // read ("" + (viewModel.meetingId))
            viewModelMeetingIdJavaLangObjectNullviewModelMeetingIdJavaLangString = "" + viewModelMeetingId;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The library's setText returns early when the view already shows equal text, or when
            // the value is null and the view is empty. A null value clears a view that holds text.
            TextViewBindingAdapter.setText(this.clientFirstNameEdit, viewModelClientFirstNameJavaLangString);
            TextViewBindingAdapter.setText(this.clientLastNameEdit, viewModelClientLastNameJavaLangString);
            TextViewBindingAdapter.setText(this.descriptionEdit, viewModelDetailJavaLangString);
            TextViewBindingAdapter.setText(this.meetingIdText, viewModelMeetingIdJavaLangObjectNullviewModelMeetingIdJavaLangString);
        }
        // In the first pass the texts are written before the watchers are attached, so that fill
        // does not call them. Later fills that change a view's text do fire its watcher, which
        // writes the same value back into the meeting.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the 0x4 bit attaches the inverse listeners. Each one fires after its view's
            // text changes and writes the new text into whichever meeting is set at that moment.
            TextViewBindingAdapter.setTextWatcher(this.clientFirstNameEdit,
                    (TextViewBindingAdapter.BeforeTextChanged)null
                    ,(TextViewBindingAdapter.OnTextChanged)null
                    ,(TextViewBindingAdapter.AfterTextChanged)null
                    ,this.clientFirstNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.clientLastNameEdit,
                                                  (TextViewBindingAdapter.BeforeTextChanged)null
                    ,(TextViewBindingAdapter.OnTextChanged)null
                    ,(TextViewBindingAdapter.AfterTextChanged)null
                    ,this.clientLastNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.descriptionEdit,
                                                   (TextViewBindingAdapter.BeforeTextChanged)null
                    ,(TextViewBindingAdapter.OnTextChanged)null
                    ,(TextViewBindingAdapter.AfterTextChanged)null
                    ,this.descriptionWatcher);
            TextViewBindingAdapter.setTextWatcher(this.meetingIdText,
                                                    (TextViewBindingAdapter.BeforeTextChanged)null
                    ,(TextViewBindingAdapter.OnTextChanged)null
                    ,(TextViewBindingAdapter.AfterTextChanged)null
                    ,this.meetingIdWatcher);
        }
        // Runs the included binding's pending bindings at the end of every pass, whether or not
        // this binding's own flags had any bits set.
        ViewDataBinding.executeBindingsOn(spinnerMultiSelect);
    }
    @Nullable
    private Meeting viewModel;
}
