/*
 * Request body that pairs an action name and room id with a nested message payload, serialized by
 * Gson under the keys below.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class SendMessageRequest {

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("room_id")
    private String roomId;

    /**
     * Written to JSON under the key request, not innerRequest.
     */
    @Expose
    @SerializedName("request")
    private MessageRequest innerRequest;

}
