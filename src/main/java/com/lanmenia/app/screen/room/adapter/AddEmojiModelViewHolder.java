/*
 * Draws one emoji cell: bind loads the image from the emoji code, dims it when the user may not
 * use it and removes its padding when it is selected.
 */
package com.lanmenia.app.screen.room.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.model.EmojiModel;
import com.lanmenia.app.utils.EmojiUtils;

public class AddEmojiModelViewHolder extends RecyclerView.ViewHolder {

    private final ImageView emoji;
    private final boolean allowNegative;

    public AddEmojiModelViewHolder(View itemView, boolean allowNegative) {
        super(itemView);
        emoji = itemView.findViewById(R.id.emoji_img);
        this.allowNegative = allowNegative;
    }

    public void bind(EmojiModel emoji, int padding) {
        Drawable drawable = EmojiUtils.showImgEmoji(emoji.getCode());
        this.emoji.setImageDrawable(drawable);

        // An emoji is usable when it is free or the user is premium, and also either positive or
        // allowed as negative. A premium negative emoji for a premium user with allowNegative
        // false is drawn at 0.25 alpha.
        boolean positive = !emoji.isPremium() || Preferences.isPremiumUser();
        positive = positive && ((emoji.isPositive() || allowNegative));

        if (positive) {
            this.emoji.setAlpha(1f);
        } else {
            this.emoji.setAlpha(0.25f);
        }
        // A selected emoji has no padding, so it fills its cell and looks larger than the
        // unselected ones around it.
        if (emoji.isSelected()) {
            this.emoji.setPadding(0, 0, 0, 0);
        } else {
            this.emoji.setPadding(padding, padding, padding, padding);
        }
    }
}
