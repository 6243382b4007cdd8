package com.lanmenia.app.base.adapter.holder;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * A list row that is its own view; the adapter wraps it in a RecyclerViewHolder and calls bind
 * for each item it shows.
 */
public abstract class AbstractListItemView<T> extends FrameLayout {

    public AbstractListItemView(Context context) {
        super(context);
    }

    public abstract void bind(T item);

    /**
     * Null for rows without data binding.
     */
    public ViewDataBinding getBinding() {
        return null;
    }
}
