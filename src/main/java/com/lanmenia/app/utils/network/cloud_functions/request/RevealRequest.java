/*
 * Request body with an action and a room_id key, built with the Lombok builder and written to JSON
 * by Gson.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class RevealRequest {

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("room_id")
    private String roomId;

}
