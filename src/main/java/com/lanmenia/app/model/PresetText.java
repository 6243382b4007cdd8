/*
 * A single preset message with its id, text, category, flags and emoji. It is built from a network
 * PresetMessageModel, and Lombok's @Data bases equals and hashCode on every field.
 */
package com.lanmenia.app.model;

import com.lanmenia.app.utils.network.cloud_functions.model.PresetMessageModel;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PresetText {

    private long id;

    private long presetId;

    private String text;

    private String category;

    private List<String> tags;

    private boolean positive;

    private boolean premium;

    private String emoji;

    /**
     * Copies the model field by field through the builder. The tags field is not set here, so it
     * stays at the builder's default of null.
     */
    public static PresetText fromPresetMessageModel(PresetMessageModel model) {
        return PresetText.builder()
                .id(model.getId())
                .category(model.getCategory())
                .positive(model.getPositive())
                .premium(model.getPremium())
                .text(model.getText())
                .presetId(model.getPresetId())
                .emoji(model.getEmoji())
                .build();
    }
}
