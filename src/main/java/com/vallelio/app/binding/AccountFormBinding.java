/*
 * Binds an account form's six text fields (name, address, city, state, postal code, country) two
 * ways to an AccountDetails view model, and exposes the layout's other views as final fields. The
 * constructor builds one InverseBindingListener per field, finds every view through mapBindings,
 * and ends with invalidateAll, which schedules the first executeBindings pass. setViewModel and
 * invalidateAll only record dirty bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object's lock, copies getter values into the fields, and
 * on a full invalidation attaches the listeners. Each listener then copies edited text back
 * through the matching setter of whatever view model is current at that moment.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.model.login.AccountDetails;

public class AccountFormBinding extends ViewDataBinding {
    /**
     * Stays null because this layout includes no other binding layout; mapBindings receives it as
     * is.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final EditText addressField;
    @NonNull
    public final TextView addressLengthText;
    @NonNull
    public final LinearLayout addressLengthLayout;
    @NonNull
    public final LinearLayout addressLayout;
    @NonNull
    public final EditText cityField;
    @NonNull
    public final LinearLayout cityLayout;
    @NonNull
    public final EditText countryField;
    @NonNull
    public final LinearLayout countryLayout;
    @NonNull
    public final LinearLayout fragmentLayout;
    @NonNull
    public final LinearLayout lytParent;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final EditText nameField;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final EditText postalCodeField;
    @NonNull
    public final LinearLayout postalCodeLayout;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final EditText stateField;
    @NonNull
    public final LinearLayout stateLayout;
    @NonNull
    public final TextView statusDescription;
    @NonNull
    public final LinearLayout tab1Layout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView warning;
    /**
     * Holds the work waiting for the next executeBindings pass, and 0 means none. Every read and
     * write of it in this class holds synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private AccountDetails viewModel;
    /**
     * Each listener is created once in the constructor and attached to its field only on a pass
     * with bit 2 set. It reads the field and this.viewModel at the moment of the edit, never a
     * cached copy.
     */
    private InverseBindingListener addressWatcher;
    private InverseBindingListener cityWatcher;
    private InverseBindingListener countryWatcher;
    private InverseBindingListener nameWatcher;
    private InverseBindingListener postalCodeWatcher;
    private InverseBindingListener stateWatcher;

    public AccountFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Reads the address field's current text and passes it to setAccountAddress. With no view
        // model set, the edit is dropped and is not kept for a model set later.
        this.addressWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(AccountFormBinding.this.addressField);
                AccountDetails viewModel = AccountFormBinding.this.viewModel;
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidAddress11 = false;
                if (viewModel != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidAddress11 = true;
                }

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidAddress11) {
                    viewModel.setAccountAddress(value);
                }

            }
        };

        // Same steps as the address listener, for the city field and setAccountCity.
        this.cityWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(AccountFormBinding.this.cityField);
                AccountDetails viewModel = AccountFormBinding.this.viewModel;
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidCity11 = false;
                if (viewModel != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidCity11 = true;
                }

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidCity11) {
                    viewModel.setAccountCity(value);
                }

            }
        };

        // Same steps, for the country field and setAccountCountry.
        this.countryWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(AccountFormBinding.this.countryField);
                AccountDetails viewModel = AccountFormBinding.this.viewModel;
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidCountry11 = false;
                if (viewModel != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidCountry11 = true;
                }

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidCountry11) {
                    viewModel.setAccountCountry(value);
                }

            }
        };

        // Copies the name field's text into setAccount, the counterpart of the getAccount call
        // that executeBindings uses to fill this same field.
        this.nameWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(AccountFormBinding.this.nameField);
                AccountDetails viewModel = AccountFormBinding.this.viewModel;
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidName11 = false;
                if (viewModel != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidName11 = true;
                }

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidName11) {
                    viewModel.setAccount(value);
                }

            }
        };

        // Same steps, for the postal code field and setAccountPostalCode, whose getter is
        // getAccountPostalCode.
        this.postalCodeWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(AccountFormBinding.this.postalCodeField);
                AccountDetails viewModel = AccountFormBinding.this.viewModel;
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidZipcode11 = false;
                if (viewModel != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidZipcode11 = true;
                }

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidZipcode11) {
                    viewModel.setAccountPostalCode(value);
                }

            }
        };

        // Same steps, for the state field and setAccountState.
        this.stateWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String value = android.databinding.adapters.TextViewBindingAdapter.getTextString(AccountFormBinding.this.stateField);
                AccountDetails viewModel = AccountFormBinding.this.viewModel;
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidState11 = false;
                if (viewModel != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidState11 = true;
                }

                if (androidxDatabindingViewDataBindingSafeUnboxViewModelgetAndroidState11) {
                    viewModel.setAccountState(value);
                }

            }
        };

        // Every bit is set until invalidateAll, at the end of the constructor, narrows the
        // value to 2.
        this.mDirtyFlags = -1L;

        // Returns 24 slots. Slots 0 to 6 are the root and the six edit fields, which have no entry
        // in sViewsWithIds; slots 7 to 23 come from the ids in the static block. Each cast below
        // must match the view type found at its slot.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.saveButton = (Button) bindings[10];
        this.addressField = (EditText) bindings[2];
        // Only the views that receive bound values, plus the root, have their tag cleared after
        // lookup. Views held only by id keep theirs.
        this.addressField.setTag(null);
        this.addressLengthText = (TextView) bindings[19];
        this.addressLengthLayout = (LinearLayout) bindings[18];
        this.addressLayout = (LinearLayout) bindings[17];
        this.cityField = (EditText) bindings[3];
        this.cityField.setTag(null);
        this.cityLayout = (LinearLayout) bindings[20];
        this.countryField = (EditText) bindings[6];
        this.countryField.setTag(null);
        this.countryLayout = (LinearLayout) bindings[23];
        this.nameField = (EditText) bindings[1];
        this.nameField.setTag(null);
        this.nameLayout = (LinearLayout) bindings[16];
        this.postalCodeField = (EditText) bindings[5];
        this.postalCodeField.setTag(null);
        this.postalCodeLayout = (LinearLayout) bindings[22];
        this.stateField = (EditText) bindings[4];
        this.stateField.setTag(null);
        this.stateLayout = (LinearLayout) bindings[21];
        this.appBar = (AppBarLayout) bindings[7];
        this.statusDescription = (TextView) bindings[15];
        this.fragmentLayout = (LinearLayout) bindings[12];
        this.lytParent = (LinearLayout) bindings[9];
        this.mainContent = (CoordinatorLayout) bindings[0];
        this.mainContent.setTag(null);
        this.scrollView = (NestedScrollView) bindings[11];
        this.tab1Layout = (LinearLayout) bindings[13];
        this.toolbar = (Toolbar) bindings[8];
        this.warning = (TextView) bindings[14];
        // Stores this binding on the root view before the first pass is requested.
        this.setRootTag(root);
        // Sets bit 2, so the first pass both fills the fields and attaches the listeners.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them. Bit 2 alone still passes the 3 mask
            // in executeBindings (2 & 3 = 2), so it covers what bit 1 would do and also
            // re-attaches the listeners.
            this.mDirtyFlags = 2L;
        }
        // Only schedules the pass. Several requests made before it runs lead to one
        // executeBindings that sees every bit set by then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 held during construction.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes effect lazily for the fields, which show the new model's values only after
     * executeBindings runs. The listeners are already attached and read this.viewModel on each
     * edit, so they write into the new model at once.
     */
    public void setViewModel(@Nullable AccountDetails viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Tells property-change listeners registered on this binding that property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public AccountDetails getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        AccountDetails viewModel;
        String viewModelAndroidAddress = null;
        String viewModelAndroidCity = null;
        String viewModelAndroidCountry = null;
        String viewModelAndroidName = null;
        String viewModelAndroidZipcode = null;
        String viewModelAndroidState = null;
        synchronized (this) {
            // Taking and zeroing the flags under one lock means a bit set while this pass runs
            // stays in the field and triggers a later pass, instead of being wiped.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        viewModel = this.viewModel;
        // Bit 1: view model changed, bit 2: everything invalidated
        long diryFlag = mDirtyFlags & 3L;
        // After the constructor the flags are 2, and 2 & 3 = 2, so the getters are read. After
        // setViewModel alone they are 1, and 1 & 3 = 1, which gives the same result. With a null
        // model all six strings stay null.
        if (diryFlag != 0L &&
                viewModel != null) {
            viewModelAndroidCountry = viewModel.getAccountCountry();
            viewModelAndroidName = viewModel.getAccount();
            viewModelAndroidAddress = viewModel.getAccountAddress();
            viewModelAndroidState = viewModel.getAccountState();
            viewModelAndroidCity = viewModel.getAccountCity();
            viewModelAndroidZipcode = viewModel.getAccountPostalCode();
        }

        if (diryFlag != 0L) {
            // Runs even when the model is null, so switching to a null model empties the fields
            // rather than leaving the old values shown.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressField, viewModelAndroidAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityField, viewModelAndroidCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countryField, viewModelAndroidCountry);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameField, viewModelAndroidName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.postalCodeField, viewModelAndroidZipcode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stateField, viewModelAndroidState);
        }

        // After setViewModel alone the flags are 1, and 1 & 2 = 0, so no second watcher is added.
        // On the first pass the fields are filled above before any listener exists, so that fill
        // does not write back into the model.
        if ((mDirtyFlags & 2L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressField, null, null, null, this.addressWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cityField, null, null, null, this.cityWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.countryField, null, null, null, this.countryWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameField, null, null, null, this.nameWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.postalCodeField, null, null, null, this.postalCodeWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.stateField, null, null, null, this.stateWatcher);
        }
    }

    static {
        sIncludes = null;
        // View ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 7 because slots 0 to 6 hold the root and the edit fields. Each
        // number here must equal the index the constructor reads for that view, and must stay
        // below the 24 passed to mapBindings.
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.lyt_parent, 9);
        sViewsWithIds.put(R.id.acSaveBtn, 10);
        sViewsWithIds.put(R.id.scroll, 11);
        sViewsWithIds.put(R.id.fragment_layout, 12);
        sViewsWithIds.put(R.id.tab1, 13);
        sViewsWithIds.put(R.id.warning, 14);
        sViewsWithIds.put(R.id.bt_status_description, 15);
        sViewsWithIds.put(R.id.accountnamelayout, 16);
        sViewsWithIds.put(R.id.accountaddresslayout, 17);
        sViewsWithIds.put(R.id.accountaddress_lengthlayout, 18);
        sViewsWithIds.put(R.id.accountaddress_length, 19);
        sViewsWithIds.put(R.id.accountcitylayout, 20);
        sViewsWithIds.put(R.id.accountstatelayout, 21);
        sViewsWithIds.put(R.id.accountpostalcodelayout, 22);
        sViewsWithIds.put(R.id.accountcountrylayout, 23);
    }
}
