/*
 * Message payload built by the Lombok builder and serialized by Gson; it has no action field, only
 * message content plus preset and personality references.
 */
package com.lanmenia.app.utils.network.cloud_functions.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;

@Builder
public class MessageRequest {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("emojiCode")
    private String emojiCode;

    /**
     * Boxed, so an unset preset id is left out of the JSON rather than sent as zero.
     */
    @Expose
    @SerializedName("presetId")
    private Long presetId;

    @Expose
    @SerializedName("punctuation")
    private String punctuation;

    @Expose
    @SerializedName("personality")
    private String personality;

    /**
     * Same null handling as presetId: an unset value omits the key.
     */
    @Expose
    @SerializedName("personalityId")
    private Long personalityId;
}
