/*
 * Shows a list of Attendee rows, each with a coloured status light; tapping a row opens the
 * details screen. The list given to the constructor is used as the backing data as it is, so the
 * item count and the rows follow that list. A tap serializes the row's Attendee to JSON under the
 * "user" extra, which ResourceDetailsActivity parses back.
 */
package com.vallelio.app.appModules.OrgResources;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallelio.app.binding.OrgResourceRowBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.directory.Attendee;
import com.vallelio.app.helpers.CircleTransform;
import com.vallelio.app.helpers.Endpoints;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ResourceAdapter extends RecyclerView.Adapter {
    List<Attendee> resources = new ArrayList<>();
    /**
     * Reassigned on every bind, so it refers to whichever row was bound most recently.
     */
    ResourceItemHolder lastViewHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a ResourceItemHolder.
        bindResource((ResourceItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       return createResourceHolder(parent, viewType);
    }

    public ResourceAdapter(List<Attendee> resources) {
        this.resources = resources;
    }

    /**
     * An empty path shows the bundled placeholder. Any other path is appended to Endpoints.baseUrl
     * and shows the placeholder while it loads. A null url throws at isEmpty.
     */
    public static void loadProfileImage(ImageView imageView, String url){
        if(!url.isEmpty()) {
            Picasso.get().load(Endpoints.baseUrl+url).transform(new CircleTransform()).placeholder(R.drawable.unkown_profile).into(imageView);
        } else {
            Picasso.get().load(R.drawable.unkown_profile).transform((new CircleTransform())).into(imageView);
        }

    }


    public ResourceItemHolder createResourceHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        OrgResourceRowBinding binding = OrgResourceRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ResourceItemHolder(binding.getRoot());
    }

    public void bindResource(ResourceItemHolder holder, int position) {
        final Attendee resource = resources.get(position);
        lastViewHolder = holder;
        holder.binding.setResource(resource);
        ImageView imageView = holder.binding.ledImage;
       // Status ids 3, 5 and 7 show a red, grey and green light. Any other id hides the light,
       // which also clears a light left on a recycled row.
       switch (resource.getSessionStatusId()){
            case 3:
                imageView.setVisibility(ImageView.VISIBLE);
                imageView.setImageResource(R.drawable.led_red);
                break;
            case 5:
                imageView.setVisibility(ImageView.VISIBLE);
                imageView.setImageResource(R.drawable.led_grey);
                break;
            case 7:
                imageView.setVisibility(ImageView.VISIBLE);
                imageView.setImageResource(R.drawable.led_green);
                break;
           default:
               imageView.setVisibility(ImageView.GONE);
               break;
       }
       // The listener captures this row's Attendee, and each bind sets a new one, so a recycled
       // holder opens its current item.
       holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               openResourceDetails(holder.itemView, resource);
           }
       });

    }

    @Override
    public int getItemCount() {
        return resources.size();
    }

    public void openResourceDetails(View itemView, Attendee attendee) {
        Intent viewIntent = new Intent(itemView.getContext(), ResourceDetailsActivity.class);
        // The whole Attendee travels as one JSON string extra.
        viewIntent.putExtra("user",new Gson().toJson(attendee));
        itemView.getContext().startActivity(viewIntent);
    }



}
