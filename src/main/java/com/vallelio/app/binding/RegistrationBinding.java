/*
 * Connects a registration form's ten text fields to an AccountInfo view model in both directions.
 * mapBindings fills a 24-slot view array that the constructor copies into fields. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings later copies the
 * model's getters into the fields and, on a full pass, attaches change listeners. Each listener
 * reads its field's text and hands it to the matching AccountInfo setter, so edits flow back into
 * the model. The password fields, buttons and decorative views are exposed as fields but take no
 * part in the binding.
 */
package com.vallelio.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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

import com.vallelio.app.model.account.AccountInfo;
import com.vallelio.app.commuinty.R;
import com.wang.avi.AVLoadingIndicatorView;

public class RegistrationBinding extends ViewDataBinding  {

    /**
     * No included layouts, so mapBindings only has tagged views and the id table below to place.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slots 11 to 23 come from
     * these ids, while slots 0 to 10 are views found by their binding tags: the root at 0 and the
     * ten bound text fields at 1 to 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrollView2, 11);
        sViewsWithIds.put(R.id.imageView3, 12);
        sViewsWithIds.put(R.id.textView, 13);
        sViewsWithIds.put(R.id.userTV, 14);
        sViewsWithIds.put(R.id.acPasswordET, 15);
        sViewsWithIds.put(R.id.acConfirmPasswordET, 16);
        sViewsWithIds.put(R.id.acRegistrationButton, 17);
        sViewsWithIds.put(R.id.acTestBtn, 18);
        sViewsWithIds.put(R.id.linearLayout5, 19);
        sViewsWithIds.put(R.id.termsEditText, 20);
        sViewsWithIds.put(R.id.copyrightsTV, 21);
        sViewsWithIds.put(R.id.indicator, 22);
        sViewsWithIds.put(R.id.backBtn, 23);
    }
    // views
    @NonNull
    public final EditText accountNameField;
    @NonNull
    public final EditText addressField;
    @NonNull
    public final EditText cityField;
    @NonNull
    public final EditText confirmPasswordField;
    @NonNull
    public final EditText countryField;
    @NonNull
    public final EditText emailField;
    @NonNull
    public final EditText firstNameField;
    @NonNull
    public final EditText passwordField;
    @NonNull
    public final EditText phoneField;
    @NonNull
    public final EditText zipField;
    @NonNull
    public final Button registerButton;
    @NonNull
    public final EditText lastNameField;
    @NonNull
    public final EditText stateField;
    @NonNull
    public final Button testButton;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView copyrightsText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final AVLoadingIndicatorView progressIndicator;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView userText;
    // variables
    @Nullable
    private AccountInfo viewModel;
    // listeners
    private InverseBindingListener accountNameChangedCallback = new InverseBindingListener() {
        // Runs when the account name field's text changes: it reads the current text and passes it
        // to setAccount. It does nothing while no view model is set, so text typed before
        // setViewModel is not recorded anywhere. The other nine listeners below follow the same
        // steps for their own field and setter.
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(accountNameField);

            AccountInfo vm = viewModel;
            // The ternary only turns the null check into 0 or 1; the branch runs exactly when vm
            // is non-null.
            if ((vm != null ? 1 : 0) != 0) {
                vm.setAccount(value);
            }
        }
    };
    private InverseBindingListener addressChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(addressField);

            AccountInfo vm = viewModel;
            if ((vm != null ? 1 : 0) != 0) {
                vm.setAccountAddress(value);
            }
        }
    };
    private InverseBindingListener cityChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(cityField);

            AccountInfo vm = viewModel;
            if ((vm != null ? 1 : 0) != 0) {
                vm.setAccountCity(value);
            }
        }
    };
    private InverseBindingListener countryChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(countryField);

            AccountInfo vm = viewModel;
            if ((vm != null ? 1 : 0) != 0) {
                vm.setAccountCountry(value);
            }
        }
    };
    private InverseBindingListener emailChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(emailField);

            AccountInfo vm = viewModel;
            if ((vm != null ? 1 : 0) != 0) {
                vm.setEmail(value);
            }
        }
    };
    private InverseBindingListener firstNameChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(firstNameField);

            AccountInfo vm = viewModel;
            if ((vm != null ? 1 : 0) != 0) {
                vm.setFirstName(value);
            }
        }
    };
    private InverseBindingListener phoneChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(phoneField);

            AccountInfo vm = viewModel;
            if ((vm != null ? 1 : 0) != 0) {
                vm.setPhone(value);
            }
        }
    };
    /**
     * The zip field feeds the postal code property, which executeBindings reads back through
     * getAccountPostalCode.
     */
    private InverseBindingListener zipChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(zipField);

