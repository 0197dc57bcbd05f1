/*
 * Holds references to the views of a session search screen, including a spinner_multi_select
 * layout included inside the categories layout, and binds no values of its own. mapBindings fills
 * a 40-slot array from tags, the include table and the id table, and the constructor copies that
 * array into fields. invalidateAll, hasPendingBindings and executeBindings each also act on the
 * included MultiSelectSpinnerBinding, so invalidating, checking or running this binding reaches
 * the child as well.
 */
package com.vallelio.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallelio.app.commuinty.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

public class SessionSearchBinding extends ViewDataBinding  {

    /**
     * Declares 40 slots, matching the array size passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(40);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the categories layout, includes one spinner_multi_select layout. mapBindings
        // creates that layout's binding and stores it in slot 2, where the constructor reads it as
        // spinnerMultiSelectBinding.
        sIncludes.setIncludes(1, new String[] {"spinner_multi_select"},
                new int[] {2}, new int[] {R.layout.spinner_multi_select});
        // Slots 3 to 39 are views found by id; slot 0 is the root and slot 1 a tagged view, so
        // neither appears here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_content, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.lyt_parent, 6);
        sViewsWithIds.put(R.id.saveBtn, 7);
        sViewsWithIds.put(R.id.fragment_layout, 8);
        sViewsWithIds.put(R.id.sessionsLYT, 9);
        sViewsWithIds.put(R.id.sessionsBtn, 10);
        sViewsWithIds.put(R.id.detailsLYT, 11);
        sViewsWithIds.put(R.id.detailsBtn, 12);
        sViewsWithIds.put(R.id.tab1, 13);
        sViewsWithIds.put(R.id.sessiontitle, 14);
        sViewsWithIds.put(R.id.displaytypelayout, 15);
        sViewsWithIds.put(R.id.displaytype, 16);
        sViewsWithIds.put(R.id.servicelayout, 17);
        sViewsWithIds.put(R.id.service, 18);
        sViewsWithIds.put(R.id.datefromlayout, 19);
        sViewsWithIds.put(R.id.datefrom, 20);
        sViewsWithIds.put(R.id.datetolayout, 21);
        sViewsWithIds.put(R.id.dateto, 22);
        sViewsWithIds.put(R.id.durationfromlayout, 23);
        sViewsWithIds.put(R.id.durationfrom, 24);
        sViewsWithIds.put(R.id.durationtolayout, 25);
        sViewsWithIds.put(R.id.durationto, 26);
        sViewsWithIds.put(R.id.tab2, 27);
        sViewsWithIds.put(R.id.detailtitle, 28);
        sViewsWithIds.put(R.id.keywordlayout, 29);
        sViewsWithIds.put(R.id.keyword, 30);
        sViewsWithIds.put(R.id.genderpreflayout, 31);
        sViewsWithIds.put(R.id.genderpref, 32);
        sViewsWithIds.put(R.id.clientfirstnamelayout, 33);
        sViewsWithIds.put(R.id.clientfirstname, 34);
        sViewsWithIds.put(R.id.clientlastnamelayout, 35);
        sViewsWithIds.put(R.id.clientlastname, 36);
        sViewsWithIds.put(R.id.genderlayout, 37);
        sViewsWithIds.put(R.id.gender, 38);
        sViewsWithIds.put(R.id.removeButton, 39);
    }
    // views
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final EditText clientFirstNameField;
    @NonNull
    public final LinearLayout clientFirstNameLayout;
    @NonNull
    public final EditText clientLastNameField;
    @NonNull
    public final LinearLayout clientLastNameLayout;
    /**
     * Most form views come in pairs of a LinearLayout container and its input, such as
     * dateFromLayout at slot 19 and dateFromText at slot 20.
     */
    @NonNull
    public final TextView dateFromText;
    @NonNull
    public final LinearLayout dateFromLayout;
    @NonNull
    public final TextView dateToText;
    @NonNull
    public final LinearLayout dateToLayout;
    @NonNull
    public final TextView detailsTabText;
    @NonNull
    public final MaterialRippleLayout detailsTabRipple;
    @NonNull
    public final TextView detailTitle;
    @NonNull
    public final Spinner displayTypeSpinner;
    @NonNull
    public final LinearLayout displayTypeLayout;
    @NonNull
    public final Spinner durationFromSpinner;
    @NonNull
    public final LinearLayout durationFromLayout;
    @NonNull
    public final Spinner durationToSpinner;
    @NonNull
    public final LinearLayout durationToLayout;
    @NonNull
    public final LinearLayout fragmentLayout;
    @NonNull
    public final Spinner genderSpinner;
    @NonNull
    public final LinearLayout genderLayout;
    @NonNull
    public final Spinner genderPrefSpinner;
    @NonNull
    public final LinearLayout genderPrefLayout;
    @NonNull
    public final EditText keywordField;
    @NonNull
    public final LinearLayout keywordLayout;
    @NonNull
    public final LinearLayout lytParent;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final ProgressLinearLayout progressLayout;
    @NonNull
    public final Button removeButton;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Spinner serviceSpinner;
    @NonNull
    public final LinearLayout serviceLayout;
    @NonNull
    public final TextView sessionsTabText;
    @NonNull
    public final MaterialRippleLayout sessionsTabRipple;
    @NonNull
    public final TextView sessionTitle;
    /**
     * The included layout's own binding object from slot 2, not a view.
     */
    @Nullable
    public final MultiSelectSpinnerBinding spinnerMultiSelectBinding;
    /**
     * Slot 1, the view that hosts the include.
     */
    @NonNull
    public final LinearLayout categoriesLayout;
    @NonNull
    public final LinearLayout tab1Layout;
    @NonNull
    public final LinearLayout tab2Layout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Starts with all bits set, so work counts as pending until the first pass; invalidateAll then
     * sets it to 0x2. No code in this class sets any other bit.
     */
    private long mDirtyFlags = -1L;

