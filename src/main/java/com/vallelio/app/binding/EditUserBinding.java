/*
 * Binds a user-editing layout to a UserInfo object in both directions. The constructor resolves 25
 * views from the inflated root, then calls invalidateAll to schedule a first pass of
 * executeBindings. setUser stores the model and marks it dirty. executeBindings copies the first
 * name, last name, email and phone into the four EditTexts. On a full pass it also installs text
 * watchers whose listeners write edits back through the matching UserInfo setters. mDirtyFlags,
 * updated while synchronized on the binding, tells each pass what to refresh.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class EditUserBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array, which fills slots 5 to 24. Slots 0 to 4
     * are not in this map: they hold the root and the four bound EditTexts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.appbar, 5);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.toolbar, 6);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.toolbar_title, 7);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.lyt_parent, 8);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.saveBtn, 9);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.scroll, 10);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.fragment_layout, 11);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.tab1, 12);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.warning, 13);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.imagelayout, 14);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.image, 15);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.button_selectpic, 16);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.button_clearpic, 17);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.firstnamelayout, 18);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.lastnamelayout, 19);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.emaillayout, 20);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.phonelayout, 21);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.adminrightslayout, 22);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.adminrights, 23);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.adminrightstext, 24);
    }
    // views
    @NonNull
    public final android.widget.Switch adminRightsSwitch;
    @NonNull
    public final android.widget.LinearLayout adminRightsLayout;
    @NonNull
    public final android.widget.TextView adminRightsText;
    @NonNull
    public final android.support.design.widget.AppBarLayout appBar;
    @NonNull
    public final android.widget.Button clearPicButton;
    @NonNull
    public final android.widget.Button selectPicButton;
    @NonNull
    public final android.widget.EditText firstNameEdit;
    @NonNull
    public final android.widget.LinearLayout emailLayout;
    @NonNull
    public final android.widget.EditText lastNameEdit;
    @NonNull
    public final android.widget.LinearLayout firstNameLayout;
    @NonNull
    public final android.widget.LinearLayout fragmentLayout;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.LinearLayout imageLayout;
    @NonNull
    public final android.widget.EditText emailEdit;
    @NonNull
    public final android.widget.LinearLayout lastNameLayout;
    @NonNull
    public final android.widget.LinearLayout lytParent;
    /**
     * Root view in slot 0, kept private rather than exposed like the other views.
     */
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final android.widget.EditText phoneEdit;
    @NonNull
    public final android.widget.LinearLayout phoneLayout;
    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.LinearLayout tab1;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final android.widget.TextView warning;
    // variables
    @Nullable
    private com.vallelio.app.model.users.UserInfo user;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener firstNameAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when firstNameEdit's text changes, once executeBindings has installed its watcher.
        // It reads the current text and passes it to setFirstName, and does nothing while no user
        // is set.
        @Override
        public void onChange() {
            // Inverse of user.firstName
            //         is user.setFirstName((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameEdit);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.vallelio.app.model.users.UserInfo user = EditUserBinding.this.user;



            // The field is copied into a local first, so the null check and the setter call act on
            // the same object even if setUser replaces the field in between.
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setFirstName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as the first-name listener, from lastNameEdit into setLastName; with a null
     * user the edit goes nowhere.
     */
    private android.databinding.InverseBindingListener lastNameAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.lastName
            //         is user.setLastName((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameEdit);
            // user
            com.vallelio.app.model.users.UserInfo user = EditUserBinding.this.user;
            // user != null
            boolean userJavaLangObjectNull = false;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setLastName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back pattern, from emailEdit into setEmail, skipped while no user is set.
     */
    private android.databinding.InverseBindingListener emailAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.email
            //         is user.setEmail((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(emailEdit);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.vallelio.app.model.users.UserInfo user = EditUserBinding.this.user;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back pattern, from phoneEdit into setPhone, skipped while no user is set.
     */
    private android.databinding.InverseBindingListener phoneAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.phone
            //         is user.setPhone((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.vallelio.app.model.users.UserInfo user = EditUserBinding.this.user;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Bit 0x1 marks the user as changed and bit 0x2 requests a full rebind. Starting at -1L sets
     * every bit, so hasPendingBindings reports true even before the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * The root must come from the matching layout. mapBindings walks it and fills 25 slots, and
     * each cast below assumes a slot holds the expected widget type, so the indices must stay in
     * step with the layout.
     */
    public EditUserBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.adminRightsSwitch = (android.widget.Switch) bindings[23];
        this.adminRightsLayout = (android.widget.LinearLayout) bindings[22];
        this.adminRightsText = (android.widget.TextView) bindings[24];
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[5];
        this.clearPicButton = (android.widget.Button) bindings[17];
        this.selectPicButton = (android.widget.Button) bindings[16];
        this.firstNameEdit = (android.widget.EditText) bindings[1];
        // Each bound view has its tag cleared once it has been located; the same happens below for
        // the root and the other three EditTexts.
        this.firstNameEdit.setTag(null);
        this.emailLayout = (android.widget.LinearLayout) bindings[20];
        this.lastNameEdit = (android.widget.EditText) bindings[2];
        this.lastNameEdit.setTag(null);
        this.firstNameLayout = (android.widget.LinearLayout) bindings[18];
        this.fragmentLayout = (android.widget.LinearLayout) bindings[11];
        this.image = (android.widget.ImageView) bindings[15];
        this.imageLayout = (android.widget.LinearLayout) bindings[14];
        this.emailEdit = (android.widget.EditText) bindings[3];
        this.emailEdit.setTag(null);
        this.lastNameLayout = (android.widget.LinearLayout) bindings[19];
        this.lytParent = (android.widget.LinearLayout) bindings[8];
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.phoneEdit = (android.widget.EditText) bindings[4];
        this.phoneEdit.setTag(null);
        this.phoneLayout = (android.widget.LinearLayout) bindings[21];
        this.saveButton = (android.widget.Button) bindings[9];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[10];
        this.tab1 = (android.widget.LinearLayout) bindings[12];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[6];
        this.toolbarTitle = (android.widget.TextView) bindings[7];
        this.warning = (android.widget.TextView) bindings[13];
        // Tags the root with this binding so the view can later be mapped back to it.
        setRootTag(root);
        // Schedules the first full pass, which both fills the fields and installs the watchers.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it, dropping any pending user bit. That loses nothing,
     * because 0x2 lies inside the 0x3 mask that refreshes the text fields, and it also triggers
     * the watcher installation.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, meaning a scheduled executeBindings has not yet
     * consumed it.
     */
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
     * Stores the model before raising bit 0x1, so the next pass reads the new value, then notifies
     * property observers and requests a rebind. A null user is allowed and clears all four fields
     * on that pass. Only 0x1 is raised, so the watchers are not reinstalled.
     */
    public void setUser(@Nullable com.vallelio.app.model.users.UserInfo User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.vallelio.app.model.users.UserInfo getUser() {
        return user;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setUser that arrives during the pass
        // therefore sets its bit anew and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallelio.app.model.users.UserInfo user = this.user;
        java.lang.String userLastName = null;
        java.lang.String userPhone = null;
        java.lang.String userEmail = null;
        java.lang.String userFirstName = null;

        // Entered for a user change (0x1) or a full pass (0x2). Example: after setUser alone, 0x1
        // & 0x3 = 1, so the getters run; with a null user the four strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.lastName
                    userLastName = user.getLastName();
                    // read user.phone
                    userPhone = user.getPhone();
                    // read user.email
                    userEmail = user.getEmail();
                    // read user.firstName
                    userFirstName = user.getFirstName();
                }
        }
        // Text is pushed before the watchers are installed below, so on the first full pass these
        // setText calls run while no write-back listener is attached yet.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameEdit, userFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameEdit, userLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailEdit, userEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, userPhone);
        }
        // Only a full pass reaches here: after invalidateAll, 0x2 & 0x2 is non-zero, while after
        // setUser alone 0x1 & 0x2 = 0. Each EditText gets null for the three plain callbacks and
        // its write-back listener as the last argument.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneAttrChanged);
        }
    }

    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
