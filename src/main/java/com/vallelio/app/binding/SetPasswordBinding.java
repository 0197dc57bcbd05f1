/*
 * Gives typed fields for the views of a password-setting screen, found by one walk of the view
 * tree in the constructor. No variable is bound: invalidateAll sets bit 1 and requests a pass,
 * hasPendingBindings reports true while that bit is set, and executeBindings takes and clears it
 * without touching a view. The two password inputs are read and written only through their public
 * fields.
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

public class SetPasswordBinding extends ViewDataBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts with every bit set until the constructor's invalidateAll call replaces it with 1.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final EditText confirmPassInput;
    @NonNull
    public final TextView copyrightsText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final LinearLayout bottomLayout;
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
    public final EditText passwordInput;

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used. It stays set until executeBindings() runs, so hasPendingBindings() returns true until
            // then.
            dirtyFlags = 1;
        }
        // Called outside the lock, so the lock covers only the flag write.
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

    public SetPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the array size, one more than the highest slot, 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewIndexes);
        this.loadingIndicator = (AVLoadingIndicatorView) bindings[5];
        this.backButton = (ImageButton) bindings[10];
        this.confirmPassInput = (EditText) bindings[4];
        this.copyrightsText = (TextView) bindings[9];
        this.logoImage = (ImageView) bindings[1];
        this.formLayout = (LinearLayout) bindings[2];
        this.bottomLayout = (LinearLayout) bindings[8];
        this.contentLayout = (LinearLayout) bindings[7];
        this.loginButton = (Button) bindings[6];
        this.rootScrollView = (ScrollView) bindings[0];
        // Slot 0 has no viewIndexes entry, so the root is found through its binding tag, which is
        // cleared here once mapped.
        this.rootScrollView.setTag(null);
        this.passwordInput = (EditText) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    static {
        // Each slot must match its cast in the constructor. An ID absent from the layout leaves
        // that slot null.
        viewIndexes.put(R.id.imageView3, 1);
        viewIndexes.put(R.id.linearLayout3, 2);
        viewIndexes.put(R.id.password, 3);
        viewIndexes.put(R.id.confirmPass, 4);
        viewIndexes.put(R.id.AVLoadingIndicatorView, 5);
        viewIndexes.put(R.id.loginButton, 6);
        viewIndexes.put(R.id.linearLayout6, 7);
        viewIndexes.put(R.id.linearLayout4, 8);
        viewIndexes.put(R.id.copyrightsTV, 9);
        viewIndexes.put(R.id.backBtn, 10);
    }
}
