/*
 * Binds a profile layout to two models: a PersonalInfo that supplies the email and full name, and
 * an AccountDetails that supplies the account shown in titleText. setProfile and setSession each
 * raise their own dirty bit. executeBindings tests masks that combine that bit with the
 * full-rebind bit 0x4, so only the texts fed by the changed model are rewritten. A full pass also
 * installs text watchers on the three TextViews. The dirty flags are updated under the binding's
 * lock.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ProfileBinding2 extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 6 are looked up by id; slots 0 to 3 hold the root and the three bound
        // TextViews.
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.lyt_view_profile, 4);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.image, 5);
        sViewsWithIds.put(com.vallelio.app.commuinty.R.id.editBtn, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.Button editButton;
    @NonNull
    public final android.widget.TextView emailText;
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.LinearLayout profileLayout;
    /**
     * Root view in slot 0, not exposed as a public field.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView nameText;
    // variables
    @Nullable
    private com.vallelio.app.model.login.PersonalInfo profile;
    /**
     * Supplies the account string for titleText. It is set independently of profile, so either
     * model may be null while the other is present.
     */
    @Nullable
    private com.vallelio.app.model.login.AccountDetails session;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener titleTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Fires on titleText changes once its watcher is installed and passes the text to
        // session.setAccount. While no session is set, the text is not written anywhere.
        @Override
        public void onChange() {
            // Inverse of session.getAccount()
            //         is session.setAccount((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(titleText);
            // session != null
            boolean sessionJavaLangObjectNull = false;
            // session
            com.vallelio.app.model.login.AccountDetails session = ProfileBinding2.this.session;



            sessionJavaLangObjectNull = (session) != (null);
            if (sessionJavaLangObjectNull) {




                session.setAccount(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener mailAttrChanged = new android.databinding.InverseBindingListener() {
        // Writes emailText's current text into profile.setEmail, skipping the write while no
        // profile is set. The local copy keeps the null check and the call on one object.
        @Override
        public void onChange() {
            // Inverse of profile.getEmail()
            //         is profile.setEmail((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(emailText);
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.vallelio.app.model.login.PersonalInfo profile = ProfileBinding2.this.profile;


            profileJavaLangObjectNull = (profile) != (null);
            if (profileJavaLangObjectNull) {




                profile.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private android.databinding.InverseBindingListener nameTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of profile.getFullName()
            //         is profile.setPhotoCache((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameText);
            // profile != null
            boolean profileJavaLangObjectNull = false;
            // profile
            com.vallelio.app.model.login.PersonalInfo profile = ProfileBinding2.this.profile;


            profileJavaLangObjectNull = (profile) != (null);
            if (profileJavaLangObjectNull) {




                profile.setPhotoCache(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Bit 0x1 marks profile, 0x2 marks session and 0x4 requests a full rebind. Starting at -1L
     * sets all of them until invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ProfileBinding2(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots; every cast below relies on the layout keeping the same index for each view.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.editButton = (android.widget.Button) bindings[6];
        this.emailText = (android.widget.TextView) bindings[2];
        this.emailText.setTag(null);
        this.avatar = (android.widget.ImageView) bindings[5];
        this.profileLayout = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting only 0x4 is enough for a full refresh, because 0x4 is part of both the 0x5 and 0x6
     * masks and is the only bit that installs the watchers.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
     * Raises only 0x1, so the next pass rewrites the email and name texts but leaves titleText and
     * the watchers untouched.
     */
    public void setProfile(@Nullable com.vallelio.app.model.login.PersonalInfo Profile) {
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Raises 0x2, which falls only inside the 0x6 mask, so just titleText is refreshed.
     */
    public void setSession(@Nullable com.vallelio.app.model.login.AccountDetails Session) {
        this.session = Session;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags atomically, so a setter called during the pass schedules a
        // fresh rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallelio.app.model.login.PersonalInfo profile = this.profile;
        com.vallelio.app.model.login.AccountDetails session = this.session;
        java.lang.String profileEmail = null;
        java.lang.String profileFullName = null;
        java.lang.String sessionAccount = null;

        // 0x5 selects a profile change or a full pass. Example: after setSession alone, 0x2 & 0x5
        // = 0, so the profile getters are skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                if (profile != null) {
                    // read profile.email
                    profileEmail = profile.getEmail();
                    // read profile.fullName
                    profileFullName = profile.getFullName();
                }
        }
        // 0x6 selects a session change or a full pass. A null session leaves sessionAccount null,
        // which clears titleText.
        if ((dirtyFlags & 0x6L) != 0) {



                if (session != null) {
                    // read session.account
                    sessionAccount = session.getAccount();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, sessionAccount);
        }
        // Watchers are installed after titleText is set above but before the email and name texts
        // are set below. On a first full pass, therefore, only those two setText calls find a
        // watcher already attached.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mailAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, profileEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, profileFullName);
        }
    }

    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): session
        flag 2 (0x4L): null
    flag mapping end*/
}
