/*
 * Binds a registration form to a PersonalInfo object in both directions. executeBindings copies
 * the user's email, first name, last name and phone into four EditTexts, and four text listeners
 * copy edits back into the user. The constructor pulls twenty views out of the inflated tree into
 * fields and calls invalidateAll, which schedules the first pass. setUser and invalidateAll record
 * their work as bits in dirtyFlags under the instance lock. executeBindings takes and clears the
 * bits to decide whether to refresh the texts, attach the listeners, or both. No other layout is
 * included, so there is no child binding to invalidate or run.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.model.login.PersonalInfo;
import com.wang.avi.AVLoadingIndicatorView;

public class RegistrationFormBinding extends android.databinding.ViewDataBinding {
    /**
     * No layouts are included, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 5 to 19. Slots 0 to 4 are the root and the four bound EditTexts, and none
     * of them is listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final EditText accountNameEditText;
    @NonNull
    public final TextView accountTextView;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final EditText confirmPassEditText;
    @NonNull
    public final TextView copyrightsTextView;
    @NonNull
    public final EditText emailEditText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final EditText firstNameEditText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AVLoadingIndicatorView progressIndicator;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final EditText passwordEditText;
    @NonNull
    public final EditText phoneEditText;
    @NonNull
    public final Button registrationButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final EditText lastNameEditText;
    @NonNull
    public final TextView termsTextView;
    @NonNull
    public final Button testButton;
    @NonNull
    public final TextView headerTextView;
    @NonNull
    public final TextView subtitleTextView;
    /**
     * Shared by executeBindings, getUser and the four listeners. While it is null, every listener
     * drops its edit and the pass gives all four fields null text.
     */
    @android.support.annotation.Nullable
    private PersonalInfo user;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener emailEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on each change to emailEditText's text, once the pass after invalidateAll has
        // attached it, and stores the text through user.setEmail. If no user is set, the edit is
        // dropped.
        @Override
        public void onChange() {
            // Inverse of user.email
            String email = android.databinding.adapters.TextViewBindingAdapter.getTextString(emailEditText);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            PersonalInfo user = RegistrationFormBinding.this.user;



            // Checks a local copy, so the field cannot change between the check and the setter.
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setEmail(((String) (email)));
            }
        }
    };
    /**
     * Works like the email listener, but for firstNameEditText and user.firstName.
     */
    private android.databinding.InverseBindingListener firstNameEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.firstName
            String firstName = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameEditText);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            PersonalInfo user = RegistrationFormBinding.this.user;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setFirstName(((String) (firstName)));
            }
        }
    };
    /**
     * Works like the email listener, but for phoneEditText and user.phone.
     */
    private android.databinding.InverseBindingListener phoneEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.phone
            String phone = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEditText);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            PersonalInfo user = RegistrationFormBinding.this.user;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setPhone(((String) (phone)));
            }
        }
    };
    /**
     * Works like the email listener, but for lastNameEditText and user.lastName.
     */
    private android.databinding.InverseBindingListener lastNameEditTextandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.lastName
            String lastName = android.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameEditText);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            PersonalInfo user = RegistrationFormBinding.this.user;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setLastName(((String) (lastName)));
            }
        }
    };

    /**
     * Starts with every bit set, so work counts as pending until invalidateAll narrows it. Bit 0x1
     * means the user changed; bit 0x2 means the text callbacks still need attaching.
     */
    private long dirtyFlags = -1;
    /**
     * Each field below is read from a fixed slot. Each index must agree with sViewsWithIds and the
     * layout's bound views, or the cast fails at runtime.
     */
    public RegistrationFormBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        super(bindingComponent, root, 0);
        // Walks the view tree under root and fills a 20-slot array, index 0 to 19.
        final Object[] bindings = android.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.accountNameEditText = ((EditText) bindings[12]);
        this.accountTextView = ((TextView) bindings[8]);
        this.backButton = ((ImageButton) bindings[19]);
        this.confirmPassEditText = ((EditText) bindings[10]);
        this.copyrightsTextView = ((TextView) bindings[17]);
        this.emailEditText = ((EditText) bindings[3]);
        // Only the root and the four bound EditTexts clear their tag. The views found by id keep
        // theirs.
        this.emailEditText.setTag(null);
        this.firstNameEditText = ((EditText) bindings[1]);
        this.firstNameEditText.setTag(null);
        this.imageView = ((ImageView) bindings[6]);
        this.progressIndicator = ((AVLoadingIndicatorView) bindings[18]);
        this.linearLayout = ((LinearLayout) bindings[15]);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.passwordEditText = ((EditText) bindings[9]);
        this.phoneEditText = ((EditText) bindings[4]);
        this.phoneEditText.setTag(null);
        this.registrationButton = ((Button) bindings[13]);
        this.scrollView = ((ScrollView) bindings[5]);
        this.lastNameEditText = ((EditText) bindings[2]);
        this.lastNameEditText.setTag(null);
        this.termsTextView = ((TextView) bindings[16]);
        this.testButton = ((Button) bindings[14]);
        this.headerTextView = ((TextView) bindings[7]);
        this.subtitleTextView = ((TextView) bindings[11]);
        setRootTag(root);
        // Narrows the all-ones flags to 0x2 and schedules the first pass. That pass fills the four
        // texts and attaches the four listeners.
        invalidateAll();
    }

    static {
        // Each id maps to the slot the constructor reads from. For example, R.id.backBtn maps to
        // 19, which is cast to backButton. No two ids may share a slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView2, 5);
        sViewsWithIds.put(R.id.imageView3, 6);
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.accountTV, 8);
        sViewsWithIds.put(R.id.passwordET, 9);
        sViewsWithIds.put(R.id.confirmPassET, 10);
        sViewsWithIds.put(R.id.textView2, 11);
        sViewsWithIds.put(R.id.accountNameET, 12);
        sViewsWithIds.put(R.id.registrationButton, 13);
        sViewsWithIds.put(R.id.testBtn, 14);
        sViewsWithIds.put(R.id.linearLayout5, 15);
        sViewsWithIds.put(R.id.termsEditText, 16);
        sViewsWithIds.put(R.id.copyrightsTV, 17);
        sViewsWithIds.put(R.id.indicator, 18);
        sViewsWithIds.put(R.id.backBtn, 19);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. Mask 0x3 still refreshes the
            // texts for 0x2, so no text update is lost.
            dirtyFlags = 0x2L;
        }
        // Only schedules the pass. The views change when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including the initial -1 if checked before the
            // constructor's invalidateAll.
            return dirtyFlags != 0;
        }
    }

    public void setUser(@android.support.annotation.Nullable PersonalInfo user) {

        // The field is written before the lock is taken. The 0x1 bit set next makes the following
        // pass reread it.
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding, then schedules a pass. A null user
        // is accepted, and that pass then gives all four fields null text.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Returns whatever setUser last stored, possibly null. When it is non-null, the listeners
     * write edits into this same object, so reading it after the user types returns the typed
     * values.
     */
    @android.support.annotation.Nullable
    public PersonalInfo getUser() {return user;}
    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock. A setUser that lands during the pass then sets
        // new bits and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so all four getters use the same object. With a null user, every string stays
        // null.
        PersonalInfo user = this.user;
        String userEmail = null;
        String userFirstName = null;
        String userPhone = null;
        String userLastName = null;

        // dirty flag
        long dirtyFlags2 = dirtyFlags & 0x3L;
        // Mask 0x3 covers both bits. After setUser alone the flags are 0x1, so the texts refresh
        // and the callbacks are left as they are. The first pass after invalidateAll sees 0x2 and
        // does both.
        if (dirtyFlags2 != 0) {
            // read (user != null) ? user.getEmail() : null
            userEmail = (user != null) ? user.getEmail() : null;
            // read (user != null) ? user.getFirstName() : null
            userFirstName = (user != null) ? user.getFirstName() : null;
            // read (user != null) ? user.getPhone() : null
            userPhone = (user != null) ? user.getPhone() : null;
            // read (user != null) ? user.getLastName() : null
            userLastName = (user != null) ? user.getLastName() : null;
        }

        if (dirtyFlags2 != 0) {

            // All four fields are written together, because one bit stands for the whole user,
            // even if only one property changed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, userEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameEditText, userFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEditText, userPhone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameEditText, userLastName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Inverse Binding Event Handlers
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailEditTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameEditTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEditTextandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameEditTextandroidTextAttrChanged);
        }
    }

}
