/*
 * Binds the login screen layout to fields, with no model to bind. The constructor resolves
 * thirteen views by slot number and exposes them. After that, only the dirty flag changes:
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view.
 */
package com.vallelio.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

public class LoginActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;
    @NonNull
    public final TextView accountUserText;
    @NonNull
    public final TextView copyrightsText;
    @NonNull
    public final EditText emailEdit;
    @NonNull
    public final TextView forgetPasswordText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final Button loginButton;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    public final TextView newUserText;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final Spinner testLoginSpinner;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before
     * any pass. Every method that touches it holds this object's lock.
     */
    private long dirtyFlags = -1;

    static {
        VIEW_IDS.put(com.vallelio.app.commuinty.R.id.imageView3, 1);
        VIEW_IDS.put(com.vallelio.app.commuinty.R.id.emailEditText, 2);
        VIEW_IDS.put(com.vallelio.app.commuinty.R.id.passwordEditText, 3);
        VIEW_IDS.put(com.vallelio.app.commuinty.R.id.AVLoadingIndicatorView, 4);
        VIEW_IDS.put(com.vallelio.app.commuinty.R.id.loginButton, 5);
        VIEW_IDS.put(com.vallelio.app.commuinty.R.id.forgetPasswordTextView, 6);
        VIEW_IDS.put(com.vallelio.app.commuinty.R.id.testLoginButton, 7);
        VIEW_IDS.put(com.vallelio.app.commuinty.R.id.newUserAccountTextView, 8);
        VIEW_IDS.put(com.vallelio.app.commuinty.R.id.accountUserTextView, 9);
        VIEW_IDS.put(com.vallelio.app.commuinty.R.id.linearLayout5, 10);
        VIEW_IDS.put(com.vallelio.app.commuinty.R.id.termsEditText, 11);
        VIEW_IDS.put(com.vallelio.app.commuinty.R.id.copyrightsTV, 12);
    }

    public LoginActivityBinding(@NonNull DataBindingComponent appDataBindingComponent, @NonNull View root) {
        super(appDataBindingComponent, root, 0);
        // The size 13 covers slots 0 through 12, one past the highest slot in VIEW_IDS. A slot
        // that no view fills stays null, and a cast of null succeeds, so the matching field would
        // be null.
        final Object[] bindings = mapBindings(appDataBindingComponent, root, 13, INCLUDED_LAYOUTS, VIEW_IDS);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[4];
        this.accountUserText = (TextView) bindings[9];
        this.copyrightsText = (TextView) bindings[12];
        this.emailEdit = (EditText) bindings[2];
        this.forgetPasswordText = (TextView) bindings[6];
        this.logoImage = (ImageView) bindings[1];
        this.formLayout = (LinearLayout) bindings[10];
        this.loginButton = (Button) bindings[5];
        this.scrollView = (ScrollView) bindings[0];
        // Only the root's tag is cleared here; setRootTag then ties this binding to root.
        this.scrollView.setTag(null);
        this.newUserText = (TextView) bindings[8];
        this.passwordEdit = (EditText) bindings[3];
        this.termsText = (TextView) bindings[11];
        this.testLoginSpinner = (Spinner) bindings[7];
        setRootTag(root);
        // Leaves the flag nonzero, so the first pass is scheduled and hasPendingBindings reports
        // true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy and clear happen under the lock. With no expressions to evaluate, the copy is
        // never read, so the pass only empties the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
