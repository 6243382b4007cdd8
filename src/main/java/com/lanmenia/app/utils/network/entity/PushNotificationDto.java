/*
 * Turns a Firebase push message, or a raw JSON string, into a flat map of string values and reads
 * typed fields from it. createInstance hands the message data to the private constructor, which
 * unwraps the JSON found under "custom" and then under key "a". parseDataFromJson fills the map
 * that every getter reads. When neither path reaches parseDataFromJson, the map stays null and
 * getType returns an empty string.
 */
package com.lanmenia.app.utils.network.entity;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationDto {
    public static final String TYPE = "type";
    private static final String UNVIEWED_MESSAGES = "unviewedMessages";
    private static final String BADGE_COUNT = "badgeCount";
    private static final String ID = "id";

    @SuppressWarnings("unused")
    private final Date sentTime;

    //Message firebase
    public static final String MESSAGE_ID = "messageId";

    //Rooms firebase
    public static final String ROOM_ID = "roomId";

    public static final String FROM = "from";

    //New message
    public static final String NEW_MESSAGE = "NEW_MESSAGE";

    //User methods
    public static final String SUBSCRIPTION_DELETED = "SUBSCRIPTION_DELETED";

    public static final String TEXT = "text";

    public static final String DELETE_MESSAGE = "DELETE_MESSAGE";
    public static final String MESSAGE_REMOVED = "MESSAGE_REMOVED";

    public static final String EVERY_30_DAYS = "EVERY_30_DAYS";
    public static final String NEW_USER_INACTIVE_3_DAYS = "NEW_USER_INACTIVE_3_DAYS";
    public static final String USER_INACTIVE_15_DAYS = "USER_INACTIVE_15_DAYS";
    public static final String USER_DELETED = "USER_DELETED";
    public static final String EVERY_30_DAYS_THANK_YOU = "EVERY_30_DAYS_THANK_YOU";

    private Map<String, String> data;

    /**
     * Key inside the "custom" JSON whose string value is itself the JSON payload to flatten.
     */
    public final static String DATA_KEY = "a";

    public static PushNotificationDto createInstance(RemoteMessage remoteMessage) {
        return new PushNotificationDto(new Date(remoteMessage.getSentTime()), remoteMessage.getData());
    }

    private PushNotificationDto(Date sentTime, Map<String, String> data) {
        this.sentTime = sentTime;
        // Without a "custom" entry, data is never assigned and stays null. A JSON error before
        // parsing also leaves it null, while an error inside parseDataFromJson leaves an empty or
        // partly filled map.
        if (data.containsKey("custom")) {
            try {
                JSONObject object = new JSONObject(data.get("custom"));
                parseDataFromJson(object.getString(DATA_KEY));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the payload directly, with no "custom" wrapper, and takes sentTime from the caller.
     */
    public PushNotificationDto(Date sentTime, String jsonData) {
        this.sentTime = sentTime;
        parseDataFromJson(jsonData);
    }

    private Map<String, String> parseDataFromJson(String jsonData) {
        // A fresh map replaces any earlier one, so only the last parsed payload counts.
        data = new HashMap<>();
        try {
            JSONObject object = new JSONObject(jsonData);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // Any casing of the type key, such as "Type" or "TYPE", is stored under "type"
                    // so getType finds it; other keys keep their exact spelling.
                    if (key.equalsIgnoreCase(TYPE)) {
                        data.put(TYPE, object.getString(key));
                    } else {
                        data.put(key, object.getString(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public String getType() {
        if (data != null) {
            return data.get(TYPE);
        }
        return "";
    }

    public String getRoomId() {
        return data.get(ROOM_ID);
    }

    /**
     * Integer.valueOf throws NumberFormatException when the key is missing or not numeric;
     * "from":"42" gives 42.
     */
    public int getFrom() {
        return Integer.valueOf(data.get(FROM));
    }

    public String getMessageId() {
        return data.get(MESSAGE_ID);
    }

    /**
     * Reads the plain "id" key from the payload.
     */
    public String getDeletedUserId() {
        return data.get(ID);
    }

    /**
     * Follows the same parsing rule as getFrom: "badgeCount":"3" yields 3.
     */
    public int getBagdeCount() {
        return Integer.valueOf(data.get(BADGE_COUNT));
    }

    public int getUnviewedMessages() {
        return Integer.valueOf(data.get(UNVIEWED_MESSAGES));
    }
}
