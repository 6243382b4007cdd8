/*
 * Holds one emoji's catalog and display data and is built with Lombok's builder.
 * fromPresetEmojiModel copies every field except selected, which stays false because that is the
 * builder default for an unset boolean.
 */
package com.lanmenia.app.model;

import com.lanmenia.app.utils.network.cloud_functions.model.PresetEmojiModel;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class EmojiModel {
    private long id;
    private long parent;
    private String code;
    private String shortCode;
    private boolean positive;
    private boolean premium;
    private boolean selected;

    public static EmojiModel fromPresetEmojiModel(final PresetEmojiModel model) {
        return builder()
                .id(model.getId())
                .parent(model.getParent())
                .code(model.getCode())
                .shortCode(model.getShortCode())
                .positive(model.getPositive())
                .premium(model.getPremium())
                .build();
    }
}
