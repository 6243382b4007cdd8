/*
 * Request body with an action and a language key, built with the Lombok builder and serialized by
 * Gson.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class PresetMessageCategoriesRequest {
    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("language")
    private String language;
}
