/*
 * Builds a RecyclerView adapter over a paged list that can add two extra rows after the data: an
 * optional footer row, and a loading-state row shown while loading or after a failure. Every
 * position is derived from the paged data count (super.getItemCount()) plus these two flags.
 * getItemCount, getItemViewType and setLoadingState therefore all rely on the same order: data
 * rows, then the footer, then the loading row. onCreateViewHolder and onBindViewHolder dispatch on
 * the view type, building and binding the footer and loading rows themselves and handing data rows
 * to the abstract subclass hooks.
 */
package com.lanmenia.app.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.model.LoadingState;
import com.lanmenia.app.widget.PaginatedListFooterView;
import com.lanmenia.app.widget.PaginatedListLoadingStateView;

public abstract class BasePagedListAdapter<T> extends PagedListAdapter<T, RecyclerView.ViewHolder> {

    /**
     * View type ids; onCreateViewHolder sends any value other than the loading and footer ids to
     * onCreateDataViewHolder.
     */
    protected static final int ITEM_VIEW_TYPE_LOADING_STATE = 0;
    protected static final int ITEM_VIEW_TYPE_DATA = 1;
    protected static final int ITEM_VIEW_TYPE_FOOTER = 2;
    protected String TAG = getClass().getSimpleName();
    protected final PaginatedListLoadingStateView.OnRetryListener retryListener;
    /**
     * Null until setLoadingState is first called; only LOADING and FAILED make the loading row
     * appear.
     */
    protected LoadingState loadingState;
    /**
     * When true, one footer row sits right after the data rows and before any loading row, and
     * every position calculation in this class counts it.
     */
    public boolean footer;

    protected BasePagedListAdapter(DiffUtil.ItemCallback<T> diffCallback, PaginatedListLoadingStateView.OnRetryListener retryListener, boolean footer) {
        super(diffCallback);
        this.retryListener = retryListener;
        this.footer = footer;
        if (footer)
            notifyItemInserted(super.getItemCount());
    }

    /**
     * Compares whether the loading row existed before and after the change, then sends the
     * matching insert, remove or change notification so RecyclerView updates only that row.
     */
    public void setLoadingState(LoadingState loadingState) {
        LoadingState previousLoadingState = this.loadingState;
        boolean previousExtraRow = hasExtraLoadingRow();
        this.loadingState = loadingState;
        boolean hasExtraRow = hasExtraLoadingRow();
        if (previousExtraRow != hasExtraRow) {
            if (previousExtraRow) {
                // The loading row follows the data and the footer, e.g. with 10 data rows and a
                // footer it is at position 11.
                notifyItemRemoved(super.getItemCount() + (footer ? 1 : 0));
            } else {
                notifyItemInserted(super.getItemCount() + (footer ? 1 : 0));
            }
        } else if (hasExtraRow && previousLoadingState != loadingState) {
            // With a footer, the row before the loading row is refreshed too; with 10 data rows
            // and a footer getItemCount is 12, so positions 10 and 11 are notified.
            if (footer)
                notifyItemChanged(getItemCount() - 2);
            notifyItemChanged(getItemCount() - 1);
        }
    }

    protected FooterViewHolder createFooterView(ViewGroup parent) {
        PaginatedListFooterView view = new PaginatedListFooterView(parent.getContext());
        setDefaultLayoutParams(view);
        return new FooterViewHolder(view);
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
            case ITEM_VIEW_TYPE_FOOTER:
                return createFooterView(parent);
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
            case ITEM_VIEW_TYPE_FOOTER:
                ((FooterViewHolder) viewHolder).bind();
                break;
            default:
                onBindDataViewHolder(viewHolder, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The loading row is checked first because it is always last, and the footer then sits at
        // the last or second-to-last position; e.g. 5 data rows with footer and loading gives
        // count 7: position 6 is loading, 5 is footer, 0 to 4 are data.
        if (hasExtraLoadingRow() && position == getItemCount() - 1)
            return ITEM_VIEW_TYPE_LOADING_STATE;
        else if (footer && position == getItemCount() - (hasExtraLoadingRow() ? 2 : 1))
            return ITEM_VIEW_TYPE_FOOTER;
        else
            return ITEM_VIEW_TYPE_DATA;
    }

    @Override
    public int getItemCount() {
        // data rows plus the optional loading row and the optional footer row
        int extra = (hasExtraLoadingRow() ? 1 : 0) + (footer ? 1 : 0);
        return super.getItemCount() + extra;
    }

    /**
     * Counts only the paged items, without the footer or loading rows.
     */
    public int getRealDataCount() {
        return super.getItemCount();
    }

    /**
     * Positions index the paged data only, so callers pass values below getRealDataCount.
     */
    @Override
    protected T getItem(int position) {
        return super.getItem(position);
    }

    protected boolean hasExtraLoadingRow() {
        // The loading row needs more than one paged item with a footer, or more than zero without,
        // and a LOADING or FAILED state; an empty list never shows it.
        return super.getItemCount() > (footer ? 1 : 0) && loadingState != null && (loadingState == LoadingState.LOADING || loadingState == LoadingState.FAILED);
    }

    protected void setDefaultLayoutParams(View view) {
        // Full width, height wrapping the row's content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Resource id passed with the current state to the loading row's bind.
     */
    protected abstract int getFailedLoadingTextResId();

    /**
     * Called for every view type other than the loading and footer ids.
     */
    protected abstract RecyclerView.ViewHolder onCreateDataViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * The position is also the paged-list index, because the extra rows only come after the data.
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

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        private FooterViewHolder(View view) {
            super(view);
        }

        public void bind() {
            ((PaginatedListFooterView) itemView).bind();
        }
    }
}
