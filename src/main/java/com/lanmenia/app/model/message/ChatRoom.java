/*
 * Represents one chat room document from the rooms collection, built directly from a Firestore
 * DocumentSnapshot. The constructor copies the id, color, timestamp and participant list, then
 * parses the nested per-user info map. Lombok's @Data supplies the accessors, and the query
 * methods look up a user's entry, the other participant, the unread count and whether every
 * participant's profile is opened.
 */
package com.lanmenia.app.model.message;

import androidx.annotation.NonNull;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class ChatRoom {
    public static final String COLLECTION_NAME = "rooms";

    public static final String FIELD_USER_INFO = "userInfo";
    public static final String FIELD_COLOR = "color";
    public static final String FIELD_TIMESTAMP = "timestamp";
    public static final String FIELD_USERS = "users";

    private String id;
    private String color;
    private Timestamp timestamp;
    private Map<String, ChatUserInfo> userInfo;
    private List<String> users;

    public ChatRoom(@NonNull DocumentSnapshot documentSnapshot){
        setId(documentSnapshot.getId());
        setColor((String) documentSnapshot.getString(FIELD_COLOR));
        setTimestamp((Timestamp) documentSnapshot.getTimestamp(FIELD_TIMESTAMP));
        // users must be set before userInfo is parsed, because parseUserInfoMap filters entries
        // against this list.
        setUsers((List<String>) documentSnapshot.get(FIELD_USERS));
        setUserInfo(parseUserInfoMap((Map<String, HashMap<String, Object>>) documentSnapshot.get(FIELD_USER_INFO), users));
    }

    /**
     * Null-safe helper that reads the room timestamp from a raw snapshot without building a
     * ChatRoom.
     */
    public static Timestamp getTimestamp(DocumentSnapshot doc) {
        if (doc == null) {
            return null;
        }
        return doc.getTimestamp(FIELD_TIMESTAMP);
    }

    /**
     * Always returns a map, which is empty when the input is null, so userInfo is non-null after
     * construction. An entry is kept only when its value is non-null and its key appears in users,
     * so a null users list drops every entry. Example: keys a, b, c with users [a, b] yields
     * entries for a and b only.
     */
    private static Map<String, ChatUserInfo> parseUserInfoMap(Map<String, HashMap<String, Object>> stringHashMapMap, List<String> users) {
        Iterator<String> userInfoKeysIterator;
        HashMap hashMap = new HashMap();
        if (stringHashMapMap != null) {
            userInfoKeysIterator = stringHashMapMap.keySet().iterator();
            while (userInfoKeysIterator.hasNext()) {
                String userId = (String) userInfoKeysIterator.next();
                HashMap userInfoHashMap = (HashMap) stringHashMapMap.get(userId);
                if (!(userInfoHashMap == null || users == null || !users.contains(userId))) {
                    hashMap.put(userId, new ChatUserInfo(userInfoHashMap));
                }
            }
        }
        return hashMap;
    }

    public MessageEntity getLastMessage(String userId) {
        ChatUserInfo userInfo = getUserInfo(userId);
        if (userInfo != null) {
            return userInfo.getLastMessage();
        }
        return null;
    }

    public ChatUserInfo getUserInfo(String userId) {
        return (ChatUserInfo) userInfo.get(userId);
    }

    public long getUnViewedCount(String userId) {
        ChatUserInfo userInfo = getUserInfo(userId);
        if (userInfo != null) {
            return userInfo.getUnViewedMessages();
        }
        return 0;
    }

    /**
     * Returns the first entry whose key differs from userId, in map iteration order. With two
     * participants this is the other one; it returns null when only userId's entry exists or the
     * map is empty.
     */
    public ChatUserInfo getInterlocutorForUserId(String userId) {
        for (String currentUserId : userInfo.keySet()) {
            if (!currentUserId.equals(userId)) {
                return userInfo.get(currentUserId);
            }
        }
        return null;
    }

    public boolean isVisibleForCurrentUser(){
        return false;
    }

    public boolean isAnonymousInterlocutor(String userId) {
        // Dereferences the interlocutor directly, so a room without another participant's entry
        // fails here.
        return getInterlocutorForUserId(userId).isAnonymousProfile();
    }

    public boolean isRevealedChat() {
        // True only when every entry's profile status is OPENED. An empty map yields true.
        for (ChatUserInfo chatUserInfo : userInfo.values()) {
            if (!chatUserInfo.getProfileStatus().equals(ChatUserInfo.PROFILE_STATUS_OPENED)) {
                return false;
            }
        }
        return true;
    }

}
