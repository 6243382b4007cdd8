/*
 * Shows up to five text tags in a RecyclerView, each bound through a TagViewHolder. The list can
 * be replaced whole with setItems or changed one item at a time, and each change sends the
 * matching notify call so the view redraws only what moved.
 */
package com.lanmenia.app.screen.add_chat.choose_text.adapter.tags;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagViewHolder> {

    private List<String> tags = new ArrayList<>();

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tag, parent, false);

        // Width wraps the tag text and height fills the parent, replacing the params the inflate
        // call produced.
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.MATCH_PARENT));
        return new TagViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        holder.bind(tags.get(position));
    }

    @Override
    public int getItemCount() {
        if (tags == null) {
            return 0;
        } else {
            return tags.size();
        }
    }

    public void setItems(List<String> tags) {
        // Keeps the caller's list by reference, so later addItem and removeItem change that same
        // list. A null list makes the count zero and makes addItem return false.
        this.tags = tags;
        notifyDataSetChanged();
    }

    public String getItem(int position) {
        if (tags != null && tags.size() > position) {
            return tags.get(position);
        } else {
            return null;
        }
    }

    public boolean addItem(String item) {
        if (tags == null) {
            return false;
        }
        int position = tags.size();
        // Caps the list at five items. At sizes 0 to 4 the item is appended at index size and true
        // is returned; at size 5 nothing changes and false tells the caller the tag was refused.
        if (position < 5) {
            tags.add(item);
            notifyItemInserted(position);
            return true;
        }
        return false;
    }

    public void removeItem(int position) {
        // Only positions below the current size are removed, and the same index goes to
        // notifyItemRemoved so the later rows shift up.
        if (tags != null && tags.size() > position) {
            tags.remove(position);
            notifyItemRemoved(position);
        }
    }
}
