/*
 * Gives typed access to the views of the recycle_item_section layout: a title TextView, a
 * RecyclerView and a ConstraintLayout root. The constructor fills a three-slot array from the root
 * through mapBindings, casts each slot into its field, and marks the binding dirty. No data is
 * bound, so the dirty mask only records whether a rebind is pending, and executeBindings() just
 * empties it. The inflate methods are the entry points, and the shorter one supplies the default
 * binding component.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.vallelio.app.commuinty.R;

public class SectionItemBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Slot 0 is left out of this table because the constructor reads the root from that slot.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvTitle, 1);
        viewIdMap.put(R.id.meeting_recycle_view, 2);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView meetingRecycleView;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Starts with all bits set, so hasPendingBindings() is true until executeBindings() first runs.
     */
    private long mDirtyFlags = -1L;

    public SectionItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 3 is one more than the highest table slot, which is 2. A new id given slot 3
        // needs this count raised, or the cast of bindings[3] would run past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Only the root's tag is reset to null. titleText and meetingRecycleView keep theirs.
        this.rootLayout.setTag(null);
        this.meetingRecycleView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.titleText = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // This overwrites the all-ones start value with 0x1 and requests a rebind.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x1 outright. Only nonzero versus zero matters to hasPendingBindings().
                mDirtyFlags = 0x1L;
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
            // After this clear, hasPendingBindings() returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static SectionItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This uses the default component from DataBindingUtil. To supply a different one, use the
        // overload below.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SectionItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates recycle_item_section and returns its binding. The cast assumes
        // that binding is this class.
        return (SectionItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.vallelio.app.commuinty.R.layout.recycle_item_section, root, attachToRoot, bindingComponent);
    }

}
