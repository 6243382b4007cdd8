/*
 * Feeds a RecyclerView with categories inflated from item_category, keeping the list ordered by
 * SortCats both when constructed and on every replacement; CategoryViewHolder draws each row and
 * getItem maps a clicked position back to its category.
 */
package com.lanmenia.app.screen.add_chat.choose_category.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.model.Category;

import java.util.Collections;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

    private List<Category> categories;

    /**
     * Sorts the given list in place, so the caller's list is reordered too; it must be non-null
     * here even though getItemCount tolerates null.
     */
    public CategoryAdapter(List<Category> categories) {
        Collections.sort(categories, new SortCats());
        this.categories = categories;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);

        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    public void setCategories(List<Category> categories) {
        // Sorting happens before the swap, so the rows are never drawn from an unsorted list;
        // notifyDataSetChanged then redraws every row.
        Collections.sort(categories, new SortCats());
        this.categories = categories;
        notifyDataSetChanged();
    }

    public Category getItem(int position) {
        // Returns null rather than throwing once the position reaches the size, e.g. position 5 on
        // a 5-item list.
        if (categories != null && categories.size() > position) {
            return categories.get(position);
        } else {
            return null;
        }
    }
}
