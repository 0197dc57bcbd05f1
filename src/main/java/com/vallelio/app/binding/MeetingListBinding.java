/*
 * Holds typed references to the meeting list screen's views, rooted in a progress linear layout
 * that contains a tab row, a backdrop, an account name, an updates button, a swipe-refresh layout
 * and the meeting RecyclerView. mapBindings fills a 9-slot array, with slot 0 as the root and
 * slots 1 to 8 from the id table, and the constructor casts each slot into its field. A
 * lock-guarded flag value records pending work. invalidateAll sets it to 1, hasPendingBindings
 * reports it, and executeBindings clears it without binding any data.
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
import com.vlonjatg.progressactivity.ProgressLinearLayout;

public class MeetingListBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Unlike MainMeetingListBinding, swiperefresh is a table entry here at slot 7, and the
     * RecyclerView moves to slot 8. The constructor's casts follow these numbers, so the two
     * classes cannot share slot assumptions.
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
    public final ProgressLinearLayout loadingLayout;
    @NonNull
    public final ImageView mainBackdropImage;
    @NonNull
    public final RecyclerView meetingList;
    @NonNull
    public final LinearLayout sessionLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final LinearLayout tabLayout;
    /**
     * -1 sets every bit, so a pass counts as pending from the moment the object exists.
     */
    private long mDirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tab1, 1);
        viewIdMap.put(R.id.mainbackdrop, 2);
        viewIdMap.put(R.id.sessionLayout, 3);
        viewIdMap.put(R.id.createSession, 4);
        viewIdMap.put(R.id.accountName, 5);
        viewIdMap.put(R.id.btnUpadtes, 6);
        viewIdMap.put(R.id.swiperefresh, 7);
        viewIdMap.put(R.id.meeting_recycle_view, 8);
    }

    public MeetingListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots hold the root at 0 and table entries 1 to 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap);
        this.accountNameText = (TextView) bindings[5];
        this.updateButton = (Button) bindings[6];
        this.createSessionRipple = (MaterialRippleLayout) bindings[4];
        this.loadingLayout = (ProgressLinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag below attaches this binding to the root
        // view.
        this.loadingLayout.setTag(null);
        this.mainBackdropImage = (ImageView) bindings[2];
        this.meetingList = (RecyclerView) bindings[8];
        this.sessionLayout = (LinearLayout) bindings[3];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[7];
        this.tabLayout = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the initial -1 becomes 1.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero covers both the initial -1 and the 1 set by invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only clears the flags, so hasPendingBindings() returns false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
