package com.lanmenia.app.screen.main.adapter;

import com.google.firebase.Timestamp;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.model.message.ChatRoom;
import com.lanmenia.app.model.message.ChatUserInfo;
import com.lanmenia.app.model.message.MessageEntity;

import java.util.List;

import lombok.Data;

/**
 * One row of the chat list: a room, plus the interlocutor's id and profile once they are loaded.
 * Equality covers all of them, so a changed room rebinds its row.
 */
@Data
public class ChatItem {
    private final ChatRoom room;
    private UserProfile user;
    private String interlocutorId;

    public ChatItem(ChatRoom room) {
        this.room = room;
    }

    public ChatItem(ChatRoom room, UserProfile user, String interlocutorId) {
        this(room);
        this.user = user;
        this.interlocutorId = interlocutorId;
    }

    public String getRoomId() {
        return room.getId();
    }

    public List<String> getUsers() {
        return room.getUsers();
    }

    /**
     * The entry of interlocutorId when known, else the first entry that is not the current user's.
     */
    public ChatUserInfo getInterlocutor() {
        ChatUserInfo interlocutor = interlocutorId == null ? null : room.getUserInfo(interlocutorId);
        return interlocutor != null ? interlocutor : room.getInterlocutorForUserId(Preferences.getUserId());
    }

    /**
     * The entry keyed by userId, or null.
     */
    public ChatUserInfo getInterlocutor(String userId) {
        return room.getUserInfo(userId);
    }

    /**
     * Shown while the user's own entry is available (not REMOVED) and someone else is in the room.
     */
    public boolean isChatVisibleForUser(String userId) {
        ChatUserInfo userInfo = room.getUserInfo(userId);
        return userInfo != null && userInfo.isAvailable() && room.getInterlocutorForUserId(userId) != null;
    }

    public boolean isChatBlockedForUser(String userId) {
        ChatUserInfo userInfo = room.getUserInfo(userId);
        return userInfo != null && userInfo.isBlocked();
    }

    public boolean isChatWithAnonymous() {
        return getInterlocutor().isAnonymousProfile();
    }

    /**
     * The interlocutor deleted the chat on their side.
     */
    public boolean isRemovedChat() {
        return ChatUserInfo.CHAT_STATUS_REMOVED.equals(getInterlocutor().getChatStatus());
    }

    public boolean isRevealedChat() {
        return room.isRevealedChat();
    }

    /**
     * The user's own sort time, or the room's when the entry has none.
     */
    public Timestamp getUserTimestamp(String userId) {
        ChatUserInfo userInfo = room.getUserInfo(userId);
        return userInfo != null && userInfo.getTimestamp() != null ? userInfo.getTimestamp() : room.getTimestamp();
    }

    public long getUnViewedCount(String userId) {
        return room.getUnViewedCount(userId);
    }

    public MessageEntity getLastMessage(String userId) {
        return room.getLastMessage(userId);
    }
}
