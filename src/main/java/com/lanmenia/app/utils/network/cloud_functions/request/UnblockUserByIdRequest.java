/*
 * Request body carrying an action name and a target user id under the JSON key user_id, built with
 * the Lombok builder.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class UnblockUserByIdRequest {

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("user_id")
    private String userId;

}
