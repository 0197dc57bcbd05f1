/*
 * Gives typed access to the loading layout: a root ProgressLinearLayout, an image and an
 * AVLoadingIndicatorView, with no bound variables. The constructor maps three slots, with the root
 * at 0 and the two ids at 1 and 2, and casts them into the fields. It then calls invalidateAll so
 * a first pass is scheduled. mDirtyFlags is guarded by this object's lock in every method that
 * reads or writes it.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.vallelio.app.commuinty.R;
import com.vlonjatg.progressactivity.ProgressLinearLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.AVLoadingIndicatorView, 2);
    }
    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressLinearLayout progressLayout;
    private long mDirtyFlags = -1L;

    public LoadingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the highest slot used, 2, plus one; bindings[2] is the loading indicator.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[2];
        this.imageView = (ImageView) bindings[1];
        this.progressLayout = (ProgressLinearLayout) bindings[0];
        // Only the root's plain tag is cleared; the two id-mapped views keep their tags.
        this.progressLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the -1 initial value; hasPendingBindings() is true until executeBindings() clears it.
            mDirtyFlags = 1L;
        }
        // Requested outside the lock, after the flag is already set, so the pass it triggers sees
        // the dirty value.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and reset under the lock so an invalidateAll racing with this call is kept.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

}
