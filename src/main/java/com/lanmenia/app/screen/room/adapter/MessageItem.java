/*
 * Wraps a chat MessageEntity with a delivery status and three display flags derived from both
 * participants' ChatUserInfo. The constructor sets the flags through tryUpdateUsersData. That
 * method can be called again when user info changes and reports whether any flag moved. Lombok
 * @Data supplies the accessors and the equals that MessageAdapter uses for diffing. compareTo
 * orders items from newest to oldest.
 */
package com.lanmenia.app.screen.room.adapter;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.model.message.ChatUserInfo;
import com.lanmenia.app.model.message.MessageEntity;
import com.google.firebase.Timestamp;

import java.util.Date;
import java.util.Objects;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over the five fields. The
 * hand-written getters below read through to the wrapped message.
 */
@Data
public class MessageItem implements Comparable<MessageItem> {
    private Status status;
    private MessageEntity message;
    private boolean isInterlocutorAnonym;
    private boolean isViewed;
    private boolean isFullyOpenedChat;

    /**
     * This constructor is used only by copy(), so that flags can be copied as they are instead of
     * being recomputed.
     */
    private MessageItem() {
    }

    public MessageItem(MessageEntity message, ChatUserInfo currentUserInfo, ChatUserInfo interlocutorInfo, Status status) {
        this.message = message;
        this.status = status;
        tryUpdateUsersData(currentUserInfo, interlocutorInfo);
    }

    public enum Status {
        PENDING, DELIVERED, READ, FAILED
    }

    public Long getMessageColor() {
        return message.getColor();
    }

    public String getMessageId() {
        return message.getMessageId();
    }

    @Override
    public int compareTo(MessageItem item) {
        // The comparison is reversed, so newer messages sort first. With this at 10:00 and item at
        // 11:00, item.compareTo(this) is positive and this sorts after item.
        return item.getTimestamp().compareTo(getTimestamp());
    }

    private Timestamp getTimestamp() {
        return message.getTimestamp();
    }

    public String getText() {
        return message.getText();
    }

    public Timestamp getTime() {
        return message.getTimestamp();
    }

    public boolean isCurrentUserMessage(String currentUserId) {
        return Objects.equals(message.getUserIdFrom(), currentUserId);
    }

    public String getEmojiCode() {
        return message.getEmojiCode();
    }

    public boolean isVisibleForCurrentUser(String currentUserId) {
        // The message is visible only when the current id appears in the message's availableFor
        // list.
        return message.getAvailableFor().contains(currentUserId);
    }

    public boolean tryUpdateUsersData(ChatUserInfo currentUserInfo, ChatUserInfo interlocutorInfo) {
        boolean result = false;
        // Each update is called on the left of ||, so both always run. Writing result ||
        // tryUpdate… would skip the second update once the first returned true.
        result = tryUpdateViewedStatus(interlocutorInfo) || result;
        result = tryUpdateAnonymStatus(currentUserInfo, interlocutorInfo) || result;
        return result;
    }

    private boolean tryUpdateAnonymStatus(ChatUserInfo currentUserInfo, ChatUserInfo interlocutorInfo) {
        // The old values are saved so the return value can report whether either flag changed.
        boolean isInterlocutorAnonym = this.isInterlocutorAnonym;
        boolean isFullyOpenedChat = this.isFullyOpenedChat;
        this.isInterlocutorAnonym = interlocutorInfo.isAnonymousProfile();
        boolean shouldHideInterlocutorInfo = Preferences.isShouldHideInterlocutorInfo(message.getRoomId());
        // The chat counts as fully opened only when neither user is anonymous and Preferences does
        // not mark this room as hiding interlocutor info.
        this.isFullyOpenedChat = !currentUserInfo.isAnonymousProfile() && !interlocutorInfo.isAnonymousProfile() && !shouldHideInterlocutorInfo;
        return isInterlocutorAnonym != this.isInterlocutorAnonym || isFullyOpenedChat != this.isFullyOpenedChat;
    }

    private boolean tryUpdateViewedStatus(ChatUserInfo interlocutorInfo) {
        boolean isViewed = this.isViewed;
        if (Objects.equals(interlocutorInfo.getUserId(), message.getUserIdFrom())) {
            // A message written by the interlocutor is always treated as viewed.
            this.isViewed = true;
        } else {
            Date timestamp = message.getTimestamp().toDate();
            // The current user's own message counts as viewed when the interlocutor's last view is
            // at or after its timestamp. A message sent at 10:00 with a last view at 10:00 is
            // viewed, and a null last view means not viewed.
            this.isViewed = interlocutorInfo.getLastView() != null && !interlocutorInfo.getLastView().toDate().before(timestamp);
        }
        return isViewed != this.isViewed;
    }

    /**
     * The message is duplicated through its own copy(). The status and the three flags are copied
     * as they are.
     */
    public MessageItem copy() {
        // Using the private constructor keeps tryUpdateUsersData from running, so no flag is
        // recomputed from Preferences during the copy.
        MessageItem copy = new MessageItem();
        copy.message = this.message.copy();
        copy.status = this.status;
        copy.isInterlocutorAnonym = this.isInterlocutorAnonym;
        copy.isViewed = this.isViewed;
        copy.isFullyOpenedChat = this.isFullyOpenedChat;
        return copy;
    }
}
