/*
 * Gson-mapped reply with a count and a list of preset emoji models; the count is a boxed Long, so
 * it stays null when the key is absent.
 */
package com.lanmenia.app.utils.network.cloud_functions.response;

import com.lanmenia.app.utils.network.cloud_functions.model.PresetEmojiModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class PresetEmojiResponse {

    @Expose
    @SerializedName("count")
    private Long count;

    @Expose
    @SerializedName("emojis")
    private List<PresetEmojiModel> emojis;

}
