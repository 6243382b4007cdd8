/*
 * Full-screen dialog that asks for a name to send an invite under, checks it, and reports it with
 * an anonymous flag to a listener. showDialog packs the arguments, and onCreate finds the listener
 * on the parent fragment or the activity. The send button validates the text, dismisses the
 * dialog, then calls onSendBtnClicked with the flag read back from the arguments.
 */
package com.lanmenia.app.screen.add_chat.send_invite;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.utils.ValidatorUtils;

public class SendInviteDialog extends DialogFragment {

    private static final String TAG = "SendInviteDialog";
    private static final String INVITE_NAME = "INVITE_NAME";

    private SendInviteDialogListener listener;

    private Toast toast;
    private String inviteName;

    /**
     * Values travel in the arguments bundle, which the fragment keeps across recreation, rather
     * than in fields.
     */
    public static void showDialog(FragmentManager manager, String inviteName, boolean isAnonymous) {
        SendInviteDialog dialog = new SendInviteDialog();
        Bundle bundle = new Bundle();
        bundle.putString(INVITE_NAME, inviteName);
        // Read back under the same key when the send button is pressed.
        bundle.putBoolean("ANONYMOUS", isAnonymous);
        dialog.setArguments(bundle);
        dialog.show(manager, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            inviteName = bundle.getString(INVITE_NAME);
        }

        // The parent fragment takes precedence over the activity. If neither supplies a listener,
        // it stays null and sending only closes the dialog.
        if (getParentFragment() instanceof IGetSendInviteDialogListener) {
            listener = ((IGetSendInviteDialogListener) getParentFragment()).getSendInviteDialogListener();
        } else if (getActivity() instanceof IGetSendInviteDialogListener) {
            listener = ((IGetSendInviteDialogListener) getActivity()).getSendInviteDialogListener();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_send_invite, container);

        // Clears the window's own background and title bar so only the inflated layout is visible.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // Set in onStart, when the dialog window is being shown; MATCH_PARENT in both directions
        // makes it cover the screen.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        ViewHolder holder = new ViewHolder(v);
        // The field always starts empty and focused, with the cursor at position 0.
        holder.inviteNameEdit.setText("");
        holder.inviteNameEdit.requestFocus();
        holder.inviteNameEdit.setSelection("".length());

        holder.closeBtn.setOnClickListener(v1 -> getDialog().dismiss());

        // Empty or space-only text is rejected first with the mandatory-field message, then text
        // that fails the name rule; in both cases the dialog stays open.
        holder.sendBtn.setOnClickListener(v1 -> {
            String inviteName = holder.inviteNameEdit.getText().toString();

            if (ValidatorUtils.isOnlySpacesOrEmpty(inviteName)) {
                showMessage(R.string.field_mandatory);
                return;
            } else if (!ValidatorUtils.isValidInviteName(inviteName)) {
                showMessage(R.string.invalid_name_error);
                return;
            }

            // Dismissal comes before the callback, so the listener runs while the dialog is
            // already closing.
            getDialog().dismiss();

            if (listener != null) {
                listener.onSendBtnClicked(inviteName, getArguments().getBoolean("ANONYMOUS"));
            }
        });

        // Lets the two text views scroll their content when it is longer than their area.
        holder.text.setMovementMethod(new ScrollingMovementMethod());
        holder.question.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * Cancelling the previous toast keeps repeated taps from stacking messages in a queue.
     */
    public void showMessage(int message) {
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        toast.show();
    }

    private static class ViewHolder {

        private final ImageView closeBtn;
        private final AppCompatEditText inviteNameEdit;
        private final ImageView sendBtn;
        private final TextView text;
        private final TextView question;

        private ViewHolder(@NonNull View view) {
            closeBtn = view.findViewById(R.id.close_btn);
            inviteNameEdit = view.findViewById(R.id.send_invite_edit);
            sendBtn = view.findViewById(R.id.send_btn_layout);
            text = view.findViewById(R.id.send_invite_text);
            question = view.findViewById(R.id.send_invite_question);
        }
    }

    /**
     * Implemented by the host fragment or activity to hand the dialog its listener.
     */
    public interface IGetSendInviteDialogListener {
        SendInviteDialogListener getSendInviteDialogListener();
    }

    public interface SendInviteDialogListener extends IDataFieldFragmentListener {
        void onSendBtnClicked(String inviteName, boolean isAnonymous);
    }
}
