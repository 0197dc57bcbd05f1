/*
 * Holds a RecyclerView row view together with the data binding created from it, for typed access
 * to its child views.
 */
package com.vallelio.app.appModules.OrgResources;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.vallelio.app.binding.OrgResourceRowBinding;

public class ResourceItemHolder extends RecyclerView.ViewHolder {

    OrgResourceRowBinding binding;
    public ResourceItemHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

}
