/*
 * Connects a Meeting to the session details screen in both directions. setSession stores the
 * meeting, raises flag 2 and requests a rebind. executeBindings then copies the client names,
 * detail, duration, service entry and local start into their text views, and on a full rebind
 * (flag 4) it attaches five inverse listeners that write edits from those views back into the same
 * meeting. An included multi-select spinner binding is invalidated, queried and executed alongside
 * this one. The dirty-flag word is shared by the setters and the bind pass, which read and swap it
 * under the instance lock.
 */
package com.vallelio.app.binding;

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
import com.vallelio.app.meeting.model.ServiceEntry;
import com.balysv.materialripple.MaterialRippleLayout;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

public class SessionDetailsBinding2 extends android.databinding.ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView btStatusIcon;
    @NonNull
    public final EditText clientFirstNameInput;
    @NonNull
    public final LinearLayout clientFirstNameLayout;
    @NonNull
    public final EditText clientLastNameInput;
    @NonNull
    public final LinearLayout clientLastNameLayout;
    @NonNull
    public final LinearLayout descriptionLayout;
    @NonNull
    public final EditText descriptionInput;
    @NonNull
    public final TextView descriptionLengthText;
    @NonNull
    public final LinearLayout descriptionLengthLayout;
    @NonNull
    public final TextView detailsButton;
    @NonNull
    public final MaterialRippleLayout detailsTabRipple;
    @NonNull
    public final CardView detailsCard;
    @NonNull
    public final TextView durationText;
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
    public final MaterialRippleLayout joinSessionRipple;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ProgressLinearLayout loadingLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView serviceText;
    @NonNull
    public final CardView sessionCard;
    @NonNull
    public final TextView sessionsButton;
    @NonNull
    public final MaterialRippleLayout sessionsTabRipple;
    @Nullable
    public final MultiSelectSpinnerBinding spinnerMultiSelect;
    @NonNull
    public final LinearLayout categoriesLayout;
    @NonNull
    public final TextView startTimeText;
    @NonNull
    public final TextView startDateText;
    @NonNull
    public final LinearLayout startDateLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Button updateSessionButton;
    @NonNull
    public final TextView userInfoText;
    @NonNull
    public final LinearLayout userLayout;
    /**
     * Each of the five listeners declared here reads one view's current text and stores it on
     * whatever session is current when the edit happens. They are created in the constructor but
     * attached only by a pass that sees flag 4.
     */
    private android.databinding.InverseBindingListener serviceWatcher;
    private android.databinding.InverseBindingListener clientLastNameWatcher;
    private android.databinding.InverseBindingListener descriptionWatcher;
    /**
     * setSession ORs in 2 and invalidateAll assigns 4, so a value of 6 means a full pass that also
     * follows a session change. The constructor starts it at -1.
     */
    private long mDirtyFlags;
    /**
     * This meeting is read by the bind pass and written by every listener. When it is null, the
     * pass writes null to the five text fields and "0 Minutes" to the duration, and any edits are
     * dropped.
     */
    @Nullable
    private Meeting session;
    private android.databinding.InverseBindingListener startTimeWatcher;
    private android.databinding.InverseBindingListener clientFirstNameWatcher;

    static {
        // The binding array has 37 slots, one more than the highest index used (36). Slot 6,
        // categoriesLayout, hosts the spinner_multi_select include, and the include's binding lands
        // at index 8.
        includedLayouts = new IncludedLayouts(37);
        includedLayouts.setIncludes(6, new String[]{"spinner_multi_select"}, new int[]{8}, new int[]{R.layout.spinner_multi_select});
        viewIdMap = new SparseIntArray();
        // The ids listed here fill slots 9 to 36. Slots 0 to 7 are not in this table, and the
        // constructor clears the tag on each of those views.
        viewIdMap.put(R.id.main_content, 9);
        viewIdMap.put(R.id.appbar, 10);
        viewIdMap.put(R.id.toolbar, 11);
        viewIdMap.put(R.id.lyt_parent, 12);
        viewIdMap.put(R.id.updateSession, 13);
        viewIdMap.put(R.id.scroll, 14);
        viewIdMap.put(R.id.sessionsLYT, 15);
        viewIdMap.put(R.id.sessionsBtn, 16);
        viewIdMap.put(R.id.detailsLYT, 17);
        viewIdMap.put(R.id.detailsBtn, 18);
        viewIdMap.put(R.id.sessionLayout, 19);
        viewIdMap.put(R.id.bt_status, 20);
        viewIdMap.put(R.id.joinSession, 21);
        viewIdMap.put(R.id.userlayout, 22);
        viewIdMap.put(R.id.image, 23);
        viewIdMap.put(R.id.userInfo, 24);
        viewIdMap.put(R.id.startdatelayout, 25);
        viewIdMap.put(R.id.startdate, 26);
        viewIdMap.put(R.id.endSession, 27);
        viewIdMap.put(R.id.detailsLayout, 28);
        viewIdMap.put(R.id.clientfirstnamelayout, 29);
        viewIdMap.put(R.id.clientlastnamelayout, 30);
        viewIdMap.put(R.id.genderlayout, 31);
        viewIdMap.put(R.id.gender, 32);
        viewIdMap.put(R.id.descriptidonlayout, 33);
        viewIdMap.put(R.id.description_lengthlayout, 34);
        viewIdMap.put(R.id.description_length, 35);
        viewIdMap.put(R.id.genderPref, 36);
    }

    public SessionDetailsBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Stores clientFirstNameInput's text as the client first name, matching the bind pass, which
        // fills clientFirstNameInput from getClientFirstName. Edits made while no session is set are
        // dropped.
        this.clientFirstNameWatcher = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String string = android.databinding.adapters.TextViewBindingAdapter.getTextString(SessionDetailsBinding2.this.clientFirstNameInput);
                Meeting localSession = SessionDetailsBinding2.this.session;
                if ((localSession != null ? 1 : 0) != 0) {
                    localSession.setClientFirstName(string);
                }
            }
        };
        // clientLastNameInput carries the client last name in both directions.
        this.clientLastNameWatcher = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String string = android.databinding.adapters.TextViewBindingAdapter.getTextString(SessionDetailsBinding2.this.clientLastNameInput);
                Meeting localSession = SessionDetailsBinding2.this.session;
                if ((localSession != null ? 1 : 0) != 0) {
                    localSession.setClientLastName(string);
                }
            }
        };
        // descriptionInput carries the meeting detail in both directions.
        this.descriptionWatcher = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String string = android.databinding.adapters.TextViewBindingAdapter.getTextString(SessionDetailsBinding2.this.descriptionInput);
                Meeting localSession = SessionDetailsBinding2.this.session;
                if ((localSession != null ? 1 : 0) != 0) {
                    localSession.setDetail(string);
                }
            }
        };
        // Stores serviceText's text in the session's service entry rather than on the session
        // itself. The edit is dropped when either the session or its service type is null. The
        // bind pass reads the same value back through getServiceType().getEntry().
        this.serviceWatcher = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String string = android.databinding.adapters.TextViewBindingAdapter.getTextString(SessionDetailsBinding2.this.serviceText);
                Meeting localSession = SessionDetailsBinding2.this.session;
                boolean isNotNull = (localSession != null ? 1 : 0) != 0;
                ServiceEntry serviceType = null;
                if (isNotNull) {
                    serviceType = localSession.getServiceType();
                }
                if ((serviceType != null ? 1 : 0) != 0) {
                    serviceType.setEntry(string);
                }
            }
        };
        // startTimeText carries the meeting local start string in both directions.
        this.startTimeWatcher = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String string = android.databinding.adapters.TextViewBindingAdapter.getTextString(SessionDetailsBinding2.this.startTimeText);
                Meeting localSession = SessionDetailsBinding2.this.session;
                if ((localSession != null ? 1 : 0) != 0) {
                    localSession.setMeetingLocalStart(string);
                }
            }
        };
        // Every bit set marks a pass as pending from construction on. invalidateAll at the end of
        // the constructor then replaces it with 4.
        this.mDirtyFlags = -1;
        // 37 matches the size given to includedLayouts, and mapBindings puts the include's binding
        // in slot 8.
        Object[] bindings = mapBindings(bindingComponent, root, 37,
                includedLayouts, viewIdMap);
        // Each field is a cast from its slot. For example, R.id.gender maps to slot 32, cast to
        // genderSpinner, and genderPref maps to 36, cast to genderPrefSpinner.
        this.appBar = (AppBarLayout) bindings[10];
        this.btStatusIcon = (ImageView) bindings[20];
        this.clientFirstNameInput = (EditText) bindings[4];
        this.clientFirstNameInput.setTag(null);
        this.clientFirstNameLayout = (LinearLayout) bindings[29];
        this.clientLastNameInput = (EditText) bindings[5];
        this.clientLastNameInput.setTag(null);
        this.clientLastNameLayout = (LinearLayout) bindings[30];
        this.descriptionLayout = (LinearLayout) bindings[33];
        this.descriptionInput = (EditText) bindings[7];
        this.descriptionInput.setTag(null);
        this.descriptionLengthText = (TextView) bindings[35];
        this.descriptionLengthLayout = (LinearLayout) bindings[34];
        this.detailsButton = (TextView) bindings[18];
        this.detailsTabRipple = (MaterialRippleLayout) bindings[17];
        this.detailsCard = (CardView) bindings[28];
        this.durationText = (TextView) bindings[3];
        this.durationText.setTag(null);
        this.endSessionRipple = (MaterialRippleLayout) bindings[27];
        this.genderSpinner = (Spinner) bindings[32];
        this.genderPrefSpinner = (Spinner) bindings[36];
        this.genderLayout = (LinearLayout) bindings[31];
        this.userImage = (ImageView) bindings[23];
        this.joinSessionRipple = (MaterialRippleLayout) bindings[21];
        this.rootLayout = (LinearLayout) bindings[12];
        this.coordinatorLayout = (CoordinatorLayout) bindings[9];
        this.loadingLayout = (ProgressLinearLayout) bindings[0];
        this.loadingLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[14];
        this.serviceText = (TextView) bindings[1];
        this.serviceText.setTag(null);
        this.sessionCard = (CardView) bindings[19];
        this.sessionsButton = (TextView) bindings[16];
        this.sessionsTabRipple = (MaterialRippleLayout) bindings[15];
        this.spinnerMultiSelect = (MultiSelectSpinnerBinding) bindings[8];
        // Registers this binding as the container of the include's binding, so the include's
        // rebind requests are routed through this binding.
        setContainedBinding(this.spinnerMultiSelect);
        this.categoriesLayout = (LinearLayout) bindings[6];
        this.categoriesLayout.setTag(null);
        this.startTimeText = (TextView) bindings[2];
        this.startTimeText.setTag(null);
        this.startDateText = (TextView) bindings[26];
        this.startDateLayout = (LinearLayout) bindings[25];
        this.toolbar = (Toolbar) bindings[11];
        this.updateSessionButton = (Button) bindings[13];
        this.userInfoText = (TextView) bindings[24];
        this.userLayout = (LinearLayout) bindings[22];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops any pending 2, which is harmless because a flag-4 pass refreshes
            // the texts as well as attaching listeners.
            this.mDirtyFlags = 4;
        }
        // The include is invalidated too, so both bindings redo all their work on the next pass.
        this.spinnerMultiSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock. The include is asked only after the
        // lock is released, and its pending work also makes this return true.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.spinnerMultiSelect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores the meeting before raising flag 2 under the lock, so a pass that picks up the flag
     * also sees the new reference. OR-ing keeps a pending 4: calling this right after construction
     * gives 4 | 2 = 6, which is still a full pass.
     */
    public void setSession(@Nullable Meeting session) {
        this.session = session;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        // Only schedules the pass. The views change later in executeBindings, not during this
        // call.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots the flags and zeroes them under the lock, then works only from the snapshot. A
        // setSession that arrives during the pass leaves flag 2 pending for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String clientFirstName = null;
        String durationString = null;
        String serviceText = null;
        String clientLastName = null;
        String meetingLocalStart = null;
        String detail = null;
        // The field is read once into a local, so the whole pass uses one meeting even if
        // setSession replaces it meanwhile.
        Meeting session = this.session;
        // flag 2: session changed, flag 4: full rebind
        if ((dirtyFlags & 6) != 0) {
            int duration = 0;
            ServiceEntry serviceType = null;
            // All getters run only for a non-null session. Otherwise the five string values stay
            // null and duration stays 0.
            if (session != null) {
                clientFirstName = session.getClientFirstName();
                clientLastName = session.getClientLastName();
                meetingLocalStart = session.getMeetingLocalStart();
                detail = session.getDetail();
                duration = session.getDuration();
                serviceType = session.getServiceType();
            }
            // Built even without a session. A null session gives "0 Minutes", and a getDuration()
            // of 45 gives "45 Minutes".
            durationString = duration + " Minutes";
            // serviceText stays null when the service type is null, and the service view is then
            // given null text.
            if (serviceType != null) {
                serviceText = serviceType.getEntry();
            }
        }
        // TextViewBindingAdapter.setText skips views whose text already matches. Once listeners
        // are attached, each write that changes a view fires its listener, which stores the same
        // value back on the session.
        if ((dirtyFlags & 6) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.clientFirstNameInput, clientFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.clientLastNameInput, clientLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, detail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, durationString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.serviceText, serviceText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeText, meetingLocalStart);
        }
        // Listeners are attached only on a full pass and only after the texts above, so the first
        // fill does not trigger a write-back. Passes carrying only flag 2 keep using the listeners
        // already attached.
        if ((dirtyFlags & 4) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.clientFirstNameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.clientFirstNameWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.clientLastNameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.clientLastNameWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.descriptionWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.serviceText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.serviceWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.startTimeText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, this.startTimeWatcher);
        }
        // Runs the included spinner binding's own pass every time, whatever this binding's flags
        // were.
        executeBindingsOn(this.spinnerMultiSelect);
    }
}
