/*
 * Request body carrying an action name and a room id, built with the Lombok builder and serialized
 * by Gson.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class ToggleUserBlockRequest {

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("room_id")
    private String roomId;

}
