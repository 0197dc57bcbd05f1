package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.vallelio.app.commuinty.R;
import com.vlonjatg.progressactivity.ProgressConstraintLayout;

/**
 * Holds the views of the meeting list screen. It binds no variables, so its only state is the
 * dirty mask.
 */
public class MeetingListBinding2 extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Each view id maps to a slot in the bindings array. Slots run 1 to 6; slot 0 is the view
        // that becomes progressLayout.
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
     * Starts with every bit set, so hasPendingBindings() reports pending work until the first executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    public MeetingListBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 7 must stay larger than the highest slot in viewIdMap, which is 6, or bindings[6]
        // would be out of range.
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
                // This assigns instead of ORing. 0x1 is the only bit this class uses.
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
            // The mask is read and cleared under the same lock. An invalidateAll that lands after
            // this block stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
