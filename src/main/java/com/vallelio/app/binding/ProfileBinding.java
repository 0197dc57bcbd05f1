/*
 * Binds a profile screen's views to a PersonalInfo object in both directions. executeBindings
 * writes the user's email and phone into two TextViews, and two text listeners write edits back
 * through the user's setters. The constructor gathers the views from the inflated tree into
 * fields, attaches an included card binding, and calls invalidateAll to schedule the first pass.
 * setUser and invalidateAll set bits in dirtyFlags under the instance lock, and executeBindings
 * takes and clears those bits to decide what to refresh. The nested card binding is invalidated,
 * checked for pending work and executed along with this one.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.model.login.PersonalInfo;
import com.balysv.materialripple.MaterialRippleLayout;

public class ProfileBinding extends android.databinding.ViewDataBinding {
    /**
     * Sized for the same 18 slots that mapBindings fills. The static block registers its one
     * include.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
    /**
     * Maps view ids to slots 5 to 17. Slots 0 to 4 are the root, the ripple layout, the two text
     * views and the include, and none of them is listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final LinearLayout accountInfoLayout;
    @NonNull
    public final MaterialRippleLayout userCardRipple;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final LinearLayout accountLayout;
    @NonNull
    public final LinearLayout accountApprovalsLayout;
    @NonNull
    public final LinearLayout accountUsersLayout;
    @NonNull
    public final LinearLayout helpLayout;
    @NonNull
    public final LinearLayout permissionsLayout;
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final LinearLayout problemsLayout;
    @NonNull
    public final LinearLayout termsLayout;
    @NonNull
    public final LinearLayout usernameLayout;
    @NonNull
    private final NestedScrollView rootScrollView;
    @NonNull
    public final LinearLayout miscLayout;
    @NonNull
    public final LinearLayout userLayout;
    @android.support.annotation.Nullable
    public final ProfileBinding2 userPicCard;
    @NonNull
    public final TextView emailTextView;
    @NonNull
    public final TextView phoneTextView;
    /**
     * Shared by executeBindings and both listeners. While it is null, the listeners drop edits and
     * the pass gives both views null text.
     */
    @android.support.annotation.Nullable
    private PersonalInfo user;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener emailTextViewandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on each change to emailTextView's text, once executeBindings has attached it, and
        // copies that text into user.email. If no user is set, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of user.email
            String email = android.databinding.adapters.TextViewBindingAdapter.getTextString(emailTextView);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            PersonalInfo user = ProfileBinding.this.user;



            // Checks a local copy, so the field cannot change between the check and the setter.
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setEmail(((String) (email)));
            }
        }
    };
    /**
     * Works like the email listener, but for phoneTextView and user.phone.
     */
    private android.databinding.InverseBindingListener phoneTextViewandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.phone
            String phone = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneTextView);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            PersonalInfo user = ProfileBinding.this.user;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setPhone(((String) (phone)));
            }
        }
    };

    /**
     * Bit 0x2 means the user changed; bit 0x4 means the text callbacks still need attaching. Every
     * bit stays set until invalidateAll narrows it.
     */
    private long dirtyFlags = -1;
    /**
     * Each field below is read from a fixed slot. Each index must agree with sViewsWithIds,
     * sIncludes and the layout's bound views, or the cast fails at runtime.
     */
    public ProfileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        super(bindingComponent, root, 1);
        // Walks the view tree under root and fills an 18-slot array, index 0 to 17.
        final Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.accountInfoLayout = ((LinearLayout) bindings[9]);
        this.userCardRipple = ((MaterialRippleLayout) bindings[1]);
        // Clears the tag that located this view. Only the root, the ripple and the two bound text
        // views do this, and the views found by id keep their tags.
        this.userCardRipple.setTag(null);
        this.profileImage = ((ImageView) bindings[7]);
        this.accountLayout = ((LinearLayout) bindings[10]);
        this.accountApprovalsLayout = ((LinearLayout) bindings[12]);
        this.accountUsersLayout = ((LinearLayout) bindings[11]);
        this.helpLayout = ((LinearLayout) bindings[15]);
        this.permissionsLayout = ((LinearLayout) bindings[16]);
        this.phoneLayout = ((LinearLayout) bindings[8]);
        this.problemsLayout = ((LinearLayout) bindings[14]);
        this.termsLayout = ((LinearLayout) bindings[17]);
        this.usernameLayout = ((LinearLayout) bindings[6]);
        this.rootScrollView = ((NestedScrollView) bindings[0]);
        this.rootScrollView.setTag(null);
        this.miscLayout = ((LinearLayout) bindings[13]);
        this.userLayout = ((LinearLayout) bindings[5]);
        this.userPicCard = ((ProfileBinding2) bindings[4]);
        // Registers the included card's binding as a child of this binding.
        setContainedBinding(this.userPicCard);

        this.emailTextView = ((TextView) bindings[2]);
        this.emailTextView.setTag(null);
        this.phoneTextView = ((TextView) bindings[3]);
        this.phoneTextView.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4 and schedules the first pass. That pass
        // sets both texts and attaches both listeners.
        invalidateAll();
    }

    static {
        // The included user_pic_card sits inside slot 1, the ripple layout. Its binding lands in
        // slot 4, the index the constructor reads userPicCard from.
        sIncludes.setIncludes(1, new String[] {"user_pic_card"},
                new int[] {4}, new int[] {com.vallelio.app.commuinty.R.layout.user_pic_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user, 5);
        sViewsWithIds.put(R.id.lyt_username, 6);
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.lyt_phone, 8);
        sViewsWithIds.put(R.id.accountInfo, 9);
        sViewsWithIds.put(R.id.lyt_account, 10);
        sViewsWithIds.put(R.id.lyt_account_users, 11);
        sViewsWithIds.put(R.id.lyt_account_user_approvals, 12);
        sViewsWithIds.put(R.id.misc, 13);
        sViewsWithIds.put(R.id.lyt_problems, 14);
        sViewsWithIds.put(R.id.lyt_help, 15);
        sViewsWithIds.put(R.id.lyt_permissions, 16);
        sViewsWithIds.put(R.id.lyt_terms, 17);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x2 from setUser is dropped. No text update is
            // lost, because mask 0x6 in executeBindings also refreshes the texts for 0x4.
            dirtyFlags = 0x4L;
        }
        // Also invalidates the child card, so one call refreshes the whole screen.
        userPicCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the initial -1 before the constructor's invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included card counts as pending here too.
        if (userPicCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setUser(@android.support.annotation.Nullable PersonalInfo user) {

        // The field is written before the lock is taken. The bit set next makes the following pass
        // reread it.
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies property-change listeners on this binding, then schedules a pass. Worked: flags
        // 0 become 0x2, so 0x2 & 0x6 is non-zero and the texts refresh, while 0x2 & 0x4 is zero.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes the bits and clears them under the lock. A setUser that lands during the pass then
        // sets fresh bits and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so both getters use the same object.
        PersonalInfo user = this.user;
        String userEmail = null;
        String userPhone = null;

        // dirty flag
        long dirtyFlags2 = dirtyFlags & 0x6L;
        // Mask 0x6: either a new user or invalidateAll refreshes both texts.
        if (dirtyFlags2 != 0) {
            // read (user != null) ? user.getEmail() : null
            userEmail = (user != null) ? user.getEmail() : null;
            // read (user != null) ? user.getPhone() : null
            userPhone = (user != null) ? user.getPhone() : null;
        }

        if (dirtyFlags2 != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailTextView, userEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneTextView, userPhone);
        }
        // Callbacks are attached only on the pass after invalidateAll, not on every setUser.
        if ((dirtyFlags & 0x4L) != 0) {
            // Inverse Binding Event Handlers
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailTextView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailTextViewandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneTextView, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneTextViewandroidTextAttrChanged);
        }
        // Runs the included card's own pending pass after this binding's views are set.
        executeBindingsOn(userPicCard);
    }

}
