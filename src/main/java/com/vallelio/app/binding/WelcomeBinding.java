/*
 * Gives typed fields for the views of a welcome screen. The constructor finds them in one walk of
 * the view tree, then tags the root and calls invalidateAll. invalidateAll sets bit 1 under the
 * object's lock and requests a pass, and hasPendingBindings reads the flags under the same lock.
 */
package com.vallelio.app.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallelio.app.commuinty.R;

/**
 * Holds the welcome screen's views. No variables are bound, so a pass of executeBindings() only clears the dirty
 * flags.
 */
public class WelcomeBinding extends ViewDataBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Starts with every bit set until the constructor's invalidateAll call replaces it with 1.
     */
    private long dirtyFlags = -1;
    @NonNull
    public final TextView accountUserText;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView copyrightsText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final LinearLayout footerLayout;
    /**
     * This field is private, so callers reach the root through getRoot().
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView newUserAccountText;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView titleText;

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses. It stays set until executeBindings() runs, so hasPendingBindings() returns
            // true until then.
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
        // Copying and clearing the flags in one locked step means hasPendingBindings reports false
        // as soon as this pass has taken them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public WelcomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the array size, one more than the highest slot, 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewIndexes);
        this.accountUserText = (TextView) bindings[7];
        this.backButton = (ImageButton) bindings[10];
        this.copyrightsText = (TextView) bindings[9];
        this.logoImage = (ImageView) bindings[1];
        this.formLayout = (LinearLayout) bindings[4];
        this.footerLayout = (LinearLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Slot 0 has no viewIndexes entry, so the root is found through its binding tag, which is
        // cleared here once mapped.
        this.rootLayout.setTag(null);
        this.newUserAccountText = (TextView) bindings[6];
        this.termsText = (TextView) bindings[3];
        this.headerText = (TextView) bindings[5];
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    static {
        // Each slot must match its cast in the constructor. An ID absent from the layout leaves
        // its slot null.
        viewIndexes.put(R.id.imageView3, 1);
        viewIndexes.put(R.id.title, 2);
        viewIndexes.put(R.id.terms, 3);
        viewIndexes.put(R.id.linearLayout4, 4);
        viewIndexes.put(R.id.textView4, 5);
        viewIndexes.put(R.id.newUserAccountTextView, 6);
        viewIndexes.put(R.id.accountUserTextView, 7);
        viewIndexes.put(R.id.linearLayout5, 8);
        viewIndexes.put(R.id.copyrightsTV, 9);
        viewIndexes.put(R.id.backBtn, 10);
    }
}
