/*
 * Binds Meeting objects to meeting_item rows in a RecyclerView. Each row shows a time, a summary
 * line, a description, a status light and a profile photo. onBindViewHolder chooses which fields
 * lead the summary from the static MeetingsFragment.currentType, then chooses status icons and the
 * photo source from the meeting type id. Taps on the video icon and on the whole row go to one
 * OnSessionClickListener, which must be set before the user can tap.
 */
package com.vallelio.app.appModules.sessionlist;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallelio.app.appModules.meetings.MeetingsFragment;
import com.vallelio.app.binding.MeetingItemBinding;
import com.vallelio.app.commuinty.R;
import com.vallelio.app.helpers.CircleTransform;
import com.vallelio.app.helpers.DateUtils;
import com.vallelio.app.helpers.Endpoints;
import com.vallelio.app.meeting.model.Meeting;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.SessionViewHolder> {

    /**
     * onVideoClick fires for the video icon, and onItemClick for a tap anywhere else on the row.
     */
    public interface OnSessionClickListener {
        void onVideoClick(Meeting meeting, int pos);
        void onItemClick(Meeting meeting, int pos);
    }
    private Context context;
    private ArrayList<Meeting> sessions;
    private OnSessionClickListener clickListener;

    public SessionAdapter(Context context, ArrayList<Meeting> sessions) {
        this.context = context;
        // The list is kept by reference, so changes to it show up only after the caller notifies
        // the adapter.
        this.sessions = sessions;
    }

    class SessionViewHolder extends RecyclerView.ViewHolder {
        MeetingItemBinding binding;
        public SessionViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    @Override
    public SessionViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        MeetingItemBinding binding = MeetingItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SessionViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(final SessionViewHolder holder, final int position) {
        final Meeting meeting = sessions.get(position);
        String time = "";
        // The actual date-time is shown when present and non-empty; otherwise the scheduled one is
        // used.
        if(meeting.getActualDateTime() != null && !meeting.getActualDateTime().isEmpty())
            time = meeting.getActualDateTime();
        else
            time = meeting.getScheduledDateTime();
        holder.binding.dateTime.setText(time);
        // position is captured at bind time. clickListener is read at tap time, so a null listener
        // throws only when the user taps.
        holder.binding.videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onVideoClick(meeting, position);
            }
        });

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(meeting, position);
            }
        });
        // serviceString stays empty when the meeting has no service type.
        String serviceString = "";
        if(meeting.getServiceType() != null) {
            serviceString = meeting.getServiceType().getEntry();
        }

        String content = "";

        // In "resource" mode the summary leads with the resource when resourceId > 0, otherwise
        // with the user. In any other mode it leads with the user when userId > 0, otherwise with
        // the resource. All four branches then append the meeting-type text and the formatted
        // actual duration in the same way.
        if(!MeetingsFragment.currentType.equals("resource")){
            if(meeting.getUserId() > 0){
                content = DateUtils.joinNonEmpty("", meeting.getUser());
                content = DateUtils.joinNonEmpty(content, meeting.getMeetingType() == null ? serviceString : DateUtils.orEmpty(meeting.getMeetingType().getId(),serviceString));
                content = DateUtils.joinNonEmpty(content, DateUtils.formatDuration(context, meeting.getActualDuration()));
            } else {
                content = DateUtils.joinNonEmpty("", meeting.getResource());
                content = DateUtils.joinNonEmpty(content, meeting.getMeetingType() == null ? serviceString : DateUtils.orEmpty(meeting.getMeetingType().getId(),serviceString));
                content = DateUtils.joinNonEmpty(content, DateUtils.formatDuration(context, meeting.getActualDuration()));
            }
        } else {
            if(meeting.getResourceId() > 0) {
                content = DateUtils.joinNonEmpty("", meeting.getResource());
                content = DateUtils.joinNonEmpty(content, meeting.getMeetingType() == null ? serviceString : DateUtils.orEmpty(meeting.getMeetingType().getId(),serviceString));
                content = DateUtils.joinNonEmpty(content, DateUtils.formatDuration(context, meeting.getActualDuration()));
            } else {
                content = DateUtils.joinNonEmpty("",meeting.getUser());
                content = DateUtils.joinNonEmpty(content, meeting.getMeetingType() == null ? serviceString : DateUtils.orEmpty(meeting.getMeetingType().getId(),serviceString));
                content = DateUtils.joinNonEmpty(content, DateUtils.formatDuration(context, meeting.getActualDuration()));
            }

        }


        holder.binding.meeting.setText(content);

        String description = "";

        // The description is assembled step by step with joinNonEmpty: meeting time, account,
        // client name, situations and detail.
        description = DateUtils.joinNonEmpty(description, DateUtils.formatMeetingTime(meeting));
        description = DateUtils.joinNonEmpty(description, meeting.getAccount());
        // With a first name the client appears as "Last, First"; otherwise only the last name is
        // used. getClientFirstName must not return null here.
        if(!meeting.getClientFirstName().isEmpty()) {
            description = DateUtils.joinNonEmpty(description, meeting.getClientLastName() + ", " + meeting.getClientFirstName());
        } else {
            description = DateUtils.joinNonEmpty(description, meeting.getClientLastName());
        }
        description = DateUtils.joinNonEmpty(description, meeting.getSituationNames());
        description = DateUtils.joinNonEmpty(description, meeting.getDetail());

        holder.binding.description.setText(description);
        // An empty description is hidden with GONE so the row does not keep blank space for it.
        if(description.isEmpty()) {
            holder.binding.description.setVisibility(View.GONE);
        } else {
            holder.binding.description.setVisibility(View.VISIBLE);
        }

        // photoLoaded records whether a resource photo was requested, so the user photo fallback
        // below is skipped in that case.
        Boolean photoLoaded = false;
        ImageView statusImage = holder.binding.statusImage;

        if(meeting.getMeetingType() != null) {
            // The video icon starts visible and is hidden again for ids 6 and 8.
            holder.binding.videoImage.setVisibility(View.VISIBLE);
            // 2 = live, 4 = waiting, 6 = scheduled, 8 = previous
            switch (meeting.getMeetingType().getId()) {
                case 2:
                    statusImage.setVisibility(View.VISIBLE);
                    statusImage.setImageResource(R.drawable.led_red);
                    break;
                case 4:
                    statusImage.setVisibility(View.VISIBLE);
                    statusImage.setImageResource(R.drawable.led_green);
                    // For waiting meetings the resource photo is loaded whenever its path is
                    // non-empty.
                    if(!meeting.getResourcePhoto().isEmpty()) {
                        photoLoaded = true;
                        Picasso.get().load(Endpoints.baseUrl + meeting.getResourcePhoto()).transform(new CircleTransform()).placeholder(R.drawable.unkown_profile).into(holder.binding.image);
                    }
                    break;
                case 6:
                    statusImage.setVisibility(View.VISIBLE);
                    statusImage.setImageResource(R.drawable.led_grey);
                    holder.binding.videoImage.setVisibility(View.GONE);
                    break;
                case 8:
                    holder.binding.videoImage.setVisibility(View.GONE);
                    statusImage.setVisibility(View.VISIBLE);
                    statusImage.setImageResource(R.drawable.led_grey);
                    // For previous meetings, resource photo paths containing /unknown.gif or
                    // /unknown.jpg are skipped, so the user photo is loaded instead.
                    if(!meeting.getResourcePhoto().isEmpty() && !meeting.getResourcePhoto().contains("/unknown.gif") && !meeting.getResourcePhoto().contains("/unknown.jpg")) {
                        photoLoaded = true;
                        Picasso.get().load(Endpoints.baseUrl + meeting.getResourcePhoto()).transform(new CircleTransform()).placeholder(R.drawable.unkown_profile).into(holder.binding.image);
                    }
                    break;
            }
            // The fallback loads the user photo from baseUrl plus the photo path, cropped to a
            // circle, with unkown_profile shown until it arrives.
            if(!photoLoaded ) {
                Picasso.get().load(Endpoints.baseUrl +  meeting.getUserPhoto()).transform(new CircleTransform()).placeholder(R.drawable.unkown_profile).into(holder.binding.image);
            }
        } else {
            // Without a meeting type no photo is loaded, so the image view keeps whatever was
            // bound before.
            holder.binding.videoImage.setVisibility(View.GONE);
            statusImage.setVisibility(View.GONE);
        }

    }

    public void setOnSessionClickListener(OnSessionClickListener l) {
        clickListener = l;
    }
}
