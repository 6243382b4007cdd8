/*
 * Request body carrying an action name and a single phone number, sent under the JSON key number.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class UserByPhoneRequest {

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("number")
    private String number;

}
