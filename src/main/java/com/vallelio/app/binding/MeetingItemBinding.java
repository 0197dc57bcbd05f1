/*
 * Gives callers typed fields for the views of the recycle_item_meeting layout. The static id table
 * assigns each looked-up view an array slot. The constructor has mapBindings fill an array from
 * the inflated root, casts each slot into its field, and then marks the binding dirty. No data is
 * bound, so the dirty mask only drives hasPendingBindings(), and executeBindings() empties it. The
 * two inflate methods are the entry points, and the shorter one supplies the default binding
 * component.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.vallelio.app.commuinty.R;

public class MeetingItemBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Slot 0 is left out of this table because the constructor reads the layout root from that
        // slot.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.lyt_parent, 1);
        viewIdMap.put(R.id.bt_status, 2);
        viewIdMap.put(R.id.datetime, 3);
        viewIdMap.put(R.id.bt_video, 4);
        // This id has to match the image view in recycle_item_meeting for slot 5 to be filled.
        viewIdMap.put(R.id.image, 5);
        viewIdMap.put(R.id.meeting, 6);
        viewIdMap.put(R.id.description, 7);
    }
    // views
    @NonNull
    public final android.widget.ImageView statusImage;
    @NonNull
    public final android.widget.ImageView videoImage;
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
     * All bits set at start, so hasPendingBindings() is true before the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    public MeetingItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size 8 is one more than the highest slot in the table, which is 7. A new id
        // given slot 8 needs this count raised, or the cast of bindings[8] would run past the
        // array.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap);
        // Each cast has to match the view type in the layout, or building the binding throws
        // ClassCastException.
        this.statusImage = (android.widget.ImageView) bindings[2];
        this.videoImage = (android.widget.ImageView) bindings[4];
        this.dateTime = (android.widget.TextView) bindings[3];
        this.description = (android.widget.TextView) bindings[7];
        this.image = (android.widget.ImageView) bindings[5];
        this.parentLayout = (com.balysv.materialripple.MaterialRippleLayout) bindings[0];
        // The root is the only view here whose tag is reset to null after mapping.
        this.parentLayout.setTag(null);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[1];
        this.meeting = (android.widget.TextView) bindings[6];
        // This ties the binding object to the root view so that it can later be retrieved from
        // that view.
        setRootTag(root);
        // This replaces the all-ones start value with 0x2 and requests a rebind, so an
        // executeBindings() pass is due after construction.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized(this) {
                // A single nonzero bit is enough, because hasPendingBindings() tests the whole mask against 0.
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
            // Clearing the mask is what ends the pending state reported by hasPendingBindings().
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static MeetingItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This uses the default component from DataBindingUtil. To supply a different one, use the
        // overload below.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MeetingItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates recycle_item_meeting and returns the binding built for that
        // layout. The cast assumes that binding is this class.
        return (MeetingItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.vallelio.app.commuinty.R.layout.recycle_item_meeting, root, attachToRoot, bindingComponent);
    }

}
