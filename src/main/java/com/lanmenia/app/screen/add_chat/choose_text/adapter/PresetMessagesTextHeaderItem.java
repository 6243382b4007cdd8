/*
 * A list row that wraps either a preset (text row) or a category (header row), plus the row's
 * punctuation and selection state, which the adapter changes in place. Equality looks only at the
 * wrapped preset and ignores header, type, punctuation and selection. ChooseTextViewModel relies
 * on this for contains, and the adapter relies on it for indexOf.
 */
package com.lanmenia.app.screen.add_chat.choose_text.adapter;

import com.lanmenia.app.base.adapter.holder.header_list.BaseHeaderItemType;
import com.lanmenia.app.base.adapter.holder.header_list.HeaderItem;
import com.lanmenia.app.model.PresetCategory;
import com.lanmenia.app.model.PresetText;
import com.lanmenia.app.utils.ObjectUtils;

public class PresetMessagesTextHeaderItem
    extends BaseHeaderItemType<PresetText, PresetCategory> {

  private String punctuation;
  private boolean selected;

  public void setPunctuation(String punctuation) {
    this.punctuation = punctuation;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public PresetMessagesTextHeaderItem(
      PresetText item, PresetCategory header) {
    super(item, header);
  }

  /**
   * createDataArray uses this form with HeaderItem.HEADER for category rows.
   */
  public PresetMessagesTextHeaderItem(
      PresetText item, PresetCategory header, HeaderItem type) {
    super(item, header, type);
  }

  public String getPunctuation() {
    return punctuation;
  }

  public boolean isSelected() {
    return selected;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    PresetMessagesTextHeaderItem that = (PresetMessagesTextHeaderItem) o;
    // Two rows holding equal presets are equal even if their categories differ.
    return ObjectUtils.equals(getItem(), that.getItem());
  }
}
