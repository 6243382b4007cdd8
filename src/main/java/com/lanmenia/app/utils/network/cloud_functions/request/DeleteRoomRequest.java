/*
 * Request body carrying an action and a room_id key; only the builder sets these private fields,
 * and Gson reads them by reflection.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class DeleteRoomRequest {
    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("room_id")
    private String roomId;
}
