/*
 * Request body holding only the action key, so its JSON has a single field when action is set.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class PresetEmojisRequest {

    @Expose
    @SerializedName("action")
    private String action;
}
