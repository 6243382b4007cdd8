/*
 * Shows blocked-user rows whose unblock and block buttons switch according to each model's
 * isBlocked flag. A button tap passes the row's room id and position to a callback supplied by the
 * creator. setUnblocked and setBlocked flip that flag in the shared list and redraw only that row,
 * while updateData swaps in a whole new list.
 */
package com.lanmenia.app.screen.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanmenia.app.R;
import com.lanmenia.app.utils.network.cloud_functions.model.BlockedUserModel;
import com.lanmenia.app.widget.AutofitTextView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BlockedUsersAdapter extends BaseAdapter<BlockedUsersAdapter.BlockedUserHolder,
        BlockedUserModel> {

    private final OnRecyclerViewHolderItemClickListener<String, Integer> onUnblockClick;
    private final OnRecyclerViewHolderItemClickListener<String, Integer> onBlockClick;

    public interface OnRecyclerViewHolderItemClickListener<T, R> {
        void onClick(T item, R position);
    }

    public BlockedUsersAdapter(Context context, List<BlockedUserModel> dataList,
                               OnRecyclerViewHolderItemClickListener<String, Integer> onUnblockClick,
                               OnRecyclerViewHolderItemClickListener<String, Integer> onBlockClick) {
        super(context, dataList);
        this.onUnblockClick = onUnblockClick;
        this.onBlockClick = onBlockClick;
    }

    /**
     * Replaces the list reference instead of copying into it, so later changes the caller makes to
     * dataList show up here; every row is redrawn.
     */
    public void updateData(List<BlockedUserModel> dataList) {
        data = dataList;
        notifyDataSetChanged();
    }

    /**
     * Mutates the model in place; the position must be inside the current list, or get throws
     * IndexOutOfBoundsException.
     */
    public void setUnblocked(int position) {
        data.get(position).isBlocked = false;
        notifyItemChanged(position);
    }

    public void setBlocked(int position) {
        data.get(position).isBlocked = true;
        notifyItemChanged(position);
    }

    @Override
    protected BlockedUserHolder createViewHolder(View view) {
        return new BlockedUserHolder(view);
    }

    @Override
    protected int getRowLayoutId() {
        return R.layout.view_blocked_user;
    }

    /**
     * The cast holds because createViewHolder only builds BlockedUserHolder instances.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((BlockedUserHolder) holder).bind(data.get(position), position);
    }

    class BlockedUserHolder extends BaseViewHolder {

        private final View root;

        private final CircleImageView avatar;
        private final AutofitTextView btnUnblock;
        private final TextView btnBlock;
        private final TextView name;
        private final TextView date;
        private final TextView phone;

        private BlockedUserHolder(View itemView) {
            super(itemView);

            root = itemView;
            avatar = root.findViewById(R.id.avatar_image);
            btnUnblock = root.findViewById(R.id.unblock_user_btn);
            btnBlock = root.findViewById(R.id.block_user_btn);
            name = root.findViewById(R.id.blocked_user_name);
            date = root.findViewById(R.id.blocked_user_date);
            phone = root.findViewById(R.id.blocked_user_phone);
        }

        /**
         * Both buttons' visibility is set on every bind because holders are recycled and may still
         * show the other state from a previous row.
         */
        private void bind(BlockedUserModel data, int position) {
            if (data.isBlocked) {
                btnUnblock.setVisibility(View.VISIBLE);
                btnBlock.setVisibility(View.GONE);
            } else {
                btnUnblock.setVisibility(View.GONE);
                btnBlock.setVisibility(View.VISIBLE);
            }
            // Picasso only loads when the URL is non-null and non-empty.
            if (data.getPhotoUrl() != null && !data.getPhotoUrl().isEmpty()) {
                Picasso.get().load(data.getPhotoUrl()).into(avatar);
            } else {
                // Cancelling stops a pending load for a recycled row from later replacing the
                // placeholder.
                Picasso.get().cancelRequest(avatar);
                avatar.setImageResource(R.drawable.ic_avatar_placeholder);
            }
            name.setText(data.getDisplayName());
            date.setText(data.getStringDate());
            phone.setText(data.getPhoneNumber());

            initListeners(data, position);
        }

        /**
         * Listeners are replaced on every bind so a recycled holder reports the current row; the
         * captured position stays as bound until the row is rebound, for example after deleteItem.
         */
        private void initListeners(BlockedUserModel data, int position) {
            btnUnblock.setOnClickListener(v -> onUnblockClick.onClick(data.getRoomId(), position));
            btnBlock.setOnClickListener(v -> onBlockClick.onClick(data.getRoomId(), position));
        }
    }
}
