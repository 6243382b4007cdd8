/*
 * Routes taps and long presses on a RecyclerView's item views to listeners that receive the
 * adapter position. The constructor stores the instance in the RecyclerView's tag. It then puts
 * the same two View listeners on every child already present and on each child attached later, so
 * recycled and newly created rows get them too. Each event looks up the child's adapter position
 * when it happens. The setters can be called in any order, before or after events start, because
 * the listeners read the fields on every event.
 */
package com.lanmenia.app.utils.view_utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.utils.DebounceClickListener;

/**
 * Item click and long-click listeners for a RecyclerView. One instance per RecyclerView, kept in
 * its tag, so repeated addTo calls share it.
 */
public class ItemClickSupport {

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private DebounceClickListener debounceClickListener;

    /**
     * Clicks go through the debounce filter when one is set, otherwise straight to the listener.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is looked up on each event rather than stored, so a recycled view
            // reports the row it shows now. NO_POSITION, for example while an adapter change is
            // pending, drops the click.
            int position = recyclerView.getChildAdapterPosition(v);
            if (onItemClickListener == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            // The lambda captures the position now, so a click that the debounce filter runs later
            // still reports the row that was tapped.
            View.OnClickListener click = view -> onItemClickListener.onItemClicked(recyclerView, position, view);
            if (debounceClickListener != null) {
                debounceClickListener.filterClicks(v, click);
            } else {
                click.onClick(v);
            }
        }
    };

    private final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int position = recyclerView.getChildAdapterPosition(v);
            // The short-circuit means a null listener is never called. Returning false when
            // nothing handled the press lets the view fall back to its default long-click
            // handling.
            return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClicked(recyclerView, position, v);
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // addTo checks this tag. A second addTo on the same RecyclerView therefore returns this
        // instance instead of attaching another set of listeners.
        recyclerView.setTag(R.id.item_click_support, this);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            attach(recyclerView.getChildAt(i));
        }
        // Only attach is handled. Detached views keep their listeners, and on reattach the same
        // two listener objects are set again.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                attach(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    private void attach(View view) {
        view.setOnClickListener(onClickListener);
        view.setOnLongClickListener(onLongClickListener);
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        // The cast relies on this tag id holding only an ItemClickSupport.
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        return support != null ? support : new ItemClickSupport(recyclerView);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public ItemClickSupport setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
        return this;
    }

    public ItemClickSupport setDebounceClickListener(DebounceClickListener listener) {
        debounceClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClicked(RecyclerView recyclerView, int position, View v);
    }
}
