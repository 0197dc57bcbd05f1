/*
 * Exposes the views of a session-scheduling screen as final fields and wires in a nested
 * MultiSelectSpinnerBinding for the spinner_multi_select layout, without binding any value of its
 * own. The constructor resolves every view and the child binding through mapBindings, registers
 * the child, and calls invalidateAll, which dirties both this binding and the child. Each pass of
 * executeBindings clears this binding's flags and runs the child's bindings. hasPendingBindings
 * reports work if either side has some. setViewModel keeps the given MeetingRequest in a field.
 */
package com.vallelio.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.meeting.MeetingRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

public class ScheduleSessionBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final EditText clientFirstName;
    @NonNull
    public final LinearLayout clientFirstNameLayout;
    @NonNull
    public final EditText clientLastName;
    @NonNull
    public final LinearLayout clientLastNameLayout;
    @NonNull
    public final MaterialRippleLayout createSessionButton;
    @NonNull
    public final LinearLayout descriptionLayout;
    @NonNull
    public final EditText description;
    @NonNull
    public final TextView descriptionLength;
    @NonNull
    public final LinearLayout descriptionLengthLayout;
    @NonNull
    public final TextView detailsButton;
    @NonNull
    public final MaterialRippleLayout detailsTab;
    @NonNull
    public final CardView detailsLayout;
    @NonNull
    public final Spinner durationSpinner;
    @NonNull
    public final LinearLayout durationLayout;
    @NonNull
    public final Spinner genderSpinner;
    @NonNull
    public final Spinner genderPrefSpinner;
    @NonNull
    public final LinearLayout genderLayout;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final ProgressLinearLayout progressLayout;
    @NonNull
    public final Button scheduleButton;
    @NonNull
    public final MaterialRippleLayout scheduleSessionTab;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Spinner serviceSpinner;
    @NonNull
    public final LinearLayout sessionLayout;
    @NonNull
    public final TextView sessionsButton;
    @NonNull
    public final MaterialRippleLayout sessionsTab;
    /**
     * Read from slot 2, which mapBindings fills with the child binding of the include declared in
     * the static block. invalidateAll, hasPendingBindings and executeBindings all forward to it.
     */
    @Nullable
    public final MultiSelectSpinnerBinding spinnerMultiSelect;
    @NonNull
    public final LinearLayout categoriesLayout;
    @NonNull
    public final TextView startTime;
    @NonNull
    public final LinearLayout startTimeLayout;
    @NonNull
    public final TextView startDate;
    @NonNull
    public final LinearLayout startDateLayout;
    @NonNull
    public final Spinner timezoneSpinner;
    @NonNull
    public final LinearLayout timezoneLayout;
    @NonNull
    public final Toolbar toolbar;
    private long mDirtyFlags;
    @Nullable
    private MeetingRequest viewModel;

    public ScheduleSessionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Every bit is set until invalidateAll, called at the end of the constructor,
        // replaces the value with 4.
        this.mDirtyFlags = -1L;
        // Returns 37 slots. Slot 0 is the root progressLayout, slot 1 is categoriesLayout, slot 2
        // holds the included child binding rather than a view, and slots 3 to 36 come from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[4];
        this.cardView = (CardView) bindings[12];
        this.clientFirstName = (EditText) bindings[27];
        this.clientFirstNameLayout = (LinearLayout) bindings[26];
        this.clientLastName = (EditText) bindings[29];
        this.clientLastNameLayout = (LinearLayout) bindings[28];
        this.createSessionButton = (MaterialRippleLayout) bindings[14];
        this.descriptionLayout = (LinearLayout) bindings[32];
        this.description = (EditText) bindings[33];
        this.descriptionLength = (TextView) bindings[35];
        this.descriptionLengthLayout = (LinearLayout) bindings[34];
        this.detailsButton = (TextView) bindings[10];
        this.detailsTab = (MaterialRippleLayout) bindings[9];
        this.detailsLayout = (CardView) bindings[25];
        this.durationSpinner = (Spinner) bindings[22];
        this.durationLayout = (LinearLayout) bindings[21];
        this.genderSpinner = (Spinner) bindings[31];
        this.genderPrefSpinner = (Spinner) bindings[36];
        this.genderLayout = (LinearLayout) bindings[30];
        this.mainContent = (CoordinatorLayout) bindings[3];
        this.progressLayout = (ProgressLinearLayout) bindings[0];
        // Only the two views found without an id entry, progressLayout here and categoriesLayout
        // below, have their tags cleared.
        this.progressLayout.setTag(null);
        this.scheduleButton = (Button) bindings[24];
        this.scheduleSessionTab = (MaterialRippleLayout) bindings[23];
        this.scrollView = (NestedScrollView) bindings[6];
        this.serviceSpinner = (Spinner) bindings[13];
        this.sessionLayout = (LinearLayout) bindings[11];
        this.sessionsButton = (TextView) bindings[8];
        this.sessionsTab = (MaterialRippleLayout) bindings[7];
        // This slot holds a binding object, not a View, so it is cast to MultiSelectSpinnerBinding
        // instead of a widget type.
        Object childBinding_2 = bindings[2];
        this.spinnerMultiSelect = (MultiSelectSpinnerBinding) childBinding_2;
        // Registers the child as contained in this binding, so the child's rebind requests are
        // routed through this one. It is passed the field's value, so it must come after the
        // assignment.
        this.setContainedBinding(this.spinnerMultiSelect);
        this.categoriesLayout = (LinearLayout) bindings[1];
        this.categoriesLayout.setTag(null);
        this.startTime = (TextView) bindings[20];
        this.startTimeLayout = (LinearLayout) bindings[19];
        this.startDate = (TextView) bindings[18];
        this.startDateLayout = (LinearLayout) bindings[17];
        this.timezoneSpinner = (Spinner) bindings[16];
        this.timezoneLayout = (LinearLayout) bindings[15];
        this.toolbar = (Toolbar) bindings[5];
        this.setRootTag(root);
        // Also dirties the child, so the first pass runs the child's bindings as well.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Apart from the -1 set in the constructor, 4 is the only value written here.
            // executeBindings clears it without testing any bit.
            this.mDirtyFlags = 4L;
        }
        // Invalidating the child is what gives executeBindingsOn something to run on the next
        // pass. Without it, the child would have nothing pending.
        this.spinnerMultiSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // A child with pending work counts, even when this binding's own flags are 0.
        if (spinnerMultiSelect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores the reference only. No dirty bit is set and no rebind is requested.
     */
    public void setViewModel(@Nullable MeetingRequest viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Zeroing the flags under the lock clears this binding's own share of hasPendingBindings
        // once a pass has run.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the child's bindings as part of this pass. This class fills no view values itself,
        // so this call is the pass's only effect on the screen.
        executeBindingsOn(this.spinnerMultiSelect);
    }

    static {
        // The multi-select spinner layout is included into the view at binding index 1
        sIncludes = new IncludedLayouts(37);
        // The 37 matches the slot count given to mapBindings. The {2} puts the included binding in
        // slot 2, where the constructor expects a MultiSelectSpinnerBinding.
        sIncludes.setIncludes(1, new String[]{"spinner_multi_select"}, new int[]{2}, new int[]{R.layout.spinner_multi_select});
        // View ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // The constructor reads each slot here back under the same number. Two ids must never
        // share a slot, and slots 0 to 2 are already taken by the root, categoriesLayout and the
        // include.
        sViewsWithIds.put(R.id.main_content, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.scroll, 6);
        sViewsWithIds.put(R.id.sessionsLYT, 7);
        sViewsWithIds.put(R.id.sessionsBtn, 8);
        sViewsWithIds.put(R.id.detailsLYT, 9);
        sViewsWithIds.put(R.id.detailsBtn, 10);
        sViewsWithIds.put(R.id.sessionLayout, 11);
        sViewsWithIds.put(R.id.card_view, 12);
        sViewsWithIds.put(R.id.serviceSpinner, 13);
        sViewsWithIds.put(R.id.createSession, 14);
        sViewsWithIds.put(R.id.timezonelayout, 15);
        sViewsWithIds.put(R.id.timezoneSpinner, 16);
        sViewsWithIds.put(R.id.startdatelayout, 17);
        sViewsWithIds.put(R.id.startdate, 18);
        sViewsWithIds.put(R.id.startTimelayout, 19);
        sViewsWithIds.put(R.id.startTime, 20);
        sViewsWithIds.put(R.id.durationlayout, 21);
        sViewsWithIds.put(R.id.durationSpinner, 22);
        sViewsWithIds.put(R.id.scheduleSession, 23);
        sViewsWithIds.put(R.id.scheduleButton, 24);
        sViewsWithIds.put(R.id.detailsLayout, 25);
        sViewsWithIds.put(R.id.clientfirstnamelayout, 26);
        sViewsWithIds.put(R.id.clientfirstname, 27);
        sViewsWithIds.put(R.id.clientlastnamelayout, 28);
        sViewsWithIds.put(R.id.clientlastname, 29);
        sViewsWithIds.put(R.id.genderlayout, 30);
        sViewsWithIds.put(R.id.gender, 31);
        sViewsWithIds.put(R.id.descriptidonlayout, 32);
        sViewsWithIds.put(R.id.description, 33);
        sViewsWithIds.put(R.id.description_lengthlayout, 34);
        sViewsWithIds.put(R.id.description_length, 35);
        // R.id.gender at slot 31 feeds genderSpinner, and R.id.genderPref here feeds
        // genderPrefSpinner. Slot 36 is the highest index a size of 37 allows.
        sViewsWithIds.put(R.id.genderPref, 36);
    }
}
