/*
 * Binds one UserInfo to a request row. setRequest stores the object and sets mask bit 0x1,
 * invalidateAll sets 0x2, and each then asks for a rebind. On the rebind, executeBindings() takes
 * and clears the mask under the lock. If either bit was set, it reads the last name, first name,
 * email and photo. It writes the email to statusText, the joined names to detailsText and the
 * photo through loadProfileImage. approveButton, declineButton and coordinatorLayout are only
 * looked up, never written. The mask is the state that the setter and the rebind pass share.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.model.users.UserInfo;

public class RequestRowItemBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Slots 4 to 6 are lookup-only views. Slots 1 to 3 are written in executeBindings(), and slot 0 is
        // rippleLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.lyt_parent, 4);
        viewIdMap.put(R.id.approve, 5);
        viewIdMap.put(R.id.decline, 6);
    }
    // views
    @NonNull
    public final android.widget.Button approveButton;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.Button declineButton;
    @NonNull
    public final android.widget.ImageView profileImage;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final com.balysv.materialripple.MaterialRippleLayout rippleLayout;
    @NonNull
    public final android.widget.TextView detailsText;
    // variables
    @Nullable
    private UserInfo mRequest;

    private long mDirtyFlags = -1L;

    public RequestRowItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are seven slots: rippleLayout at 0, the three written views at 1 to 3, and the
        // three table entries at 4 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
        this.approveButton = (android.widget.Button) bindings[5];
        this.statusText = (android.widget.TextView) bindings[3];
        // Tags are reset to null only on slots 0 to 3, which are the root and the views
        // executeBindings() writes. The buttons and the coordinator layout keep their tags.
        this.statusText.setTag(null);
        this.declineButton = (android.widget.Button) bindings[6];
        this.profileImage = (android.widget.ImageView) bindings[1];
        this.profileImage.setTag(null);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[4];
        this.rippleLayout = (com.balysv.materialripple.MaterialRippleLayout) bindings[0];
        this.rippleLayout.setTag(null);
        this.detailsText = (android.widget.TextView) bindings[2];
        this.detailsText.setTag(null);
        setRootTag(root);
        // With 0x2 left in the mask, the first pass runs even without a setRequest call. It shows
        // "Unknown" in statusText and "Unknown, Unknown" in detailsText.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is distinct from the 0x1 that setRequest sets. executeBindings() checks both through the
                // mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Reports whether bindings are still pending.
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
     * Null is accepted. The next executeBindings() then shows "Unknown" for the status and for both parts of the
     * details.
     */
    public void setRequest(@Nullable UserInfo Request) {
        this.mRequest = Request;
        synchronized(this) {
            // The OR keeps any 0x2 already pending from invalidateAll. Both bits trigger the same
            // full refresh.
            mDirtyFlags |= 0x1L;
        }
        // This notifies observers under property id 8 and then requests a rebind. The row views
        // update in a later executeBindings(), not during this call.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    // Pushes the request's status, details and image into the row views.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is cleared before any getter runs. A setRequest that lands during this pass
            // therefore sets its bit again and requests another pass.
            mDirtyFlags = 0;
        }
        java.lang.String requestDescription = null;
        // The field is read once into a local, so all four getters query the same object.
        UserInfo request = mRequest;
        java.lang.String requestName = null;
        java.lang.String requestImageUrl = null;
        java.lang.String requestStatus = null;
        boolean requestNameJavaLangObjectNull = false;
        boolean requestStatusJavaLangObjectNull = false;
        boolean requestDescriptionJavaLangObjectNull = false;
        java.lang.String requestStatusOrUnknown = null;
        java.lang.String requestDescriptionOrUnknown = null;
        java.lang.String requestNameOrUnknownPlusSeparator = null;
        java.lang.String details = null;

        // Bit 0x1 or 0x2 selects a full refresh. When both bits in the 0x3 mask are clear, no view
        // is written.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null request leaves all four strings null, so every null check below chooses
                // its fallback.
                if (request != null) {
                    // read request.getLastName()
                    requestName = request.getLastName();
                    // read request.getPhoto()
                    requestImageUrl = request.getPhoto();
                    // read request.getEmail()
                    requestStatus = request.getEmail();
                    // read request.getFirstName()
                    requestDescription = request.getFirstName();
                }

                // read (request.getLastName()) == (null)
                requestNameJavaLangObjectNull = (requestName) == (null);
                // read (request.getEmail()) == (null)
                requestStatusJavaLangObjectNull = (requestStatus) == (null);
                // read (request.getFirstName()) == (null)
                requestDescriptionJavaLangObjectNull = (requestDescription) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(requestNameJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(requestStatusJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(requestDescriptionJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // Example: a null email, last name "L" and first name "F" give statusText
                // "Unknown" and detailsText "L, F". An empty first name "" is kept as it is, which
                // gives "L, ".
                requestStatusOrUnknown = ((requestStatusJavaLangObjectNull) ? ("Unknown") : (requestStatus));
                requestDescriptionOrUnknown = ((requestDescriptionJavaLangObjectNull) ? ("Unknown") : (requestDescription));
                // The ", " separator is appended even when the last name falls back to "Unknown".
                requestNameOrUnknownPlusSeparator = ((requestNameJavaLangObjectNull) ? ("Unknown") : (requestName)) + (", ");
                details = (requestNameOrUnknownPlusSeparator) + (requestDescriptionOrUnknown);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, requestStatusOrUnknown);
            // The photo URL is handed to the static helper unchanged, null included.
            com.vallelio.app.appModules.OrgResources.ResourceAdapter.loadProfileImage(this.profileImage, requestImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailsText, details);
        }
    }
    @NonNull
    public static RequestRowItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This uses the default component from DataBindingUtil. To supply a different one, use the
        // overload below.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RequestRowItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates request_row_item and returns its binding. The cast assumes that
        // binding is this class.
        return (RequestRowItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.vallelio.app.commuinty.R.layout.request_row_item, root, attachToRoot, bindingComponent);
    }

}
