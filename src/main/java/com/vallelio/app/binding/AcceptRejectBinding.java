package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.vallelio.app.commuinty.R;
import com.vlonjatg.progressactivity.ProgressConstraintLayout;

/**
 * Binding with no variables over a ProgressConstraintLayout root. The image and two buttons are
 * exposed only as fields.
 */
public class AcceptRejectBinding extends android.databinding.m {

    @Nullable
    private static final android.databinding.m.b_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are bindings-array slots and must match the casts in the constructor. Slot 0 is
        // the root, hence 4 slots.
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

    public AcceptRejectBinding(@NonNull android.databinding.f bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.acceptButton = (Button) bindings[2];
        this.rejectButton = (Button) bindings[3];
        this.imageView = (ImageView) bindings[1];
        // The root comes from slot 0, which no id maps to.
        this.progressLayout = (ProgressConstraintLayout) bindings[0];
        this.progressLayout.setTag(null);
        c(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        q();
    }

    @Override
    public boolean o() {
        // Same lock as markDirty and n(), so this never sees a half-written flag.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void n() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Read and clear together under the lock, so a concurrent markDirty stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

}
