/*
 * Fills in the header-list adapter's hooks with two ViewHolderCreators, one for header items and
 * one for data items. Each wraps its created view in a RecyclerViewHolder with full-width layout
 * parameters. Binding passes the paged item at the position to the view and runs pending
 * data-binding work. The loading row's resource id comes from a
 * GenericPagedListAdapter.IGetFailedTextListener.
 */
package com.lanmenia.app.base.adapter.header_list;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.base.adapter.GenericPagedListAdapter;
import com.lanmenia.app.base.adapter.holder.AbstractListItemView;
import com.lanmenia.app.base.adapter.holder.RecyclerViewHolder;
import com.lanmenia.app.base.adapter.holder.ViewHolderCreator;
import com.lanmenia.app.base.adapter.holder.header_list.BaseHeaderItemType;
import com.lanmenia.app.widget.PaginatedListLoadingStateView;

public class GenericPagedHeaderListAdapter<T extends BaseHeaderItemType> extends BasePagedHeaderListAdapter<T> {

    private ViewHolderCreator<T> viewHolderCreator;
    private ViewHolderCreator<T> viewHolderHeaderCreator;
    private final GenericPagedListAdapter.IGetFailedTextListener failedTextListener;

    public GenericPagedHeaderListAdapter(ViewHolderCreator<T> viewHolderCreator, ViewHolderCreator<T> viewHolderHeaderCreator, DiffUtil.ItemCallback<T> diffCallback, PaginatedListLoadingStateView.OnRetryListener retryListener, GenericPagedListAdapter.IGetFailedTextListener failedTextListener) {
        super(diffCallback, retryListener);
        this.viewHolderCreator = viewHolderCreator;
        this.viewHolderHeaderCreator = viewHolderHeaderCreator;
        this.failedTextListener = failedTextListener;
    }

    @Override
    protected int getFailedLoadingTextResId() {
        return failedTextListener.getFailedLoadingTextResId();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type here is ITEM_VIEW_TYPE_DATA unless a subclass returns other types.
        AbstractListItemView<T> view = viewHolderCreator.createViewHolder(viewType);
        setDefaultLayoutParams(view);
        return new RecyclerViewHolder<>(view);
    }

    @Override
    protected void onBindDataViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because both create hooks return a RecyclerViewHolder.
        RecyclerViewHolder<T> recyclerViewHolder = (RecyclerViewHolder<T>) viewHolder;
        populateView(recyclerViewHolder, position);
        // Runs pending data-binding updates at once so the row shows its item during this bind.
        if (recyclerViewHolder.getListView().getBinding() != null)
            recyclerViewHolder.getListView().getBinding().executePendingBindings();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header creator receives ITEM_VIEW_TYPE_HEADER as the view type.
        AbstractListItemView<T> view = viewHolderHeaderCreator.createViewHolder(viewType);
        setDefaultLayoutParams(view);
        return new RecyclerViewHolder<>(view);
    }

    @Override
    protected void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerViewHolder<T> recyclerViewHolder = (RecyclerViewHolder<T>) viewHolder;
        // Binding and runs pending data-binding updates like a data row, through its own override
        // point.
        populateHeaderView(recyclerViewHolder, position);
        if (recyclerViewHolder.getListView().getBinding() != null)
            recyclerViewHolder.getListView().getBinding().executePendingBindings();
    }

    /**
     * Separate from populateHeaderView so subclasses can bind data and header rows differently;
     * both default to binding the item.
     */
    protected void populateView(RecyclerViewHolder<T> holder, int position) {
        holder.getListView().bind(getItem(position));
    }

    protected void populateHeaderView(RecyclerViewHolder<T> holder, int position) {
        holder.getListView().bind(getItem(position));
    }

    public interface IGetFailedTextListener {
        int getFailedLoadingTextResId();
    }
}
