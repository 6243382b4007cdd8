/*
 * Paged list adapter for chat messages built on GenericPagedListAdapter. Every row is a new
 * MessageView that receives the current user's id and the long-click and retry listeners passed in
 * here. DiffCallback treats two items as the same row when their message ids match and redraws the
 * row when the items differ by equals.
 */
package com.lanmenia.app.screen.room.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.adapter.GenericPagedListAdapter;
import com.lanmenia.app.widget.PaginatedListLoadingStateView;

public class MessageAdapter extends GenericPagedListAdapter<MessageItem> {

    private static final DiffUtil.ItemCallback<MessageItem> DIFF_CALLBACK = new DiffCallback();

    public MessageAdapter(Context context,
                          PaginatedListLoadingStateView.OnRetryListener retryListener,
                          OnMessageLongClickedActionListener onMessageLongClickedActionListener,
                          OnMessageRetryClickedActionListener onMessageRetryClickedActionListener) {
        // The factory ignores viewType, so every row is a MessageView. The user id is read from
        // Preferences each time a view is created.
        super(viewType -> new MessageView(context, Preferences.getUserId(), onMessageLongClickedActionListener, onMessageRetryClickedActionListener), DIFF_CALLBACK, retryListener, MessageView::getFailedLoadingTextResId, false);
    }

    public interface OnMessageLongClickedActionListener {
        void onMessageLongClicked(MessageItem item);
    }

    public interface OnMessageRetryClickedActionListener {
        void onMessageRetryClicked(MessageItem item);
    }

    private static class DiffCallback extends DiffUtil.ItemCallback<MessageItem> {

        @Override
        public boolean areItemsTheSame(@NonNull MessageItem oldItem, @NonNull MessageItem newItem) {
            // The new item's message id must be non-null, or this comparison throws.
            return newItem.getMessageId().equals(oldItem.getMessageId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull MessageItem oldItem, @NonNull MessageItem newItem) {
            // Lombok's @Data equals on MessageItem compares all its fields. A change in status,
            // the viewed flag or the anonymity flags therefore counts as changed content and
            // rebinds the row.
            return oldItem.equals(newItem);
        }
    }
}