    /**
     * Every field is assigned from a fixed slot. Swapping two slot numbers would either fail the
     * cast at run time or quietly bind another view of the same type.
     */
    public SessionSearchBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        super(bindings, root, 1);
        final Object[] bindings_ = mapBindings(bindings, root, 40, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings_[4];
        this.clientFirstNameField = (EditText) bindings_[34];
        this.clientFirstNameLayout = (LinearLayout) bindings_[33];
        this.clientLastNameField = (EditText) bindings_[36];
        this.clientLastNameLayout = (LinearLayout) bindings_[35];
        this.dateFromText = (TextView) bindings_[20];
        this.dateFromLayout = (LinearLayout) bindings_[19];
        this.dateToText = (TextView) bindings_[22];
        this.dateToLayout = (LinearLayout) bindings_[21];
        this.detailsTabText = (TextView) bindings_[12];
        this.detailsTabRipple = (MaterialRippleLayout) bindings_[11];
        this.detailTitle = (TextView) bindings_[28];
        this.displayTypeSpinner = (Spinner) bindings_[16];
        this.displayTypeLayout = (LinearLayout) bindings_[15];
        this.durationFromSpinner = (Spinner) bindings_[24];
        this.durationFromLayout = (LinearLayout) bindings_[23];
        this.durationToSpinner = (Spinner) bindings_[26];
        this.durationToLayout = (LinearLayout) bindings_[25];
        this.fragmentLayout = (LinearLayout) bindings_[8];
        this.genderSpinner = (Spinner) bindings_[38];
        this.genderLayout = (LinearLayout) bindings_[37];
        this.genderPrefSpinner = (Spinner) bindings_[32];
        this.genderPrefLayout = (LinearLayout) bindings_[31];
        this.keywordField = (EditText) bindings_[30];
        this.keywordLayout = (LinearLayout) bindings_[29];
        this.lytParent = (LinearLayout) bindings_[6];
        this.mainContent = (CoordinatorLayout) bindings_[3];
        this.progressLayout = (ProgressLinearLayout) bindings_[0];
        // Only the two tagged views, the root progress layout and the categories layout, have
        // their tags cleared; views found by id keep theirs.
        this.progressLayout.setTag(null);
        this.removeButton = (Button) bindings_[39];
        this.saveButton = (Button) bindings_[7];
        this.serviceSpinner = (Spinner) bindings_[18];
        this.serviceLayout = (LinearLayout) bindings_[17];
        this.sessionsTabText = (TextView) bindings_[10];
        this.sessionsTabRipple = (MaterialRippleLayout) bindings_[9];
        this.sessionTitle = (TextView) bindings_[14];
        this.spinnerMultiSelectBinding = (MultiSelectSpinnerBinding) bindings_[2];
        // Registering the child as a contained binding makes its rebind requests go through this
        // binding.
        setContainedBinding(this.spinnerMultiSelectBinding);
        this.categoriesLayout = (LinearLayout) bindings_[1];
        this.categoriesLayout.setTag(null);
        this.tab1Layout = (LinearLayout) bindings_[13];
        this.tab2Layout = (LinearLayout) bindings_[27];
        this.toolbar = (Toolbar) bindings_[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets this binding's full-pass bit and also invalidates the child before requesting a rebind,
     * so one call refreshes both.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        spinnerMultiSelectBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (spinnerMultiSelectBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears its own flags under the lock; having no bound expressions of its own, the pass
        // consists of running the child's bindings.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(spinnerMultiSelectBinding);
    }
}
