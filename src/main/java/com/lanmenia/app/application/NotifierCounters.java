package com.lanmenia.app.application;

import com.lanmenia.app.model.message.ChatUserInfo;
import com.lanmenia.app.screen.main.adapter.ChatItem;

/**
 * Keeps the message notifications in step with the rooms' unread counters.
 */
public class NotifierCounters {

    private NotifierCounters() {
    }

    /**
     * A room the user has read everywhere (no unread messages left) keeps no notification.
     */
    public static void updateRoomUnreadMessages(ChatItem item, String currentUserId) {
        ChatUserInfo userInfo = item.getInterlocutor(currentUserId);
        if (userInfo != null && userInfo.getUnViewedMessages() == 0) {
            FirebasePushService.clearMessageNotification(App.getContext(), item.getRoomId());
        }
    }
}
