/*
 * Request body for creating a conversation, built with the Lombok builder; Gson writes each field
 * under its SerializedName key.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class CreateConversationRequest {

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("userId")
    private String userId;

    /**
     * Primitive, so a builder that never sets it still sends false.
     */
    @Expose
    @SerializedName("anonymous")
    private boolean anonymous;

}
