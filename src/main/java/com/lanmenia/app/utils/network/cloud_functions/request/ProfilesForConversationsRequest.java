/*
 * Request body pairing an action with a list of conversation strings, which Gson writes as a JSON
 * array.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Builder;

@Builder
public class ProfilesForConversationsRequest {

    @Expose
    @SerializedName("action")
    private String action;

    /**
     * A null list leaves this key out of the JSON.
     */
    @Expose
    @SerializedName("conversations")
    private List<String> conversations;

}
