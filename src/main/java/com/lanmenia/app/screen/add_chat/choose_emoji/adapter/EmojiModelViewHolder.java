/*
 * Binds one emoji model to its image cell, dims emojis the user may not pick, and enlarges the
 * selected one by removing its padding. A cell is clickable unless it is premium for a non-premium
 * user, or not positive while negatives are not allowed. These are the cases
 * EmojiModelAdapter.clickEmoji rejects, and such cells draw at 25% opacity.
 */
package com.lanmenia.app.screen.add_chat.choose_emoji.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.model.EmojiModel;
import com.lanmenia.app.utils.EmojiUtils;

public class EmojiModelViewHolder extends RecyclerView.ViewHolder {
    private final ImageView emoji;
    private final boolean allowNegative;

    public EmojiModelViewHolder(@NonNull View itemView, boolean allowNegative) {
        super(itemView);
        emoji = itemView.findViewById(R.id.emoji_img);
        this.allowNegative = allowNegative;
    }

    public void bind(EmojiModel item, int padding) {
        Drawable value = EmojiUtils.showImgEmoji(item.getCode());
        emoji.setImageDrawable(value);
        boolean isClickable = !item.isPremium() || Preferences.isPremiumUser();
        isClickable &= item.isPositive() || allowNegative;
        if (isClickable) {
            emoji.setAlpha(1f);
        } else {
            emoji.setAlpha(0.25f);
        }
        // Selected cells drop their padding so the image fills the cell; other cells are inset by
        // the adapter's padding.
        if (item.isSelected()) {
            emoji.setPadding(0, 0, 0, 0);
        } else {
            emoji.setPadding(padding, padding, padding, padding);
        }
    }
}
