/*
 * Holds typed references to the views of an availability status screen: three spinners, two text
 * inputs each paired with a length text view and its layout, and a button. The static table
 * assigns view ids to slots 1 to 22. mapBindings fills a 23-slot array with the root in slot 0,
 * and the constructor casts every slot to a field. No variable is bound, so the dirty flag only
 * records that a rebind was asked for. invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.vallelio.app.commuinty.R;

public class AvailabilityBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.lyt_parent, 3);
        sViewsWithIds.put(R.id.updateStatusBtn, 4);
        sViewsWithIds.put(R.id.fragment_layout, 5);
        sViewsWithIds.put(R.id.tab1, 6);
        sViewsWithIds.put(R.id.sessiontitle, 7);
        sViewsWithIds.put(R.id.availstatuslayout, 8);
        sViewsWithIds.put(R.id.availstatus, 9);
        sViewsWithIds.put(R.id.availstatusservicelayout, 10);
        sViewsWithIds.put(R.id.availstatusservice, 11);
        sViewsWithIds.put(R.id.availstatusdescriptionlayout, 12);
        sViewsWithIds.put(R.id.availstatusdescription, 13);
        sViewsWithIds.put(R.id.availstatusdescription_lengthlayout, 14);
        sViewsWithIds.put(R.id.availstatusdescription_length, 15);
        sViewsWithIds.put(R.id.detailtitle, 16);
        sViewsWithIds.put(R.id.onlinestatuslayout, 17);
        sViewsWithIds.put(R.id.availstatusonline, 18);
        sViewsWithIds.put(R.id.onlinedescriptionlayout, 19);
        sViewsWithIds.put(R.id.onlinedescription, 20);
        sViewsWithIds.put(R.id.onlinedescription_lengthlayout, 21);
        sViewsWithIds.put(R.id.onlinedescription_length, 22);
    }
    /**
     * All bits start set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBar;
    /**
     * Three spinners share this binding: availStatusSpinner in slot 9, availStatusServiceSpinner
     * in slot 11 and availStatusOnlineSpinner in slot 18.
     */
    @NonNull
    public final android.widget.Spinner availStatusSpinner;
    @NonNull
    public final android.widget.EditText availStatusDescriptionInput;
    @NonNull
    public final android.widget.TextView availStatusDescriptionLengthText;
    @NonNull
    public final android.widget.LinearLayout availStatusDescriptionLengthLayout;
    @NonNull
    public final android.widget.LinearLayout availStatusDescriptionLayout;
    @NonNull
    public final android.widget.LinearLayout availStatusLayout;
    @NonNull
    public final android.widget.Spinner availStatusOnlineSpinner;
    @NonNull
    public final android.widget.Spinner availStatusServiceSpinner;
    @NonNull
    public final android.widget.LinearLayout availStatusServiceLayout;
    @NonNull
    public final android.widget.TextView availStatusLabel;
    @NonNull
    public final android.widget.LinearLayout sessionTitleLayout;
    @NonNull
    public final android.widget.LinearLayout parentLayout;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout rootLayout;
    @NonNull
    public final android.widget.EditText onlineDescriptionInput;
    @NonNull
    public final android.widget.TextView onlineDescriptionLengthText;
    @NonNull
    public final android.widget.LinearLayout onlineDescriptionLengthLayout;
    @NonNull
    public final android.widget.LinearLayout onlineDescriptionLayout;
    @NonNull
    public final android.widget.LinearLayout onlineStatusLayout;
    @NonNull
    public final android.widget.TextView sessionTitleText;
    @NonNull
    public final android.widget.LinearLayout tabLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.Button updateStatusButton;

    public AvailabilityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 23 is one more than the highest slot in sViewsWithIds and covers slots 0 to 22.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.availStatusSpinner = (android.widget.Spinner) bindings[9];
        this.availStatusDescriptionInput = (android.widget.EditText) bindings[13];
        this.availStatusDescriptionLengthText = (android.widget.TextView) bindings[15];
        this.availStatusDescriptionLengthLayout = (android.widget.LinearLayout) bindings[14];
        this.availStatusDescriptionLayout = (android.widget.LinearLayout) bindings[12];
        this.availStatusLayout = (android.widget.LinearLayout) bindings[8];
        this.availStatusOnlineSpinner = (android.widget.Spinner) bindings[18];
        this.availStatusServiceSpinner = (android.widget.Spinner) bindings[11];
        this.availStatusServiceLayout = (android.widget.LinearLayout) bindings[10];
        // Field names do not always follow the view ids. availStatusLabel reads slot 16 (id
        // detailtitle), sessionTitleLayout reads slot 5 (id fragment_layout) and tabLayout reads
        // slot 6 (id tab1).
        this.availStatusLabel = (android.widget.TextView) bindings[16];
        this.sessionTitleLayout = (android.widget.LinearLayout) bindings[5];
        this.parentLayout = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root is matched by its layout tag and not by an id, so that tag is cleared here once
        // mapBindings has located it.
        this.rootLayout.setTag(null);
        this.onlineDescriptionInput = (android.widget.EditText) bindings[20];
        this.onlineDescriptionLengthText = (android.widget.TextView) bindings[22];
        this.onlineDescriptionLengthLayout = (android.widget.LinearLayout) bindings[21];
        this.onlineDescriptionLayout = (android.widget.LinearLayout) bindings[19];
        this.onlineStatusLayout = (android.widget.LinearLayout) bindings[17];
        this.sessionTitleText = (android.widget.TextView) bindings[7];
        this.tabLayout = (android.widget.LinearLayout) bindings[6];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.updateStatusButton = (android.widget.Button) bindings[4];
        setRootTag(root);
        // Runs last, so every final field above is assigned before a rebind is scheduled.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the object lock, the same lock that hasPendingBindings and
            // executeBindings take; requestRebind is then called outside it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true while the flag is nonzero, which lasts from construction or the last
        // invalidateAll until executeBindings runs.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so an invalidateAll that follows sets
        // fresh bits. Nothing is bound from the snapshot.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
