/*
 * Adapts a list of resource groups to a RecyclerView, one row per group. Each row inflates a
 * header binding that holds a section title and a nested RecyclerView. Binding sets the title from
 * the group name and gives the nested list its own layout manager, chosen by the layout mode, and
 * a ResourceAdapter over the group's attendees. The list passed to the constructor is kept as
 * given and read on every bind and count.
 */
package com.vallelio.app.appModules.OrgResources;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallelio.app.binding.VideoRelaysHeaderBinding;
import com.vallelio.app.helpers.DebugLog;
import com.vallelio.app.directory.ResourceGroup;

import java.util.List;

public class ResourcesAdapter extends RecyclerView.Adapter {
    private Context context;
    private ResourceGroup.LayoutMode layoutType;
    private List<ResourceGroup> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same header layout, whatever the viewType.
        SectionViewHolder viewHolder = null;
        viewHolder = createItemHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SectionViewHolder.
        bindItem((SectionViewHolder) holder, position);

    }

    public ResourcesAdapter(Context context, ResourceGroup.LayoutMode layoutType, List<ResourceGroup> items){
        this.context = context;
        this.layoutType = layoutType;
        this.items = items;
    }

    public SectionViewHolder createItemHolder(ViewGroup parent, int viewType){
        VideoRelaysHeaderBinding binding = VideoRelaysHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SectionViewHolder(binding.getRoot());
    }

    public void bindItem(SectionViewHolder holder, int position){
            ResourceGroup resourceGroup = items.get(position);
            // Holders are reused for other groups, so the layout manager and the nested adapter
            // are replaced on every bind.
            switch (layoutType) {
                case LINEAR_VERTICAL:
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    holder.binding.recyclerView.setLayoutManager(mLayoutManager);
                    break;
                case LINEAR_HORIZONTAL:
                    LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    holder.binding.recyclerView.setLayoutManager(horizontalLayoutManager);
                    break;
                case GRID:
                    // GRID lays the group's attendees out in three columns.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                    holder.binding.recyclerView.setLayoutManager(gridLayoutManager);
                    break;

            }
            ResourceAdapter resourceAdapter = new ResourceAdapter(resourceGroup.getResources());
            holder.binding.recyclerView.setAdapter(resourceAdapter);
            holder.binding.sectionHeader.setText(resourceGroup.getName());
            DebugLog.logDebug("Taylor", resourceGroup.getResources().size() + "edf");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

/**
 * Inner class holding the bound header view; its binding gives typed access to the section title
 * and the nested list.
 */
class SectionViewHolder
        extends RecyclerView.ViewHolder{

    VideoRelaysHeaderBinding binding;
    public SectionViewHolder(View itemView)
    {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }
}
}
