// Stand-in for the meeting SDK's support library (us.zoom.androidlib, not served): a RecyclerView
// adapter over MultiItems that inflates the layout registered for each item type and lets the
// subclass bind the row in convert. Child views registered with the holder's addOnClickListener
// report their clicks to the OnItemChildClickListener.
package us.zoom.androidlib.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiItemRecyclerAdapter<T extends MultiItem, VH extends RecyclerViewHolder>
        extends RecyclerView.Adapter<VH> {

    public interface OnItemChildClickListener {
        void onItemChildClick(MultiItemRecyclerAdapter adapter, View view, int position);
    }

    protected Context mContext;
    private List<T> data;
    private final SparseIntArray layouts = new SparseIntArray();
    OnItemChildClickListener onItemChildClickListener;

    public MultiItemRecyclerAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(layouts.get(viewType), parent, false);
        RecyclerViewHolder holder = new RecyclerViewHolder(view);
        holder.adapter = this;
        return (VH) holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position));
    }

    protected abstract void convert(VH holder, T item);
}
