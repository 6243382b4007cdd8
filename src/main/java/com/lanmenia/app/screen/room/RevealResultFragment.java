/*
 * Shows the outcome of an identity reveal request as a message dialog built on
 * DialogMessageFragment. The static show methods pack the user's nickname, the interlocutor's real
 * name (success only) and a success flag into the fragment arguments. When the base class calls
 * setupView, the flag picks the icon, the title and which description builder runs. Each builder
 * joins string pieces and then lays colour and font spans over character ranges computed from the
 * lengths of those pieces.
 */
package com.lanmenia.app.screen.room;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.lanmenia.app.R;
import com.lanmenia.app.databinding.FragmentMessageDialogBinding;
import com.lanmenia.app.screen.common.dialog_message.DialogMessageFragment;
import com.lanmenia.app.utils.CustomTypefaceSpan;
import com.lanmenia.app.utils.ViewUtils;

public class RevealResultFragment extends DialogMessageFragment {

    public static final String TAG = RevealResultFragment.class.getSimpleName();
    private static final String EXTRA_NICK_NAME = "EXTRA_NICK_NAME";
    private static final String EXTRA_REAL_NAME = "EXTRA_NAME";
    private static final String EXTRA_REVEAL_SUCCESS = "EXTRA_REVEAL_SUCCESS";

    /**
     * The success variant carries both names, and the description later shows the nickname
     * followed by the interlocutor's real name.
     */
    public static void showSuccess(FragmentManager fragmentManager, int containerId, String userNickname, String interlocutorName) {
        DialogMessageFragment.showFragment(fragmentManager, containerId, build(true, userNickname, interlocutorName), TAG);
    }

    /**
     * A null real name is stored here, but it is never read because the false flag sends setupText
     * down the declined branch.
     */
    public static void showFailed(FragmentManager fragmentManager, int containerId, String userNickname) {
        DialogMessageFragment.showFragment(fragmentManager, containerId, build(false, userNickname, null), TAG);
    }

    /**
     * The values go in a Bundle through setArguments, so Android restores them when it recreates
     * the fragment; plain fields set in a constructor would be lost.
     */
    private static RevealResultFragment build(boolean isSuccess, String userNickname, String interlocutorName) {
        RevealResultFragment fragment = new RevealResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_REAL_NAME, interlocutorName);
        bundle.putString(EXTRA_NICK_NAME, userNickname);
        bundle.putBoolean(EXTRA_REVEAL_SUCCESS, isSuccess);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setupView() {
        // The base setup runs first, so the title, icon and description set below are applied on
        // top of it.
        super.setupView();
        setupText();
        ViewUtils.show(getBinding().closeBtn);
    }

    private void setupText() {
        // getArguments() is taken as non-null because instances are built only through build(). A
        // missing flag reads as false, which makes the declined layout the default.
        if (getArguments().getBoolean(EXTRA_REVEAL_SUCCESS)) {
            getBinding().titleIcon.setImageResource(R.drawable.ic_partying_face);
            getBinding().titleTv.setText(R.string.reveal_identity_result_screen_success_title);
            setupSuccessText();
        } else {
            getBinding().titleIcon.setImageResource(R.drawable.ic_pensive_face);
            getBinding().titleTv.setText(R.string.reveal_identity_result_screen_declined_title);
            setupDeclinedText();
        }
    }

    /**
     * The text is the nickname followed by the declined sentence. Because userNickName.length() is
     * called, a null nickname throws here. For example, a 3-character nickname and a 20-character
     * sentence give an iris semibold span over [0,3) and a cement regular span over [3,23).
     */
    private void setupDeclinedText() {
        CustomTypefaceSpan semibold = new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(),R.font.poppins_semibold));
        CustomTypefaceSpan regular = new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(),R.font.poppins_regular));
        String userNickName = getArguments().getString(EXTRA_NICK_NAME);
        String text0 = getString(R.string.reveal_identity_result_screen_declined_text);
        String text = userNickName + text0;
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.iris)),
                0, userNickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(semibold, 0, userNickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The end index is the full length of the text, so this span covers the rest of the
        // string.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.cement)),
                userNickName.length(), (userNickName + text0).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(regular, userNickName.length(), (userNickName + text0).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().descriptionTv.setText(spannable);
    }

    /**
     * The description has four segments in this order: nickname, text0, the real name and text1.
     * Each segment gets a colour span and a font span.
     */
    private void setupSuccessText() {
        CustomTypefaceSpan semibold = new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(),R.font.poppins_semibold));
        CustomTypefaceSpan regular = new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(),R.font.poppins_regular));
        String userNickName = getArguments().getString(EXTRA_NICK_NAME);
        String text0 = getString(R.string.reveal_identity_result_screen_success_text_0);
        String interlocutorRealName = getArguments().getString(EXTRA_REAL_NAME);
        String text1 = getString(R.string.reveal_identity_result_screen_success_text_1);

        // Each segment starts where the previous one ends. For example, nickname "Sam" (3), a
        // 10-character text0, real name "Ann" (3) and a 5-character text1 give [0,3), [3,13),
        // [13,16) and [16,21). A null real name is joined as the four characters "null". Because
        // indexRealNameFinish is measured on the same concatenation, the ranges still match the
        // text.
        final int indexUserNicknameStart = 0;
        final int indexUserNicknameFinish = userNickName.length();
        final int indexText0Start = indexUserNicknameFinish;
        final int indexText0Finish = indexText0Start + text0.length();
        final int indexRealNameStart = indexText0Finish;
        final int indexRealNameFinish = (userNickName + text0 + interlocutorRealName).length();
        final int indexText1Start = indexRealNameFinish;
        final int indexText1Finish = indexText1Start + text1.length();

        String text = userNickName + text0 + interlocutorRealName + text1;
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.iris)),
                indexUserNicknameStart, indexUserNicknameFinish, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(semibold, indexUserNicknameStart, indexUserNicknameFinish, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.cement)),
                indexText0Start, indexText0Finish, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(regular, indexText0Start, indexText0Finish, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.chocolate_brown)),
                indexRealNameStart, indexRealNameFinish, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A single span object can be attached to a Spannable only once, and calling setSpan again
        // with it moves it. That is why fresh CustomTypefaceSpan instances are created here and
        // below instead of reusing semibold and regular.
        spannable.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(),R.font.poppins_semibold)), indexRealNameStart, indexRealNameFinish, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.cement)),
                indexText1Start, indexText1Finish, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(),R.font.poppins_regular)), indexText1Start, indexText1Finish, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        getBinding().descriptionTv.setText(spannable);
    }
}
