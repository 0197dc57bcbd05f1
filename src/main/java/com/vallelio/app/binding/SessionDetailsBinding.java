/*
 * Binds a session details screen to a Meeting object. executeBindings writes the client's first
 * and last name, the description, a duration string, the service type's entry and the local start
 * time into six views. Five text listeners copy edits back into the Meeting or its ServiceEntry.
 * The constructor collects 34 views and an included multi-select spinner binding from the inflated
 * tree, then calls invalidateAll to schedule the first pass. invalidateAll sets bits in dirtyFlags
 * under the instance lock, and executeBindings takes and clears them to decide whether to refresh
 * the texts and whether to attach the listeners. The included spinner binding is invalidated,
 * checked for pending work and executed along with this one.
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
import com.vallelio.app.meeting.model.Meeting;
import com.vallelio.app.meeting.model.ServiceEntry;
import com.balysv.materialripple.MaterialRippleLayout;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

public  class SessionDetailsBinding extends android.databinding.ViewDataBinding {
    /**
     * Sized for the 35 slots that mapBindings fills. The static block registers the one include.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(35);
    /**
     * Maps view ids to slots 9 to 34.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageView btStatusImage;
    @NonNull
    public final EditText clientFirstNameEditText;
    @NonNull
    public final LinearLayout clientFirstNameLayout;
    @NonNull
    public final EditText clientLastNameEditText;
    @NonNull
    public final LinearLayout clientLastNameLayout;
    @NonNull
    public final LinearLayout descriptionLayout;
    @NonNull
    public final EditText descriptionEditText;
    @NonNull
    public final TextView descriptionLengthTextView;
    @NonNull
    public final LinearLayout descriptionLengthLayout;
    @NonNull
    public final TextView detailsButton;
    @NonNull
    public final MaterialRippleLayout detailsRippleLayout;
    @NonNull
    public final CardView detailsCard;
    @NonNull
    public final TextView durationTextView;
    @NonNull
    public final MaterialRippleLayout endSessionRipple;
    @NonNull
    public final Spinner genderSpinner;
    @NonNull
    public final Spinner genderPrefSpinner;
    @NonNull
    public final LinearLayout genderLayout;
    @NonNull
    public final ImageView sessionImage;
    @NonNull
    public final MaterialRippleLayout joinSessionRipple;
    @NonNull
    public final LinearLayout parentLayout;
    @NonNull
    public final ProgressLinearLayout progressLayout;
    @NonNull
    public final TextView statusTextView;
    @NonNull
    public final TextView serviceIdTextView;
    @NonNull
    public final CardView sessionCard;
    @NonNull
    public final TextView sessionsButton;
    @NonNull
    public final MaterialRippleLayout sessionsRippleLayout;
    /**
     * Binding of the included spinner layout, read from slot 8. invalidateAll, hasPendingBindings
     * and executeBindings each pass through to it.
     */
    @android.support.annotation.Nullable
    public final MultiSelectSpinnerBinding spinnerMultiSelect;
    @NonNull
    public final LinearLayout categoriesLayout;
    @NonNull
    public final TextView sessionTextView;
    @NonNull
    public final TextView startDateTextView;
    @NonNull
    public final LinearLayout startDateLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Button updateSessionButton;
    @NonNull
    public final TextView userInfoTextView;
    @NonNull
    public final LinearLayout userLayout;

    /**
     * Read by executeBindings and by every listener below. While it is null, the listeners drop
     * edits, and the pass gives the bound texts null and the duration view "0 Minutes".
     */
    @android.support.annotation.Nullable
    private Meeting session;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener clientFirstNameEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies clientFirstNameEditText's text into session.clientFirstName on each change, once
        // the listener is attached. If no session is set, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of session.clientFirstName
            String clientFirstName = android.databinding.adapters.TextViewBindingAdapter.getTextString(clientFirstNameEditText);
            // session != null
            boolean sessionJavaLangObjectNull = false;
            // session
            Meeting session = SessionDetailsBinding.this.session;



            // Checks a local copy, so the field cannot change between the check and the setter.
            sessionJavaLangObjectNull = (session) != (null);
            if (sessionJavaLangObjectNull) {




                session.setClientFirstName(((String) (clientFirstName)));
            }
        }
    };
    /**
     * Works like the first-name listener, but for clientLastNameEditText and
     * session.clientLastName.
     */
    private android.databinding.InverseBindingListener clientLastNameEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of session.clientLastName
            String clientLastName = android.databinding.adapters.TextViewBindingAdapter.getTextString(clientLastNameEditText);
            // session != null
            boolean sessionJavaLangObjectNull = false;
            // session
            Meeting session = SessionDetailsBinding.this.session;



            sessionJavaLangObjectNull = (session) != (null);
            if (sessionJavaLangObjectNull) {




                session.setClientLastName(((String) (clientLastName)));
            }
        }
    };
    /**
     * Writes the description text into session.detail, the same property executeBindings reads
     * back into descriptionEditText.
     */
    private android.databinding.InverseBindingListener descriptionEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of session.detail
            String detail = android.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionEditText);
            // session != null
            boolean sessionJavaLangObjectNull = false;
            // session
            Meeting session = SessionDetailsBinding.this.session;



            sessionJavaLangObjectNull = (session) != (null);
            if (sessionJavaLangObjectNull) {




                session.setDetail(((String) (detail)));
            }
        }
    };
    /**
     * Writes statusTextView's text into the entry of the session's ServiceEntry, so both the
     * session and its service type must be present. Worked: with a session whose getServiceType()
     * returns null, the edit is dropped and no entry object is created.
     */
    private android.databinding.InverseBindingListener statusTextViewandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of session.serviceType.entry
            String serviceTypeEntry = android.databinding.adapters.TextViewBindingAdapter.getTextString(statusTextView);
            // session != null
            boolean sessionJavaLangObjectNull = false;
            // session.serviceType
            ServiceEntry sessionServiceType = null;
            // session
            Meeting session = SessionDetailsBinding.this.session;
            // session.serviceType != null
            boolean sessionServiceTypeJavaLangObjectNull = false;



            sessionJavaLangObjectNull = (session) != (null);
            if (sessionJavaLangObjectNull) {


                // Fetched through the getter on every change, so the text lands on whichever
                // ServiceEntry the session holds at that moment.
                sessionServiceType = session.getServiceType();

                sessionServiceTypeJavaLangObjectNull = (sessionServiceType) != (null);
                if (sessionServiceTypeJavaLangObjectNull) {



                    sessionServiceType.setEntry(((String) (serviceTypeEntry)));
                }
            }
        }
    };
    /**
     * Writes sessionTextView's text into session.meetingLocalStart, which executeBindings reads
     * back into the same view.
     */
    private android.databinding.InverseBindingListener sessionTextViewandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of session.meetingLocalStart
            String meetingLocalStart = android.databinding.adapters.TextViewBindingAdapter.getTextString(sessionTextView);
            // session != null
            boolean sessionJavaLangObjectNull = false;
            // session
            Meeting session = SessionDetailsBinding.this.session;



            sessionJavaLangObjectNull = (session) != (null);
            if (sessionJavaLangObjectNull) {




                session.setMeetingLocalStart(((String) (meetingLocalStart)));
            }
        }
    };

    /**
     * Bit 0x2 means the data changed; bit 0x4 means the text callbacks still need attaching. Every
     * bit stays set until invalidateAll narrows it.
     */
    private long dirtyFlags = -1;
    public SessionDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Each field below is read from a fixed slot. Each index must agree with sViewsWithIds,
        // sIncludes and the layout's bound views, or the cast fails at runtime.
        super(bindingComponent, root, 1);
        // Holds 35 slots, index 0 to 34. Slots 0 to 7 are the root, the six bound views and
        // categoriesLayout, none of them in sViewsWithIds. Slot 8 is the included spinner, and slots
        // 9 to 34 are found by id.
        final Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.btStatusImage = ((ImageView) bindings[17]);
        this.clientFirstNameEditText = ((EditText) bindings[4]);
        // Tags are cleared only on the root, the six bound views and categoriesLayout. The views
        // found by id keep theirs.
        this.clientFirstNameEditText.setTag(null);
        this.clientFirstNameLayout = ((LinearLayout) bindings[27]);
        this.clientLastNameEditText = ((EditText) bindings[5]);
        this.clientLastNameEditText.setTag(null);
        this.clientLastNameLayout = ((LinearLayout) bindings[28]);
        this.descriptionLayout = ((LinearLayout) bindings[31]);
        this.descriptionEditText = ((EditText) bindings[7]);
        this.descriptionEditText.setTag(null);
        this.descriptionLengthTextView = ((TextView) bindings[33]);
        this.descriptionLengthLayout = ((LinearLayout) bindings[32]);
        this.detailsButton = ((TextView) bindings[15]);
        this.detailsRippleLayout = ((MaterialRippleLayout) bindings[14]);
        this.detailsCard = ((CardView) bindings[26]);
        this.durationTextView = ((TextView) bindings[3]);
        this.durationTextView.setTag(null);
        this.endSessionRipple = ((MaterialRippleLayout) bindings[25]);
        this.genderSpinner = ((Spinner) bindings[30]);
        this.genderPrefSpinner = ((Spinner) bindings[34]);
        this.genderLayout = ((LinearLayout) bindings[29]);
        this.sessionImage = ((ImageView) bindings[20]);
        this.joinSessionRipple = ((MaterialRippleLayout) bindings[18]);
        this.parentLayout = ((LinearLayout) bindings[10]);
        this.progressLayout = ((ProgressLinearLayout) bindings[0]);
        this.progressLayout.setTag(null);
        this.statusTextView = ((TextView) bindings[1]);
        this.statusTextView.setTag(null);
        this.serviceIdTextView = ((TextView) bindings[24]);
        this.sessionCard = ((CardView) bindings[16]);
        this.sessionsButton = ((TextView) bindings[13]);
        this.sessionsRippleLayout = ((MaterialRippleLayout) bindings[12]);
        this.spinnerMultiSelect = ((MultiSelectSpinnerBinding) bindings[8]);
        // Registers the spinner binding as a child of this binding.
        setContainedBinding(this.spinnerMultiSelect);

        this.categoriesLayout = ((LinearLayout) bindings[6]);
        this.categoriesLayout.setTag(null);
        this.sessionTextView = ((TextView) bindings[2]);
        this.sessionTextView.setTag(null);
        this.startDateTextView = ((TextView) bindings[23]);
        this.startDateLayout = ((LinearLayout) bindings[22]);
        this.toolbar = ((Toolbar) bindings[9]);
        this.updateSessionButton = ((Button) bindings[11]);
        this.userInfoTextView = ((TextView) bindings[21]);
        this.userLayout = ((LinearLayout) bindings[19]);
        setRootTag(root);
        // Narrows the all-ones flags to 0x4 and schedules the first pass. That pass fills all six
        // texts and attaches the five listeners.
        invalidateAll();
    }

    static {
        // The spinner layout is included inside slot 6, categoriesLayout, and stored at slot 8. That
        // 8 must match the index the constructor reads spinnerMultiSelect from.
        sIncludes.setIncludes(6, new String[] {"spinner_multi_select"},
                new int[] {8}, new int[] {com.vallelio.app.commuinty.R.layout.spinner_multi_select});
        // Each id maps to the slot the constructor reads from. For example, R.id.genderPref maps
        // to 34, which is cast to genderPrefSpinner. No two ids may share a slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.lyt_parent, 10);
        sViewsWithIds.put(R.id.updateSession, 11);
        sViewsWithIds.put(R.id.sessionsLYT, 12);
        sViewsWithIds.put(R.id.sessionsBtn, 13);
        sViewsWithIds.put(R.id.detailsLYT, 14);
        sViewsWithIds.put(R.id.detailsBtn, 15);
        sViewsWithIds.put(R.id.sessionLayout, 16);
        sViewsWithIds.put(R.id.bt_status, 17);
        sViewsWithIds.put(R.id.joinSession, 18);
        sViewsWithIds.put(R.id.userlayout, 19);
        sViewsWithIds.put(R.id.image, 20);
        sViewsWithIds.put(R.id.userInfo, 21);
        sViewsWithIds.put(R.id.startdatelayout, 22);
        sViewsWithIds.put(R.id.startdate, 23);
        sViewsWithIds.put(R.id.serviceId, 24);
        sViewsWithIds.put(R.id.endSession, 25);
        sViewsWithIds.put(R.id.detailsLayout, 26);
        sViewsWithIds.put(R.id.clientfirstnamelayout, 27);
        sViewsWithIds.put(R.id.clientlastnamelayout, 28);
        sViewsWithIds.put(R.id.genderlayout, 29);
        sViewsWithIds.put(R.id.gender, 30);
        sViewsWithIds.put(R.id.descriptidonlayout, 31);
        sViewsWithIds.put(R.id.description_lengthlayout, 32);
        sViewsWithIds.put(R.id.description_length, 33);
        sViewsWithIds.put(R.id.genderPref, 34);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bit 0x2 is dropped. Mask 0x6 still refreshes every text
            // for 0x4, so no update is lost.
            dirtyFlags = 0x4L;
        }
        // Also invalidates the spinner binding, which then refreshes at the end of this binding's
        // next pass.
        spinnerMultiSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the initial -1 before the constructor's invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included spinner binding counts as pending here too.
        if (spinnerMultiSelect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the bits and clears them under the lock. A change during the pass sets new bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every getter below uses the same Meeting.
        Meeting session = this.session;
        String sessionDetail = null;
        // Stays 0 when session is null, so durationTextView then shows "0 Minutes".
        int sessionDurationMinutes = 0;
        ServiceEntry sessionServiceType = null;
        String sessionMeetingLocalStart = null;
        String sessionClientFirstName = null;
        String sessionClientLastName = null;
        String sessionDurationMinutesTextView = null;
        String sessionServiceTypeEntry = null;

        // dirty flag
        long dirtyFlags2 = dirtyFlags & 0x6L;
        if (dirtyFlags2 != 0) {
            // With a null session, the five string sources and sessionServiceType all stay null.
            if (session != null) {
                sessionDetail = session.getDetail();
                sessionServiceType = session.getServiceType();
                sessionMeetingLocalStart = session.getMeetingLocalStart();
                sessionDurationMinutes = session.getDuration();
                sessionClientFirstName = session.getClientFirstName();
                sessionClientLastName = session.getClientLastName();
            }
            // Also handles a session that has no service type, in which case statusTextView gets
            // null text.
            sessionServiceTypeEntry = (sessionServiceType != null) ? sessionServiceType.getEntry() : null;
            // Built whenever the mask matches, from whatever int getDuration returned. Worked: a
            // duration of 45 gives "45 Minutes", and a negative value keeps its sign, so -5 gives
            // "-5 Minutes".
            sessionDurationMinutesTextView = sessionDurationMinutes + " Minutes";
        }

        // All six views are written together, because one bit stands for the whole session.
        if (dirtyFlags2 != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.clientFirstNameEditText, sessionClientFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.clientLastNameEditText, sessionClientLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionEditText, sessionDetail);
            // durationTextView is only written from the session. It has no listener, so its text
            // is never copied back.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationTextView, sessionDurationMinutesTextView);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusTextView, sessionServiceTypeEntry);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sessionTextView, sessionMeetingLocalStart);
        }
        // Callbacks are attached only on the pass after invalidateAll. Only the last argument, the
        // text-change callback, is supplied.
        if ((dirtyFlags & 0x4L) != 0) {
            // Inverse Binding Event Handlers
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.clientFirstNameEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, clientFirstNameEditTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.clientLastNameEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, clientLastNameEditTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionEditTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.statusTextView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, statusTextViewandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.sessionTextView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sessionTextViewandroidTextAttrChanged);
        }
        // Runs the included spinner binding's pending pass after this binding's own views are set.
        executeBindingsOn(spinnerMultiSelect);
    }

}
