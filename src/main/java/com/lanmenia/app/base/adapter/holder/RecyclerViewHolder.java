/*
 * Holds the row view both as the ViewHolder's item view and as a typed reference, so adapters can
 * call bind on it.
 */
package com.lanmenia.app.base.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    private final AbstractListItemView<T> listView;

    public RecyclerViewHolder(AbstractListItemView<T> listView) {
        super(listView);
        this.listView = listView;
    }

    public AbstractListItemView<T> getListView() {
        return listView;
    }
}
