package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.vallelio.app.commuinty.R;
import com.vlonjatg.progressactivity.ProgressConstraintLayout;

/**
 * Same views and slots as the meeting list screen. Nothing is bound, so the dirty mask is the only
 * state.
 */
public class MeetingListFilterBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Slots 1 to 6 come from these ids. Slot 0 is left for the view read into progressLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.linearLayout7, 1);
        viewIdMap.put(R.id.createButton, 2);
        viewIdMap.put(R.id.filterButton, 3);
        viewIdMap.put(R.id.btnUpadtes, 4);
        viewIdMap.put(R.id.refresh, 5);
        viewIdMap.put(R.id.meeting_recycle_view, 6);
    }
    // views
    @NonNull
    public final android.widget.Button btnUpdates;
    @NonNull
    public final android.widget.Button createButton;
    @NonNull
    public final android.widget.Button filterButton;
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final ProgressConstraintLayout progressLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView meetingRecycleView;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;

    /**
     * All bits set at start, so hasPendingBindings() is true before the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    public MeetingListFilterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 7 must exceed the top slot here, 6, or the read of bindings[6] fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
        this.btnUpdates = (android.widget.Button) bindings[4];
        this.createButton = (android.widget.Button) bindings[2];
        this.filterButton = (android.widget.Button) bindings[3];
        this.headerLayout = (android.widget.LinearLayout) bindings[1];
        this.progressLayout = (ProgressConstraintLayout) bindings[0];
        this.progressLayout.setTag(null);
        this.meetingRecycleView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment of the single bit 0x1. Any nonzero value makes hasPendingBindings()
                // return true.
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
            // Clearing inside the lock is what makes hasPendingBindings() report false once this pass is done.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
