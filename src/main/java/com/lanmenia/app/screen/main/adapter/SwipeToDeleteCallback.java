/*
 * Lets chat rows be swiped left, paints a delete strip with a wastebasket behind the moving row,
 * and passes the swiped item and its position to a listener. The adapter serves only to look up
 * the item at the swiped position. Dragging is disabled, and any holder that is not a
 * RecyclerViewHolder cannot be swiped at all.
 */
package com.lanmenia.app.screen.main.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.base.adapter.holder.RecyclerViewHolder;

/**
 * Swiping a chat row to the left reports it; the row is not restored here (the list is redrawn
 * when the deletion is cancelled or fails). Loading and footer rows can't be swiped.
 */
public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private final ChatAdapter adapter;
    private final OnChatSwipedListener listener;
    private final Drawable icon;
    private final ColorDrawable background;

    public SwipeToDeleteCallback(Context context, ChatAdapter adapter, OnChatSwipedListener listener) {
        // No drag directions and left as the only swipe direction.
        super(0, ItemTouchHelper.LEFT);
        this.adapter = adapter;
        this.listener = listener;
        icon = ContextCompat.getDrawable(context, R.drawable.ic_wastebasket);
        background = new ColorDrawable(ContextCompat.getColor(context, R.color.swipe_delete_background));
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Returning 0 turns off swiping for any holder of another class.
        return viewHolder instanceof RecyclerViewHolder ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Rows are never reordered.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Read when the swipe ends, so the position and item match the row as it stands then. The
        // position is passed on so the listener can redraw that row.
        int position = viewHolder.getAdapterPosition();
        listener.onSwiped(adapter.getItem(position), position);
    }

    /**
     * The uncovered part of the row shows the delete colour with a wastebasket on the right.
     */
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The parent moves the row by dX; the strip and icon are painted after that.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View item = viewHolder.itemView;
        // At rest or when moved right, nothing extra is drawn.
        if (dX < 0) {
            // The strip covers only the uncovered part: with right edge 1080 and dX -300 it spans
            // 780 to 1080.
            background.setBounds(item.getRight() + (int) dX, item.getTop(), item.getRight(), item.getBottom());
            background.draw(c);
            // For a row 150 high, size is 50, so the icon is 50 square, starts 50 below the top
            // and sits 50 to 100 px from the right edge.
            int size = item.getHeight() / 3;
            int top = item.getTop() + size;
            icon.setBounds(item.getRight() - 2 * size, top, item.getRight() - size, top + size);
            icon.draw(c);
        }
    }

    public interface OnChatSwipedListener {
        void onSwiped(ChatItem item, int position);
    }
}
