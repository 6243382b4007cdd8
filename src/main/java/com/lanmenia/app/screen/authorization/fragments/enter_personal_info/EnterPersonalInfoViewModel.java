/*
 * Holds the personal-info form as LiveData, checks it and sends it to a cloud function. The
 * constructor seeds names, phone and gender from the stored profile, along with the code list and
 * a default code. Forever-observers then recompute the Next button state whenever a field changes.
 * A Next click rechecks with errors shown and, if valid, sends the data, saves it locally on
 * success and posts onPersonalInfoSent. The country-code picker and gender selector are opened and
 * closed by posting actions to the view.
 */
package com.lanmenia.app.screen.authorization.fragments.enter_personal_info;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.PhoneCodeModel;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.utils.PhoneUtils;
import com.lanmenia.app.utils.ValidatorUtils;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import java.util.List;

public class EnterPersonalInfoViewModel extends BaseViewModel<EnterPersonalInfoViewModel.EnterPersonalInfoViewAction> {
    /**
     * The getters return these as MutableLiveData, so outside code can write the fields directly.
     */
    private MutableLiveData<String> firstName = new MutableLiveData<>();
    private MutableLiveData<String> lastName = new MutableLiveData<>();
    private MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    private MutableLiveData<String> selectedCode = new MutableLiveData<>();
    private MutableLiveData<List<PhoneCodeModel>> phoneCodes = new MutableLiveData<>();
    private MutableLiveData<UserProfile.Gender> gender = new MutableLiveData<>();

    /**
     * Names, phone and gender come from the stored profile. postValue delivers them later on the main
     * thread, not before the constructor returns.
     */
    public EnterPersonalInfoViewModel(Bundle bundle) {
        UserProfile userProfile = Preferences.getUserProfile();
        firstName.postValue(userProfile.getFirstName());
        lastName.postValue(userProfile.getLastName());
        phoneNumber.postValue(userProfile.getPhoneNumber());
        gender.postValue(userProfile.getGender());

        // The values above are posted, not set, so these observers are already registered when
        // they arrive and each one triggers a button-state update.
        setupObservers();
        setupCountryCodes();
    }

    private void setupObservers() {
        // Not tied to any lifecycle, so they fire on every change for as long as these LiveData
        // objects live; a phone change also re-evaluates the button even though phone is not
        // checked.
        firstName.observeForever(s -> updateBtnState());
        lastName.observeForever(s -> updateBtnState());
        phoneNumber.observeForever(s -> updateBtnState());
        gender.observeForever(gender -> updateBtnState());
    }

    private void setupCountryCodes() {
        phoneCodes.postValue(PhoneUtils.getCountryCodes(getContext()));
        selectedCode.postValue(PhoneUtils.getCurrentCountryCode(getContext()));
    }

    private void updateBtnState() {
        // Passing false checks the fields without posting any error actions.
        postAction(action -> action.setBtnState(checkIfValid(false)));
    }

    public void onNextBtnClicked() {
        if (checkIfValid(true)) {
            updatePersonalInfo();
        }
    }

    /**
     * All three checks run without stopping early, so every failing field reports at once.
     * Example: empty first name, valid last name, null gender posts showEmptyFirstNameError and
     * showEmptyGenderNameError and returns false.
     */
    private boolean checkIfValid(boolean isShowErrors) {
        boolean isCorrect = true;
        if (!ValidatorUtils.isValidFirstName(firstName.getValue())) {
            if (isShowErrors) {
                // TextUtils.isEmpty treats null and "" alike, so both count as empty rather than
                // invalid.
                if (TextUtils.isEmpty(firstName.getValue())) {
                    postAction(EnterPersonalInfoViewAction::showEmptyFirstNameError);
                } else {
                    postAction(EnterPersonalInfoViewAction::showInvalidFirstNameError);
                }
            }
            isCorrect = false;
        }
        if (!ValidatorUtils.isValidLastName(lastName.getValue())) {
            if (isShowErrors) {
                if (TextUtils.isEmpty(lastName.getValue())) {
                    postAction(EnterPersonalInfoViewAction::showEmptyLastNameError);
                } else {
                    postAction(EnterPersonalInfoViewAction::showInvalidLastNameError);
                }
            }
            isCorrect = false;
        }
        // Gender is only checked for presence.
        if (getGender().getValue() == null) {
            if (isShowErrors) {
                postAction(EnterPersonalInfoViewAction::showEmptyGenderNameError);
            }
            isCorrect = false;
        }
        return isCorrect;
    }

    private void updatePersonalInfo() {
        showLoading();
        // checkIfValid(true) ran just before, so gender is non-null here. The request takes the
        // phone from the stored profile, while the local save below takes the phoneNumber
        // LiveData.
        CloudFunctionsApiRepository.getInstance().updatePersonalInfo(firstName.getValue(), lastName.getValue(), gender.getValue().toString(), Preferences.getUserProfile().getPhoneNumber(), AsyncRequestListener.create(updatePhoneNumberResponse -> {
            // Only on success: stop loading, store the values locally, then tell the view.
            // Failures go to handleServerError.
            hideLoading();
            Preferences.setUserPersonalInfo(firstName.getValue(), lastName.getValue(), gender.getValue(), phoneNumber.getValue());

            postAction(EnterPersonalInfoViewAction::onPersonalInfoSent);
        }, this::handleServerError));
    }

    public interface EnterPersonalInfoViewAction extends IBaseViewAction {
        void hideCountryCodeSpinner();


        void onPersonalInfoSent();


        void setBtnState(boolean isEnabled);

        void showIncorrectPhoneError();

        void showEmptyFirstNameError();

        void showInvalidFirstNameError();

        void showEmptyLastNameError();

        void showInvalidLastNameError();

        void showEmptyGenderNameError();

        void showGenderSelector(UserProfile.Gender gender);

        void onPhoneNumberPrepared(String phone, String code);

        void showCountryCodeSpinner();
    }

    public void onGenderClicked() {
        // The current gender, which may be null, is passed so the selector can show it.
        postAction(action -> action.showGenderSelector(gender.getValue()));
    }

    public void onSaveGenderClicked(UserProfile.Gender gender) {
        // Posting triggers the gender observer, which recomputes the button state.
        this.gender.postValue(gender);
    }

    public MutableLiveData<String> getFirstName() {
        return firstName;
    }

    public MutableLiveData<String> getLastName() {
        return lastName;
    }

    public MutableLiveData<String> getPhoneNumber() {
        return phoneNumber;
    }

    public MutableLiveData<UserProfile.Gender> getGender() {
        return gender;
    }

    public void onCodeClicked(PhoneCodeModel model) {
        // selectedCode has no forever-observer here, so changing the code does not affect the
        // button state.
        selectedCode.postValue(model.getCode());
        postAction(EnterPersonalInfoViewAction::hideCountryCodeSpinner);
    }

    public void onChangeCountryCodeClicked() {
        postAction(EnterPersonalInfoViewAction::showCountryCodeSpinner);
    }

    public void onCountrySpinnerBackgroundClicked() {
        postAction(EnterPersonalInfoViewAction::hideCountryCodeSpinner);
    }

    public MutableLiveData<List<PhoneCodeModel>> getPhoneCodes() {
        return phoneCodes;
    }

    public MutableLiveData<String> getSelectedCode() {
        return selectedCode;
    }
}
