/*
 * Builds typed fields for a login screen's views from one walk of the view tree and keeps the
 * dirty-flag bookkeeping that ViewDataBinding expects. The constructor maps the views, tags the
 * root and calls invalidateAll, which sets bit 1 and requests a pass. hasPendingBindings reads
 * that bit under the object's lock.
 */
package com.vallelio.app.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the login screen's views. No variables are bound, so emailInput is read and written only
 * through its public field, and a pass of executeBindings() does nothing but clear the flags.
 */
public class LoginBinding extends ViewDataBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces it with 1.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;
    @NonNull
    public final TextView accountUserText;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView copyrightsText;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Button loginButton;
    /**
     * This field is private, so callers reach the root through getRoot().
     */
    @NonNull
    private final ScrollView rootScrollView;
    @NonNull
    public final TextView newUserAccountText;
    @NonNull
    public final TextView headerText;

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used. It stays set until executeBindings() runs, so hasPendingBindings() returns true until
            // then.
            dirtyFlags = 1;
        }
        // requestRebind runs outside the lock, so the lock is held only while the flags change.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the same lock that hasPendingBindings() reads, so hasPendingBindings() returns false once this
        // pass has run.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public LoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 is the array size, one more than the highest slot, 13, in viewIndexes. A new slot 14
        // would need 15 here.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, includes, viewIndexes);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[4];
        this.accountUserText = (TextView) bindings[10];
        this.backButton = (ImageButton) bindings[13];
        this.copyrightsText = (TextView) bindings[12];
        this.emailInput = (EditText) bindings[3];
        this.logoImage = (ImageView) bindings[1];
        this.formLayout = (LinearLayout) bindings[2];
        this.bottomLayout = (LinearLayout) bindings[7];
        this.footerLayout = (LinearLayout) bindings[11];
        this.contentLayout = (LinearLayout) bindings[6];
        this.loginButton = (Button) bindings[5];
        this.rootScrollView = (ScrollView) bindings[0];
        // Slot 0 has no viewIndexes entry, so the root is found through its binding tag, which is
        // cleared here once mapped.
        this.rootScrollView.setTag(null);
        this.newUserAccountText = (TextView) bindings[9];
        this.headerText = (TextView) bindings[8];
        setRootTag(root);
        // Runs last, after every field is assigned, so hasPendingBindings reports true until the
        // first pass.
        invalidateAll();
    }
    static {
        // Slots 1 to 13 follow the IDs below. A renumbered slot must match its cast in the
        // constructor, and an ID missing from the layout leaves its slot null.
        viewIndexes.put(R.id.imageView3, 1);
        viewIndexes.put(R.id.linearLayout3, 2);
        viewIndexes.put(R.id.emailEditText, 3);
        viewIndexes.put(R.id.AVLoadingIndicatorView, 4);
        viewIndexes.put(R.id.loginButton, 5);
        viewIndexes.put(R.id.linearLayout6, 6);
        viewIndexes.put(R.id.linearLayout4, 7);
        viewIndexes.put(R.id.textView4, 8);
        viewIndexes.put(R.id.newUserAccountTextView, 9);
        viewIndexes.put(R.id.accountUserTextView, 10);
        viewIndexes.put(R.id.linearLayout5, 11);
        viewIndexes.put(R.id.copyrightsTV, 12);
        viewIndexes.put(R.id.backBtn, 13);
    }
}
