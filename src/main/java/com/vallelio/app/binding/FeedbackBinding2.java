/*
 * Holds typed references to the views of a feedback panel whose root is a ProgressLinearLayout.
 * The panel has a title, a close image, two MaterialRatingBar widgets in their own layouts, and a
 * button. The constructor has mapBindings fill an 8-slot array from the id table and casts each
 * slot to its field. With no bound variable, invalidateAll, hasPendingBindings and executeBindings
 * only set, report and clear a single pending-rebind flag.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.vallelio.app.commuinty.R;

public class FeedbackBinding2 extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        // From slot 2 on, ids are written with the fully qualified resource class, which is the
        // same R as the import used for slot 1.
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.closeImg, 2);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.feedbacklabel1layout, 3);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.feedbackService, 4);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.feedbacklabel2layout, 5);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.feedbackQuality, 6);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.updateSession, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView closeImage;
    @NonNull
    public final me.zhanghai.android.materialratingbar.MaterialRatingBar qualityRating;
    @NonNull
    public final me.zhanghai.android.materialratingbar.MaterialRatingBar serviceRating;
    @NonNull
    public final android.widget.LinearLayout serviceLayout;
    @NonNull
    public final android.widget.LinearLayout qualityLayout;
    @NonNull
    public final com.vlonjatg.progressactivity.ProgressLinearLayout progressLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.Button updateSessionButton;

    public FeedbackBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.closeImage = (android.widget.ImageView) bindings[2];
        // Slot 6 holds the quality rating bar and slot 4 holds the service rating bar; the field
        // assignments here do not follow slot order.
        this.qualityRating = (me.zhanghai.android.materialratingbar.MaterialRatingBar) bindings[6];
        this.serviceRating = (me.zhanghai.android.materialratingbar.MaterialRatingBar) bindings[4];
        this.serviceLayout = (android.widget.LinearLayout) bindings[3];
        this.qualityLayout = (android.widget.LinearLayout) bindings[5];
        this.progressLayout = (com.vlonjatg.progressactivity.ProgressLinearLayout) bindings[0];
        // Slot 0 is the root, located through its layout tag, and that tag is cleared here after
        // the lookup.
        this.progressLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.updateSessionButton = (android.widget.Button) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings resets it to
            // 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
