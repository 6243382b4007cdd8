/*
 * Shows a confirmation dialog that offers to unblock a user and passes a tap on its positive
 * button to a listener, taken from the parent fragment or, failing that, the activity. The
 * listener is looked up once in onCreate, before onCreateDialog builds the AlertDialog, so the
 * button lambda uses whatever was found then.
 */
package com.lanmenia.app.screen.add_chat;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;

public class UserBlockedErrorDialog extends DialogFragment {

    /**
     * The fragment-manager tag under which show adds the dialog.
     */
    private static final String TAG = "UserBlockedErrorDialog";

    private UserBlockedErrorDialogListener listener;

    public static void show(FragmentManager fragmentManager) {
        new UserBlockedErrorDialog().show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment takes priority over the activity. If neither implements the getter
        // interface, listener stays null and the positive button only closes the dialog.
        if (getParentFragment() instanceof IGetUserBlockedErrorDialogListener) {
            listener = ((IGetUserBlockedErrorDialogListener) getParentFragment()).getUserBlockedErrorDialogListener();
        } else if (getActivity() instanceof IGetUserBlockedErrorDialogListener) {
            listener = ((IGetUserBlockedErrorDialogListener) getActivity()).getUserBlockedErrorDialogListener();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.UnblockUserDialogStyle);
        builder.setTitle(R.string.unblock_user_dialog_title);
        builder.setMessage(R.string.unblock_user_dialog_text);
        builder.setPositiveButton(R.string.unblock_user_dialog_action, (dialog, which) -> {
            if (listener != null) {
                listener.onUnblockUserClicked();
            }
        });
        builder.setNegativeButton(R.string.unblock_user_dialog_cancel, (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        return builder.create();
    }

    public interface UserBlockedErrorDialogListener {

        void onUnblockUserClicked();

    }

    public interface IGetUserBlockedErrorDialogListener {

        UserBlockedErrorDialogListener getUserBlockedErrorDialogListener();

    }
}
