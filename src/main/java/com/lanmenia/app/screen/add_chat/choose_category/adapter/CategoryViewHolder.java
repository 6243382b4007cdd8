/*
 * Holds the emoji image and name text of one category row and fills both from a Category each time
 * the row is bound.
 */
package com.lanmenia.app.screen.add_chat.choose_category.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.model.Category;
import com.lanmenia.app.utils.EmojiUtils;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    private final ImageView emoji;
    private final TextView name;

    public CategoryViewHolder(View itemView) {
        // Views are looked up once here, so rebinding a reused holder does no view searching.
        super(itemView);

        emoji = itemView.findViewById(R.id.category_emoji);
        name = itemView.findViewById(R.id.category_name);
    }

    public void bind(Category category) {
        // Both views are overwritten on every bind, so nothing from the previous category survives
        // on a recycled row.
        Drawable drawable = EmojiUtils.showImgEmoji(category.getEmoji());
        emoji.setImageDrawable(drawable);
        name.setText(category.getName());
    }
}
