/*
 * Binds one row layout to a UserInfo in one direction; no listeners write values back. setUser
 * marks the model dirty. executeBindings loads the avatar through ResourceAdapter.loadProfileImage
 * and fills two TextViews, substituting "Unknown" for a missing email, last name or first name.
 * The static inflate methods build the row from the user_row_item layout and return it as this
 * binding.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class UserRowItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 6 come from ids; slots 0 to 3 are the card root, the avatar and the two bound
        // TextViews.
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.relativeLayout, 4);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.linearLayout6, 5);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.textView9, 6);
    }
    // views
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.support.v7.widget.CardView cardView;
    @NonNull
    public final android.support.constraint.ConstraintLayout relativeLayout;
    @NonNull
    public final android.widget.TextView primaryText;
    @NonNull
    public final android.widget.TextView secondaryText;
    /**
     * Located in slot 6 but not given any model value by this binding.
     */
    @NonNull
    public final android.widget.TextView titleText;
    // variables
    @Nullable
    private com.vallelio.app.model.users.UserInfo user;

    /**
     * Bit 0x1 marks the user and 0x2 requests a full rebind. Starting at -1L keeps a rebind
     * pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public UserRowItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, cast by index, so the layout must keep each view at the same position.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[5];
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.relativeLayout = (android.support.constraint.ConstraintLayout) bindings[4];
        this.primaryText = (android.widget.TextView) bindings[3];
        this.primaryText.setTag(null);
        this.secondaryText = (android.widget.TextView) bindings[2];
        this.secondaryText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 lies within the 0x3 mask, so a full pass refills the avatar and both texts.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model, raises 0x1, notifies property observers and requests a rebind. A null user
     * is accepted.
     */
    public void setUser(@Nullable com.vallelio.app.model.users.UserInfo User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setUser arriving mid-pass triggers
        // another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userFirstName = null;
        java.lang.String userPhotoCache = null;
        boolean userEmailJavaLangObjectNull = false;
        java.lang.String userEmail = null;
        java.lang.String userLastName = null;
        boolean userLastNameJavaLangObjectNull = false;
        java.lang.String userFirstNameJavaLangUnknownUserFirstName = null;
        boolean userFirstNameJavaLangObjectNull = false;
        java.lang.String userLastNameJavaLangUnknownUserLastNameJavaLangCharSequence = null;
        java.lang.String userEmailJavaLangUnknownUserEmail = null;
        java.lang.String userLastNameJavaLangUnknownUserLastName = null;
        java.lang.String userLastNameJavaLangUnknownUserLastNameJavaLangCharSequenceJavaLangString = null;
        com.vallelio.app.model.users.UserInfo user = this.user;

        // Entered on a user change or a full pass. The fallbacks are computed even when the user
        // is null: every getter result then stays null, giving "Unknown" for the email and
        // "Unknown, Unknown" for the name.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.lastName
                    userLastName = user.getLastName();
                    // read user.photoCache
                    userPhotoCache = user.getPhoto();
                    // read user.email
                    userEmail = user.getEmail();
                    // read user.firstName
                    userFirstName = user.getFirstName();
                }


                // read user.email == null
                userEmailJavaLangObjectNull = (userEmail) == (null);
                // read user.lastName == null
                userLastNameJavaLangObjectNull = (userLastName) == (null);
                // read user.firstName == null
                userFirstNameJavaLangObjectNull = (userFirstName) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(userEmailJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userLastNameJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(userFirstNameJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (user.email == null) ? "Unknown" : user.email
                userEmailJavaLangUnknownUserEmail = ((userEmailJavaLangObjectNull) ? ("Unknown") : (userEmail));
                // read (user.lastName == null) ? "Unknown" : user.lastName
                userLastNameJavaLangUnknownUserLastName = ((userLastNameJavaLangObjectNull) ? ("Unknown") : (userLastName));
                // read (user.firstName == null) ? "Unknown" : user.firstName
                userFirstNameJavaLangUnknownUserFirstName = ((userFirstNameJavaLangObjectNull) ? ("Unknown") : (userFirstName));


                // read ((user.lastName == null) ? "Unknown" : user.lastName) + (", ")
                userLastNameJavaLangUnknownUserLastNameJavaLangCharSequence = ((userLastNameJavaLangUnknownUserLastName) + (", "));


                // read (((user.lastName == null) ? "Unknown" : user.lastName) + (", ")) + (((user.firstName == null) ? "Unknown" : user.firstName))
                userLastNameJavaLangUnknownUserLastNameJavaLangCharSequenceJavaLangString = ((userLastNameJavaLangUnknownUserLastNameJavaLangCharSequence) + (((userFirstNameJavaLangUnknownUserFirstName))));
        }
        // Example: lastName "Doe" with firstName null gives the secondary text "Doe, Unknown",
        // while a non-null email appears unchanged in primaryText. The photo value, possibly null,
        // goes straight to loadProfileImage.
        if ((dirtyFlags & 0x3L) != 0) {

            com.vallelio.app.appModules.OrgResources.ResourceAdapter.loadProfileImage(this.avatar, userPhotoCache);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, userEmailJavaLangUnknownUserEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, userLastNameJavaLangUnknownUserLastNameJavaLangCharSequenceJavaLangString);
        }
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil and delegates to the
     * four-argument overload.
     */
    @NonNull
    public static UserRowItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates user_row_item through DataBindingUtil and casts the result to this class, attaching
     * it to root only when attachToRoot is true.
     */
    @NonNull
    public static UserRowItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (UserRowItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.vallelio.app.commuinty.R.layout.user_row_item, root, attachToRoot, bindingComponent);
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
