/*
 * Binds one preset row. It shows the text with any chosen punctuation added, shows or hides the
 * emoji, and covers premium presets with the blocked view when the user is not premium. Colour
 * tells the state: a selected row is white on the selected background, a usable row uses
 * chocolate_brown and an unusable one cement. The premium and allowNegative flags are fixed per
 * holder by the adapter.
 */
package com.lanmenia.app.screen.add_chat.choose_text.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.utils.ViewUtils;

public class PresetMessagesViewHolder extends RecyclerView.ViewHolder {

  private final TextView text;
  private final View blocked;
  private final TextView emoji;

  private final boolean allowNegative;
  private final boolean isPremiumUser;

  public PresetMessagesViewHolder(View itemView, boolean allowNegative, boolean isPremiumUser) {
    super(itemView);
    this.allowNegative = allowNegative;
    text = itemView.findViewById(R.id.choose_text);
    blocked = itemView.findViewById(R.id.blocked_view);
    emoji = itemView.findViewById(R.id.preset_emoji);
    this.isPremiumUser = isPremiumUser;
  }

    public void bind(PresetMessagesTextHeaderItem presetMessageWrapper) {

        // Rows without a preset leave the text and emoji as they are; only the overlay and colour
        // below are updated.
        if (presetMessageWrapper.getItem() != null) {
            text.setText(presetMessageWrapper.getItem().getText());
            if (!TextUtils.isEmpty(presetMessageWrapper.getPunctuation())) {
                text.append(presetMessageWrapper.getPunctuation());
            }

            String emojiText = presetMessageWrapper.getItem().getEmoji();
            // Holders are reused, so the emoji view is hidden again when the row has none.
            if (emojiText != null && !TextUtils.isEmpty(emojiText)) {
                emoji.setText(emojiText);
                emoji.setVisibility(View.VISIBLE);
            } else {
                emoji.setVisibility(View.GONE);
            }
        }

    ViewUtils.setVisible(
        blocked,
        presetMessageWrapper.getItem() != null
            && presetMessageWrapper.getItem().isPremium()
            && !isPremiumUser);

    // The row counts as usable unless it is premium and the user is not, or it is negative and
    // allowNegative is false. A premium preset for a non-premium user gives false, so the text
    // uses cement.
    boolean isPositive =
        (presetMessageWrapper.getItem() == null
                || !presetMessageWrapper.getItem().isPremium()
                || isPremiumUser)
            && (presetMessageWrapper.getItem() == null
                || presetMessageWrapper.getItem().isPositive()
                || allowNegative);

    int color =
        ContextCompat.getColor(
            text.getContext(), isPositive ? R.color.chocolate_brown : R.color.cement);

    // Selection overrides the usable colour.
    if (presetMessageWrapper.isSelected()) {
      text.setBackgroundResource(R.drawable.bg_text_selected);
      text.setTextColor(ContextCompat.getColor(text.getContext(), R.color.white));
    } else {
      // Removes the selected background a reused holder may still show.
      text.setBackground(null);
      text.setTextColor(color);
    }
  }
}
