package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.vallelio.app.commuinty.R;

/**
 * Header row with a title and a nested list. It has no variables.
 */
public class VideoRelaysHeaderBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Slots 1 and 2 come from these ids. Slot 0 is coordinatorLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.sectionheader, 1);
        viewIdMap.put(R.id.recView, 2);
    }
    // views
    @NonNull
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView sectionHeader;

    /**
     * All bits set at start, so hasPendingBindings() reports pending work before the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    public VideoRelaysHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 3 must stay larger than the top slot, 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.sectionHeader = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero bit keeps hasPendingBindings() true. 0x2 is the only one this class sets.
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
            // The mask is read and cleared together under the lock, so hasPendingBindings() turns false only after
            // this pass.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static VideoRelaysHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VideoRelaysHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on row_video_relays_header being this class's layout.
        return (VideoRelaysHeaderBinding)android.databinding.DataBindingUtil.inflate(inflater, com.vallelio.app.commuinty.R.layout.row_video_relays_header, root, attachToRoot, bindingComponent);
    }

}
