/*
 * Confirmation dialog for deleting one conversation, built on AcceptDialogMessageFragment with its
 * own texts and icons. show stores the room id and list position under EXTRA_ROOM_ID and
 * EXTRA_POSITION, which the accept and cancel handlers from MainViewModel read back.
 */
package com.lanmenia.app.screen.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.common.dialog_message.AcceptDialogMessageFragment;

public class RemoveConversationFragment extends AcceptDialogMessageFragment {
    public static final String TAG = "RemoveConversationFragment";

    public static final String EXTRA_ROOM_ID = "EXTRA_ROOM_ID";
    public static final String EXTRA_POSITION = "EXTRA_POSITION";

    /**
     * The container id and TAG are passed on to the base class's show; positionToUpdate may be
     * NO_NEED_POSITION.
     */
    public static void show(FragmentManager fragmentManager, int container, String roomId, int positionToUpdate) {
        RemoveConversationFragment removeConversationFragment = new RemoveConversationFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_ROOM_ID, roomId);
        args.putInt(EXTRA_POSITION, positionToUpdate);
        removeConversationFragment.setArguments(args);
        show(fragmentManager, container, removeConversationFragment, TAG);
    }

    @Override
    protected void setupView() {
        // The base setup runs first, then the binding's texts and icons are replaced with the
        // delete wording.
        super.setupView();
        getBinding().titleTv.setText(R.string.remove_conversation_screen_title);
        getBinding().titleIcon.setImageResource(R.drawable.ic_wastebasket);
        getBinding().descriptionTv.setText(R.string.remove_conversation_screen_description);
        getBinding().acceptIcon.setImageResource(R.drawable.ic_wastebasket);
        getBinding().acceptTv.setText(R.string.delete_button);
        getBinding().cancelIcon.setImageResource(R.drawable.ic_cancel);
        getBinding().cancelTv.setText(R.string.cancel_button);
    }
}
