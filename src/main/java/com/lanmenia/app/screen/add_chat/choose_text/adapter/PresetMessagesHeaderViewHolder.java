/*
 * Shows the category name on a header row; bind expects a row whose header is set, as the HEADER
 * rows from createDataArray are.
 */
package com.lanmenia.app.screen.add_chat.choose_text.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;

public class PresetMessagesHeaderViewHolder extends RecyclerView.ViewHolder {

  private final TextView header;

  public PresetMessagesHeaderViewHolder(View itemView) {
    super(itemView);
    header = itemView.findViewById(R.id.choose_text_header);
  }

    public void bind(PresetMessagesTextHeaderItem item) {
        header.setText(item.getHeader().getName());
    }
}
