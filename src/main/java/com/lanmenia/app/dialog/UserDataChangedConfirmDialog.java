/*
 * Shows a yes/no confirmation about edited profile data and reports a yes answer to whichever host
 * implements UserDataChangedConfirmDialogListener. onAttach looks up that host, first the context
 * and then the parent fragment, so the button handlers built in onCreateDialog can reach it. A no
 * answer only dismisses the dialog. A yes answer calls onDismissDataChanges, and the AlertDialog
 * then closes itself as it does for any positive button.
 */
package com.lanmenia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;

public class UserDataChangedConfirmDialog extends DialogFragment {
    private static final String TAG = "UserDataChangedConfirmDialog";

    /**
     * Uses the fixed TAG, so the fragment manager can find this instance by that tag.
     */
    public static void show(FragmentManager fragmentManager) {
        UserDataChangedConfirmDialog dialog = new UserDataChangedConfirmDialog();
        dialog.show(fragmentManager, TAG);
    }

    /**
     * Stays null when neither the context nor the parent fragment implements the interface; the
     * yes button then only closes the dialog.
     */
    private UserDataChangedConfirmDialogListener listener;

    public interface UserDataChangedConfirmDialogListener {
        void onDismissDataChanges();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If both the context and the parent fragment implement the listener, the context wins.
        if(context instanceof UserDataChangedConfirmDialogListener) {
            this.listener = (UserDataChangedConfirmDialogListener) context;
        }
        else if(getParentFragment() instanceof UserDataChangedConfirmDialogListener) {
            this.listener = (UserDataChangedConfirmDialogListener) getParentFragment();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.edit_profile_change_confirm_title);
        builder.setMessage(R.string.edit_profile_change_confirm_text);

        builder.setPositiveButton(R.string.dialog_yes, (dialog, which) -> {
            if(listener != null) {
                listener.onDismissDataChanges();
            }
        });

        builder.setNegativeButton(R.string.dialog_no, (dialog, which) -> {
            if(dialog != null) {
                dialog.dismiss();
            }
        });

        return builder.create();
    }
}
