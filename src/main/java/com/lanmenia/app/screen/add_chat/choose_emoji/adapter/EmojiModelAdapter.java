/*
 * Supplies a RecyclerView with emoji cells, hides entries whose parent value is -2 or less, and
 * keeps at most one emoji selected. The full list is held in emojis, while display_emojis holds
 * the filtered copy that every position refers to; the constructor and setEmojis rebuild both
 * together. clickEmoji rejects the same premium and negative cases that EmojiModelViewHolder dims,
 * so dimmed cells cannot be selected.
 */
package com.lanmenia.app.screen.add_chat.choose_emoji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.application.App;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.model.EmojiModel;
import com.lanmenia.app.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiModelAdapter extends RecyclerView.Adapter<EmojiModelViewHolder> {
    private List<EmojiModel> emojis;
    /**
     * Filtered list behind every position; getItem, clickEmoji and onBindViewHolder index this
     * list, not emojis.
     */
    private List<EmojiModel> display_emojis;
    /**
     * Padding in pixels for unselected cells, computed once from EMOJI_PADDING dp.
     */
    private int padding;
    private final boolean allowNegative;

    private static final int EMOJI_PADDING = 12;

    public EmojiModelAdapter(List<EmojiModel> emojis, boolean allowNegative) {
        this.emojis = emojis;
        List<EmojiModel> list_emojis = new ArrayList<>();
        for (EmojiModel item : emojis) {
            // Keeps parents of -1 and above; an emoji with a parent of -2 or lower never reaches
            // the screen.
            if (item.getParent() > -2) {
                list_emojis.add(item);
            }
        }
        this.display_emojis = list_emojis;
        this.padding = (int) DeviceUtils.dpToPixels(EMOJI_PADDING, App.getContext());
        this.allowNegative = allowNegative;
    }

    @NonNull
    @Override
    public EmojiModelViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_emoji, viewGroup, false);
        return new EmojiModelViewHolder(view, this.allowNegative);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiModelViewHolder itemHolder, int i) {
        itemHolder.bind(display_emojis.get(i), padding);
    }

    @Override
    public int getItemCount() {
        if (emojis == null)
            return 0;
        else
            return display_emojis.size();
    }

    /**
     * Replaces both lists and redraws every row; newItems is iterated, so it must not be null.
     */
    public void setEmojis(List<EmojiModel> newItems) {
        emojis = newItems;
        ArrayList<EmojiModel> list_emojis = new ArrayList<>();
        for (EmojiModel item : newItems) {
            if (item.getParent() > -2) {
                list_emojis.add(item);
            }
        }
        this.display_emojis = list_emojis;
        notifyDataSetChanged();
    }

    @Nullable
    public EmojiModel getItem(int position) {
        if (display_emojis == null || display_emojis.size() <= position) {
            return null;
        } else {
            return display_emojis.get(position);
        }
    }

    /**
     * Returns false and leaves the selection unchanged when the position is past the end or the
     * emoji is locked. An emoji is locked when it is premium and the user is not, or when it is
     * not positive and negatives are not allowed. Otherwise every selection is cleared and the
     * clicked item gets the opposite of its old state. Clicking the emoji that is already selected
     * therefore leaves nothing selected.
     */
    public boolean clickEmoji(int position) {
        if (display_emojis == null || display_emojis.size() <= position) {
            return false;
        }
        boolean current = display_emojis.get(position).isSelected();
        if (display_emojis.get(position).isPremium()
                && !Preferences.isPremiumUser()
                || (!display_emojis.get(position).isPositive() && !allowNegative)) {
            return false;
        }
        for (EmojiModel each_emoji : display_emojis) {
            if (each_emoji.isSelected()) each_emoji.setSelected(false);
        }
        this.display_emojis.get(position).setSelected(!current);
        notifyDataSetChanged();
        return true;
    }

    public boolean isExistSelectedEmoji() {
        for (EmojiModel each_emoji : display_emojis) {
            if (each_emoji.isSelected()) return true;
        }
        return false;
    }
}
