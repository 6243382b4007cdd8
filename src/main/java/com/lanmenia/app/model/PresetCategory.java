/*
 * Holds a named group of preset texts and builds it from a network category wrapper. It extends
 * BaseHeader and uses Lombok for its accessors and builder.
 */
package com.lanmenia.app.model;

import com.lanmenia.app.base.adapter.holder.header_list.BaseHeader;
import com.lanmenia.app.utils.ConvertUtils;
import com.lanmenia.app.utils.network.cloud_functions.response.PresetMessagesCategoryWrapper;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class PresetCategory extends BaseHeader {

    private String name;

    private List<PresetText> presets;

    /**
     * The name is copied as is, and each preset model in the wrapper is converted through
     * PresetText.fromPresetMessageModel.
     */
    public static PresetCategory fromPresetMessagesCategoryWrapper(PresetMessagesCategoryWrapper wrapper) {
        return PresetCategory.builder()
                .name(wrapper.getName())
                .presets(ConvertUtils.mapList(wrapper.getPresets(), PresetText::fromPresetMessageModel))
                .build();
    }
}
