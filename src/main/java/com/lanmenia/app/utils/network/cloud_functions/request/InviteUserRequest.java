/*
 * Invitation request body assembled with the Lombok builder; Gson turns each exposed field into
 * the JSON key in its SerializedName, mixing camelCase keys such as emojiCode with plain ones.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class InviteUserRequest {

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("emojiCode")
    private String emojiCode;

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("number")
    private String number;

    @Expose
    @SerializedName("punctuation")
    private String punctuation;

    /**
     * Primitive, so it is sent as false unless the builder sets it.
     */
    @Expose
    @SerializedName("anonymous")
    private boolean anonymous;

    /**
     * Boxed Long; if left null, Gson's default null handling leaves the key out of the JSON.
     */
    @Expose
    @SerializedName("presetId")
    private Long presetId;
}
