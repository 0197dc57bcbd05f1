/*
 * Holds the views of an approval screen and copies the first name, last name, email and phone of a
 * bound UserInfo into four text inputs, showing "Unknown" for any of them that is null. setUser
 * stores the user and sets bit 1 of dirtyFlags, invalidateAll replaces the flags with bit 2, and
 * both request a rebind. executeBindings then takes and clears the flags under the object's lock
 * and refreshes the inputs when either bit is set. The constructor maps the view tree into fields
 * through viewIndexes and calls invalidateAll last, so the first pass fills the inputs even when
 * no user has been set. Edits made in the inputs are not written back to the user.
 */
package com.vallelio.app.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.model.users.UserInfo;

public class AdminApprovalBinding extends ViewDataBinding  {
    /**
     * There are no included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout view IDs to slots in the array that mapBindings returns, and is filled once in
     * the static block below. Slots 0 to 4 have no entry here.
     */
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts with every bit set until the constructor's invalidateAll call replaces it with 2.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final Switch adminRightsSwitch;
    @NonNull
    public final LinearLayout adminRightsLayout;
    @NonNull
    public final TextView adminRightsText;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Button approveButton;
    @NonNull
    public final Button declineButton;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final LinearLayout emailLayout;
    @NonNull
    public final EditText firstNameInput;
    @NonNull
    public final LinearLayout firstNameLayout;
    @NonNull
    public final LinearLayout fragmentLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout imageLayout;
    @NonNull
    public final EditText lastNameInput;
    @NonNull
    public final LinearLayout lastNameLayout;
    @NonNull
    public final LinearLayout parentLayout;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Set only through setUser and may be null, in which case a pass shows "Unknown" in every
     * input.
     */
    @Nullable
    private UserInfo user;
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView warningText;

