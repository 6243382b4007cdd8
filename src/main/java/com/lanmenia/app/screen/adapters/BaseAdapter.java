/*
 * Generic RecyclerView adapter base that holds a list of items and inflates one row layout for
 * every view type. Subclasses supply the layout id and the holder factory, and the list edits here
 * tell RecyclerView what changed.
 */
package com.lanmenia.app.screen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * VH is the concrete holder type, but the adapter is declared over BaseViewHolder, so a subclass's
 * onBindViewHolder receives BaseViewHolder and must cast.
 */
public abstract class BaseAdapter<VH extends BaseAdapter.BaseViewHolder, T> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {

    protected List<T> data;
    protected LayoutInflater inflater;
    protected Context context;

    public BaseAdapter(Context context, List<T> data) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
        this.context = context;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void addItem(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * Rows from the removed position onward are asked to rebind, so positions captured at bind
     * time are refreshed.
     */
    public void deleteItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size());
    }

    @Override
    public VH onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(getRowLayoutId(), parent, false);
        return createViewHolder(view);
    }

    protected abstract VH createViewHolder(View view);

    protected abstract int getRowLayoutId();

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
