/*
 * Binds the tabbed screen layout with no model. The constructor resolves the coordinator root and
 * the toolbar, title, tab strip and pager views into fields. invalidateAll sets the dirty flag and
 * requests a rebind, hasPendingBindings reports it, and executeBindings only clears it.
 */
package com.vallelio.app.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class TabsActivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final ViewPager viewPager;
    private long dirtyFlags = -1;

    static {
        VIEW_IDS.put(com.vallelio.app.commuinty.R.id.toolbar, 1);
        VIEW_IDS.put(com.vallelio.app.commuinty.R.id.toolbar_title, 2);
        VIEW_IDS.put(com.vallelio.app.commuinty.R.id.tabs, 3);
        VIEW_IDS.put(com.vallelio.app.commuinty.R.id.viewpager, 4);
    }

    public TabsActivityBinding(@NonNull DataBindingComponent appDataBindingComponent, @NonNull View root) {
        super(appDataBindingComponent, root, 0);
        // Five slots, 0 to 4. The root is the only view whose tag is then cleared, before
        // setRootTag attaches this binding to it.
        final Object[] bindings = mapBindings(appDataBindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_IDS);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.tabs = (TabLayout) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.viewPager = (ViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit in use; any nonzero value keeps hasPendingBindings true until
            // the next pass.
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
        long dirtyFlags = 0;
        // Nothing is bound, so taking and zeroing the flags under the lock is the whole pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
