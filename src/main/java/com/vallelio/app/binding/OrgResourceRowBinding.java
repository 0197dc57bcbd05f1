/*
 * Binds one Attendee to a card row. setResource stores the object and sets mask bit 0x1,
 * invalidateAll sets 0x2, and each then requests a rebind. When executeBindings() runs, it takes
 * and clears the mask under the lock. If either bit was set, it reads the last name, first name
 * and photo, substitutes "Unknown" or "" for null strings, and writes four text views and the
 * image. The mask is the state the setters and the rebind pass share, and every access to it is
 * synchronized. The views in slots 6 to 10 are exposed for lookup, but executeBindings() never
 * writes them.
 */
package com.vallelio.app.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.vallelio.app.commuinty.R;
import com.vallelio.app.directory.Attendee;

public class OrgResourceRowBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Slots 6 to 10 hold these lookup-only views. Slots 1 to 5 hold the views written in executeBindings(),
        // and slot 0 is the card.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.relativeLayout, 6);
        viewIdMap.put(R.id.topLinear, 7);
        viewIdMap.put(R.id.led, 8);
        viewIdMap.put(R.id.linearLayoutContainer, 9);
        viewIdMap.put(R.id.linearLayout6, 10);
    }
    // views
    @NonNull
    public final android.widget.ImageView orgImage;
    @NonNull
    public final android.widget.ImageView ledImage;
    @NonNull
    public final android.widget.LinearLayout rowLayout;
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.support.v7.widget.CardView card;
    @NonNull
    public final android.support.constraint.ConstraintLayout relativeLayout;
    @NonNull
    public final android.widget.TextView primaryText;
    @NonNull
    public final android.widget.TextView summaryText;
    @NonNull
    public final android.widget.TextView secondaryText;
    @NonNull
    public final android.widget.TextView tertiaryText;
    @NonNull
    public final android.widget.LinearLayout topLayout;
    // variables
    @Nullable
    private Attendee mResource;

    /**
     * This starts as all ones, but the constructor's invalidateAll() overwrites it with 0x2 before
     * the constructor returns.
     */
    private long mDirtyFlags = -1L;

    public OrgResourceRowBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are eleven slots: the card at 0, the five written views at 1 to 5, and the five
        // table entries at 6 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap);
        this.orgImage = (android.widget.ImageView) bindings[2];
        // Each view that executeBindings() writes, plus the card, has its tag reset to null after
        // mapping. The lookup-only views in slots 6 to 10 are left as they are.
        this.orgImage.setTag(null);
        this.ledImage = (android.widget.ImageView) bindings[8];
        this.rowLayout = (android.widget.LinearLayout) bindings[10];
        this.containerLayout = (android.widget.LinearLayout) bindings[9];
        this.card = (android.support.v7.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.relativeLayout = (android.support.constraint.ConstraintLayout) bindings[6];
        this.primaryText = (android.widget.TextView) bindings[3];
        this.primaryText.setTag(null);
        this.summaryText = (android.widget.TextView) bindings[1];
        this.summaryText.setTag(null);
        this.secondaryText = (android.widget.TextView) bindings[4];
        this.secondaryText.setTag(null);
        this.tertiaryText = (android.widget.TextView) bindings[5];
        this.tertiaryText.setTag(null);
        this.topLayout = (android.widget.LinearLayout) bindings[7];
        setRootTag(root);
        // This leaves 0x2 in the mask, so the first executeBindings() passes the 0x3 test even if
        // setResource is never called. Every view then gets the null fallbacks: "Unknown" twice,
        // "Unknown, Unknown" and "".
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is kept apart from 0x1, which setResource uses. executeBindings() tests both with the mask
                // 0x3.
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
     * Null is accepted. The next executeBindings() then treats name, description and image URL as null.
     */
    public void setResource(@Nullable Attendee Resource) {
        this.mResource = Resource;
        synchronized(this) {
            // This ORs instead of assigning, so a pending 0x2 from invalidateAll is not lost.
            mDirtyFlags |= 0x1L;
        }
        // This sends a change notification for property id 8 before the rebind request. The views
        // change only when executeBindings() runs later, not inside this call.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    // Pushes the resource's name, description and image into the row views.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied to a local and zeroed in one locked step. A setResource that
            // lands after this sets its bit again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String resourceDescription = null;
        // The field is read once into a local, so every getter below queries the same object.
        Attendee resource = mResource;
        java.lang.String resourceName = null;
        java.lang.String resourceImageUrl = null;
        boolean resourceDescriptionJavaLangObjectNull = false;
        boolean resourceNameJavaLangObjectNull = false;
        java.lang.String resourceDescriptionOrUnknown = null;
        java.lang.String resourceDescriptionOrEmpty = null;
        java.lang.String resourceNameOrUnknownPlusSeparator = null;
        java.lang.String summary = null;

        // Bit 0x1 (from setResource) or bit 0x2 (from invalidateAll) selects a full refresh. With
        // neither bit set, all locals stay null and no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null resource leaves all three strings null, so the null checks below choose
                // the fallbacks.
                if (resource != null) {
                    // read resource.getLastName()
                    resourceName = resource.getLastName();
                    // read resource.getPhoto()
                    resourceImageUrl = resource.getPhoto();
                    // read resource.getFirstName()
                    resourceDescription = resource.getFirstName();
                }

                // read (resource.getLastName()) == (null)
                resourceNameJavaLangObjectNull = (resourceName) == (null);
                // read (resource.getFirstName()) == (null)
                resourceDescriptionJavaLangObjectNull = (resourceDescription) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(resourceNameJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(resourceDescriptionJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // Example: last name "L" with a null first name gives primaryText and
                // secondaryText "Unknown", summaryText "L, Unknown" and tertiaryText "". A first
                // name "F" gives "F", "L, F", "F" and "F".
                resourceDescriptionOrUnknown = ((resourceDescriptionJavaLangObjectNull) ? ("Unknown") : (resourceDescription));
                // Unlike the line above, a null first name becomes an empty string here, and only
                // tertiaryText receives this value.
                resourceDescriptionOrEmpty = ((resourceDescriptionJavaLangObjectNull) ? ("") : (resourceDescription));
                // The ", " separator is always appended, so an empty last name "" produces a
                // summary that starts with ", ".
                resourceNameOrUnknownPlusSeparator = ((resourceNameJavaLangObjectNull) ? ("Unknown") : (resourceName)) + (", ");
                summary = (resourceNameOrUnknownPlusSeparator) + (resourceDescriptionOrUnknown);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The photo URL goes to the static loadProfileImage helper unchanged, including when
            // it is null.
            com.vallelio.app.appModules.OrgResources.ResourceAdapter.loadProfileImage(this.orgImage, resourceImageUrl);
            // The same first-name-or-"Unknown" value feeds both primaryText and secondaryText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, resourceDescriptionOrUnknown);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, summary);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, resourceDescriptionOrUnknown);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryText, resourceDescriptionOrEmpty);
        }
    }
    @NonNull
    public static OrgResourceRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This uses the default component from DataBindingUtil. To supply a different one, use the
        // overload below.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrgResourceRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates org_resource_row and returns its binding. The cast assumes that
        // binding is this class.
        return (OrgResourceRowBinding)android.databinding.DataBindingUtil.inflate(inflater, com.vallelio.app.commuinty.R.layout.org_resource_row, root, attachToRoot, bindingComponent);
    }

}
