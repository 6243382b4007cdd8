/*
 * Request body carrying an action name, a phone number and a code, built with the Lombok builder
 * and serialized by Gson.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class VerifyAuthRequest {

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;

    @Expose
    @SerializedName("code")
    private String code;

}
