/*
 * Connects a session-detail layout to a Meeting model in both directions. The public constructor
 * collects the layout's views into a fixed-slot array, and the private one copies each slot into a
 * final field. executeBindings copies the client names, detail and meetingId into five text views.
 * Five InverseBindingListeners push edited text back into the same Meeting. mDirtyFlags, guarded
 * by synchronized(this), is the shared state: setPresenter and invalidateAll set bits and request
 * a rebind, and executeBindings consumes them.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.meeting.model.Meeting;

/**
 * Holds one final field per laid-out view. Only the five text views for names, detail and
 * meetingId receive bound values; the rest are plain handles for callers.
 */
public class SessionDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings gets null here and resolves every view from the root's
     * own tree.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array for views that are found by id. Slots 0
     * to 5 stay out of this map because those views are found by their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number here must equal the index the private constructor casts. For example,
        // R.id.appbar goes to slot 7 and appBar is read from bindings[7]; a mismatch casts the
        // wrong view, throwing ClassCastException or binding the wrong widget.
        sViewsWithIds.put(R.id.main_content, 6);
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.lyt_parent, 9);
        sViewsWithIds.put(R.id.rateSession, 10);
        sViewsWithIds.put(R.id.scroll, 11);
        sViewsWithIds.put(R.id.sessionsLYT, 12);
        sViewsWithIds.put(R.id.sessionsBtn, 13);
        sViewsWithIds.put(R.id.detailsLYT, 14);
        sViewsWithIds.put(R.id.detailsBtn, 15);
        sViewsWithIds.put(R.id.sessionLayout, 16);
        sViewsWithIds.put(R.id.bt_status, 17);
        sViewsWithIds.put(R.id.userlayout, 18);
        sViewsWithIds.put(R.id.image, 19);
        sViewsWithIds.put(R.id.userInfo, 20);
        sViewsWithIds.put(R.id.startdatelayout, 21);
        sViewsWithIds.put(R.id.startdate, 22);
        sViewsWithIds.put(R.id.startTime, 23);
        sViewsWithIds.put(R.id.duration, 24);
        sViewsWithIds.put(R.id.interpreterlayout, 25);
        sViewsWithIds.put(R.id.interpreterimage, 26);
        sViewsWithIds.put(R.id.interpreterInfo, 27);
        sViewsWithIds.put(R.id.feedbacklabel1layout, 28);
        sViewsWithIds.put(R.id.feedbackService, 29);
        sViewsWithIds.put(R.id.feedbacklabel2layout, 30);
        sViewsWithIds.put(R.id.feedbackQuality, 31);
        sViewsWithIds.put(R.id.feedbacklayout, 32);
        sViewsWithIds.put(R.id.feedback, 33);
        sViewsWithIds.put(R.id.feedback_lengthlayout, 34);
        sViewsWithIds.put(R.id.feedback_length, 35);
        sViewsWithIds.put(R.id.detailsLayout, 36);
        sViewsWithIds.put(R.id.clientInfoTextView, 37);
        sViewsWithIds.put(R.id.clientfirstnamelayout, 38);
        sViewsWithIds.put(R.id.clientlastnamelayout, 39);
        sViewsWithIds.put(R.id.genderlayout, 40);
        sViewsWithIds.put(R.id.gender, 41);
        sViewsWithIds.put(R.id.line4, 42);
        sViewsWithIds.put(R.id.sessionInfotextView, 43);
        sViewsWithIds.put(R.id.situationlayout, 44);
        sViewsWithIds.put(R.id.descriptidonlayout, 45);
        sViewsWithIds.put(R.id.genderPreflayout, 46);
        sViewsWithIds.put(R.id.genderPref, 47);
        // 48 is the highest slot, which is why the public constructor asks mapBindings for 49
        // entries.
        sViewsWithIds.put(R.id.updateSession, 48);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBar;
    @NonNull
    public final android.widget.ImageView btStatus;
    @NonNull
    public final android.widget.TextView clientInfoText;
    /**
     * Shows clientFirstName, and firstNameListener writes edits back to it.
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
     * Two-way bound to the presenter's detail through descriptionListener.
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
    @NonNull
    public final android.support.design.widget.CoordinatorLayout mainContent;
    /**
     * Slot 0, one of the tagged views whose tag is cleared after mapping; no value is bound to it.
     */
    @NonNull
    public final com.vlonjatg.progressactivity.ProgressLinearLayout progressLayout;
    @NonNull
    public final com.balysv.materialripple.MaterialRippleLayout rateSessionRipple;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollView;
    /**
     * Displays meetingId as decimal text, and meetingIdListener parses edits back.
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
     * Shows the same meetingId string as meetingIdText rather than a separate model value.
     */
    @NonNull
    public final android.widget.TextView situationsText;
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
        // Called after firstNameText's text changes. mPresenter is read fresh on each call, so the
        // write goes to whichever Meeting is current. With no presenter the edit is simply
        // dropped.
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
                // getTextString turns the view's text into the String the setter takes, replacing
                // clientFirstName with the whole current text.
                presenter.setClientFirstName(firstNameTextGetText);
            }
        }
    };
    /**
     * Same pattern as firstNameListener, targeting clientLastName; it also does nothing while
     * mPresenter is null.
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
                // Replaces clientLastName with the full current text on every change, not just the
                // typed part.
                presenter.setClientLastName(lastNameTextGetText);
            }
        }
    };
    /**
     * Same write-back, for descriptionText into detail.
     */
    private android.databinding.InverseBindingListener descriptionListener = new android.databinding.InverseBindingListener() {
        // The locals start at null and false, so nothing is read from the view unless a presenter
        // exists.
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
                // detail receives the entire text each time the view changes.
                presenter.setDetail(descriptionTextGetText);
            }
        }
    };
    /**
     * Writes meetingIdText back into meetingId as an int.
     */
    private android.databinding.InverseBindingListener meetingIdListener = new android.databinding.InverseBindingListener() {
        // Reads the text and the stored meetingId only when a presenter is set.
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

            // A null presenter skips parsing entirely, so digits typed before setPresenter never
            // reach meetingId.
            if (presenterJavaLangObjectNull) {
                meetingIdTextGetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(meetingIdText);
                presenterMeetingId1 = presenter.getMeetingId();
                // The stored meetingId goes in as parse's fallback argument. For example, text
                // "42" with a stored meetingId of 7 stores 42.
                convertToInt = parse(meetingIdTextGetText, presenterMeetingId1);
                // This write sets no dirty bit in this class, so situationsText keeps its old
                // number until setPresenter or invalidateAll next requests a pass.
                presenter.setMeetingId(convertToInt);
            }
        }
    };
    /**
     * Same write-back as meetingIdListener, but from situationsText. Both views feed the same
     * meetingId, so the last edited one wins.
     */
    private android.databinding.InverseBindingListener situationsListener = new android.databinding.InverseBindingListener() {
        // Runs when situationsText changes and, like meetingIdListener, does nothing without a
        // presenter.
        @Override
        public void onChange() {
            // Inverse of presenter.meetingId
            //         is parse(situationsText.getText(), presenter.meetingId)
            com.vallelio.app.meeting.model.Meeting presenter = mPresenter;
            java.lang.String situationsTextGetText = null;
            int presenterMeetingId = 0;
            int convertToInt = 0;
            boolean presenterJavaLangObjectNull = false;
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {
                situationsTextGetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(situationsText);
                presenterMeetingId = presenter.getMeetingId();
                // Example: typing "15" here while meetingId is 42 makes meetingId 15.
                // meetingIdText shows 15 only after a later binding pass.
                convertToInt = parse(situationsTextGetText, presenterMeetingId);
                presenter.setMeetingId(convertToInt);
            }
        }
    };
    /**
     * Bit 0x1 marks a new presenter, and 0x2 marks a full refresh that also attaches the text
     * watchers. The -1L start sets every bit, but the constructor's invalidateAll replaces it with
     * 0x2 before any pass reads it.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and returns a 49-slot array. Tagged views fill
     * slots 0 to 5, and id-mapped views go to the slots listed in sViewsWithIds.
     */
    public SessionDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its widget type. The order of these assignments does not matter, but each
     * index must match the layout.
     */
    private SessionDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // No observable local fields are registered, so this binding's dirty bits change only
        // through setPresenter and invalidateAll.
        super(bindingComponent, root, 0
            );
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[7];
        this.btStatus = (android.widget.ImageView) bindings[17];
        this.clientInfoText = (android.widget.TextView) bindings[37];
        this.firstNameText = (android.widget.TextView) bindings[2];
        // Clears the binding tag that mapBindings used to find this view. The same is done for
        // every tagged slot from 0 to 5.
        this.firstNameText.setTag(null);
        this.clientFirstNameLayout = (android.widget.LinearLayout) bindings[38];
        this.lastNameText = (android.widget.TextView) bindings[3];
        this.lastNameText.setTag(null);
        this.clientLastNameLayout = (android.widget.LinearLayout) bindings[39];
        this.descriptionLayout = (android.widget.LinearLayout) bindings[45];
        this.descriptionText = (android.widget.TextView) bindings[5];
        this.descriptionText.setTag(null);
        this.detailsButton = (android.widget.TextView) bindings[15];
        this.detailsRipple = (com.balysv.materialripple.MaterialRippleLayout) bindings[14];
        this.detailsCard = (android.support.v7.widget.CardView) bindings[36];
        this.durationText = (android.widget.TextView) bindings[24];
        this.feedbackInput = (android.widget.EditText) bindings[33];
        this.feedbackLengthText = (android.widget.TextView) bindings[35];
        this.feedbackLengthLayout = (android.widget.LinearLayout) bindings[34];
        this.feedbackQualityRating = (me.zhanghai.android.materialratingbar.MaterialRatingBar) bindings[31];
        this.feedbackServiceRating = (me.zhanghai.android.materialratingbar.MaterialRatingBar) bindings[29];
        this.feedbackLabel1Layout = (android.widget.LinearLayout) bindings[28];
        this.feedbackLabel2Layout = (android.widget.LinearLayout) bindings[30];
        this.feedbackLayout = (android.widget.LinearLayout) bindings[32];
        this.genderText = (android.widget.TextView) bindings[41];
        this.genderPrefText = (android.widget.TextView) bindings[47];
        this.genderPrefLayout = (android.widget.LinearLayout) bindings[46];
        this.genderLayout = (android.widget.LinearLayout) bindings[40];
        this.userImage = (android.widget.ImageView) bindings[19];
        this.interpreterInfoText = (android.widget.TextView) bindings[27];
        this.interpreterImage = (android.widget.ImageView) bindings[26];
        this.interpreterLayout = (android.widget.LinearLayout) bindings[25];
        this.divider = (android.view.View) bindings[42];
        this.parentLayout = (android.widget.LinearLayout) bindings[9];
        this.mainContent = (android.support.design.widget.CoordinatorLayout) bindings[6];
        this.progressLayout = (com.vlonjatg.progressactivity.ProgressLinearLayout) bindings[0];
        this.progressLayout.setTag(null);
        this.rateSessionRipple = (com.balysv.materialripple.MaterialRippleLayout) bindings[10];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[11];
        this.meetingIdText = (android.widget.TextView) bindings[1];
        this.meetingIdText.setTag(null);
        this.sessionInfoText = (android.widget.TextView) bindings[43];
        this.sessionCard = (android.support.v7.widget.CardView) bindings[16];
        this.sessionsButton = (android.widget.TextView) bindings[13];
        this.sessionsRipple = (com.balysv.materialripple.MaterialRippleLayout) bindings[12];
        this.situationLayout = (android.widget.LinearLayout) bindings[44];
        this.situationsText = (android.widget.TextView) bindings[4];
        this.situationsText.setTag(null);
        this.startTimeText = (android.widget.TextView) bindings[23];
        this.startDateText = (android.widget.TextView) bindings[22];
        this.startDateLayout = (android.widget.LinearLayout) bindings[21];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[8];
        this.updateSessionRipple = (com.balysv.materialripple.MaterialRippleLayout) bindings[48];
        this.userInfoText = (android.widget.TextView) bindings[20];
        this.userLayout = (android.widget.LinearLayout) bindings[18];
        // Tags the root with this binding so the binding can be retrieved from the view later.
        setRootTag(root);
        // Schedules the first pass with flag 0x2. Until that pass runs, the five bound text views
        // keep whatever the layout gave them.
        invalidateAll();
    }

    /**
     * Forces a full pass that rewrites every bound text and reattaches the watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. Any pending 0x1 is dropped, which loses no work
                // because 0x2 alone makes executeBindings write the texts and attach the watchers.
                mDirtyFlags = 0x2L;
        }
        // Schedules the pass rather than running it here, so several calls before the next frame
        // collapse into one executeBindings.
        requestRebind();
    }

    /**
     * True from a setPresenter or invalidateAll call until the executeBindings that clears the
     * flags.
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
     * Null is accepted. The next pass then writes null names and detail and "0" for meetingIdText
     * and situationsText.
     */
    public void setPresenter(@Nullable com.vallelio.app.meeting.model.Meeting Presenter) {
        // The field is written outside the lock. A presenter set while a pass is running is picked
        // up by the pass its own dirty bit triggers.
        this.mPresenter = Presenter;
        synchronized(this) {
            // OR keeps a pending 0x2. If this is called before the first pass, the flags become
            // 0x3 and that pass both writes text and attaches watchers.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under property id 6.
        notifyPropertyChanged(6);
        // Requests the pass that will consume the 0x1 bit just set.
        super.requestRebind();
    }

    /**
     * Turns the dirty bits into view writes, always on the copy of mPresenter taken at the start.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setPresenter arriving mid-pass
        // therefore sets fresh bits and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        com.vallelio.app.meeting.model.Meeting presenter = mPresenter;
        // dirty flag values
        java.lang.String presenterClientLastName = null;
        // These defaults stand when the presenter is null: null strings and 0 for meetingId.
        int presenterMeetingId = 0;
        java.lang.String meetingIdTextToString = null;
        java.lang.String presenterClientFirstName = null;
        java.lang.String presenterDetail = null;

        // Either bit triggers a model read; 0x3 masks both.
        if ((dirtyFlags & 0x3L) != 0) {

                // All four getters run whenever this block runs, because one presenter bit covers
                // every field.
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
        // meetingIdText and situationsText show the same string built from meetingId. For example,
        // 42 becomes "42", and a null presenter shows "0".
        if ((dirtyFlags & 0x3L) != 0) {

            // Once watchers are attached from an earlier pass, a changed text here fires the
            // matching inverse listener, which writes the value straight back into the same
            // Meeting.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameText, presenterClientFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameText, presenterClientLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, presenterDetail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.meetingIdText, meetingIdTextToString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.situationsText, meetingIdTextToString);
        }
        // Only 0x2 attaches watchers, so a setPresenter alone (flags 0x1) keeps the listeners
        // already attached, and they read mPresenter on each call. The text writes above run
        // first, so on the first pass they do not call back into the model.
        if ((dirtyFlags & 0x2L) != 0) {

            // The before, on and after callbacks are null; only the inverse listener is notified.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.meetingIdText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, meetingIdListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.situationsText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, situationsListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
