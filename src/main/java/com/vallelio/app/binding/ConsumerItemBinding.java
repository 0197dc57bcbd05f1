package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.vallelio.app.commuinty.R;

/**
 * Row layout for a consumer entry. Nothing is bound, so executeBindings() only clears the dirty mask.
 */
public class ConsumerItemBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // The image id has to match the image view in this layout, or slot 3 stays empty.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.lyt_parent, 1);
        viewIdMap.put(R.id.datetime, 2);
        viewIdMap.put(R.id.image, 3);
        viewIdMap.put(R.id.meeting, 4);
        viewIdMap.put(R.id.connectBt, 5);
        viewIdMap.put(R.id.description, 6);
    }
    // views
    @NonNull
    public final android.widget.Button connectButton;
    @NonNull
    public final android.widget.TextView dateTime;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final com.balysv.materialripple.MaterialRippleLayout parentLayout;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.widget.TextView meeting;

    /**
     * All bits set at start, so hasPendingBindings() reports pending work until the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    public ConsumerItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 7 must exceed the top slot, 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
        this.connectButton = (android.widget.Button) bindings[5];
        this.dateTime = (android.widget.TextView) bindings[2];
        this.description = (android.widget.TextView) bindings[6];
        this.image = (android.widget.ImageView) bindings[3];
        this.parentLayout = (com.balysv.materialripple.MaterialRippleLayout) bindings[0];
        this.parentLayout.setTag(null);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[1];
        this.meeting = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is set even though no other bit is used here. hasPendingBindings() only checks for nonzero,
                // so any single bit serves.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Reports whether bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Applies pending bindings; this layout binds no variables.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask is what lets hasPendingBindings() return false afterwards.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ConsumerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConsumerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on recycle_consumer_items being the layout for this class.
        return (ConsumerItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.vallelio.app.commuinty.R.layout.recycle_consumer_items, root, attachToRoot, bindingComponent);
    }

}
