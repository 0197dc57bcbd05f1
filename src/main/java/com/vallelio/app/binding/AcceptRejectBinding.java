/*
 * Gives typed access to the accept/reject layout: a root ProgressConstraintLayout, an image and
 * two buttons, with no bound variables. The constructor asks mapBindings for four slots, casts
 * each one into a field, then calls invalidateAll to schedule a first pass. mDirtyFlags is the
 * only mutable state, and invalidateAll, hasPendingBindings and executeBindings all touch it under
 * this object's lock.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.vallelio.app.commuinty.R;
import com.vlonjatg.progressactivity.ProgressConstraintLayout;

public class AcceptRejectBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView2, 1);
        sViewsWithIds.put(R.id.btnAccept, 2);
        sViewsWithIds.put(R.id.btnReject, 3);
    }
    @NonNull
    public final Button acceptButton;
    @NonNull
    public final Button rejectButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressConstraintLayout progressLayout;
    private long mDirtyFlags = -1L;

    public AcceptRejectBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is one slot for the root plus the three mapped ids; a smaller count would leave
        // bindings[3] outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.acceptButton = (Button) bindings[2];
        this.rejectButton = (Button) bindings[3];
        this.imageView = (ImageView) bindings[1];
        this.progressLayout = (ProgressConstraintLayout) bindings[0];
        this.progressLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Runs after the lock is released, so the rebind request is not made while this binding's
        // monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Same lock as invalidateAll and executeBindings(), so this never sees a half-written flag.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Read and clear together under the lock, so a concurrent invalidateAll stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

}
