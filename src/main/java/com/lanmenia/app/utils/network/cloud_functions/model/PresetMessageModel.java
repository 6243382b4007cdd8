/*
 * Gson data holder for one preset message, read from mostly snake_case JSON keys, with Lombok
 * @Data generating accessors and value equality.
 */
package com.lanmenia.app.utils.network.cloud_functions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class PresetMessageModel {
    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("positive")
    private Boolean positive;

    @Expose
    @SerializedName("premium")
    private Boolean premium;

    @Expose
    @SerializedName("lang")
    private String lang;

    @Expose
    @SerializedName("cat_emoji")
    private String catEmoji;

    @Expose
    @SerializedName("preset_id")
    private Long presetId;

    /**
     * The field name differs from its JSON key msg_emoji, and the generated getter follows the
     * field, so it is getEmoji.
     */
    @Expose
    @SerializedName("msg_emoji")
    private String emoji;

    @Expose
    @SerializedName("header")
    private String header;
}
