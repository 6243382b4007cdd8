/*
 * Feeds an emoji picker grid in a RecyclerView. The adapter keeps the full list it was given and a
 * filtered display list that holds only models whose parent value is above -2. Positions, counts,
 * lookups and the selection check all use the display list. Each holder gets a padding size that
 * is converted once and the allowNegative setting, which together decide how each cell is drawn.
 */
package com.lanmenia.app.screen.room.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.application.App;
import com.lanmenia.app.model.EmojiModel;
import com.lanmenia.app.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class AddEmojiModelAdapter extends RecyclerView.Adapter<AddEmojiModelViewHolder> {

    private static final int EMOJI_PADDING = 12;
    private List<EmojiModel> emojis;
    /**
     * This list is the source for positions, so adapter position n means display_emojis.get(n),
     * not emojis.get(n).
     */
    private List<EmojiModel> display_emojis;
    private int padding;
    private final boolean allowNegative;

    public AddEmojiModelAdapter(List<EmojiModel> emojis, boolean allowNegative) {
        this.emojis = emojis;
        display_emojis = new ArrayList<>();
        for (EmojiModel emojiModel : emojis) {
            // A parent of -1 or higher is kept, and -2 or lower is dropped. Iterating means a null
            // list throws here.
            if (emojiModel.getParent() > -2)
                display_emojis.add(emojiModel);
        }
        // The dp value is converted to pixels once using the application context, and the same
        // pixel count is passed to every bind.
        padding = (int) DeviceUtils.dpToPixels(EMOJI_PADDING, App.getContext());
        this.allowNegative = allowNegative;
    }

    @NonNull
    @Override
    public AddEmojiModelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false);
        return new AddEmojiModelViewHolder(view, allowNegative);
    }

    @Override
    public void onBindViewHolder(@NonNull AddEmojiModelViewHolder holder, int position) {
        holder.bind(display_emojis.get(position), padding);
    }

    @Override
    public int getItemCount() {
        // When the full list is present, the count is the size of the filtered list, so hidden
        // entries never get a position.
        if (emojis == null) {
            return 0;
        }
        return display_emojis.size();
    }

    /**
     * The filter is rebuilt from the new list before notifyDataSetChanged redraws every row.
     * Passing a null list throws in the loop.
     */
    public void setEmojis(List<EmojiModel> emojis) {
        this.emojis = emojis;
        display_emojis = new ArrayList<>();
        for (EmojiModel emojiModel : emojis) {
            if (emojiModel.getParent() > -2)
                display_emojis.add(emojiModel);
        }
        notifyDataSetChanged();
    }

    public EmojiModel getItem(int position) {
        // A position past the end of the filtered list returns null, but a negative position still
        // reaches get() and throws.
        if (display_emojis != null && display_emojis.size() > position) {
            return display_emojis.get(position);
        } else {
            return null;
        }
    }

    /**
     * Only displayed entries are checked, so a selected entry that the filter hides does not
     * count.
     */
    public boolean isExistSelectedEmoji(){
        for (EmojiModel emojiModel : display_emojis){
            if(emojiModel.isSelected())
                return true;
        }
        return false;
    }

    public boolean clickEmoji(int position) {
        return true;
    }
}
