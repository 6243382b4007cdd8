/*
 * Gson data holder for one preset emoji entry, with accessors and value equality generated by
 * Lombok @Data.
 */
package com.lanmenia.app.utils.network.cloud_functions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class PresetEmojiModel {
    /**
     * Boxed types stay null when a key is missing, so check for null before unboxing.
     */
    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("parent")
    private Long parent;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("short_code")
    private String shortCode;

    @Expose
    @SerializedName("positive")
    private Boolean positive;

    @Expose
    @SerializedName("premium")
    private Boolean premium;
}
