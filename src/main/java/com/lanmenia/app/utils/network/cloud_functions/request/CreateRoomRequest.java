/*
 * Request body with an action, userId and anonymous key, built by the Lombok builder and
 * serialized by Gson.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class CreateRoomRequest {

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("userId")
    private String userId;

    /**
     * Defaults to false when the builder leaves it unset, so the key is always present in the
     * JSON.
     */
    @Expose
    @SerializedName("anonymous")
    private boolean anonymous;

}
