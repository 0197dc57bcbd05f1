/*
 * Binds Assignment objects to ConsumerItemBinding rows. The constructor keeps the caller's list by
 * reference. The listener is optional: taps before setListener is called, or with it null, do
 * nothing. Two text lines are built by DateUtils.joinNonEmpty from pairs of fields, and the
 * description line is hidden when its pair gives an empty string.
 */
package com.vallelio.app.appModules.meetingList.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallelio.app.binding.ConsumerItemBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.CircleTransform;
import com.vallelio.app.helpers.DateUtils;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.meeting.model.Assignment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The consumer's assignments, one recycle_consumer_items row each: time range, service and
 * organization, account and location, and the photo. The Connect button shows only while the
 * assignment is current; its tap and the row tap go to the listener.
 */
public class MeetingListAdapter extends RecyclerView.Adapter<MeetingListAdapter.AssignmentViewHolder> {

    /**
     * onActionClick comes from the Connect button and onItemClick from a tap elsewhere on the row;
     * both get the assignment and the position it was bound at.
     */
    public interface MeetingActionListener {
        void onActionClick(Assignment assignment, int position);
        void onItemClick(Assignment assignment, int position);
    }

    private Activity activity;
    private ArrayList<Assignment> assignments;
    private MeetingActionListener listener;

    public MeetingListAdapter(Activity activity, ArrayList<Assignment> assignments) {
        this.activity = activity;
        this.assignments = assignments;
    }

    class AssignmentViewHolder extends RecyclerView.ViewHolder {
        ConsumerItemBinding binding;
        public AssignmentViewHolder(ConsumerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return assignments == null ? 0 : assignments.size();
    }

    @Override
    public AssignmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConsumerItemBinding binding = ConsumerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AssignmentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final AssignmentViewHolder holder, final int position) {
        final Assignment assignment = assignments.get(position);

        holder.binding.dateTime.setText(assignment.getTimeRange());
        holder.binding.meeting.setText(DateUtils.joinNonEmpty(assignment.getService(), assignment.getOrganization()));

        String description = DateUtils.joinNonEmpty(assignment.getAccount(), assignment.getLocation());
        holder.binding.description.setText(description);
        // Hiding an empty description keeps a blank line out of the row; setting visibility on
        // every bind also undoes a state left by a recycled row.
        holder.binding.description.setVisibility(description.isEmpty() ? View.GONE : View.VISIBLE);

        // The photo is a path relative to Endpoints.baseUrl; Picasso crops it to a circle and
        // shows the unknown-profile drawable while loading. Rows without a photo set that drawable
        // directly, which also replaces a picture left from a recycled row.
        if (assignment.getPhoto() != null && !assignment.getPhoto().isEmpty()) {
            Picasso.get().load(Endpoints.baseUrl + assignment.getPhoto()).transform(new CircleTransform()).placeholder(R.drawable.unkown_profile).into(holder.binding.image);
        } else {
            holder.binding.image.setImageResource(R.drawable.unkown_profile);
        }

        // Set on every bind, so a recycled row that showed Connect hides it again for an
        // assignment that is not current.
        holder.binding.connectButton.setVisibility(assignment.isCurrent() ? View.VISIBLE : View.GONE);
        // Both click listeners are replaced on every bind and capture this bind's assignment and
        // position.
        holder.binding.connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives taps.
                if (listener != null) listener.onActionClick(assignment, position);
            }
        });
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(assignment, position);
            }
        });
    }

    public void setListener(MeetingActionListener listener) {
        this.listener = listener;
    }
}
