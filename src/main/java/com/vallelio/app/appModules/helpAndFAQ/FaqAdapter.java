/*
 * Shows a flat list of GroupTopic items in a RecyclerView as an expandable FAQ. Items whose state
 * is the heading state become bold section headers. Every other item becomes a row that shows
 * either its topic alone or its topic with its detail, depending on isToggled. getItemViewType
 * picks the row kind from the item, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it in. Tapping a topic row toggles that item and redraws the row, which
 * moves it between the closed and open layouts.
 */
package com.vallelio.app.appModules.helpAndFAQ;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallelio.app.model.GroupTopic;
import com.vallelio.app.commuinty.R;

import java.util.ArrayList;
import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, which may be null; the
     * adapter reads that list directly and never copies it.
     */
    private List<GroupTopic> items = new ArrayList<>();
    private Activity activity;
    private RecyclerView recyclerView;
    private Context context;
    private Typeface typeface;

    /**
     * Row for a toggled item, showing both topic and detail; a tap toggles the item back, so the
     * row is rebound as type 3 with a ClosedViewHolder.
     */
    private class OpenViewHolder extends RecyclerView.ViewHolder {
        public TextView imageView;
        public TextView topicView;
        public TextView answerView;
        public CoordinatorLayout parentLayout;

        private OpenViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            imageView.setTypeface(typeface);
            topicView = view.findViewById(R.id.faq);
            answerView = view.findViewById(R.id.answer);
            parentLayout = view.findViewById(R.id.lyt_parent);
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling alone changes nothing on screen; notifyItemChanged makes
                    // RecyclerView ask getItemViewType again, and the toggled flag now selects the
                    // other layout, so the row is rebuilt.
                    items.get(getAdapterPosition()).toggle();
                    notifyItemChanged(getAdapterPosition());
                }
            });
        }
    }

    private class ClosedViewHolder extends RecyclerView.ViewHolder {
        public TextView imageView;
        public TextView topicView;
        public CoordinatorLayout parentLayout;

        private ClosedViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            imageView.setTypeface(typeface);
            topicView = view.findViewById(R.id.faq);
            parentLayout = view.findViewById(R.id.lyt_parent);
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A closed item at, say, position 4 becomes toggled here; getItemViewType(4)
                    // then returns 2, and the row comes back as an open row showing its detail.
                    items.get(getAdapterPosition()).toggle();
                    notifyItemChanged(getAdapterPosition());
                }
            });
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView sectionHeader;

        private HeaderViewHolder(View rowView) {
            super(rowView);
            sectionHeader = rowView.findViewById(R.id.sectionheader);
            sectionHeader.setTypeface(typeface, Typeface.BOLD);
        }
    }


    public FaqAdapter(Activity activity, List<GroupTopic> items, RecyclerView recyclerView) {
        this.items = items;
        this.activity = activity;
        this.recyclerView = recyclerView;

    }

    @Override
    public int getItemCount() {
        // A null list, which onDetachedFromRecyclerView leaves behind, counts as zero rows, so
        // RecyclerView asks the other methods for no positions.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Items whose state is ITEM_STATE_HEADING are headers. Any other item is type 2 when
        // toggled and type 3 otherwise.
        if (items.get(position).getState() == GroupTopic.ITEM_STATE_HEADING) {
            type = 1;
        } else {
            type = items.get(position).isToggled() ? 2 : 3;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any viewType other than 1 or 2 falls through to the closed layout.
        if (viewType == 1) {
            holder = new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_faq_header, parent, false));
        } else if (viewType == 2) {
            holder = new OpenViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_faq_open, parent, false));
        } else {
            holder = new ClosedViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_faq_closed, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row kind is worked out again from the item rather than taken from the holder, so the
        // casts below hold only while this test and getItemViewType decide the same way; changing
        // one without the other gives a ClassCastException.
        if (items.get(position).getState() == GroupTopic.ITEM_STATE_HEADING) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.sectionHeader.setText(items.get(position).getGroup());
        } else if (items.get(position).isToggled()) {
            OpenViewHolder viewHolder = (OpenViewHolder) holder;
            viewHolder.topicView.setText(items.get(position).getTopic());
            viewHolder.answerView.setText(items.get(position).getDetail());
        } else {
            ClosedViewHolder viewHolder = (ClosedViewHolder) holder;
            viewHolder.topicView.setText(items.get(position).getTopic());
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // From here on, getItemCount reports zero rows because of its null check.
        items = null;
        context = null;
        typeface = null;
    }
}