            AccountInfo vm = viewModel;
            if ((vm != null ? 1 : 0) != 0) {
                vm.setAccountPostalCode(value);
            }
        }
    };
    private InverseBindingListener lastNameChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(lastNameField);

            AccountInfo vm = viewModel;
            if ((vm != null ? 1 : 0) != 0) {
                vm.setLastName(value);
            }
        }
    };
    private InverseBindingListener stateChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(stateField);

            AccountInfo vm = viewModel;
            if ((vm != null ? 1 : 0) != 0) {
                vm.setAccountState(value);
            }
        }
    };

    /**
     * The root view from slot 0; it is private, and the constructor only clears its tag.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits start set, so the binding reports pending work from construction; the constructor's
     * invalidateAll then replaces this with the full-pass bit. Bit 0x1 means the view model
     * changed, and bit 0x2 means a full pass, including attaching listeners, is due.
     */
    private long mDirtyFlags = -1L;

    public RegistrationBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        super(bindings, root, 0);
        // Fills 24 slots, 0 through 23, which covers the highest slot, 23, used in sViewsWithIds.
        final Object[] bindings_ = mapBindings(bindings, root, 24, sIncludes, sViewsWithIds);
        this.accountNameField = (EditText) bindings_[5];
        // Views found through binding tags have their tag cleared once captured; views reached by
        // id, such as the password fields, keep theirs.
        this.accountNameField.setTag(null);
        this.addressField = (EditText) bindings_[6];
        this.addressField.setTag(null);
        this.cityField = (EditText) bindings_[7];
        this.cityField.setTag(null);
        // Neither password field has a listener or a getter call in executeBindings, so their text
        // never reaches the view model through this class.
        this.confirmPasswordField = (EditText) bindings_[16];
        this.countryField = (EditText) bindings_[10];
        this.countryField.setTag(null);
        this.emailField = (EditText) bindings_[3];
        this.emailField.setTag(null);
        this.firstNameField = (EditText) bindings_[1];
        this.firstNameField.setTag(null);
        this.passwordField = (EditText) bindings_[15];
        this.phoneField = (EditText) bindings_[4];
        this.phoneField.setTag(null);
        this.zipField = (EditText) bindings_[9];
        this.zipField.setTag(null);
        this.registerButton = (Button) bindings_[17];
        this.lastNameField = (EditText) bindings_[2];
        this.lastNameField.setTag(null);
        this.stateField = (EditText) bindings_[8];
        this.stateField.setTag(null);
        this.testButton = (Button) bindings_[18];
        this.backButton = (ImageButton) bindings_[23];
        this.copyrightsText = (TextView) bindings_[21];
        this.logoImage = (ImageView) bindings_[12];
        this.progressIndicator = (AVLoadingIndicatorView) bindings_[22];
        this.contentLayout = (LinearLayout) bindings_[19];
        this.rootLayout = (ConstraintLayout) bindings_[0];
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings_[11];
        this.termsText = (TextView) bindings_[20];
        this.titleText = (TextView) bindings_[13];
        this.userText = (TextView) bindings_[14];
        // Sets the root view's tag to this binding before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than OR-ing them. A pending 0x1 is dropped, but 0x2 alone still
     * falls inside the 0x3 mask that refills the text, so nothing is lost: flags 0x1 become 0x2,
     * and the next pass both refills the text and reattaches the listeners.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any set bit means executeBindings still has work; the check runs under the same lock the
     * writers use.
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
     * Stores the model before setting bit 0x1, so the pass requested afterwards reads the new
     * model. It then notifies this binding's property observers and asks for a rebind. Setting a
     * model after the first pass only refreshes the text: flags 0x0 become 0x1, which skips the
     * listener block.
     */
    public void setViewModel(@Nullable AccountInfo viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public AccountInfo getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so any change made while this pass runs
        // sets fresh bits and leads to another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // get viewModel fields and initialize
        String viewModelAccountCountry = null;
        String viewModelLastName = null;
        String viewModelAccount = null;
        String viewModelPhone = null;
        String viewModelEmail = null;
        String viewModelAccountAddress = null;
        String viewModelAccountState = null;
        String viewModelAccountCity = null;
        String viewModelAccountPostalCode = null;
        String viewModelFirstName = null;
        // The model is read into a local once, so a setViewModel call during this pass cannot mix
        // values from two models.
        AccountInfo viewModel = this.viewModel;
        // When the model is null, every string stays null and the fields end up with empty text
        // rather than keeping old values.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelAccountCountry = viewModel.getAccountCountry();
                viewModelLastName = viewModel.getLastName();
                viewModelAccount = viewModel.getAccount();
                viewModelPhone = viewModel.getPhone();
                viewModelEmail = viewModel.getEmail();
                viewModelAccountAddress = viewModel.getAccountAddress();
                viewModelAccountState = viewModel.getAccountState();
                viewModelAccountCity = viewModel.getAccountCity();
                viewModelAccountPostalCode = viewModel.getAccountPostalCode();
                viewModelFirstName = viewModel.getFirstName();
            }
        }


        // setText in the data binding adapters skips a field whose text already matches. Writing
        // back a value a listener has just stored therefore does not fire that listener again.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each field is filled from the getter that matches the setter its watcher calls, so a
            // value round-trips through the same property.
            TextViewBindingAdapter.setText(this.accountNameField, viewModelAccount);
            TextViewBindingAdapter.setText(this.addressField, viewModelAccountAddress);
            TextViewBindingAdapter.setText(this.cityField, viewModelAccountCity);
            TextViewBindingAdapter.setText(this.countryField, viewModelAccountCountry);
            TextViewBindingAdapter.setText(this.emailField, viewModelEmail);
            TextViewBindingAdapter.setText(this.firstNameField, viewModelFirstName);
            TextViewBindingAdapter.setText(this.phoneField, viewModelPhone);
            TextViewBindingAdapter.setText(this.zipField, viewModelAccountPostalCode);
            TextViewBindingAdapter.setText(this.lastNameField, viewModelLastName);
            TextViewBindingAdapter.setText(this.stateField, viewModelAccountState);
        }
        // Listeners are attached only on a full pass (bit 0x2), that is after construction or
        // invalidateAll, never on a model change alone. Only the inverse listener is passed; the
        // three text-change hooks are null.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.accountNameField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, accountNameChangedCallback);
            TextViewBindingAdapter.setTextWatcher(this.addressField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, addressChangedCallback);
            TextViewBindingAdapter.setTextWatcher(this.cityField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cityChangedCallback);
            TextViewBindingAdapter.setTextWatcher(this.countryField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, countryChangedCallback);
            TextViewBindingAdapter.setTextWatcher(this.emailField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailChangedCallback);
            TextViewBindingAdapter.setTextWatcher(this.firstNameField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstNameChangedCallback);
            TextViewBindingAdapter.setTextWatcher(this.phoneField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneChangedCallback);
            TextViewBindingAdapter.setTextWatcher(this.zipField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, zipChangedCallback);
            TextViewBindingAdapter.setTextWatcher(this.lastNameField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, lastNameChangedCallback);
            TextViewBindingAdapter.setTextWatcher(this.stateField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, stateChangedCallback);
        }
    }
}
