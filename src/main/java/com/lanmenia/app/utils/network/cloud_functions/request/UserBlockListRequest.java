/*
 * Request body whose only content is the action name, built with the Lombok builder and serialized
 * by Gson.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class UserBlockListRequest {

    @Expose
    @SerializedName("action")
    private String action;

}
