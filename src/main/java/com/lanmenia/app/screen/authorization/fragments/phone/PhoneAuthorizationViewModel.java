/*
 * Holds phone-entry state in LiveData: the dialog flag, the country-code list, the typed phone and
 * the selected code. It turns user events into actions posted to the PhoneAuthorizationViewAction
 * handler. onNextBtnClicked validates and formats code plus number, then posts
 * onPhoneNumberPrepared, and the view calls back verifyPhoneNumber. That method asks
 * CloudFunctionsApiRepository to start authentication and posts onCodeSent on success. A first
 * failure triggers one identical retry, and a second failure goes to handleServerError.
 */
package com.lanmenia.app.screen.authorization.fragments.phone;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.PhoneCodeModel;
import com.lanmenia.app.model.PhoneVerifyingModel;
import com.lanmenia.app.screen.common.dialog_message.AcceptDialogMessageFragment;
import com.lanmenia.app.utils.PhoneUtils;
import com.lanmenia.app.utils.ValidatorUtils;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.enums.LocaleItems;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import java.util.List;

public class PhoneAuthorizationViewModel extends BaseViewModel<PhoneAuthorizationViewModel.PhoneAuthorizationViewAction> {

    private final MutableLiveData<Boolean> needShowDeletePremiumDialog = new MutableLiveData<>();
    private MutableLiveData<List<PhoneCodeModel>> phoneCodes = new MutableLiveData<>();
    private MutableLiveData<String> phone = new MutableLiveData<>();
    private MutableLiveData<String> selectedCode = new MutableLiveData<>();

    /**
     * The bundle must be non-null; every instance made through build() has one. Values are posted,
     * so observers get them asynchronously on the main thread.
     */
    public PhoneAuthorizationViewModel(Bundle bundle) {
        needShowDeletePremiumDialog.postValue(bundle.getBoolean(PhoneAuthorizationFragment.NEED_SHOW_DELETE_PREMIUM_ACCOUNT_DIALOG_EXTRA));
        setupCountryCodes();
    }

    private void setupCountryCodes() {
        phoneCodes.postValue(PhoneUtils.getCountryCodes(getContext()));
        selectedCode.postValue(PhoneUtils.getCurrentCountryCode(getContext()));
    }

    public void onNextBtnClicked() {
        // A missing selected code becomes an empty string for formatting, while the phone value is
        // passed as it stands.
        String formattedPhone = ValidatorUtils.formatPhoneNumber(selectedCode.getValue() != null ? selectedCode.getValue() : "", phone.getValue());

        // Both checks must pass, so a number that validates but formats to an empty string is
        // still reported as incorrect.
        if (ValidatorUtils.isPhoneValid(selectedCode.getValue(), phone.getValue()) && !formattedPhone.isEmpty()) {
            String currentLocale = LocaleItems.getCurrentLanguage();
            postAction(viewAction -> viewAction.onPhoneNumberPrepared(formattedPhone, currentLocale));
        } else {
            postAction(PhoneAuthorizationViewAction::showIncorrectPhoneError);
        }
    }

    void verifyPhoneNumber(Activity activity, String phoneWithCode, String languageCode) {
        // Loading is shown once here and hidden by whichever of the two attempts succeeds.
        showLoading();

        CloudFunctionsApiRepository.getInstance().requestAuthentication(phoneWithCode, AsyncRequestListener.create(response -> {
            hideLoading();
            postAction(viewAction -> viewAction.onCodeSent(phoneWithCode));
        }, exception -> {
            // Retry the request once before reporting the error
            CloudFunctionsApiRepository.getInstance().requestAuthentication(phoneWithCode, AsyncRequestListener.create(response -> {
                hideLoading();
                postAction(viewAction -> viewAction.onCodeSent(phoneWithCode));
            }, exceptionRequest -> handleServerError(exceptionRequest)));
        }));
    }

    private String getFinalPhone() {
        return selectedCode.getValue() + phone.getValue();
    }

    public void onCodeClicked(PhoneCodeModel phoneCodeModel) {
        // The new code is posted before the hide action, so the label updates as the list closes.
        selectedCode.postValue(phoneCodeModel.getCode());
        postAction(PhoneAuthorizationViewAction::hideCountryCodeSpinner);
    }

    public void onChangeCountryCodeClicked() {
        postAction(PhoneAuthorizationViewAction::showCountryCodeSpinner);
    }

    public void onCountrySpinnerBackgroundClicked() {
        postAction(PhoneAuthorizationViewAction::hideCountryCodeSpinner);
    }

    public MutableLiveData<List<PhoneCodeModel>> getPhoneCodes() {
        return phoneCodes;
    }

    public MutableLiveData<String> getSelectedCode() {
        return selectedCode;
    }

    public MutableLiveData<String> getPhone() {
        return phone;
    }

    public MutableLiveData<Boolean> getNeedShowDeletePremiumDialog() {
        return needShowDeletePremiumDialog;
    }

    /**
     * A new listener is built on each call; cancel does nothing, and accept only asks the view to
     * open subscription management.
     */
    public AcceptDialogMessageFragment.AcceptDialogListener getAcceptMessageDialogListener() {
        return new AcceptDialogMessageFragment.AcceptDialogListener() {
            @Override
            public void onAcceptClicked(Bundle arguments) {
                postAction(PhoneAuthorizationViewAction::showManageSubscriptionScreen);
            }

            @Override
            public void onCancelClicked(Bundle arguments) {

            }
        };
    }

    /**
     * Implemented by PhoneAuthorizationFragment, which returns itself as the handler for these
     * actions.
     */
    public interface PhoneAuthorizationViewAction extends IBaseViewAction {
        void showCountryCodeSpinner();
        void hideCountryCodeSpinner();
        void onPhoneNumberPrepared(String phone, String languageCode);
        void showIncorrectPhoneError();
        void onCodeSent(String phone);
        void onCodeSent(PhoneVerifyingModel phoneVerifyingModel);
        void onCodeAccepted();
        void showManageSubscriptionScreen();
    }
}
