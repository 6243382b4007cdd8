/*
 * Shows the confirmation dialog for the reveal-identity flow in one of two modes, chosen by a
 * dialog type stored in its arguments. In request mode the user asks the interlocutor to reveal;
 * in response mode the user answers the interlocutor's request. build puts the interlocutor name
 * and the type into the arguments. setupView then sets icons, the title and button labels on the
 * inherited dialog layout, and setupDescription picks the styled description text and whether the
 * close button shows. The type constants are the same values that MessageRoomViewModel's dialog
 * listener switches on.
 */
package com.lanmenia.app.screen.room;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;
import com.lanmenia.app.databinding.FragmentAcceptMessageDialogBinding;
import com.lanmenia.app.screen.common.dialog_message.AcceptDialogMessageFragment;
import com.lanmenia.app.utils.CustomTypefaceSpan;

public class RevealIdentityFragment extends AcceptDialogMessageFragment {
    public static final String TAG = "RevealResultFragment";
    public static final String REQUEST_DIALOG_TYPE = "REQUEST_DIALOG_TYPE";
    public static final String RESPONSE_DIALOG_TYPE = "RESPONSE_DIALOG_TYPE";
    private static final String EXTRA_NAME = "EXTRA_NAME";

    public static void show(FragmentManager fragmentManager, int containerId, String interlocutorName, String revealDialogType) {
        show(fragmentManager, containerId, build(interlocutorName, revealDialogType), TAG);
    }

    private static RevealIdentityFragment build(String interlocutorName, String revealDialogType) {
        RevealIdentityFragment fragment = new RevealIdentityFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_NAME, interlocutorName);
        // Uses the literal key "EXTRA_DIALOG_TYPE", the same key that MessageRoomViewModel's
        // listener reads from its Bundle.
        args.putString("EXTRA_DIALOG_TYPE", revealDialogType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupView() {
        super.setupView();
        FragmentAcceptMessageDialogBinding binding = (FragmentAcceptMessageDialogBinding) getBinding();
        binding.titleIcon.setImageResource(R.drawable.ic_man_detective);
        binding.titleTv.setText(R.string.reveal_identity_screen_title);
        binding.cancelIcon.setImageResource(R.drawable.ic_cancel);
        binding.acceptIcon.setImageResource(R.drawable.ic_ok_hand);
        // Any type other than REQUEST_DIALOG_TYPE gets the response labels, decline and accept.
        binding.cancelTv.setText(getArguments().getString("EXTRA_DIALOG_TYPE").equals(REQUEST_DIALOG_TYPE)
                ? R.string.cancel_button
                : R.string.decline_button);
        binding.acceptTv.setText(getArguments().getString("EXTRA_DIALOG_TYPE").equals(REQUEST_DIALOG_TYPE)
                ? R.string.request_button
                : R.string.accept_button);
        setupDescription();
    }

    private void setupDescription() {
        FragmentAcceptMessageDialogBinding binding = (FragmentAcceptMessageDialogBinding) getBinding();
        if (getArguments().getString("EXTRA_DIALOG_TYPE").equals(REQUEST_DIALOG_TYPE)) {
            binding.descriptionTv.setText(getRequestSpannable(), TextView.BufferType.SPANNABLE);
            // Request mode has no close button, so the dialog is left through its cancel or
            // request buttons only; response mode shows one.
            binding.closeBtn.setVisibility(View.GONE);
        } else {
            binding.closeBtn.setVisibility(View.VISIBLE);
            binding.descriptionTv.setText(getResponseSpannable(), TextView.BufferType.SPANNABLE);
            binding.cancelTv.setText(R.string.decline_button);
        }
    }

    private Spannable getRequestSpannable() {
        CustomTypefaceSpan boldSpannable = new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.poppins_semibold));
        CustomTypefaceSpan regularSpannable = new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.poppins_regular));
        String descriptionText = getString(R.string.reveal_identity_request_screen_description0);
        String interlocutorNameText = getArguments().getString(EXTRA_NAME);
        // The text is built as prefix + name + suffix, and the span offsets below come from those
        // part lengths. For example, with a 10-character prefix and the name "Sam", the spans
        // cover [0,10), [10,13) and [13,end).
        String fullDescriptionText = descriptionText + interlocutorNameText + getString(R.string.reveal_identity_request_screen_description1);
        Spannable worldSpannable = new SpannableString(fullDescriptionText);
        // EXCLUSIVE_EXCLUSIVE keeps each span from growing when text is inserted at its edges, so
        // the three segments stay separate.
        worldSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.cement)),
                0, descriptionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        worldSpannable.setSpan(regularSpannable, 0, descriptionText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        worldSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.iris)),
                descriptionText.length(), (descriptionText + interlocutorNameText).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        worldSpannable.setSpan(boldSpannable, descriptionText.length(),
                (descriptionText + interlocutorNameText).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        worldSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.cement)),
                (descriptionText + interlocutorNameText).length(), fullDescriptionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A new span object is needed here because attaching regularSpannable a second time would
        // move it off the prefix rather than add a second range.
        worldSpannable.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.poppins_regular)), (descriptionText + interlocutorNameText).length(),
                fullDescriptionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return worldSpannable;
    }

    private Spannable getResponseSpannable() {
        CustomTypefaceSpan boldSpannable = new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.poppins_semibold));
        String interlocutorNameText = getArguments().getString(EXTRA_NAME);
        // Response text puts the name first, so the name segment starts at 0 and the rest of the
        // text follows it.
        String fullDescriptionText = interlocutorNameText + getString(R.string.reveal_identity_response_screen_description);
        Spannable worldSpannable = new SpannableString(fullDescriptionText);
        worldSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.iris)),
                0, interlocutorNameText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        worldSpannable.setSpan(boldSpannable, 0, interlocutorNameText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the name gets a typeface span here; the remaining text gets a colour span only.
        worldSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.cement)),
                interlocutorNameText.length(), fullDescriptionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return worldSpannable;
    }
}
