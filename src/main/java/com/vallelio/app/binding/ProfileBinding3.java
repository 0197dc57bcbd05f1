/*
 * Binds the first name, last name, email and phone of a PersonalInfo to four text inputs in both
 * directions. executeBindings copies the user's values into the inputs when bit 1 (set by setUser)
 * or bit 2 (set by invalidateAll) is pending. When bit 2 is pending it also attaches text watchers
 * whose InverseBindingListener callbacks read each input's text and write it back into the current
 * user. The flags are read and cleared under the object's lock, and the constructor calls
 * invalidateAll last, so the first pass both fills the inputs and attaches the watchers. The
 * password inputs and the buttons are only exposed as fields.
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
import android.widget.TextView;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.model.login.PersonalInfo;

public class ProfileBinding3 extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces it with 2 before any
     * pass can run.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Button clearPicButton;
    @NonNull
    public final Button selectPicButton;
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
    public final EditText passwordInput;
    @NonNull
    public final LinearLayout passwordLayout;
    @NonNull
    public final EditText passwordVerifyInput;
    @NonNull
    public final LinearLayout passwordVerifyLayout;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * May be null. A pass then writes null text into the four inputs, and the callbacks skip the
     * write-back. getUser returns this same reference.
     */
    @Nullable
    private PersonalInfo user;
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView warningText;

    // Write edited text back into the bound user
    private android.databinding.InverseBindingListener emailCallback = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the input's text as a String at the moment the watcher fires. It stores it in
            // whichever user is bound at that moment, not the one bound when the watcher was
            // attached.
            String s = android.databinding.adapters.TextViewBindingAdapter.getTextString(ProfileBinding3.this.emailInput);
            PersonalInfo userPreInstance = ProfileBinding3.this.user;
            boolean userPreInstanceNotNull = userPreInstance != null ? true : false;
            // With no user bound the edit stays only in the view; nothing is kept for a later
            // setUser.
            if (userPreInstanceNotNull) {
                userPreInstance.setEmail(s);
            }
        }
    };

    private android.databinding.InverseBindingListener firstNameCallback = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String s = android.databinding.adapters.TextViewBindingAdapter.getTextString(ProfileBinding3.this.firstNameInput);
            PersonalInfo userPreInstance = ProfileBinding3.this.user;
            boolean userPreInstanceNotNull = userPreInstance != null ? true : false;
            if (userPreInstanceNotNull) {
                userPreInstance.setFirstName(s);
            }
        }
    };

    private android.databinding.InverseBindingListener lastNameCallback = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String s = android.databinding.adapters.TextViewBindingAdapter.getTextString(ProfileBinding3.this.lastNameInput);
            PersonalInfo userPreInstance = ProfileBinding3.this.user;
            boolean userPreInstanceNotNull = userPreInstance != null ? true : false;
            if (userPreInstanceNotNull) {
                userPreInstance.setLastName(s);
            }
        }
    };

    private android.databinding.InverseBindingListener phoneCallback = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String s = android.databinding.adapters.TextViewBindingAdapter.getTextString(ProfileBinding3.this.phoneInput);
            PersonalInfo userPreInstance = ProfileBinding3.this.user;
            boolean userPreInstanceNotNull = userPreInstance != null ? true : false;
            if (userPreInstanceNotNull) {
                userPreInstance.setPhone(s);
            }
        }
    };

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2, dropping a pending bit 1. Since 2 & 3 is non-zero, the
            // pass still refreshes the inputs from the current user, and bit 2 also attaches the
            // watchers again.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until a pass of executeBindings() takes and clears the flags.
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    public void setUser(@Nullable PersonalInfo user) {
        // The user is written before the flag is set under the same lock that executeBindings() takes, so a pass
        // that sees bit 1 also sees this user.
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Notifies listeners on this binding of the change before requesting a pass. The pass runs
        // later, not inside this call.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Returns the bound reference itself, so edits stored by the callbacks can be seen through it
     * as soon as each callback has run.
     */
    @Nullable
    public PersonalInfo getUser() {
        return user;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means bits set during the pass lead to
        // another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String emailUser = null;
        String firstNameUser = null;
        String phoneUser = null;
        String lastNameUser = null;
        // The field is read once, so the values copied below and the null check all refer to the
        // same user.
        PersonalInfo userPreInstance = user;
        // Mask 3 catches either bit. For example, the flags are 1 after setUser, and 1 & 3 = 1. If
        // setUser ran before the first pass, the flags are 3, and 3 & 3 = 3.
        if ((dirtyFlags & 3) != 0) {
            // There is no fallback text here: a null user or a null field is passed as null to
            // setText.
            if (userPreInstance != null) {
                emailUser = userPreInstance.getEmail();
                firstNameUser = userPreInstance.getFirstName();
                phoneUser = userPreInstance.getPhone();
                lastNameUser = userPreInstance.getLastName();
            }
        }
        // On the first pass the texts are written before the watchers below are attached, so that
        // fill does not reach the callbacks. On any later pass, the watchers from an earlier pass
        // are already attached when setText runs.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, emailUser);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameInput, firstNameUser);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameInput, lastNameUser);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, phoneUser);
        }
        // Text watchers are attached only on the first full binding pass
        if ((dirtyFlags & 2) != 0) {
            // Bit 2 comes only from construction or invalidateAll, and setUser sets only bit 1.
            // Binding a new user therefore never runs this block, but a later invalidateAll call
            // runs it again.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, emailCallback);
            // Each call passes null for the three plain listeners and gives only the inverse
            // listener, which the adapter calls when the input's text changes.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, firstNameCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, lastNameCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, phoneCallback);
        }
    }

    public ProfileBinding3(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 25 is the array size, one more than the highest slot, 24.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, includes, viewIndexes);
        this.appBar = (AppBarLayout) bindings[5];
        this.clearPicButton = (Button) bindings[16];
        this.selectPicButton = (Button) bindings[15];
        this.emailInput = (EditText) bindings[3];
        // Slots 0 to 4 have no entry in viewIndexes, so these views come from their binding tags,
        // which are cleared once mapped.
        this.emailInput.setTag(null);
        this.emailLayout = (LinearLayout) bindings[19];
        this.firstNameInput = (EditText) bindings[1];
        this.firstNameInput.setTag(null);
        this.firstNameLayout = (LinearLayout) bindings[17];
        this.fragmentLayout = (LinearLayout) bindings[10];
        this.image = (ImageView) bindings[14];
        this.imageLayout = (LinearLayout) bindings[13];
        this.lastNameInput = (EditText) bindings[2];
        this.lastNameInput.setTag(null);
        this.lastNameLayout = (LinearLayout) bindings[18];
        this.parentLayout = (LinearLayout) bindings[7];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The password inputs get their slots from viewIndexes only. executeBindings and the
        // callbacks never touch them.
        this.passwordInput = (EditText) bindings[22];
        this.passwordLayout = (LinearLayout) bindings[21];
        this.passwordVerifyInput = (EditText) bindings[24];
        this.passwordVerifyLayout = (LinearLayout) bindings[23];
        this.phoneInput = (EditText) bindings[4];
        this.phoneInput.setTag(null);
        this.phoneLayout = (LinearLayout) bindings[20];
        this.saveButton = (Button) bindings[8];
        this.scrollView = (NestedScrollView) bindings[9];
        this.tabLayout = (LinearLayout) bindings[11];
        this.toolbar = (Toolbar) bindings[6];
        this.warningText = (TextView) bindings[12];
        setRootTag(root);
        // Runs after all view fields are set, and after the callback fields have been initialized,
        // since the scheduled pass uses both.
        invalidateAll();
    }
    static {
        // Each slot must match its cast in the constructor. An ID absent from the layout leaves
        // its slot null.
        viewIndexes.put(R.id.appbar, 5);
        viewIndexes.put(R.id.toolbar, 6);
        viewIndexes.put(R.id.lyt_parent, 7);
        viewIndexes.put(R.id.saveBtn, 8);
        viewIndexes.put(R.id.scroll, 9);
        viewIndexes.put(R.id.fragment_layout, 10);
        viewIndexes.put(R.id.tab1, 11);
        viewIndexes.put(R.id.warning, 12);
        viewIndexes.put(R.id.imagelayout, 13);
        viewIndexes.put(R.id.image, 14);
        viewIndexes.put(R.id.button_selectpic, 15);
        viewIndexes.put(R.id.button_clearpic, 16);
        viewIndexes.put(R.id.firstnamelayout, 17);
        viewIndexes.put(R.id.lastnamelayout, 18);
        viewIndexes.put(R.id.emaillayout, 19);
        viewIndexes.put(R.id.phonelayout, 20);
        viewIndexes.put(R.id.passwordlayout, 21);
        viewIndexes.put(R.id.password, 22);
        viewIndexes.put(R.id.passwordverifylayout, 23);
        viewIndexes.put(R.id.passwordverify, 24);
    }
}
