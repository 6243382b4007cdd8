/*
 * A RecyclerView adapter for the flat rows made by ChooseTextViewModel.createDataArray, inflating
 * a header or a text layout by each row's HeaderItem type. Selection and punctuation are stored on
 * the row objects themselves, and the adapter allows at most one selected row and one row with
 * punctuation. The premium and allowNegative checks mirror the view model's. Premium status is
 * read once at construction for holders and punctuation, while selectText reads Preferences on
 * every call.
 */
package com.lanmenia.app.screen.add_chat.choose_text.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.adapter.holder.header_list.HeaderItem;

import java.util.List;

public class PresetMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids; getItemViewType returns one of these and onCreateViewHolder uses it to choose
     * the layout.
     */
    protected static final int ITEM_VIEW_TYPE_HEADER = 2;
    protected static final int ITEM_VIEW_TYPE_DATA = 1;
    private final boolean allowNegative;
    private final boolean isPremiumUser;
    private List<PresetMessagesTextHeaderItem> items;

    public PresetMessagesAdapter(List<PresetMessagesTextHeaderItem> items, boolean allowNegative) {
        this.items = items;
        this.allowNegative = allowNegative;
        // Read once, so a change of subscription reaches holders and setPunctuation only through a
        // new adapter.
        isPremiumUser = Preferences.isPremiumUser();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_choose_text_header, parent, false);
            return new PresetMessagesHeaderViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_choose_text, parent, false);
            return new PresetMessagesViewHolder(itemView, allowNegative, isPremiumUser);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class picks the bind method; holders of any other type are left unbound.
        if (holder instanceof PresetMessagesHeaderViewHolder) {
            ((PresetMessagesHeaderViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof PresetMessagesViewHolder) {
            ((PresetMessagesViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {

        return items.get(position).getType() == HeaderItem.HEADER
                ? ITEM_VIEW_TYPE_HEADER
                : ITEM_VIEW_TYPE_DATA;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public List<PresetMessagesTextHeaderItem> getItems() {
        return items;
    }

    public void setItems(List<PresetMessagesTextHeaderItem> items) {
        this.items = items;
        // Redraws every row, since the adapter does not compare the old list with the new one.
        notifyDataSetChanged();
    }

    public PresetMessagesTextHeaderItem getItem(int position) {
        // Returns null past the end instead of throwing.
        if (items == null || items.size() <= position) {
            return null;
        }

        return items.get(position);
    }

    /**
     * Returns true when the tap toggled the row. If row 3 is selected, tapping row 3 clears it;
     * tapping row 5 clears row 3 and selects row 5. Header, locked premium and disallowed negative
     * rows return false and leave the selection unchanged.
     */
    public boolean selectText(int position) {
        if (items == null || items.size() <= position) {
            return false;
        }

        // Read before the loop below, which would clear it for the tapped row.
        boolean previous = items.get(position).isSelected();

        if (items.get(position).getItem() == null) {
            return false;
        }

        if (items.get(position).getItem().isPremium() && !Preferences.isPremiumUser()) {
            return false;
        }

        if (!items.get(position).getItem().isPositive() && !allowNegative) {
            return false;
        }

        for (PresetMessagesTextHeaderItem item : items) {
            if (item.isSelected()) {
                item.setSelected(false);
                // indexOf uses equals, which compares only the preset, so it finds the first row
                // holding an equal preset.
                notifyItemChanged(items.indexOf(item));
            }
        }

        // Toggling the earlier value is what lets a second tap deselect.
        items.get(position).setSelected(!previous);
        notifyItemChanged(position);

        return true;
    }

    /**
     * Keeps at most one row with punctuation. It uses the cached premium flag and, unlike
     * selectText, does not check allowNegative.
     */
    public void setPunctuation(int position, String punctuation) {
        if (items == null || items.size() <= position) {
            return;
        }

        if (items.get(position).getItem() == null) {
            return;
        }

        if (items.get(position).getItem().isPremium() && !isPremiumUser) {
            return;
        }

        for (PresetMessagesTextHeaderItem item : items) {
            if (!TextUtils.isEmpty(item.getPunctuation())) {
                item.setPunctuation(null);
                notifyItemChanged(items.indexOf(item));
            }
        }

        items.get(position).setPunctuation(punctuation);
        notifyItemChanged(position);
    }

}
