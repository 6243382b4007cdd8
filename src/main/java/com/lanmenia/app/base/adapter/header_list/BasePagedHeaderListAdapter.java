/*
 * Builds a paged RecyclerView adapter whose items carry a type marking them as headers or data
 * rows, plus one loading-state row added after all items while loading or after a failure.
 * getItemViewType reads each item's getType to choose between header and data view types.
 * onCreateViewHolder and onBindViewHolder route those types to matching abstract hooks, while
 * building and binding the loading row themselves. setLoadingState keeps RecyclerView's
 * notifications in step with whether the loading row exists.
 */
package com.lanmenia.app.base.adapter.header_list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.base.adapter.holder.header_list.BaseHeaderItemType;
import com.lanmenia.app.base.adapter.holder.header_list.HeaderItem;
import com.lanmenia.app.model.LoadingState;
import com.lanmenia.app.widget.PaginatedListLoadingStateView;

public abstract class BasePagedHeaderListAdapter<T extends BaseHeaderItemType> extends PagedListAdapter<T, RecyclerView.ViewHolder> {

    protected static final int ITEM_VIEW_TYPE_LOADING_STATE = 0;
    protected static final int ITEM_VIEW_TYPE_DATA = 1;
    protected static final int ITEM_VIEW_TYPE_HEADER = 2;
    protected String TAG = getClass().getSimpleName();
    protected final PaginatedListLoadingStateView.OnRetryListener retryListener;
    /**
     * Null until setLoadingState is first called; only LOADING and FAILED add the loading row.
     */
    protected LoadingState loadingState;

    protected BasePagedHeaderListAdapter(DiffUtil.ItemCallback<T> diffCallback, PaginatedListLoadingStateView.OnRetryListener retryListener) {
        super(diffCallback);
        this.retryListener = retryListener;
    }

    /**
     * Compares whether the loading row existed before and after the change and sends the matching
     * insert, remove or change notification.
     */
    public void setLoadingState(LoadingState loadingState) {
        LoadingState previousLoadingState = this.loadingState;
        boolean previousExtraRow = hasExtraLoadingRow();
        this.loadingState = loadingState;
        boolean hasExtraRow = hasExtraLoadingRow();
        if (previousExtraRow != hasExtraRow) {
            if (previousExtraRow) {
                // The loading row's index equals the data count, e.g. with 8 items it is at
                // position 8.
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (hasExtraRow && previousLoadingState != loadingState) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    protected LoadingStateViewHolder createLoadingView(ViewGroup parent) {
        PaginatedListLoadingStateView view = new PaginatedListLoadingStateView(parent.getContext());
        // Wires the caller's retry listener into the row so retry taps reach it.
        view.setOnRetryListener(retryListener);
        setDefaultLayoutParams(view);
        return new LoadingStateViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_VIEW_TYPE_LOADING_STATE:
                return createLoadingView(parent);
            case ITEM_VIEW_TYPE_HEADER:
                return onCreateHeaderViewHolder(parent, viewType);
            default:
                return onCreateDataViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_VIEW_TYPE_LOADING_STATE:
                ((LoadingStateViewHolder) viewHolder).bind(loadingState, getFailedLoadingTextResId());
                break;
            case ITEM_VIEW_TYPE_HEADER:
                onBindHeaderViewHolder(viewHolder, position);
                break;
            default:
                onBindDataViewHolder(viewHolder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The loading row is checked first so getItem is never asked for a position past the data;
        // e.g. with 8 items and LOADING, position 8 is the loading row and positions 0 to 7 use
        // their item's type.
        if (hasExtraLoadingRow() && position == getItemCount() - 1)
            return ITEM_VIEW_TYPE_LOADING_STATE;
        else
            return getItem(position).getType() == HeaderItem.HEADER ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_DATA;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasExtraLoadingRow() ? 1 : 0);
    }

    /**
     * Counts only the paged items, without the loading row.
     */
    public int getRealDataCount() {
        return super.getItemCount();
    }

    protected boolean hasExtraLoadingRow() {
        // The data count plays no part here, so an empty list in LOADING state shows just the
        // loading row, at position 0.
        return loadingState != null && (loadingState == LoadingState.LOADING || loadingState == LoadingState.FAILED);
    }

    protected void setDefaultLayoutParams(View view) {
        // Full width, height wrapping the row's content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract int getFailedLoadingTextResId();

    /**
     * Reached only for ITEM_VIEW_TYPE_HEADER.
     */
    protected abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * Receives every view type other than the loading and header ids.
     */
    protected abstract RecyclerView.ViewHolder onCreateDataViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position);

    /**
     * The position is also the paged-list index, because the loading row only comes after the
     * data.
     */
    protected abstract void onBindDataViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position);

    private static class LoadingStateViewHolder extends RecyclerView.ViewHolder {
        private LoadingStateViewHolder(View view) {
            super(view);
        }

        public void bind(LoadingState loadingState, int errorMessageResId) {
            ((PaginatedListLoadingStateView) itemView).bind(loadingState, errorMessageResId);
        }
    }
}
