/*
 * Shows a paged chat list with two row kinds: getItemViewType marks a loaded item as a removed
 * chat when its interlocutor has deleted the chat, and the view factory passed to the base adapter
 * turns that type into a RemovedChatView. Every other type given to the factory becomes a
 * ChatView. DiffCallback treats rows with the same room id as the same row and rebinds them when
 * their ChatItem differs.
 */
package com.lanmenia.app.screen.main.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.adapter.GenericPagedListAdapter;
import com.lanmenia.app.widget.PaginatedListLoadingStateView;

/**
 * Chat rows, a removed-chat row for chats the interlocutor deleted, and a footer space that keeps
 * the last row clear of the add-chat button.
 */
public class ChatAdapter extends GenericPagedListAdapter<ChatItem> {

    /**
     * Returned next to the base adapter's own view types, so it must not equal any of them.
     */
    private static final int ITEM_VIEW_TYPE_REMOVED_CHAT = 3;
    private static final DiffUtil.ItemCallback<ChatItem> DIFF_CALLBACK = new DiffCallback();

    public ChatAdapter(Context context,
                       PaginatedListLoadingStateView.OnRetryListener retryListener,
                       OnChatActionListener onChatActionListener) {
        // Runs once per created view; each ChatView reads the current user id at creation and
        // keeps it.
        super(viewType -> viewType == ITEM_VIEW_TYPE_REMOVED_CHAT
                        ? new RemovedChatView(context, onChatActionListener)
                        : new ChatView(context, Preferences.getUserId(), onChatActionListener),
                DIFF_CALLBACK, retryListener, ChatView::getFailedLoadingTextResId, true);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        // Only data rows are checked; loading and other base types pass through unchanged.
        if (viewType == ITEM_VIEW_TYPE_DATA) {
            ChatItem item = getItem(position);
            // A null item keeps the data type and is shown as an ordinary chat row.
            if (item != null && item.isRemovedChat()) {
                return ITEM_VIEW_TYPE_REMOVED_CHAT;
            }
        }
        return viewType;
    }

    public interface OnChatActionListener {
        void onChatClicked(ChatItem item);

        void onChatLongClicked(ChatItem item);

        void onUserClicked(ChatItem item);
    }

    private static class DiffCallback extends DiffUtil.ItemCallback<ChatItem> {

        @Override
        public boolean areItemsTheSame(@NonNull ChatItem oldItem, @NonNull ChatItem newItem) {
            // Identity is the room id, so a room whose contents change keeps its row and is
            // rebound in place rather than removed and inserted.
            return newItem.getRoomId().equals(oldItem.getRoomId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ChatItem oldItem, @NonNull ChatItem newItem) {
            // ChatItem equality covers the room, profile and interlocutor id, so loading a profile
            // also rebinds the row.
            return oldItem.equals(newItem);
        }
    }
}
