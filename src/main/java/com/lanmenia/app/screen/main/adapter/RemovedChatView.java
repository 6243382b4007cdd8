/*
 * Binds the row shown once the interlocutor has removed the chat. It sets the row's click and
 * long-click handlers, the interlocutor's nickname from the room entry and the current user's chat
 * time. There is no avatar handler, so onUserClicked is never called from this row.
 */
package com.lanmenia.app.screen.main.adapter;

import android.content.Context;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.adapter.holder.BaseBindingListItemView;
import com.lanmenia.app.databinding.ViewRemovedChatBinding;
import com.lanmenia.app.utils.DateUtils;

/**
 * A chat the interlocutor deleted: their nickname, the time and the notice the layout shows. It can
 * still be opened or deleted.
 */
public class RemovedChatView extends BaseBindingListItemView<ChatItem, ViewRemovedChatBinding> {

    /**
     * Only onChatClicked and onChatLongClicked are used here.
     */
    private final ChatAdapter.OnChatActionListener listener;

    public RemovedChatView(Context context, ChatAdapter.OnChatActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_removed_chat;
    }

    @Override
    public void bind(ChatItem item) {
        super.bind(item);
        getBinding().getRoot().setOnClickListener(v -> listener.onChatClicked(item));
        getBinding().getRoot().setOnLongClickListener(v -> {
            listener.onChatLongClicked(item);
            return true;
        });
        getBinding().nameTv.setText(item.getInterlocutor().getNickName());
        // The user id is read from Preferences at each bind, whereas ChatView keeps the id it was
        // given.
        getBinding().timeTv.setText(DateUtils.getChatTimeString(getContext(), item.getUserTimestamp(Preferences.getUserId()).toDate()));
    }
}
