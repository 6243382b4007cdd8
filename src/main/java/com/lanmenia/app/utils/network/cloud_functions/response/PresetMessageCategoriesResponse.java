/*
 * Gson-mapped holder for the list of preset message categories under the "categories" JSON key,
 * with accessors, equals, hashCode and toString generated by Lombok's @Data.
 */
package com.lanmenia.app.utils.network.cloud_functions.response;

import com.lanmenia.app.utils.network.cloud_functions.model.PresetMessageCategoryModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class PresetMessageCategoriesResponse {
    @Expose
    @SerializedName("categories")
    private List<PresetMessageCategoryModel> categories;
}
