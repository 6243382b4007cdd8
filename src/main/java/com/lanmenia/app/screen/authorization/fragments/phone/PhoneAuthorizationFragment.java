/*
 * Hosts the phone-entry step of sign-in: a country-code picker list, a phone field that restyles
 * itself between its empty and filled looks, and an optional delete-premium notice. The fragment
 * is the action handler for PhoneAuthorizationViewModel. onPhoneNumberPrepared passes the number
 * back to verifyPhoneNumber. onCodeSent either runs an EnterCodeViewModel check here, when the
 * verifying model already carries a credential, or forwards the result to the
 * EnterPhoneFragmentListener. A tapped country code goes from CodesAdapter to the view model and
 * returns through the selectedCode LiveData to the label.
 */
package com.lanmenia.app.screen.authorization.fragments.phone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.FragmentPhoneAuthorizationBinding;
import com.lanmenia.app.model.PhoneCodeModel;
import com.lanmenia.app.model.PhoneVerifyingModel;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.screen.authorization.fragments.enter_code.EnterCodeViewModel;
import com.lanmenia.app.screen.authorization.fragments.phone.adapter.CodesAdapter;
import com.lanmenia.app.screen.common.dialog_message.AcceptDialogMessageFragment;
import com.lanmenia.app.utils.DeviceUtils;
import com.lanmenia.app.utils.ObjectUtils;
import com.lanmenia.app.utils.UserUtils;
import com.lanmenia.app.utils.ViewUtils;

import java.util.List;
import java.util.UUID;

