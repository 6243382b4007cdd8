/*
 * Holds the tag_text TextView of one tag row, looked up once in the constructor, and fills it with
 * the tag string on each bind.
 */
package com.lanmenia.app.screen.add_chat.choose_text.adapter.tags;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;

public class TagViewHolder extends RecyclerView.ViewHolder {
    private final TextView tag;

    public TagViewHolder(@NonNull View itemView) {
        super(itemView);
        tag = itemView.findViewById(R.id.tag_text);
    }

    public void bind(String tag) {
        this.tag.setText(tag);
    }
}
