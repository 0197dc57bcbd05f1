/*
 * Wraps a layout made of a single ProgressLinearLayout root with no bound variables. The
 * constructor maps that one view and calls invalidateAll, and executeBindings then only clears the
 * flag that call set.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ProgressBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id lookups are needed, because the only view is the root in slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.vlonjatg.progressactivity.ProgressLinearLayout progressLayout;

    /**
     * Bit 0x1 is the only flag, the full-rebind request. Starting at -1L keeps a rebind pending
     * until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ProgressBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.progressLayout = (com.vlonjatg.progressactivity.ProgressLinearLayout) bindings[0];
        this.progressLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // With nothing to bind, the pass only consumes the flag.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
