/*
 * Gson data holder for a chat message, read from camelCase JSON keys, with Lombok @Data supplying
 * getters, setters, equals, hashCode and toString.
 */
package com.lanmenia.app.utils.network.cloud_functions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class MessageModel {
    @Expose
    @SerializedName("messageId")
    private String messageId;

    @Expose
    @SerializedName("roomId")
    private String roomId;

    @Expose
    @SerializedName("text")
    private String text;

    /**
     * Declared as a string-to-string map, so each value under presetText must be a JSON string.
     */
    @Expose
    @SerializedName("presetText")
    private Map<String, String> presetText;

    @Expose
    @SerializedName("emojiCode")
    private String emojiCode;

    @Expose
    @SerializedName("from")
    private String from;

    /**
     * Parsed as a nested object through TimestampModel's _seconds and _nanoseconds keys.
     */
    @Expose
    @SerializedName("timestamp")
    private TimestampModel timestamp;

    /**
     * Like every field here, stays null when its key is absent from the JSON.
     */
    @Expose
    @SerializedName("availableFor")
    private List<String> availableFor;
}
