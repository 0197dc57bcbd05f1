/*
 * Binds an attendee's details into a profile screen and holds typed references to its views.
 * setUserDetails stores the attendee, marks bit 0x1 dirty and schedules a rebind, while
 * invalidateAll marks bit 0x2. executeBindings takes and clears the flags under the object lock
 * and reads last name, phone, photo, email and first name from the attendee. It replaces each null
 * text with an empty string, writes the four texts to their TextViews, and passes the photo value
 * to loadProfileImage on ResourceDetailsActivity for the avatar. The remaining views are only
 * exposed as fields.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.vallelio.app.commuinty.R;

public class UserProfileBinding extends android.databinding.ViewDataBinding  {
        
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.fragment_layout, 8);
        sViewsWithIds.put(R.id.tab1, 9);
        sViewsWithIds.put(R.id.led, 10);
        sViewsWithIds.put(R.id.statusDesc, 11);
        sViewsWithIds.put(R.id.imagelayout, 12);
        sViewsWithIds.put(R.id.firstnamelayout, 13);
        sViewsWithIds.put(R.id.lastnamelayout, 14);
        sViewsWithIds.put(R.id.genderlayout, 15);
        sViewsWithIds.put(R.id.gender, 16);
        sViewsWithIds.put(R.id.emaillayout, 17);
        sViewsWithIds.put(R.id.phonelayout, 18);
        sViewsWithIds.put(R.id.statusservicelayout, 19);
        sViewsWithIds.put(R.id.statusservice, 20);
        sViewsWithIds.put(R.id.statusonlineheaderline, 21);
        sViewsWithIds.put(R.id.statusonlineheader, 22);
        sViewsWithIds.put(R.id.onlinestatuslayout, 23);
        sViewsWithIds.put(R.id.onlinestatus, 24);
    }
    /**
     * Bit 0x1 means the attendee changed and bit 0x2 means a full invalidate, and executeBindings
     * rebinds when either is set. The initial all-ones value is replaced by 2 in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBar;
    @NonNull
    public final android.widget.TextView emailText;
    @NonNull
    public final android.widget.LinearLayout emailLayout;
    @NonNull
    public final android.widget.TextView firstNameText;
    @NonNull
    public final android.widget.LinearLayout firstNameLayout;
    @NonNull
    public final android.widget.LinearLayout fragmentLayout;
    @NonNull
    public final android.widget.TextView genderText;
    @NonNull
    public final android.widget.LinearLayout genderLayout;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.LinearLayout imageLayout;
    @NonNull
    public final android.widget.TextView lastNameText;
    @NonNull
    public final android.widget.LinearLayout lastNameLayout;
    @NonNull
    public final android.widget.ImageView ledIndicator;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout rootLayout;
    @NonNull
    public final android.widget.TextView onlineStatusText;
    @NonNull
    public final android.widget.LinearLayout onlineStatusLayout;
    @NonNull
    public final android.widget.TextView phoneText;
    @NonNull
    public final android.widget.LinearLayout phoneLayout;
    @NonNull
    public final android.widget.TextView statusDescription;
    @NonNull
    public final android.widget.TextView onlineStatusHeader;
    @NonNull
    public final android.view.View onlineStatusHeaderLine;
    @NonNull
    public final android.widget.TextView statusServiceText;
    @NonNull
    public final android.widget.LinearLayout statusServiceLayout;
    @NonNull
    public final android.widget.LinearLayout tabLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private com.vallelio.app.directory.Attendee mUserDetails;

    public UserProfileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 25 covers slots 0 to 24, the highest being slot 24 for the online status text.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[6];
        this.emailText = (android.widget.TextView) bindings[4];
        // Each view that executeBindings writes has its layout tag cleared after lookup, as does
        // the root.
        this.emailText.setTag(null);
        this.emailLayout = (android.widget.LinearLayout) bindings[17];
        this.firstNameText = (android.widget.TextView) bindings[2];
        this.firstNameText.setTag(null);
        this.firstNameLayout = (android.widget.LinearLayout) bindings[13];
        this.fragmentLayout = (android.widget.LinearLayout) bindings[8];
        this.genderText = (android.widget.TextView) bindings[16];
        this.genderLayout = (android.widget.LinearLayout) bindings[15];
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.imageLayout = (android.widget.LinearLayout) bindings[12];
        this.lastNameText = (android.widget.TextView) bindings[3];
        this.lastNameText.setTag(null);
        this.lastNameLayout = (android.widget.LinearLayout) bindings[14];
        this.ledIndicator = (android.widget.ImageView) bindings[10];
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.onlineStatusText = (android.widget.TextView) bindings[24];
        this.onlineStatusLayout = (android.widget.LinearLayout) bindings[23];
        this.phoneText = (android.widget.TextView) bindings[5];
        this.phoneText.setTag(null);
        this.phoneLayout = (android.widget.LinearLayout) bindings[18];
        this.statusDescription = (android.widget.TextView) bindings[11];
        this.onlineStatusHeader = (android.widget.TextView) bindings[22];
        this.onlineStatusHeaderLine = (android.view.View) bindings[21];
        this.statusServiceText = (android.widget.TextView) bindings[20];
        this.statusServiceLayout = (android.widget.LinearLayout) bindings[19];
        this.tabLayout = (android.widget.LinearLayout) bindings[9];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[7];
        setRootTag(root);
        // Marks bit 0x2, so even before any attendee is set, the first pass writes empty texts and
        // passes null to loadProfileImage.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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

    public void setUserDetails(@Nullable com.vallelio.app.directory.Attendee UserDetails) {
        this.mUserDetails = UserDetails;
        synchronized(this) {
            // ORs in bit 0x1, so a pending invalidateAll bit 0x2 is kept. Either bit makes the
            // next executeBindings rebind all five values.
            mDirtyFlags |= 0x1;
        }
        // Fires a property-change notification for id 8 to registered callbacks before the rebind
        // is requested.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a setUserDetails call that
            // arrives during the rest of this method sets a fresh bit and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userDetailsLastName = null;
        boolean userDetailsLastNameEmpty = false;
        java.lang.String userDetailsPhone = null;
        boolean userDetailsPhoneEmpty = false;
        java.lang.String userDetailsPhoto = null;
        java.lang.String userDetailsEmail = null;
        boolean userDetailsEmailEmpty = false;
        java.lang.String userDetailsFirstName = null;
        boolean userDetailsFirstNameEmpty = false;
        // Read once into a local so that all five getters run on the same attendee, even if
        // setUserDetails replaces the field meanwhile.
        com.vallelio.app.directory.Attendee userDetails = mUserDetails;

        // True when bit 0x1 or 0x2 is set. With neither, nothing is read or written and the views
        // keep their previous values.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null attendee the five locals stay null, so every Empty check below is
                // true.
                if (userDetails != null) {
                    // read userDetails.lastName
                    userDetailsLastName = userDetails.getLastName();
                    // read userDetails.phone
                    userDetailsPhone = userDetails.getPhone();
                    // read userDetails.photo
                    userDetailsPhoto = userDetails.getPhoto();
                    // read userDetails.email
                    userDetailsEmail = userDetails.getEmail();
                    // read userDetails.firstName
                    userDetailsFirstName = userDetails.getFirstName();
                }


                // read userDetails.lastName == null
                userDetailsLastNameEmpty = (userDetailsLastName) == (null);
                // read userDetails.phone == null
                userDetailsPhoneEmpty = (userDetailsPhone) == (null);
                // read userDetails.email == null
                userDetailsEmailEmpty = (userDetailsEmail) == (null);
                // read userDetails.firstName == null
                userDetailsFirstNameEmpty = (userDetailsFirstName) == (null);
            // Each null check also sets a pair of bits in the local flag copy to record the branch
            // taken: 0x8 or 0x4 for last name, 0x20 or 0x10 for phone, 0x200 or 0x100 for email,
            // and 0x80 or 0x40 for first name. A null value takes the higher bit of each pair.
            if((dirtyFlags & 0x3L) != 0) {
                if(userDetailsLastNameEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userDetailsPhoneEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userDetailsEmailEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userDetailsFirstNameEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if (((dirtyFlags & 0x3L) != 0)) {
                // missing values are shown as empty text
                if (userDetailsLastNameEmpty) {
                    userDetailsLastName = "";
                }
                // For example, with first name "A" and a null phone, userDetailsFirstNameEmpty is
                // false and keeps "A", while userDetailsPhoneEmpty is true and turns the phone
                // into "". The local flags gain 0x40 and 0x20.
                if (userDetailsPhoneEmpty) {
                    userDetailsPhone = "";
                }
                if (userDetailsFirstNameEmpty) {
                    userDetailsFirstName = "";
                }
                if (userDetailsEmailEmpty) {
                    userDetailsEmail = "";
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The four text writes and the image load share the same 0x3 condition, so each rebind
            // refreshes all five views together.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, userDetailsEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameText, userDetailsFirstName);
            // The photo is the only value read without a null check, so loadProfileImage receives
            // it exactly as the getter returned it, null included.
            com.vallelio.app.appModules.OrgResources.ResourceDetailsActivity.loadProfileImage(this.avatarImage, userDetailsPhoto);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameText, userDetailsLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, userDetailsPhone);
        }
    }
}
