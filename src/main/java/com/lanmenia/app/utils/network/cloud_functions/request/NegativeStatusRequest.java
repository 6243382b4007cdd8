/*
 * Request body pairing an action with a target_user_id key, built by the Lombok builder and
 * written to JSON by Gson.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class NegativeStatusRequest {
    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("target_user_id")
    private String targetUserId;

}
