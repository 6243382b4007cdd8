/*
 * Shows the verification code screen, creates its EnterCodeViewModel from the fragment arguments
 * and handles the actions that view model posts. The base class calls the overridden hooks.
 * setupFragmentListener finds the host listener, setupObservers copies the view model's code into
 * the input view, and setupView makes the resend tip clickable. Code acceptance and screen-open
 * events go on to that listener, which must be found before onStart.
 */
package com.lanmenia.app.screen.authorization.fragments.enter_code;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.FragmentEnterCodeBinding;
import com.lanmenia.app.model.EmailVerifyingModel;
import com.lanmenia.app.model.PhoneVerifyingModel;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.utils.DeviceUtils;

public class EnterCodeFragment extends BaseViewModelFragment<EnterCodeViewModel.EnterCodeViewAction,
        EnterCodeViewModel, FragmentEnterCodeBinding> implements EnterCodeViewModel.EnterCodeViewAction {


    public static final String EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER";
    public static final String EXTRA_PHONE_VERIFYING_MODEL = "EXTRA_PHONE_VERIFYING_MODEL";
    /**
     * Set only in setupFragmentListener. It stays null when neither the parent fragment nor the
     * activity implements IGetEnterCodeFragmentListener, and onStart and onCodeAccepted call it
     * without a check.
     */
    private EnterCodeFragmentListener listener;

    public interface EnterCodeFragmentListener extends IDataFieldFragmentListener {
        void onCodeAccepted();
    }

    public interface IGetEnterCodeFragmentListener {
        EnterCodeFragmentListener getEnterCodeFragmentListener();
    }

    /**
     * Stores the number under EXTRA_PHONE_NUMBER, the key the view model's Bundle constructor
     * reads.
     */
    public static EnterCodeFragment build(String number) {
        EnterCodeFragment fragment = new EnterCodeFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_PHONE_NUMBER, number);
        fragment.setArguments(args);
        return fragment;
    }

    public static EnterCodeFragment build(PhoneVerifyingModel model) {
        EnterCodeFragment fragment = new EnterCodeFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_PHONE_VERIFYING_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }

    public static EnterCodeFragment build(EmailVerifyingModel model) {
        EnterCodeFragment fragment = new EnterCodeFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_PHONE_VERIFYING_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected EnterCodeViewModel createViewModel() {
        // ViewModelProviders returns the instance already kept for this fragment if there is one.
        // The factory and the Bundle constructor run only when none is stored, so later argument
        // changes never reach an existing view model.
        EnterCodeViewModel viewModel = ViewModelProviders.of(this,
                new GenericViewModelFactory<EnterCodeViewModel>() {
                    @Override
                    protected EnterCodeViewModel createInstance() {
                        return new EnterCodeViewModel(getArguments());
                    }
                })
                .get(EnterCodeViewModel.class);
        return viewModel;
    }

    @Override
    protected void setupFragmentListener() {
        super.setupFragmentListener();
        // The parent fragment is checked first, so a nested host takes priority over the activity
        // when both implement the interface.
        if (getParentFragment() instanceof IGetEnterCodeFragmentListener) {
            listener = ((IGetEnterCodeFragmentListener) getParentFragment()).getEnterCodeFragmentListener();
        } else if (getActivity() instanceof IGetEnterCodeFragmentListener) {
            listener = ((IGetEnterCodeFragmentListener) getActivity()).getEnterCodeFragmentListener();
        }
    }

    @Override
    protected void setupObservers() {
        subscribeForLoading();
        // The observation is bound to this fragment's lifecycle, and each new code value is pushed
        // into the code input view.
        getViewModel().getCode().observe(this, this::onCodeChanged);
    }

    private void onCodeChanged(String code) {
        getBinding().codeEt.setCode(code);
    }


    @Override
    protected void setupView() {
        String onSendFirst = getString(R.string.enter_code_screen_bottom_tip_1);

        // The spans are set on the second tip string over its first firstLength characters, a
        // length taken from the first tip string. The second string must be at least that long, or
        // setSpan throws.
        int firstLength = onSendFirst.length();
        SpannableString resendStr = new SpannableString(getString(R.string.enter_code_screen_bottom_tip_2));
        // set bold style
        StyleSpan bss = new StyleSpan(Typeface.BOLD);
        // Clicking asks the view model to resend the code. On success it posts showCodeSentMessage
        // back here.
        ClickableSpan resend = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                getViewModel().onResendCodeClicked(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
                ds.setUnderlineText(false); // set to false to remove underline
            }
        };

        resendStr.setSpan(resend, 0, firstLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        resendStr.setSpan(bss, 0, firstLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().bottomTipTv.setText(resendStr);
        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpan.
        getBinding().bottomTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the coloured background shown while the span is pressed.
        getBinding().bottomTipTv.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    @Override
    public void hideKeyBoard() {
        DeviceUtils.closeKeyboard(getBinding().codeEtInvisible);
    }

    @Override
    public void setNextBtnStatus(boolean enabled) {
        // no need to implement
    }

    @Override
    public void onCodeAccepted() {
        listener.onCodeAccepted();
    }

    @Override
    public void showCodeSentMessage() {
        showMessage(R.string.enter_code_screen_code_sent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports this screen by TAG each time the fragment starts, including after returning from
        // the background.
        listener.onScreenOpened(TAG);
    }

    @Override
    protected EnterCodeViewModel.EnterCodeViewAction createViewActionHandler() {
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_enter_code;
    }
}
