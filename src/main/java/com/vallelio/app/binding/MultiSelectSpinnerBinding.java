/*
 * Holds the views of a layout whose RelativeLayout root contains one MultiSelectSpinner, with no
 * model variables to bind. The constructor maps the two views and calls invalidateAll, and the
 * resulting executeBindings pass only clears the dirty flags.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MultiSelectSpinnerBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The spinner is placed in slot 1; slot 0 is the root.
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.Spinner, 1);
    }
    // views
    @NonNull
    public final com.vallelio.app.helpers.ui_components.MultiSelectSpinner spinner;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Only bit 0x1, the full-rebind request, is used. Starting at -1L keeps hasPendingBindings
     * true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public MultiSelectSpinnerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.spinner = (com.vallelio.app.helpers.ui_components.MultiSelectSpinner) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Nothing is bound, so the pass only consumes the flags, and hasPendingBindings returns
        // false afterwards.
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
