/*
 * Request body carrying action, language, category and search_text keys; Gson omits any of these
 * String fields that the builder leaves null.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class PresetMessagesRequest {
    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("search_text")
    private String searchText;
}
