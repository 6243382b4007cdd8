/*
 * Response holder for a list of preset message categories, passed through the getter and setter as
 * the same list reference.
 */
package com.lanmenia.app.utils.network.entity;

import com.lanmenia.app.model.PresetCategory;

import java.util.List;

public class PresetMessagesResponse {

    /**
     * Stays null until set, since no default list is created.
     */
    private List<PresetCategory> presetMessageCategories;

    public List<PresetCategory> getPresetMessageCategories() {
        return presetMessageCategories;
    }

    public void setPresetMessageCategories(List<PresetCategory> presetMessageCategories) {
        this.presetMessageCategories = presetMessageCategories;
    }
}
