/*
 * Supplies the data-row hooks of BasePagedListAdapter by delegating to collaborators. A
 * ViewHolderCreator builds the item views for each view type, and an IGetFailedTextListener
 * provides the resource id for the loading row. Each bound item view receives the paged item at
 * its position.
 */
package com.lanmenia.app.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.base.adapter.holder.AbstractListItemView;
import com.lanmenia.app.base.adapter.holder.RecyclerViewHolder;
import com.lanmenia.app.base.adapter.holder.ViewHolderCreator;
import com.lanmenia.app.widget.PaginatedListLoadingStateView;

public class GenericPagedListAdapter<T> extends BasePagedListAdapter<T> {

    private ViewHolderCreator<T> viewHolderCreator;
    private final IGetFailedTextListener failedTextListener;

    public interface IGetFailedTextListener {
        int getFailedLoadingTextResId();
    }

    public GenericPagedListAdapter(ViewHolderCreator<T> viewHolderCreator, DiffUtil.ItemCallback<T> diffCallback, PaginatedListLoadingStateView.OnRetryListener retryListener, IGetFailedTextListener failedTextListener, boolean footer) {
        super(diffCallback, retryListener, footer);
        this.viewHolderCreator = viewHolderCreator;
        this.failedTextListener = failedTextListener;
    }

    @Override
    protected int getFailedLoadingTextResId() {
        return failedTextListener.getFailedLoadingTextResId();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is passed on so one creator can build different item views; the parent is
        // not passed to the creator.
        AbstractListItemView<T> view = viewHolderCreator.createViewHolder(viewType);
        setDefaultLayoutParams(view);
        return new RecyclerViewHolder<>(view);
    }

    @Override
    protected void onBindDataViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateDataViewHolder always wraps its view in a
        // RecyclerViewHolder.
        RecyclerViewHolder<T> recyclerViewHolder = (RecyclerViewHolder<T>) viewHolder;
        populateView(recyclerViewHolder, position);
        // Runs pending data-binding updates at once, so the row shows the new item during this
        // bind instead of on a later frame; views without a binding skip this.
        if (recyclerViewHolder.getListView().getBinding() != null)
            recyclerViewHolder.getListView().getBinding().executePendingBindings();
    }

    /**
     * Override point for subclasses that bind differently; by default the view receives the item.
     */
    protected void populateView(RecyclerViewHolder<T> holder, int position) {
        holder.getListView().bind(getItem(position));
    }

    /**
     * Makes getItem public so outside code can read items by data position.
     */
    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }
}
