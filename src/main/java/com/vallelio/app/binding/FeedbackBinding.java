/*
 * Holds typed references to the feedback screen's views: a title, a close image, two rating bars
 * with their label rows, and a done button, all inside a root loading layout. The constructor has
 * mapBindings fill an 8-slot array, with slot 0 as the root and slots 1 to 7 from the id table,
 * then casts each slot into its field. Pending work is a single flag value kept under the instance
 * lock. invalidateAll sets it, and executeBindings clears it.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelio.app.commuinty.R;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class FeedbackBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Slot numbers here must match the constructor's casts. For example, feedbackService goes to
     * slot 4, cast to feedbackServiceBar, and feedbackQuality goes to slot 6, cast to
     * feedbackQualityBar.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final MaterialRatingBar feedbackQualityBar;
    @NonNull
    public final MaterialRatingBar feedbackServiceBar;
    @NonNull
    public final LinearLayout feedbackLabel1Layout;
    @NonNull
    public final LinearLayout feedbackLabel2Layout;
    @NonNull
    public final ProgressLinearLayout loadingLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button doneButton;
    /**
     * -1 makes hasPendingBindings true from construction, and invalidateAll then replaces it with
     * 1.
     */
    private long mDirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(com.vallelio.app.commuinty.R.id.closeImg, 2);
        viewIdMap.put(com.vallelio.app.commuinty.R.id.feedbacklabel1layout, 3);
        viewIdMap.put(com.vallelio.app.commuinty.R.id.feedbackService, 4);
        viewIdMap.put(com.vallelio.app.commuinty.R.id.feedbacklabel2layout, 5);
        viewIdMap.put(com.vallelio.app.commuinty.R.id.feedbackQuality, 6);
        viewIdMap.put(com.vallelio.app.commuinty.R.id.updateSession, 7);
    }

    public FeedbackBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots hold the root at 0 plus the seven table entries numbered 1 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap);
        this.closeImage = (ImageView) bindings[2];
        this.feedbackQualityBar = (MaterialRatingBar) bindings[6];
        this.feedbackServiceBar = (MaterialRatingBar) bindings[4];
        this.feedbackLabel1Layout = (LinearLayout) bindings[3];
        this.feedbackLabel2Layout = (LinearLayout) bindings[5];
        this.loadingLayout = (ProgressLinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root.
        this.loadingLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.doneButton = (Button) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, and 1 is the only nonzero value this binding sets.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, whether the initial -1 or the 1 from
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Nothing is bound here. The pass only clears the flags so hasPendingBindings() stops reporting pending work.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
