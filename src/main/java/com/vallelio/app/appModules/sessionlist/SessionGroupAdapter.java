/*
 * Shows a list of MeetingList groups. Each group row holds a titled, nested RecyclerView of its
 * meetings. The layout type given to the constructor decides whether every nested list is
 * vertical, horizontal or a 3-column grid. Each bind creates a fresh SessionAdapter for that group
 * and hands it the shared OnSessionClickListener, so taps in every group reach the same listener.
 */
package com.vallelio.app.appModules.sessionlist;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallelio.app.binding.SectionItemBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.meeting.model.MeetingList;

import java.util.List;

public class SessionGroupAdapter extends RecyclerView.Adapter<SessionGroupAdapter.GroupViewHolder> {
    private Context context;
    private MeetingList.Layout layoutType;
    private List<MeetingList> groups;
    /**
     * This field is replaced on every bind, so it refers only to the adapter of the group bound
     * most recently.
     */
    SessionAdapter sessionAdapter;

    public SessionGroupAdapter(Context context, MeetingList.Layout layoutType, List<MeetingList> groups, SessionAdapter.OnSessionClickListener clickListener) {
        this.context = context;
        this.layoutType = layoutType;
        this.groups = groups;
        // The listener is stored here and passed on to each inner SessionAdapter created in
        // onBindViewHolder.
        setOnSessionClickListener(clickListener);
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        SectionItemBinding binding;
        public GroupViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SectionItemBinding binding = SectionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GroupViewHolder(binding.getRoot());
    }

    private SessionAdapter.OnSessionClickListener clickListener;

    public void setOnSessionClickListener(SessionAdapter.OnSessionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        MeetingList group = groups.get(position);

        // A new layout manager is created on each bind because a recycled row's nested
        // RecyclerView is given a fresh manager every time.
        switch(layoutType) {
            case LINEAR_VERTICAL:
                LinearLayoutManager layoutManager = new LinearLayoutManager(context , LinearLayoutManager.VERTICAL, false);
                holder.binding.meetingRecycleView.setLayoutManager(layoutManager);
                break;
            case LINEAR_HORIZONTAL:
                LinearLayoutManager layoutManagerHorizontal = new LinearLayoutManager(context , LinearLayoutManager.HORIZONTAL, false);
                holder.binding.meetingRecycleView.setLayoutManager(layoutManagerHorizontal);
                break;
            case GRID:
                GridLayoutManager layoutGridManager = new GridLayoutManager(context, 3);
                holder.binding.meetingRecycleView.setLayoutManager(layoutGridManager);
                break;
        }

        // A new inner adapter over the group's meeting list replaces the one left on a recycled
        // row.
        sessionAdapter = new SessionAdapter(context, group.getMeetings());
        sessionAdapter.setOnSessionClickListener(clickListener);
        holder.binding.meetingRecycleView.setAdapter(sessionAdapter);
        // Venue ids 8, 6, 4 and 2 map to the previous, scheduled, waiting and live titles, the
        // same codes SessionAdapter uses for meeting status. Any other id shows the venue's
        // description. A null venue leaves the title untouched.
        if(group.getVenue() != null) {
            if (group.getVenue().getId() == 8) {
                holder.binding.titleText.setText(R.string.strPreviousSessions);
            } else if (group.getVenue().getId() == 6) {
                holder.binding.titleText.setText(R.string.strScheduledSessions);
            } else if (group.getVenue().getId() == 4) {
                holder.binding.titleText.setText(R.string.strWaitingSessions);
            } else if (group.getVenue().getId() == 2) {
                holder.binding.titleText.setText(R.string.strLiveSessions);
            } else {
                holder.binding.titleText.setText(group.getVenue().getDescription());
            }
        }

    }

    @Override
    public int getItemCount() {
        // One row per group; the meetings inside each group are counted by that group's own
        // SessionAdapter.
        return groups.size();
    }
}
