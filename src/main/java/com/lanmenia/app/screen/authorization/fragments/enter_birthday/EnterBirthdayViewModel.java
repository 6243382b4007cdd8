/*
 * Holds the chosen birthday, checks it on Next and saves it. The initial date comes from the
 * cached user profile and picker results replace it. Next shows an empty-field error, opens the
 * age gate for anyone under 18, or uploads the date as yyyy-MM-dd and, on success, caches it and
 * tells the view it was sent.
 */
package com.lanmenia.app.screen.authorization.fragments.enter_birthday;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.utils.DateUtils;
import com.lanmenia.app.utils.firebase.FirebaseUserProfileUtils;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EnterBirthdayViewModel extends BaseViewModel<EnterBirthdayViewModel.EnterBirthdayViewAction> {

    private MutableLiveData<Date> birthday = new MutableLiveData<>();

    public EnterBirthdayViewModel(Bundle args) {
        setInitialBirthday();
    }
    
    private void setInitialBirthday() {
        UserProfile profile = Preferences.getUserProfile();
        if (profile != null && profile.getBirthdayDate() != null) {
            // setValue runs synchronously here, so the date is already present when the fragment
            // starts observing.
            birthday.setValue(profile.getBirthdayDate());
        }
    }

    /**
     * The month is zero-based, as DatePickerDialog gives it: picking 5 March 1990 arrives as
     * (1990, 2, 5). The time of day keeps the current clock time, and because of postValue,
     * getValue returns the old date until the main thread applies the new one.
     */
    public void onBirthdayChanged(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        birthday.postValue(c.getTime());
    }

    public void onBirthdayClicked() {
        postAction(action -> action.showBirthdayPicker(birthday.getValue()));
    }

    public void onNextBtnClicked() {
        if (birthday.getValue() != null) {
            // Age is measured up to now; 18 or more proceeds to saving, anything less shows the
            // age gate and saves nothing.
            int age = DateUtils.getDiffYears(birthday.getValue(), new Date());
            if (age >= 18) {
                updateBirthday();
            } else {
                postAction(EnterBirthdayViewAction::showAgeGate);
            }
        } else {
            postAction(EnterBirthdayViewAction::showBirthdayEmptyError);
        }
    }

    private void updateBirthday() {
        showLoading();
        // Locale.US keeps the digits independent of the device locale, so the example above
        // becomes "1990-03-05"; the same string goes to the server and to Preferences.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String birthdayText = format.format(birthday.getValue());
        FirebaseUserProfileUtils.updateUserBirthDate(birthdayText,
                AsyncRequestListener.create(
                        aVoid -> {
                            hideLoading();
                            Preferences.setUserBirthDate(birthdayText);
                            postAction(EnterBirthdayViewAction::onBirthdaySent);
                        },
                        this::handleServerError));
    }

    public MutableLiveData<Date> getBirthday() {
        return birthday;
    }

    public interface EnterBirthdayViewAction extends IBaseViewAction {
        void onBirthdaySent();
        void showBirthdayEmptyError();
        void showBirthdayPicker(Date birthday);
        void showAgeGate();
    }

}
