package com.lanmenia.app.model.message;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class Conversation {
  public static final String COLLECTION_NAME = "conversations";

  public static final String FIELD_USERS = "users";
  public static final String FIELD_USER_INFO = "userInfo";
  public static final String FIELD_VISIBILITY = "visibility";
  public static final String FIELD_TIMESTAMP = "timestamp";
  public static final String FIELD_COLOR = "color";

  private String id;
  private String color;
  private Timestamp timestamp;
  private Map<String, ChatUserInfo> userInfo;

  private List<String> users;
  private List<String> visibility;

  public Conversation(DocumentSnapshot snapshot) {
    setId(snapshot.getId());
    setColor(snapshot.getString(FIELD_COLOR));
    setTimestamp(snapshot.getTimestamp(FIELD_TIMESTAMP));
    setUsers((List<String>) snapshot.get(FIELD_USERS));
    // Must run after setUsers: parseUserInfoMap keeps only keys found in users, so a null list
    // here would drop every entry.
    setUserInfo(parseUserInfoMap((Map<String, HashMap<String, Object>>) snapshot.get(FIELD_USER_INFO), users));
    setVisibility((List<String>) snapshot.get(FIELD_VISIBILITY));
  }

  public static Timestamp getTimestamp(DocumentSnapshot snapshot) {
    if (snapshot == null) {
      return null;
    }
    return snapshot.getTimestamp("timestamp");
  }

  //Filtering redundant objects from userInfo map by checking which ones are still in the user list.
  private static Map<String, ChatUserInfo> parseUserInfoMap(Map<String, HashMap<String, Object>> object, List<String> users) {
    HashMap<String, ChatUserInfo> map = new HashMap<>();
    if (object != null) {
      for (String key : object.keySet()) {
        HashMap<String, Object> user = object.get(key);
        // Entries with a null value or an id absent from users are skipped; users [a, b] with
        // userInfo keys a, b, c yields a map of a and b.
        if (user != null && users != null && users.contains(key)) {
          ChatUserInfo userInfo = new ChatUserInfo(user);
          map.put(key, userInfo);
        }
      }
    }
    return map;
  }

  public MessageEntity getLastMessage(String userId) {
    ChatUserInfo user = getUserInfo(userId);
    if (user != null) {
      return user.getLastMessage();
    } else {
      return null;
    }
  }

  public ChatUserInfo getUserInfo(String userId) {
    return userInfo.get(userId);
  }

  public long getUnViewedCount(String currentUserId) {
    ChatUserInfo user = getUserInfo(currentUserId);
    if (user != null) {
      return user.getUnViewedMessages();
    } else {
      return 0L;
    }
  }

  // Getting the first user in the chat other than the given one
  public ChatUserInfo getInterlocutorForUserId(String currentUserId) {
    // HashMap order is unspecified, so with more than one other participant which one is returned
    // is not fixed.
    for (String key : userInfo.keySet()) {
      if (!key.equals(currentUserId)) return userInfo.get(key);
    }
    return null;
  }

  public boolean isAnonymousInterlocutor(String currentUserId) {
    // Expects another participant in userInfo; with none the lookup returns null.
    return getInterlocutorForUserId(currentUserId).isAnonymousProfile();
  }

  public boolean isRevealedChat() {
    for (ChatUserInfo userInfo : userInfo.values()) {
      // An empty userInfo map counts as revealed.
      if (!userInfo.getProfileStatus().equals("OPENED")) return false;
    }
    return true;
  }

  public boolean isVisibleForCurrentUser() {
    return false;
  }
}
