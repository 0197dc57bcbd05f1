/*
 * Holds typed references to the views of an account issue form, filled once from the inflated
 * layout and kept in final fields. The static table maps each view id to a slot in the array that
 * mapBindings returns, and the constructor casts each slot to its field's widget type. No variable
 * is bound, so the dirty flag only tracks whether a rebind has been asked for. invalidateAll sets
 * the flag and schedules a rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.vallelio.app.commuinty.R;

public class AccountIssueBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.lyt_parent, 3);
        sViewsWithIds.put(R.id.saveBtn, 4);
        sViewsWithIds.put(R.id.scroll, 5);
        sViewsWithIds.put(R.id.warning, 6);
        sViewsWithIds.put(R.id.bt_status_description, 7);
        sViewsWithIds.put(R.id.typelayout, 8);
        sViewsWithIds.put(R.id.type, 9);
        sViewsWithIds.put(R.id.issuelayout, 10);
        sViewsWithIds.put(R.id.issue, 11);
        sViewsWithIds.put(R.id.issue_lengthlayout, 12);
        sViewsWithIds.put(R.id.issue_length, 13);
        sViewsWithIds.put(R.id.account, 14);
    }
    /**
     * Every bit is set at creation, so bindings count as pending from the start; the constructor's
     * invalidateAll then replaces the value with 2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.TextView accountLabel;
    @NonNull
    public final android.support.design.widget.AppBarLayout appBar;
    @NonNull
    public final android.widget.TextView statusDescription;
    @NonNull
    public final android.widget.EditText issueInput;
    @NonNull
    public final android.widget.TextView issueLengthText;
    @NonNull
    public final android.widget.LinearLayout issueLengthLayout;
    @NonNull
    public final android.widget.LinearLayout issueLayout;
    @NonNull
    public final android.widget.LinearLayout parentLayout;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout rootLayout;
    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollView;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.Spinner typeSpinner;
    @NonNull
    public final android.widget.LinearLayout typeLayout;
    @NonNull
    public final android.widget.TextView warningText;

    public AccountIssueBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match the widget type in the layout for that id, or construction
        // fails with a ClassCastException. For example, accountLabel is the view with id account
        // in slot 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.accountLabel = (android.widget.TextView) bindings[14];
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.statusDescription = (android.widget.TextView) bindings[7];
        this.issueInput = (android.widget.EditText) bindings[11];
        this.issueLengthText = (android.widget.TextView) bindings[13];
        this.issueLengthLayout = (android.widget.LinearLayout) bindings[12];
        this.issueLayout = (android.widget.LinearLayout) bindings[10];
        this.parentLayout = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root has no entry in sViewsWithIds; it is found through its layout tag, which is
        // cleared here once the lookup is done.
        this.rootLayout.setTag(null);
        this.saveButton = (android.widget.Button) bindings[4];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.typeSpinner = (android.widget.Spinner) bindings[9];
        this.typeLayout = (android.widget.LinearLayout) bindings[8];
        this.warningText = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Any nonzero value is all that hasPendingBindings checks.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
