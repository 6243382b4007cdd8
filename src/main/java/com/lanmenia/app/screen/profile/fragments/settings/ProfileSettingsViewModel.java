/*
 * Holds the stored user profile for the settings screen and relays each tap as a view action for
 * the fragment to carry out. The profile is read from preferences when the view model is built and
 * again on each start, so changes saved elsewhere appear when the user returns.
 */
package com.lanmenia.app.screen.profile.fragments.settings;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.UserProfile;

public class ProfileSettingsViewModel extends BaseViewModel<ProfileSettingsViewModel.ProfileSettingsViewAction> {

    private MutableLiveData<UserProfile> profile = new MutableLiveData<>();

    /**
     * The arguments are accepted to match the factory but are not read.
     */
    public ProfileSettingsViewModel(Bundle arguments) {
        updateData();
    }

    private void updateData() {
        // postValue delivers the value on the main thread later, so profile.getValue() can still
        // be empty right after construction.
        profile.postValue(Preferences.getUserProfile());
    }

    public void onProfileEditClicked() {
        postAction(ProfileSettingsViewAction::onProfileEditClicked);
    }

    public void onAvatarClicked() {
        // No full photo is requested until the profile has arrived and has a photo url.
        if (profile.getValue() != null && profile.getValue().getPhoto() != null) {
            postAction(action -> action.showFullPhoto(profile.getValue().getPhoto()));
        }
    }

    public void onBlockedUserClicked() {
        postAction(ProfileSettingsViewAction::onBlockedUserClicked);
    }

    public void onTermsClicked() {
        postAction(ProfileSettingsViewAction::onTermsClicked);
    }

    public void onReportAbuseClicked() {
        postAction(ProfileSettingsViewAction::onReportAbuseClicked);
    }

    public void onPrivacyClicked() {
        postAction(ProfileSettingsViewAction::onPrivacyClicked);
    }

    public void onFAQClicked() {
        postAction(ProfileSettingsViewAction::onFAQClicked);
    }

    public void onLogOutClicked() {
        postAction(ProfileSettingsViewAction::onLogOutClicked);
    }

    public void onDeleteAccountClicked() {
        postAction(ProfileSettingsViewAction::onDeleteAccountClicked);
    }

    public void onSubscriptionBtnClicked() {
        postAction(ProfileSettingsViewAction::onSubscriptionBtnClicked);
    }

    public MutableLiveData<UserProfile> getProfile() {
        return profile;
    }

    /**
     * Reloads the profile because it may have changed while the screen was stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        updateData();
    }

    public interface ProfileSettingsViewAction extends IBaseViewAction {
        void onProfileEditClicked();

        void onLogOutClicked();

        void onBlockedUserClicked();

        void onDeleteAccountClicked();

        void onTermsClicked();

        void onReportAbuseClicked();

        void onPrivacyClicked();

        void onFAQClicked();

        void onSubscriptionBtnClicked();

        void showFullPhoto(String url);
    }
}
