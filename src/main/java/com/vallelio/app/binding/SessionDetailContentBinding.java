/*
 * Binds a Meeting held in mPresenter to the text views of a session-detail content layout, in both
 * directions. The public constructor maps 46 views into slots, and the private constructor keeps
 * them as final fields. executeBindings pushes client names, detail and meetingId into five text
 * views. Five InverseBindingListeners copy or parse edited text back into the Meeting when one is
 * present. mDirtyFlags, changed only inside synchronized(this), decides whether a pass writes
 * text, attaches watchers, or both.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.meeting.model.Meeting;

/**
 * Apart from the five bound text views, every field is a plain handle to a layout view for callers
 * to use.
 */
public class SessionDetailContentBinding extends android.databinding.ViewDataBinding  {

    /**
     * null tells mapBindings there are no included layouts to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for views found by id. Slots 0 to 5 are absent because those views carry
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Example: R.id.toolbar maps to 6, and the constructor reads toolbar from bindings[6]. If
        // the two numbers ever diverge, the cast picks the wrong view.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.lyt_parent, 7);
        sViewsWithIds.put(R.id.rateSession, 8);
        sViewsWithIds.put(R.id.sessionsLYT, 9);
        sViewsWithIds.put(R.id.sessionsBtn, 10);
        sViewsWithIds.put(R.id.detailsLYT, 11);
        sViewsWithIds.put(R.id.detailsBtn, 12);
        sViewsWithIds.put(R.id.sessionLayout, 13);
        sViewsWithIds.put(R.id.bt_status, 14);
        sViewsWithIds.put(R.id.userlayout, 15);
        sViewsWithIds.put(R.id.image, 16);
        sViewsWithIds.put(R.id.userInfo, 17);
        sViewsWithIds.put(R.id.startdatelayout, 18);
        sViewsWithIds.put(R.id.startdate, 19);
        sViewsWithIds.put(R.id.startTime, 20);
        sViewsWithIds.put(R.id.duration, 21);
        sViewsWithIds.put(R.id.interpreterlayout, 22);
        sViewsWithIds.put(R.id.interpreterimage, 23);
        sViewsWithIds.put(R.id.interpreterInfo, 24);
        sViewsWithIds.put(R.id.feedbacklabel1layout, 25);
        sViewsWithIds.put(R.id.feedbackService, 26);
        sViewsWithIds.put(R.id.feedbacklabel2layout, 27);
        sViewsWithIds.put(R.id.feedbackQuality, 28);
        sViewsWithIds.put(R.id.feedbacklayout, 29);
        sViewsWithIds.put(R.id.feedback, 30);
        sViewsWithIds.put(R.id.feedback_lengthlayout, 31);
        sViewsWithIds.put(R.id.feedback_length, 32);
        sViewsWithIds.put(R.id.detailsLayout, 33);
        sViewsWithIds.put(R.id.clientInfoTextView, 34);
        sViewsWithIds.put(R.id.clientfirstnamelayout, 35);
        sViewsWithIds.put(R.id.clientlastnamelayout, 36);
        sViewsWithIds.put(R.id.genderlayout, 37);
        sViewsWithIds.put(R.id.gender, 38);
        sViewsWithIds.put(R.id.line4, 39);
        sViewsWithIds.put(R.id.sessionInfotextView, 40);
        sViewsWithIds.put(R.id.situationlayout, 41);
        sViewsWithIds.put(R.id.descriptidonlayout, 42);
        sViewsWithIds.put(R.id.genderPreflayout, 43);
        sViewsWithIds.put(R.id.genderPref, 44);
        // Slot 45 is the highest, matching the 46-entry array requested in the public constructor.
        sViewsWithIds.put(R.id.updateSession, 45);
    }
    // views
    @NonNull
    public final android.widget.ImageView btStatus;
    @NonNull
    public final android.widget.TextView clientInfoText;
    /**
     * Two-way: filled from clientFirstName, with edits sent back by firstNameListener.
     */
    @NonNull
    public final android.widget.TextView firstNameText;
    @NonNull
    public final android.widget.LinearLayout clientFirstNameLayout;
    @NonNull
    public final android.widget.TextView lastNameText;
    @NonNull
    public final android.widget.LinearLayout clientLastNameLayout;
    @NonNull
    public final android.widget.LinearLayout descriptionLayout;
    /**
     * Bound both ways to detail.
     */
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView detailsButton;
    @NonNull
    public final com.balysv.materialripple.MaterialRippleLayout detailsRipple;
    @NonNull
    public final android.support.v7.widget.CardView detailsCard;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.widget.EditText feedbackInput;
    @NonNull
    public final android.widget.TextView feedbackLengthText;
    @NonNull
    public final android.widget.LinearLayout feedbackLengthLayout;
    @NonNull
    public final me.zhanghai.android.materialratingbar.MaterialRatingBar feedbackQualityRating;
    @NonNull
    public final me.zhanghai.android.materialratingbar.MaterialRatingBar feedbackServiceRating;
    @NonNull
    public final android.widget.LinearLayout feedbackLabel1Layout;
    @NonNull
    public final android.widget.LinearLayout feedbackLabel2Layout;
    @NonNull
    public final android.widget.LinearLayout feedbackLayout;
    @NonNull
    public final android.widget.TextView genderText;
    @NonNull
    public final android.widget.TextView genderPrefText;
    @NonNull
    public final android.widget.LinearLayout genderPrefLayout;
    @NonNull
    public final android.widget.LinearLayout genderLayout;
    @NonNull
    public final android.widget.ImageView userImage;
    @NonNull
    public final android.widget.TextView interpreterInfoText;
    @NonNull
    public final android.widget.ImageView interpreterImage;
    @NonNull
    public final android.widget.LinearLayout interpreterLayout;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.LinearLayout parentLayout;
    /**
     * Slot 0. Its binding tag is cleared in the constructor, but no value is bound to it.
     */
    @NonNull
    public final com.vlonjatg.progressactivity.ProgressLinearLayout progressLayout;
    @NonNull
    public final com.balysv.materialripple.MaterialRippleLayout rateSessionRipple;
    /**
     * Decimal form of meetingId, parsed back into it on edit.
     */
    @NonNull
    public final android.widget.TextView meetingIdText;
    @NonNull
    public final android.widget.TextView sessionInfoText;
    @NonNull
    public final android.support.v7.widget.CardView sessionCard;
    @NonNull
    public final android.widget.TextView sessionsButton;
    @NonNull
    public final com.balysv.materialripple.MaterialRippleLayout sessionsRipple;
    @NonNull
    public final android.widget.LinearLayout situationLayout;
    /**
     * Shows meetingId, the same string as meetingIdText. Edits here are parsed into meetingId
     * through ratingValueListener.
     */
    @NonNull
    public final android.widget.TextView ratingValueText;
    @NonNull
    public final android.widget.TextView startTimeText;
    @NonNull
    public final android.widget.TextView startDateText;
    @NonNull
    public final android.widget.LinearLayout startDateLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final com.balysv.materialripple.MaterialRippleLayout updateSessionRipple;
    @NonNull
    public final android.widget.TextView userInfoText;
    @NonNull
    public final android.widget.LinearLayout userLayout;
    // variables
    @Nullable
    private Meeting mPresenter;
    // listeners
    private android.databinding.InverseBindingListener firstNameListener = new android.databinding.InverseBindingListener() {
        // Invoked by the text watcher on firstNameText. With mPresenter null, the change goes
        // nowhere.
        @Override
        public void onChange() {
            // Inverse of presenter.clientFirstName
            //         is firstNameText.getText()
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // firstNameText.getText()
            java.lang.String firstNameTextGetText = null;
            // presenter
            com.vallelio.app.meeting.model.Meeting presenter = mPresenter;
            // presenter != null
            presenterJavaLangObjectNull = (presenter) != (null);
            // presenter.clientFirstName = firstNameText.getText()
            if (presenterJavaLangObjectNull) {
                // firstNameText.getText()
                firstNameTextGetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameText);
                // Copies the full current text into clientFirstName each time.
                presenter.setClientFirstName(firstNameTextGetText);
            }
        }
    };
    /**
     * Mirror of firstNameListener for lastNameText and clientLastName.
     */
    private android.databinding.InverseBindingListener lastNameListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.clientLastName
            //         is lastNameText.getText()
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // lastNameText.getText()
            java.lang.String lastNameTextGetText = null;
            // presenter
            com.vallelio.app.meeting.model.Meeting presenter = mPresenter;
            // presenter != null
            presenterJavaLangObjectNull = (presenter) != (null);
            // presenter.clientLastName = lastNameText.getText()
            if (presenterJavaLangObjectNull) {
                // lastNameText.getText()
                lastNameTextGetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameText);
                // The String from getTextString replaces clientLastName outright.
                presenter.setClientLastName(lastNameTextGetText);
            }
        }
    };
    /**
     * Same write-back, for descriptionText into detail.
     */
    private android.databinding.InverseBindingListener descriptionListener = new android.databinding.InverseBindingListener() {
        // Does not read descriptionText at all while there is no presenter.
        @Override
        public void onChange() {
            // Inverse of presenter.detail
            //         is descriptionText.getText()
            // descriptionText.getText()
            java.lang.String descriptionTextGetText = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter
            com.vallelio.app.meeting.model.Meeting presenter = mPresenter;
            // presenter != null
            presenterJavaLangObjectNull = (presenter) != (null);
            // presenter.detail = descriptionText.getText()
            if (presenterJavaLangObjectNull) {
                // descriptionText.getText()
                descriptionTextGetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionText);
                // detail takes the entire text on every change.
                presenter.setDetail(descriptionTextGetText);
            }
        }
    };
    /**
     * Writes meetingIdText back into meetingId as an int.
     */
    private android.databinding.InverseBindingListener meetingIdListener = new android.databinding.InverseBindingListener() {
        // Runs after each change to meetingIdText.
        @Override
        public void onChange() {
            // Inverse of presenter.meetingId
            //         is parse(meetingIdText.getText(), presenter.meetingId)
            boolean presenterJavaLangObjectNull = false;
            java.lang.String meetingIdTextGetText = null;
            int presenterMeetingId1 = 0;
            com.vallelio.app.meeting.model.Meeting presenter = mPresenter;
            int convertToInt = 0;
            presenterJavaLangObjectNull = (presenter) != (null);

            // Guarding on the presenter means digits typed before a Meeting is present are not
            // stored.
            if (presenterJavaLangObjectNull) {
                meetingIdTextGetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(meetingIdText);
                presenterMeetingId1 = presenter.getMeetingId();
                // parse gets the stored meetingId as its fallback argument. Example: text "7" over
                // a stored 3 gives 7.
                convertToInt = parse(meetingIdTextGetText, presenterMeetingId1);
                // This write marks no dirty bit in this class, so ratingValueText still shows the
                // old number until invalidateAll requests another pass.
                presenter.setMeetingId(convertToInt);
            }
        }
    };
    /**
     * Same write-back as meetingIdListener, but from ratingValueText. Both views feed the same
     * meetingId, so the last edited one wins.
     */
    private android.databinding.InverseBindingListener ratingValueListener = new android.databinding.InverseBindingListener() {
        // Fires when ratingValueText changes; without a presenter it returns having done nothing.
        @Override
        public void onChange() {
            // Inverse of presenter.meetingId
            //         is parse(ratingValueText.getText(), presenter.meetingId)
            com.vallelio.app.meeting.model.Meeting presenter = mPresenter;
            java.lang.String ratingValueTextGetText = null;
            int presenterMeetingId = 0;
            int convertToInt = 0;
            boolean presenterJavaLangObjectNull = false;
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
                ratingValueTextGetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(ratingValueText);
                presenterMeetingId = presenter.getMeetingId();
                // Example: typing "12" here while meetingId is 7 stores 12.
                convertToInt = parse(ratingValueTextGetText, presenterMeetingId);
                presenter.setMeetingId(convertToInt);
            }
        }
    };
    /**
     * 0x1 means presenter data changed, and 0x2 means a full refresh that also wires the watchers.
     * All bits are set at first, then the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings scans root's tree into 46 slots: tagged views go into 0 to 5, and id-mapped ones
     * go to the indexes listed in sViewsWithIds.
     */
    public SessionDetailContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the widget type in its slot; otherwise construction fails with
     * ClassCastException.
     */
    private SessionDetailContentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // No local fields are registered for observation, so only invalidateAll in this class sets
        // dirty bits.
        super(bindingComponent, root, 0
            );
        this.btStatus = (android.widget.ImageView) bindings[14];
        this.clientInfoText = (android.widget.TextView) bindings[34];
        this.firstNameText = (android.widget.TextView) bindings[2];
        // Clears the binding tag left by mapBindings; the same happens for each tagged slot from 0
        // to 5.
        this.firstNameText.setTag(null);
        this.clientFirstNameLayout = (android.widget.LinearLayout) bindings[35];
        this.lastNameText = (android.widget.TextView) bindings[3];
        this.lastNameText.setTag(null);
        this.clientLastNameLayout = (android.widget.LinearLayout) bindings[36];
        this.descriptionLayout = (android.widget.LinearLayout) bindings[42];
        this.descriptionText = (android.widget.TextView) bindings[5];
        this.descriptionText.setTag(null);
        this.detailsButton = (android.widget.TextView) bindings[12];
        this.detailsRipple = (com.balysv.materialripple.MaterialRippleLayout) bindings[11];
        this.detailsCard = (android.support.v7.widget.CardView) bindings[33];
        this.durationText = (android.widget.TextView) bindings[21];
        this.feedbackInput = (android.widget.EditText) bindings[30];
        this.feedbackLengthText = (android.widget.TextView) bindings[32];
        this.feedbackLengthLayout = (android.widget.LinearLayout) bindings[31];
        this.feedbackQualityRating = (me.zhanghai.android.materialratingbar.MaterialRatingBar) bindings[28];
        this.feedbackServiceRating = (me.zhanghai.android.materialratingbar.MaterialRatingBar) bindings[26];
        this.feedbackLabel1Layout = (android.widget.LinearLayout) bindings[25];
        this.feedbackLabel2Layout = (android.widget.LinearLayout) bindings[27];
        this.feedbackLayout = (android.widget.LinearLayout) bindings[29];
        this.genderText = (android.widget.TextView) bindings[38];
        this.genderPrefText = (android.widget.TextView) bindings[44];
        this.genderPrefLayout = (android.widget.LinearLayout) bindings[43];
        this.genderLayout = (android.widget.LinearLayout) bindings[37];
        this.userImage = (android.widget.ImageView) bindings[16];
        this.interpreterInfoText = (android.widget.TextView) bindings[24];
        this.interpreterImage = (android.widget.ImageView) bindings[23];
        this.interpreterLayout = (android.widget.LinearLayout) bindings[22];
        this.divider = (android.view.View) bindings[39];
        this.parentLayout = (android.widget.LinearLayout) bindings[7];
        this.progressLayout = (com.vlonjatg.progressactivity.ProgressLinearLayout) bindings[0];
        this.progressLayout.setTag(null);
        this.rateSessionRipple = (com.balysv.materialripple.MaterialRippleLayout) bindings[8];
        this.meetingIdText = (android.widget.TextView) bindings[1];
        this.meetingIdText.setTag(null);
        this.sessionInfoText = (android.widget.TextView) bindings[40];
        this.sessionCard = (android.support.v7.widget.CardView) bindings[13];
        this.sessionsButton = (android.widget.TextView) bindings[10];
        this.sessionsRipple = (com.balysv.materialripple.MaterialRippleLayout) bindings[9];
        this.situationLayout = (android.widget.LinearLayout) bindings[41];
        this.ratingValueText = (android.widget.TextView) bindings[4];
        this.ratingValueText.setTag(null);
        this.startTimeText = (android.widget.TextView) bindings[20];
        this.startDateText = (android.widget.TextView) bindings[19];
        this.startDateLayout = (android.widget.LinearLayout) bindings[18];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[6];
        this.updateSessionRipple = (com.balysv.materialripple.MaterialRippleLayout) bindings[45];
        this.userInfoText = (android.widget.TextView) bindings[17];
        this.userLayout = (android.widget.LinearLayout) bindings[15];
        // Associates this binding with root so it can be found from the view.
        setRootTag(root);
        // Requests the first pass with flag 0x2, so texts are written and watchers attached.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Dropping a pending 0x1 loses no work, since 0x2 also
                // covers the text writes.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later instead of running it inline.
        requestRebind();
    }

    /**
     * Reports pending work whenever a bit remains that executeBindings has not yet consumed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Consumes the dirty bits and updates the views from mPresenter.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-reset under the lock. Bits set by another thread after this block survive
        // and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        com.vallelio.app.meeting.model.Meeting presenter = mPresenter;
        // dirty flag values
        java.lang.String presenterClientLastName = null;
        // These defaults are what the views receive if mPresenter is null.
        int presenterMeetingId = 0;
        java.lang.String meetingIdTextToString = null;
        java.lang.String presenterClientFirstName = null;
        java.lang.String presenterDetail = null;

        // Mask 0x3: a presenter change or a full refresh both re-read the model.
        if ((dirtyFlags & 0x3L) != 0) {

                // All four getters run whenever this block runs, since there is one presenter bit
                // for every field.
                if (presenter != null) {
                    // read presenter.clientLastName
                    presenterClientLastName = presenter.getClientLastName();
                    // read presenter.meetingId
                    presenterMeetingId = presenter.getMeetingId();
                    // read presenter.clientFirstName
                    presenterClientFirstName = presenter.getClientFirstName();
                    // read presenter.detail
                    presenterDetail = presenter.getDetail();
                }


                // read (presenter.meetingId)
                meetingIdTextToString = ("") + (presenterMeetingId);
        }
        // meetingIdText and ratingValueText show the same string built from meetingId. For example,
        // 7 becomes "7", and a null presenter shows "0".
        if ((dirtyFlags & 0x3L) != 0) {

            // With watchers already attached from an earlier pass, a changed text here fires the
            // matching listener, which writes the value straight back to the Meeting.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameText, presenterClientFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameText, presenterClientLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, presenterDetail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.meetingIdText, meetingIdTextToString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratingValueText, meetingIdTextToString);
        }
        // Watchers are attached only on 0x2. Because the text writes above come first, the first
        // pass fills the views without triggering the inverse listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            // The before, on and after callbacks are null; the inverse listener is the only thing
            // notified.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.meetingIdText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, meetingIdListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ratingValueText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ratingValueListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
