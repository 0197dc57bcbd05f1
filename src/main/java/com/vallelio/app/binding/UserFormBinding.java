/*
 * Binds the email, first name, last name and phone fields of a user form two ways to a UserInfo
 * view model. The rest of the layout, including the switches, image view and buttons, is exposed
 * as final fields that this class never fills. The constructor builds one InverseBindingListener
 * per text field, finds every view through mapBindings, and ends with invalidateAll to schedule
 * the first pass. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the object's lock, pushes getter values into
 * the four fields, and on a full invalidation attaches the listeners, which then write each edit
 * back to the current view model.
 */
package com.vallelio.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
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

public class UserFormBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout activeLayout;
    @NonNull
    public final TextView activeText;
    @NonNull
    public final Switch adminRightsSwitch;
    @NonNull
    public final LinearLayout adminRightsLayout;
    @NonNull
    public final TextView adminRightsText;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Button clearPicButton;
    @NonNull
    public final Button selectPicButton;
    @NonNull
    public final EditText emailField;
    @NonNull
    public final LinearLayout emailLayout;
    @NonNull
    public final EditText firstNameField;
    @NonNull
    public final LinearLayout firstNameLayout;
    @NonNull
    public final LinearLayout fragmentLayout;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final LinearLayout imageLayout;
    @NonNull
    public final Switch isActiveSwitch;
    @NonNull
    public final Switch isLockSwitch;
    @NonNull
    public final Switch isRemoveSwitch;
    @NonNull
    public final EditText lastNameField;
    @NonNull
    public final LinearLayout lastNameLayout;
    @NonNull
    public final LinearLayout lockLayout;
    @NonNull
    public final TextView lockText;
    @NonNull
    public final LinearLayout lytParent;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final EditText phoneField;
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final LinearLayout removeLayout;
    @NonNull
    public final TextView removeText;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout tab1Layout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView warning;
    /**
     * Pending bits for the next executeBindings pass. All access to them in this class holds
     * synchronized(this), and 0 means nothing is waiting.
     */
    private long mDirtyFlags;
    @Nullable
    private UserInfo viewModel;
    /**
     * Built once in the constructor and attached to their fields only on a pass where bit 2 is
     * set, so replacing the view model never attaches a duplicate.
     */
    private InverseBindingListener emailWatcher;
    private InverseBindingListener firstNameWatcher;
    private InverseBindingListener lastNameWatcher;
    private InverseBindingListener phoneWatcher;

    public UserFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Copies the email field's text into setEmail on the view model current at the time of the
        // edit. With no model set, the edit is dropped.
        this.emailWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(UserFormBinding.this.emailField);
                UserInfo viewModel = UserFormBinding.this.viewModel;
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidEmail11 = false;
                if (viewModel != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidEmail11 = true;
                }

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidEmail11) {
                    viewModel.setEmail(value);
                }

            }
        };

        // Same steps, for the first name field and setFirstName.
        this.firstNameWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(UserFormBinding.this.firstNameField);
                UserInfo viewModel = UserFormBinding.this.viewModel;
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidFirstName11 = false;
                if (viewModel != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidFirstName11 = true;
                }

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidFirstName11) {
                    viewModel.setFirstName(value);
                }

            }
        };

        // Same steps, for the last name field and setLastName.
        this.lastNameWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(UserFormBinding.this.lastNameField);
                UserInfo viewModel = UserFormBinding.this.viewModel;
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidLastName11 = false;
                if (viewModel != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidLastName11 = true;
                }

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidLastName11) {
                    viewModel.setLastName(value);
                }

            }
        };

        // Same steps, for the phone field and setPhone.
        this.phoneWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(UserFormBinding.this.phoneField);
                UserInfo viewModel = UserFormBinding.this.viewModel;
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidPhone11 = false;
                if (viewModel != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidPhone11 = true;
                }

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidPhone11) {
                    viewModel.setPhone(value);
                }

            }
        };

        // Every bit is set until invalidateAll, at the end of the constructor, narrows the
        // value to 2.
        this.mDirtyFlags = -1L;
        // Returns 33 slots. Slots 0 to 4 are the root and the four edit fields, which have no id
        // entry; slots 5 to 32 come from the static block. Each cast must match the view type at
        // its slot.
        Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.activeLayout = (LinearLayout) bindings[24];
        this.activeText = (TextView) bindings[26];
        this.adminRightsSwitch = (Switch) bindings[22];
        this.adminRightsLayout = (LinearLayout) bindings[21];
        this.adminRightsText = (TextView) bindings[23];
        this.appBar = (AppBarLayout) bindings[5];
        this.clearPicButton = (Button) bindings[16];
        this.selectPicButton = (Button) bindings[15];
        this.emailField = (EditText) bindings[3];
        // Only the root and the four bound edit fields have their tags cleared after lookup.
        this.emailField.setTag(null);
        this.emailLayout = (LinearLayout) bindings[19];
        this.firstNameField = (EditText) bindings[1];
        this.firstNameField.setTag(null);
        this.firstNameLayout = (LinearLayout) bindings[17];
        this.fragmentLayout = (LinearLayout) bindings[10];
        this.profileImage = (ImageView) bindings[14];
        this.imageLayout = (LinearLayout) bindings[13];
        this.isActiveSwitch = (Switch) bindings[25];
        this.isLockSwitch = (Switch) bindings[31];
        this.isRemoveSwitch = (Switch) bindings[28];
        this.lastNameField = (EditText) bindings[2];
        this.lastNameField.setTag(null);
        this.lastNameLayout = (LinearLayout) bindings[18];
        this.lockLayout = (LinearLayout) bindings[30];
        this.lockText = (TextView) bindings[32];
        this.lytParent = (LinearLayout) bindings[7];
        this.mainContent = (CoordinatorLayout) bindings[0];
        this.mainContent.setTag(null);
        this.phoneField = (EditText) bindings[4];
        this.phoneField.setTag(null);
        this.phoneLayout = (LinearLayout) bindings[20];
        this.removeLayout = (LinearLayout) bindings[27];
        this.removeText = (TextView) bindings[29];
        this.saveButton = (Button) bindings[8];
        this.scrollView = (NestedScrollView) bindings[9];
        this.tab1Layout = (LinearLayout) bindings[11];
        this.toolbar = (Toolbar) bindings[6];
        this.warning = (TextView) bindings[12];
        // Stores this binding on the root view before the first pass is requested.
        this.setRootTag(root);
        // Leaves the flags at 2, so the first pass fills the fields and attaches the four
        // listeners.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits. Bit 2 on its own makes the pass redo the text fill (2 &
            // 3 = 2) and the listener attach (2 & 2 = 2).
            this.mDirtyFlags = 2L;
        }
        // Schedules the pass rather than running it now. Requests made before it runs are served
        // by one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the -1 held during construction.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 1 so the next pass refills the fields from the new model. The listeners already
     * read this.viewModel on every edit, so they switch to the new model immediately, before that
     * pass runs.
     */
    public void setViewModel(@Nullable UserInfo viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Tells property-change listeners registered on this binding that property id 8 changed.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public UserInfo getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        UserInfo viewModel;
        String viewModelAndroidLastName = null;
        String viewModelAndroidPhone = null;
        String viewModelAndroidEmail = null;
        String viewModelAndroidFirstName = null;
        synchronized (this) {
            // Taking and zeroing under one lock keeps any bit set during this pass for a later
            // pass instead of losing it.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        viewModel = this.viewModel;
        // Bit 1: view model changed, bit 2: everything invalidated
        long diryFlag = mDirtyFlags & 3L;
        // For example, flags 1 from setViewModel give 1 & 3 = 1, so the getters are read. A null
        // model leaves all four strings null.
        if (diryFlag != 0L &&
                viewModel != null) {
            viewModelAndroidLastName = viewModel.getLastName();
            viewModelAndroidPhone = viewModel.getPhone();
            viewModelAndroidEmail = viewModel.getEmail();
            viewModelAndroidFirstName = viewModel.getFirstName();
        }

        // Runs for a null model too, so removing the model clears the email, name and phone
        // fields.
        if (diryFlag != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailField, viewModelAndroidEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameField, viewModelAndroidFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameField, viewModelAndroidLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneField, viewModelAndroidPhone);
        }

        // Only bit 2 attaches listeners, and on the first pass that happens after the fill above,
        // so the initial values are not written back into the model.
        if ((mDirtyFlags & 2L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, this.emailWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameField, null, null, null, this.firstNameWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameField, null, null, null, this.lastNameWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneField, null, null, null, this.phoneWatcher);
        }
    }

    static {
        sIncludes = null;
        // View ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 5 because slots 0 to 4 are the root and the edit fields. Every
        // number must match the index the constructor reads and stay below 33.
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.lyt_parent, 7);
        sViewsWithIds.put(R.id.saveBtn, 8);
        sViewsWithIds.put(R.id.scroll, 9);
        sViewsWithIds.put(R.id.fragment_layout, 10);
        sViewsWithIds.put(R.id.tab1, 11);
        sViewsWithIds.put(R.id.warning, 12);
        sViewsWithIds.put(R.id.imagelayout, 13);
        sViewsWithIds.put(R.id.image, 14);
        sViewsWithIds.put(R.id.button_selectpic, 15);
        sViewsWithIds.put(R.id.button_clearpic, 16);
        sViewsWithIds.put(R.id.firstnamelayout, 17);
        sViewsWithIds.put(R.id.lastnamelayout, 18);
        sViewsWithIds.put(R.id.emaillayout, 19);
        sViewsWithIds.put(R.id.phonelayout, 20);
        sViewsWithIds.put(R.id.adminrightslayout, 21);
        sViewsWithIds.put(R.id.adminrights, 22);
        sViewsWithIds.put(R.id.adminrightstext, 23);
        sViewsWithIds.put(R.id.activeLayout, 24);
        sViewsWithIds.put(R.id.is_active, 25);
        sViewsWithIds.put(R.id.activeTV, 26);
        sViewsWithIds.put(R.id.removeLayout, 27);
        sViewsWithIds.put(R.id.is_remove, 28);
        sViewsWithIds.put(R.id.removeTV, 29);
        sViewsWithIds.put(R.id.lockLayout, 30);
        sViewsWithIds.put(R.id.is_lock, 31);
        sViewsWithIds.put(R.id.lockTV, 32);
    }
}