public class PhoneAuthorizationFragment extends BaseViewModelFragment<PhoneAuthorizationViewModel.PhoneAuthorizationViewAction, PhoneAuthorizationViewModel, FragmentPhoneAuthorizationBinding>
        implements PhoneAuthorizationViewModel.PhoneAuthorizationViewAction, AcceptDialogMessageFragment.IGetAcceptDialogListener {

    /**
     * Key for the boolean argument that the PhoneAuthorizationViewModel constructor reads from the
     * Bundle handed over by createViewModel.
     */
    public static final String NEED_SHOW_DELETE_PREMIUM_ACCOUNT_DIALOG_EXTRA = "NEED_SHOW_DELETE_PREMIUM_ACCOUNT_DIALOG";

    /**
     * Null until the first onCodeSent whose verifying model has a credential, then replaced on
     * each such call.
     */
    private EnterCodeViewModel enterCodeViewModel = null;
    private CodesAdapter codesAdapter;
    /**
     * Must be set by setupFragmentListener before onStart, onCodeSent or onCodeAccepted run,
     * because they call it with no null check.
     */
    private EnterPhoneFragmentListener listener;

    /**
     * Same as build(false), so the argument is present and holds false.
     */
    public static PhoneAuthorizationFragment build() {
        return build(false);
    }

    /**
     * The flag is always written, so the view model's getBoolean reads an explicit value rather
     * than falling back to its default.
     */
    public static PhoneAuthorizationFragment build(boolean needShowDeletePremiumDialog) {
        PhoneAuthorizationFragment fragment = new PhoneAuthorizationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(NEED_SHOW_DELETE_PREMIUM_ACCOUNT_DIALOG_EXTRA, needShowDeletePremiumDialog);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected PhoneAuthorizationViewModel createViewModel() {
        // ViewModelProviders hands back the stored instance when one exists for this fragment, so
        // createInstance runs and reads getArguments() only the first time.
        return ViewModelProviders.of(this, new GenericViewModelFactory<PhoneAuthorizationViewModel>() {
            @Override
            protected PhoneAuthorizationViewModel createInstance() {
                return new PhoneAuthorizationViewModel(getArguments());
            }
        }).get(PhoneAuthorizationViewModel.class);
    }

    @Override
    protected void setupFragmentListener() {
        // The parent fragment is checked first, so a nesting fragment's listener takes precedence
        // over the activity's; if neither implements the interface, listener stays null.
        if (getParentFragment() instanceof IGetEnterPhoneFragmentListener) {
            listener = ((IGetEnterPhoneFragmentListener)getParentFragment()).getEnterPhoneFragmentListener();
        } else if (getActivity() instanceof IGetEnterPhoneFragmentListener) {
            listener = ((IGetEnterPhoneFragmentListener) getActivity()).getEnterPhoneFragmentListener();
        }
    }

    @Override
    protected void setupObservers() {
        subscribeForLoading();
        getViewModel().getNeedShowDeletePremiumDialog().observe(this, this::NeedShowDeletePremiumDialogUpdated);
        getViewModel().getPhoneCodes().observe(this, this::updateCountryCodes);
        getViewModel().getSelectedCode().observe(this, this::updateSelectedCode);
    }

    /**
     * The flag is posted back to false after showing the dialog; the view model outlives
     * recreation and LiveData gives a new observer the latest value, so without the reset the
     * dialog would appear again.
     */
    private void NeedShowDeletePremiumDialogUpdated(Boolean needShow) {
        if (ObjectUtils.getValue(needShow)) {
            showDeletePremiumDialog();
            getViewModel().getNeedShowDeletePremiumDialog().postValue(false);
        }
    }

    private void showDeletePremiumDialog() {
        // The child fragment manager makes this fragment the dialog's parent, and this fragment
        // implements IGetAcceptDialogListener.
        DeletePremiumUserDialog.show(getChildFragmentManager(), R.id.container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // TAG is inherited and tells the listener which screen opened.
        listener.onScreenOpened(TAG);
    }

    private void updateSelectedCode(String selectedCode) {
        getBinding().countryCodeTv.setText(selectedCode);
    }

    private void updatePhonePadding() {
        int countryCodeWidth = getBinding().countryCodeLayout.getWidth();
        if (countryCodeWidth > 0) {
            getBinding().phoneEt.setPadding(
                    countryCodeWidth,
                    getBinding().phoneEt.getPaddingTop(),
                    getBinding().phoneEt.getPaddingRight(),
                    getBinding().phoneEt.getPaddingBottom());
        } else {
            // Width not measured yet: retry after the next layout pass
            getBinding().countryCodeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getBinding().countryCodeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updatePhonePadding();
                }
            });
        }
    }

    /**
     * Codes that arrive before setupView has created codesAdapter are ignored; only later
     * emissions reach the list.
     */
    private void updateCountryCodes(List<PhoneCodeModel> phoneCodeModels) {
        if (codesAdapter != null) {
            codesAdapter.setCodes(phoneCodeModels);
        }
    }

    @Override
    protected void setupView() {
        // A tapped code goes to onCodeClicked, which posts the new selected code and then the
        // action that hides the spinner.
        codesAdapter = new CodesAdapter(phoneCodeModel -> getViewModel().onCodeClicked(phoneCodeModel));
        getBinding().countryCodesRv.setAdapter(codesAdapter);

        setupFontSize();
    }

    /**
     * The single LayoutParams object is captured once and changed in place on each text change. An
     * empty field gets the hint size, regular font, cement colour and no margin. Any text gets the
     * larger size, semibold font, brown colour and a bottom margin. Typing the first digit
     * switches to the filled look, and deleting the last one switches back. The style is reapplied
     * on every keystroke, not just at these transitions.
     */
    private void setupFontSize() {
        int margin = getResources().getDimensionPixelSize(R.dimen.authorization_edit_text_size_margin);
        LinearLayout.LayoutParams lp =
                (LinearLayout.LayoutParams) getBinding().phoneEt.getLayoutParams();
        getBinding().phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    getBinding().phoneEt.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.poppins_regular));
                    // getDimension keeps the fractional pixel size, while the filled branch uses
                    // getDimensionPixelOffset, which truncates to whole pixels; both are applied
                    // in pixel units.
                    getBinding().phoneEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.authorization_edit_text_size_hint));
                    getBinding().phoneEt.setTextColor(ContextCompat.getColor(getActivity(), R.color.cement));
                    lp.setMargins(0, 0, 0, 0);
                    getBinding().phoneEt.setLayoutParams(lp);
                } else {
                    getBinding().phoneEt.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.hindguntur_semibold));
                    getBinding().phoneEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.authorization_edit_text_size));
                    getBinding().phoneEt.setTextColor(ContextCompat.getColor(getActivity(), R.color.chocolate_brown));
                    lp.setMargins(0, 0, 0, margin);
                    getBinding().phoneEt.setLayoutParams(lp);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void showCountryCodeSpinner() {
        // The keyboard is closed first so it does not cover the overlay that holds the code list.
        DeviceUtils.closeKeyboard(getBinding().phoneEt);
        ViewUtils.show(getBinding().countrySpinnerBackgroundLayout, getBinding().countryCodesFrame);
    }

    @Override
    public void hideCountryCodeSpinner() {
        ViewUtils.hide(getBinding().countrySpinnerBackgroundLayout, getBinding().countryCodesFrame);
    }

    /**
     * The view model has already validated and formatted the phone and chosen the language code;
     * the activity is passed through to the verification request.
     */
    @Override
    public void onPhoneNumberPrepared(String phone, String languageCode) {
        getViewModel().verifyPhoneNumber(getActivity(), phone, languageCode);
    }

    @Override
    public void showIncorrectPhoneError() {
         showMessage(R.string.phone_invalid);
    }

    @Override
    public void onCodeSent(String phone) {
        listener.onCodeSent(phone);
    }

    @Override
    public void onCodeSent(PhoneVerifyingModel phoneVerifyingModel) {
        // With a credential already present, the code is checked in place instead of opening a
        // code-entry step; otherwise the listener receives the model to continue.
        if (phoneVerifyingModel.getCredential() != null) {
            // ViewModelProviders keeps one EnterCodeViewModel per key. Each call uses a fresh key,
            // so the factory runs with the newest phoneVerifyingModel.
            enterCodeViewModel = ViewModelProviders.of(this, new GenericViewModelFactory<EnterCodeViewModel>() {
                @Override
                protected EnterCodeViewModel createInstance() {
                    return new EnterCodeViewModel(phoneVerifyingModel);
                }
            }).get(EnterCodeViewModel.class.getName() + ":" + UUID.randomUUID(), EnterCodeViewModel.class);
            // The inherited blockedLoadingObserver shows this view model's loading state while the
            // check runs.
            enterCodeViewModel.getLoadingLiveData().observe(this, blockedLoadingObserver);
            // This fragment is passed as the handler for the check.
            enterCodeViewModel.checkCode(this);
        } else {
            listener.onCodeSent(phoneVerifyingModel);
        }
    }

    @Override
    public void onCodeAccepted() {
        listener.onCodeAccepted();
    }

    @Override
    public void showManageSubscriptionScreen() {
        UserUtils.openManageSubscriptionsScreen(getActivity());
    }

    /**
     * Each call returns a new listener from the view model; accepting posts
     * showManageSubscriptionScreen, which arrives back in this fragment.
     */
    @Override
    public AcceptDialogMessageFragment.AcceptDialogListener getAcceptMessageDialogListener() {
        return getViewModel().getAcceptMessageDialogListener();
    }

    /**
     * Returning this sends every action the view model posts to this fragment's methods.
     */
    @Override
    protected PhoneAuthorizationViewModel.PhoneAuthorizationViewAction createViewActionHandler() {
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_phone_authorization;
    }

    /**
     * Implemented by a parent fragment or activity so that setupFragmentListener can find the
     * listener.
     */
    public interface IGetEnterPhoneFragmentListener {
        EnterPhoneFragmentListener getEnterPhoneFragmentListener();
    }

    /**
     * Navigation callbacks for the host: the string form carries a phone with its country code,
     * and the model form carries the verification result.
     */
    public interface EnterPhoneFragmentListener extends IDataFieldFragmentListener {
        void onCodeSent(String phone);
        void onCodeSent(PhoneVerifyingModel phoneVerifyingModel);
        void onCodeAccepted();
    }
}
