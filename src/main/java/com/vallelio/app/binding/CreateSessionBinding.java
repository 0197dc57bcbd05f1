/*
 * Holds typed references to the session-creation screen's views: a tab row, a backdrop, spinners
 * for service, time zone and duration, date and time texts, and a schedule button, all inside a
 * root loading layout. The constructor has mapBindings walk the root view tree and fill a 19-slot
 * array, where slot 0 is the root and slots 1 to 18 come from the view-id table. Each public field
 * is then cast from its slot. Pending work is one dirty-flag value kept under the instance lock:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it without
 * touching any view.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.meeting.MeetingRequest;
import com.balysv.materialripple.MaterialRippleLayout;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

public class CreateSessionBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each layout id to its slot in the binding array, and the constructor's casts depend on
     * these exact numbers. For example, R.id.startTime goes to slot 13, which becomes
     * startTimeText, so renumbering one side without the other would cast the wrong view.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    public final TextView advancedCreateText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final MaterialRippleLayout createSessionRipple;
    @NonNull
    public final Spinner durationSpinner;
    @NonNull
    public final LinearLayout durationLayout;
    @NonNull
    public final ProgressLinearLayout loadingLayout;
    @NonNull
    public final ImageView mainBackdropImage;
    @NonNull
    public final Button scheduleButton;
    @NonNull
    public final MaterialRippleLayout scheduleRipple;
    @NonNull
    public final LinearLayout serviceLayout;
    @NonNull
    public final Spinner serviceSpinner;
    @NonNull
    public final LinearLayout sessionLayout;
    @NonNull
    public final TextView startTimeText;
    @NonNull
    public final LinearLayout startTimeLayout;
    @NonNull
    public final TextView startDateText;
    @NonNull
    public final LinearLayout startDateLayout;
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final Spinner timezoneSpinner;
    @NonNull
    public final LinearLayout timezoneLayout;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true from the start, before the
     * constructor's invalidateAll narrows the value to 2. Only executeBindings brings it back to
     * 0.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private MeetingRequest viewModel;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tab1, 1);
        viewIdMap.put(R.id.mainbackdrop, 2);
        viewIdMap.put(R.id.sessionLayout, 3);
        viewIdMap.put(R.id.card_view, 4);
        viewIdMap.put(R.id.serviceLayout, 5);
        viewIdMap.put(R.id.serviceSpinner, 6);
        viewIdMap.put(R.id.createSession, 7);
        viewIdMap.put(R.id.timezonelayout, 8);
        viewIdMap.put(R.id.timezoneSpinner, 9);
        viewIdMap.put(R.id.startdatelayout, 10);
        viewIdMap.put(R.id.startdate, 11);
        viewIdMap.put(R.id.startTimelayout, 12);
        viewIdMap.put(R.id.startTime, 13);
        viewIdMap.put(R.id.durationlayout, 14);
        viewIdMap.put(R.id.durationSpinner, 15);
        viewIdMap.put(R.id.scheduleSession, 16);
        viewIdMap.put(R.id.scheduleButton, 17);
        viewIdMap.put(R.id.advancedCreate, 18);
    }

    public CreateSessionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 19 is the array size, one more than the highest table slot, 18. Slot 0 is not in the
        // table and holds the root view.
        Object[] bindings = mapBindings(bindingComponent, root, 19, includedLayouts, viewIdMap);
        this.advancedCreateText = (TextView) bindings[18];
        this.cardView = (CardView) bindings[4];
        this.createSessionRipple = (MaterialRippleLayout) bindings[7];
        this.durationSpinner = (Spinner) bindings[15];
        this.durationLayout = (LinearLayout) bindings[14];
        this.loadingLayout = (ProgressLinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag below attaches this binding to the root, so
        // the binding can be looked up from that view later.
        this.loadingLayout.setTag(null);
        this.mainBackdropImage = (ImageView) bindings[2];
        this.scheduleButton = (Button) bindings[17];
        this.scheduleRipple = (MaterialRippleLayout) bindings[16];
        this.serviceLayout = (LinearLayout) bindings[5];
        this.serviceSpinner = (Spinner) bindings[6];
        this.sessionLayout = (LinearLayout) bindings[3];
        this.startTimeText = (TextView) bindings[13];
        this.startTimeLayout = (LinearLayout) bindings[12];
        this.startDateText = (TextView) bindings[11];
        this.startDateLayout = (LinearLayout) bindings[10];
        this.tabLayout = (LinearLayout) bindings[1];
        this.timezoneSpinner = (Spinner) bindings[9];
        this.timezoneLayout = (LinearLayout) bindings[8];
        setRootTag(root);
        // Leaves a new binding with pending work and a scheduled pass until its first
        // executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so whatever was pending is replaced by 2.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the same lock as the writers means a value set by invalidateAll on
            // another thread is seen here.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only stores the reference; it neither marks the binding dirty nor requests a rebind.
     */
    public void setViewModel(@Nullable MeetingRequest viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // Swapping the flags to 0 inside the lock means a racing invalidateAll either lands before
        // the swap and is consumed, or lands after it and leaves the binding dirty for the next
        // pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
