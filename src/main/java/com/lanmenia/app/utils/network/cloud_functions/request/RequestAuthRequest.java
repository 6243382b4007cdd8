/*
 * Request body sending an action and a phone_number key, built with the Lombok builder and written
 * to JSON by Gson.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class RequestAuthRequest {

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;
}