    /**
     * Replaces the flags rather than ORing them, so a pending bit 1 is dropped. Bit 2 alone still
     * passes the mask of 3 in executeBindings, so every input is refreshed from the current user
     * anyway.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag is set, from construction until a pass has cleared them.
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    public void setUser(@Nullable UserInfo user) {
        // The user is written before the flag is set under the lock that executeBindings() also takes, so a pass
        // that sees bit 1 reads this user.
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Tells property listeners registered on this binding that the variable changed, then asks
        // for a pass. The pass itself runs later, not inside this call.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a setUser or invalidateAll
        // arriving during the pass sets fresh bits and schedules another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String emailUser = null;
        String firstNameUser = null;
        String lastNameUser = null;
        String phoneUser = null;
        boolean lastNameUserUsage = false;
        boolean phoneUserUsage = false;
        boolean emailUserUsage = false;
        boolean firstNameUserUsage = false;
        // The field is read once, so the whole pass works on one user even if setUser replaces it
        // meanwhile.
        UserInfo userPreInstance = user;
        // Mask 3 covers bit 1 from setUser and bit 2 from invalidateAll. For example, after
        // setUser alone the flags are 1, 1 & 3 = 1, and the inputs are refreshed.
        if ((dirtyFlags & 3) != 0) {
            // With a null user all four values stay null, so all four inputs end up showing
            // "Unknown".
            if (userPreInstance != null) {
                firstNameUser = userPreInstance.getFirstName();
                phoneUser = userPreInstance.getPhone();
                emailUser = userPreInstance.getEmail();
                lastNameUser = userPreInstance.getLastName();
            }
            lastNameUserUsage = lastNameUser == null;
            phoneUserUsage = phoneUser == null;
            emailUserUsage = emailUser == null;
            firstNameUserUsage = firstNameUser == null;
            // Record in the flags which fallback branch each value takes
            if ((dirtyFlags & 3) != 0) {
                if (firstNameUserUsage) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (phoneUserUsage) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (emailUserUsage) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (lastNameUserUsage) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
        }
        String userLastName = null;
        String userPhone = null;
        String userEmail = null;
        String userFirstName = null;
        if ((dirtyFlags & 3) != 0) {
            if (emailUserUsage) {
                userEmail = "Unknown";
            } else {
                userEmail = emailUser;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            if (firstNameUserUsage) {
                userFirstName = "Unknown";
            } else {
                userFirstName = firstNameUser;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            if (phoneUserUsage) {
                userPhone = "Unknown";
            } else {
                userPhone = phoneUser;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            if (lastNameUserUsage) {
                userLastName = "Unknown";
            } else {
                userLastName = lastNameUser;
            }
        }
        // Only the four inputs are written; every other view keeps whatever the layout or the
        // calling code gave it.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, userEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameInput, userFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameInput, userLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, userPhone);
        }
    }

    public AdminApprovalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 23 is the size of the returned array and must be one more than the highest slot, 22. A
        // view added at slot 23 would need 24 here.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, includes, viewIndexes);
        this.adminRightsSwitch = (Switch) bindings[21];
        this.adminRightsLayout = (LinearLayout) bindings[20];
        this.adminRightsText = (TextView) bindings[22];
        this.appBar = (AppBarLayout) bindings[5];
        this.approveButton = (Button) bindings[8];
        this.declineButton = (Button) bindings[9];
        this.emailInput = (EditText) bindings[3];
        // Slots 0 to 4 are not in viewIndexes, so these views are found through their binding
        // tags. Clearing the tag once the view is mapped leaves it free for other use.
        this.emailInput.setTag(null);
        this.emailLayout = (LinearLayout) bindings[18];
        this.firstNameInput = (EditText) bindings[1];
        this.firstNameInput.setTag(null);
        this.firstNameLayout = (LinearLayout) bindings[16];
        this.fragmentLayout = (LinearLayout) bindings[11];
        this.image = (ImageView) bindings[15];
        this.imageLayout = (LinearLayout) bindings[14];
        this.lastNameInput = (EditText) bindings[2];
        this.lastNameInput.setTag(null);
        this.lastNameLayout = (LinearLayout) bindings[17];
        this.parentLayout = (LinearLayout) bindings[7];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneInput = (EditText) bindings[4];
        this.phoneInput.setTag(null);
        this.phoneLayout = (LinearLayout) bindings[19];
        this.scrollView = (NestedScrollView) bindings[10];
        this.tabLayout = (LinearLayout) bindings[12];
        this.toolbar = (Toolbar) bindings[6];
        this.warningText = (TextView) bindings[13];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Called after every field is assigned, because the pass it schedules writes to the input
        // fields.
        invalidateAll();
    }
    static {
        // Each ID maps to the slot whose view the constructor casts. Changing a number here means
        // changing the matching cast, or the constructor casts the wrong view. An ID absent from
        // the layout leaves its slot null.
        viewIndexes.put(R.id.appbar, 5);
        viewIndexes.put(R.id.toolbar, 6);
        viewIndexes.put(R.id.lyt_parent, 7);
        viewIndexes.put(R.id.approveBtn, 8);
        viewIndexes.put(R.id.declineBtn, 9);
        viewIndexes.put(R.id.scroll, 10);
        viewIndexes.put(R.id.fragment_layout, 11);
        viewIndexes.put(R.id.tab1, 12);
        viewIndexes.put(R.id.warning, 13);
        viewIndexes.put(R.id.imagelayout, 14);
        viewIndexes.put(R.id.image, 15);
        viewIndexes.put(R.id.firstnamelayout, 16);
        viewIndexes.put(R.id.lastnamelayout, 17);
        viewIndexes.put(R.id.emaillayout, 18);
        viewIndexes.put(R.id.phonelayout, 19);
        viewIndexes.put(R.id.adminrightslayout, 20);
        viewIndexes.put(R.id.adminrights, 21);
        viewIndexes.put(R.id.adminrightstext, 22);
    }
}
