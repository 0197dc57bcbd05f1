/*
 * Holds typed references to the main meeting list screen's views, whose root is a swipe-refresh
 * layout holding a progress layout, a backdrop, an account name, an updates button and the meeting
 * RecyclerView. mapBindings fills an 8-slot array, with slot 0 as that root and slots 1 to 7 from
 * the id table, and each field is cast from its slot. Pending work is one lock-guarded flag value
 * that invalidateAll sets to 1 and executeBindings clears. No view is filled from data.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelio.app.commuinty.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.vlonjatg.progressactivity.ProgressConstraintLayout;

public class MainMeetingListBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * The constructor's casts follow these numbers. For example, R.id.btnUpadtes maps to slot 6,
     * cast to updateButton, and meeting_recycle_view maps to slot 7, cast to meetingList.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final TextView accountNameText;
    @NonNull
    public final Button updateButton;
    @NonNull
    public final MaterialRippleLayout createSessionRipple;
    @NonNull
    public final ProgressConstraintLayout mainLayout;
    @NonNull
    public final ImageView mainBackdropImage;
    @NonNull
    public final RecyclerView meetingList;
    @NonNull
    public final LinearLayout sessionLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * -1 keeps hasPendingBindings true from construction until the first pass.
     */
    private long mDirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.mainLayout, 1);
        viewIdMap.put(R.id.mainbackdrop, 2);
        viewIdMap.put(R.id.sessionLayout, 3);
        viewIdMap.put(R.id.createSession, 4);
        viewIdMap.put(R.id.accountName, 5);
        viewIdMap.put(R.id.btnUpadtes, 6);
        viewIdMap.put(R.id.meeting_recycle_view, 7);
    }

    public MainMeetingListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The tree is walked once here, and slot 0 is the root view, not an id-table entry.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap);
        this.accountNameText = (TextView) bindings[5];
        this.updateButton = (Button) bindings[6];
        this.createSessionRipple = (MaterialRippleLayout) bindings[4];
        this.mainLayout = (ProgressConstraintLayout) bindings[1];
        this.mainBackdropImage = (ImageView) bindings[2];
        this.meetingList = (RecyclerView) bindings[7];
        this.sessionLayout = (LinearLayout) bindings[3];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the initial -1 with 1.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags in one locked step, so a racing invalidateAll is either
        // consumed here or stays pending for the next pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
