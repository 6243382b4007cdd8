/*
 * Account-deletion request body built by the Lombok builder and serialized by Gson.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class DeleteAccountRequest {
    @Expose
    @SerializedName("action")
    private String action;

    /**
     * Boxed, so if the builder leaves it null, Gson's default settings drop the key instead of
     * sending false.
     */
    @Expose
    @SerializedName("ignore_invites")
    private Boolean ignoreInvites;
}
