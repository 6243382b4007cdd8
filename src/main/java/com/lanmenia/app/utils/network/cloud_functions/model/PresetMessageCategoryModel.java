/*
 * Gson data holder pairing a category name with an emoji string.
 */
package com.lanmenia.app.utils.network.cloud_functions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class PresetMessageCategoryModel {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("emoji")
    private String emoji;
}
