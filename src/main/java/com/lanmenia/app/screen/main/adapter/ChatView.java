/*
 * Binds one chat row. Each bind sets click handlers for the row and the avatar, then picks the
 * interlocutor display: the nickname with the anonymous avatar, or the loaded profile's full name
 * and avatar. It then fills in the last message (a preset text or typed text, plus an optional
 * emoji image), the user's sort time, the unread badge and the blocked mark. All per-user values
 * are read for the userId fixed at construction.
 */
package com.lanmenia.app.screen.main.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.adapter.holder.BaseBindingListItemView;
import com.lanmenia.app.databinding.ViewChatBinding;
import com.lanmenia.app.model.message.MessageEntity;
import com.lanmenia.app.screen.room.adapter.MessageView;
import com.lanmenia.app.utils.DataInputUtils;
import com.lanmenia.app.utils.DateUtils;
import com.lanmenia.app.utils.EmojiUtils;
import com.lanmenia.app.utils.ViewUtils;
import com.lanmenia.app.utils.network.enums.LocaleItems;

/**
 * A chat row: the interlocutor (nickname and anonymous avatar when hidden), the last message, its
 * time, the unread count and a blocked mark.
 */
public class ChatView extends BaseBindingListItemView<ChatItem, ViewChatBinding> {

    /**
     * Set once by ChatAdapter from Preferences; it selects this user's last message, sort time,
     * unread count and block entry.
     */
    private final String userId;
    private final ChatAdapter.OnChatActionListener listener;

    public ChatView(Context context, String userId, ChatAdapter.OnChatActionListener listener) {
        super(context);
        this.userId = userId;
        this.listener = listener;
    }

    /**
     * ChatAdapter passes this as the text shown when a page fails to load.
     */
    public static int getFailedLoadingTextResId() {
        return R.string.something_was_wrong_error;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_chat;
    }

    @Override
    public void bind(ChatItem item) {
        super.bind(item);
        // Listeners are replaced on every bind, so a recycled row reports the item it last bound.
        getBinding().getRoot().setOnClickListener(v -> listener.onChatClicked(item));
        getBinding().getRoot().setOnLongClickListener(v -> {
            listener.onChatLongClicked(item);
            return true;
        });
        getBinding().avatarImage.setOnClickListener(v -> listener.onUserClicked(item));
        // Any one condition is enough: an anonymous interlocutor, info hidden for this room, or no
        // profile loaded yet. In each case the nickname comes from the room entry, not from the
        // profile.
        if (item.isChatWithAnonymous() || Preferences.isShouldHideInterlocutorInfo(item.getRoomId()) || item.getUser() == null) {
            getBinding().nameTv.setText(item.getInterlocutor().getNickName());
            DataInputUtils.loadDrawable(getBinding().avatarImage, R.drawable.ic_anonymous_avatar);
        } else {
            getBinding().nameTv.setText(item.getUser().getFullName());
            DataInputUtils.loadAvatar(item.getUser(), getBinding().avatarImage, R.drawable.ic_avatar_placeholder);
        }
        MessageEntity message = item.getLastMessage(userId);
        // With no last message the text is cleared and the emoji hidden, so a recycled row keeps
        // nothing stale.
        getBinding().messageTv.setText(message == null ? "" : getMessageText(message));
        getBinding().emojiImg.setImageDrawable(message == null ? null : EmojiUtils.showImgEmoji(message.getEmojiCode()));
        ViewUtils.setVisible(getBinding().emojiImg, message != null && message.getEmojiCode() != null);
        // Uses this user's own sort time, falling back to the room's.
        getBinding().timeTv.setText(DateUtils.getChatTimeString(getContext(), item.getUserTimestamp(userId).toDate()));
        long unViewedCount = item.getUnViewedCount(userId);
        getBinding().unreadTv.setText(String.valueOf(unViewedCount));
        // A count of 0 still sets "0" but hides the badge; a count of 3 shows "3".
        ViewUtils.setVisible(getBinding().unreadTv, unViewedCount > 0);
        // Either entry: the blocked-list result marks only the interlocutor's (MainActivity).
        ViewUtils.setVisible(getBinding().blockImg, item.isChatBlockedForUser(userId) || item.getInterlocutor().isBlocked());
    }

    /**
     * A preset text in the app language (after its personality, if any), else the typed text with
     * its emojis as images.
     */
    private CharSequence getMessageText(MessageEntity message) {
        // For example, preset "Hi" and personality "Kind" in the current language give "Kind Hi";
        // a preset with no personality gives just "Hi".
        String lang = LocaleItems.getCurrentLanguage();
        String preset = message.getPresetText() == null ? null : message.getPresetText().get(lang);
        String personality = message.getPersonality() == null ? null : message.getPersonality().get(lang);
        // An empty or missing preset for this language falls through to the typed text, and no
        // text gives "".
        if (!TextUtils.isEmpty(preset)) {
            return TextUtils.isEmpty(personality) ? preset : personality + " " + preset;
        }
        return message.getText() == null ? "" : MessageView.replaceEmojis(message.getText());
    }
}
