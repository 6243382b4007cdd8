/*
 * Request body that carries a message_id together with a room_id; with no getters, Gson reads the
 * private fields directly when writing the JSON.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class DeleteMessageRequest {

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("message_id")
    private String messageId;

    @Expose
    @SerializedName("room_id")
    private String roomId;


}
