/*
 * Describes one participant's state inside a chat room: nickname, profile and chat status, unread
 * count, last message and several timestamps. Instances come either from the nested map of a room
 * document or from a Parcel, and writeToParcel and the Parcel constructor form a pair that must
 * list fields in the same order. Status strings are compared against the constants declared here
 * to decide anonymity, availability and blocking. Lombok supplies the accessors, equality and
 * toString.
 */
package com.lanmenia.app.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanmenia.app.utils.ObjectUtils;
import com.google.firebase.Timestamp;

import java.util.HashMap;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class ChatUserInfo implements Parcelable {
    public static final String PROFILE_STATUS_PENDING = "PENDING";
    public static final String PROFILE_STATUS_ACCEPTED = "APPROVED";
    public static final String PROFILE_STATUS_DECLINED = "DECLINED";
    public static final String PROFILE_STATUS_CLOSED = "CLOSED";
    public static final String PROFILE_STATUS_OPENED = "OPENED";

    public static final String CHAT_STATUS_ALLOW = "ALLOW";
    public static final String CHAT_STATUS_BLOCKED = "BLOCKED";
    public static final String CHAT_STATUS_BLOCKED_ANONYMOUSLY = "BLOCKED_ANONYMOUSLY";
    public static final String CHAT_STATUS_REMOVED = "REMOVED";

    public static final String FIELD_USER_ID = "userId";
    public static final String FIELD_CHAT_STATUS = "chatStatus";
    public static final String FIELD_LAST_MESSAGE = "lastMessage";
    public static final String FIELD_NEXT_NEGATIVE = "nextNegative";
    public static final String FIELD_LAST_VIEW = "lastView";
    public static final String FIELD_NICK_NAME = "nickName";
    public static final String FIELD_PROFILE_STATUS = "profileStatus";
    public static final String FIELD_TIMESTAMP = "timestamp";
    public static final String FIELD_UN_VIEWED_MESSAGES = "unViewedMessages";

    public static final Parcelable.Creator<ChatUserInfo> CREATOR = new Parcelable.Creator<ChatUserInfo>() {

        @Override // android.os.Parcelable.Creator
        public ChatUserInfo createFromParcel(Parcel parcel) {
            return new ChatUserInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ChatUserInfo[] newArray(int i) {
            return new ChatUserInfo[i];
        }
    };

    private String userId;
    private String nickName;
    private String profileStatus;
    private String chatStatus;
    private long unViewedMessages;
    private MessageEntity lastMessage;
    private Timestamp nextNegative;
    private Timestamp lastView;
    private Timestamp timestamp;

    /**
     * Each value is cast from the raw Firestore map, so absent keys give null fields. lastMessage
     * is built only when its key holds a value.
     */
    public ChatUserInfo(HashMap<String, Object> map) {
        setUserId((String) map.get(FIELD_USER_ID));
        setChatStatus((String) map.get(FIELD_CHAT_STATUS));
        if (map.get(FIELD_LAST_MESSAGE) != null) {
            setLastMessage(new MessageEntity((HashMap<String, Object>) map.get(FIELD_LAST_MESSAGE)));
        }
        setNextNegative((Timestamp) map.get(FIELD_NEXT_NEGATIVE));
        setLastView((Timestamp) map.get(FIELD_LAST_VIEW));
        setNickName((String) map.get(FIELD_NICK_NAME));
        setProfileStatus((String) map.get(FIELD_PROFILE_STATUS));
        setUnViewedMessages(ObjectUtils.getValue((Long) map.get(FIELD_UN_VIEWED_MESSAGES)));
        setTimestamp((Timestamp) map.get(FIELD_TIMESTAMP));
    }

    /**
     * Reads the eight fields in exactly the order writeToParcel writes them; lastMessage is not
     * part of the parcel.
     */
    protected ChatUserInfo(Parcel parcel) {
        userId = parcel.readString();
        nickName = parcel.readString();
        profileStatus = parcel.readString();
        chatStatus = parcel.readString();
        unViewedMessages = parcel.readLong();
        nextNegative = parcel.readParcelable(Timestamp.class.getClassLoader());
        lastView = parcel.readParcelable(Timestamp.class.getClassLoader());
        timestamp = parcel.readParcelable(Timestamp.class.getClassLoader());
    }

    /**
     * Only OPENED and APPROVED count as revealed; PENDING, DECLINED, CLOSED and any other string
     * are anonymous. str must be non-null, since equals is called on it.
     */
    public static boolean isAnonymousProfileStatus(String str) {
        return (str.equals(PROFILE_STATUS_OPENED) || str.equals(PROFILE_STATUS_ACCEPTED)) ? false : true;
    }

    public boolean isAnonymousProfile() {
        return isAnonymousProfileStatus(getProfileStatus());
    }

    /**
     * Gives the seconds left before nextNegative, clamped at zero. Example: nextNegative at 1000 s
     * and now at 940 s gives 60. A past or null nextNegative gives 0.
     */
    public long getSecondsUntilNextNegative() {
        long seconds = nextNegative != null ? nextNegative.getSeconds() - Timestamp.now().getSeconds() : 0;
        if (seconds > 0) {
            return seconds;
        }
        return 0;
    }

    /**
     * ALLOW and both blocked states count as available, so only REMOVED or an unknown status
     * returns false. chatStatus must be non-null.
     */
    public boolean isAvailable() {
        return this.chatStatus.equals("ALLOW") || this.chatStatus.equals("BLOCKED") || this.chatStatus.equals("BLOCKED_ANONYMOUSLY");
    }

    /**
     * Only the plain BLOCKED status matches; BLOCKED_ANONYMOUSLY returns false here.
     */
    public boolean isBlocked() {
        return this.chatStatus.equals(CHAT_STATUS_BLOCKED);
    }

    /**
     * Returns zero because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor. Timestamp values go through
     * writeParcelable and may be null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userId);
        parcel.writeString(nickName);
        parcel.writeString(profileStatus);
        parcel.writeString(chatStatus);
        parcel.writeLong(unViewedMessages);
        parcel.writeParcelable(this.nextNegative, i);
        parcel.writeParcelable(this.lastView, i);
        parcel.writeParcelable(this.timestamp, i);
    }
}
