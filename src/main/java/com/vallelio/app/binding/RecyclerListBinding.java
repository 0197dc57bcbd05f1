/*
 * Gives typed access to a list screen: an AppBarLayout with its Toolbar and a RecyclerView, inside
 * a CoordinatorLayout root kept private. No variables are bound. The constructor maps four slots,
 * fills the fields from them, and schedules a first pass through invalidateAll. mDirtyFlags is the
 * only mutable state and is read and written under this object's lock.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.vallelio.app.commuinty.R;

public class RecyclerListBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    private long mDirtyFlags = -1L;
    /**
     * The root from slot 0 stays private; callers reach the screen through appBar, toolbar and
     * recyclerView.
     */
    @NonNull
    private final CoordinatorLayout coordinator;

    public RecyclerListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, then appbar, toolbar and recyclerView at the slots
        // sViewsWithIds gives them, 1, 2 and 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero covers both the -1 starting value and the 1 set by invalidateAll.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and clear in one locked step, so an invalidateAll between them is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

}
