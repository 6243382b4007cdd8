/*
 * Holds a category name and emoji built through Lombok's builder, with accessors, equality and
 * toString from @Data.
 */
package com.lanmenia.app.model;

import com.lanmenia.app.utils.network.cloud_functions.model.PresetMessageCategoryModel;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class Category {
    private String name;
    private String emoji;

    /**
     * Copies both fields from the network model; a null model throws NullPointerException.
     */
    public static Category fromPresetMessageCategoryModel(final PresetMessageCategoryModel model) {
        return builder()
                .name(model.getName())
                .emoji(model.getEmoji())
                .build();
    }
}
