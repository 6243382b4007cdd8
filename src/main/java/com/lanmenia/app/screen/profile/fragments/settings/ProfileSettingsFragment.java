/*
 * Settings screen for the signed-in user, showing their avatar and name and turning taps into
 * navigation requests. Taps reach the view model first, which posts them back as view actions that
 * this fragment implements. Most of those actions are then passed on to a listener taken from the
 * parent fragment or, failing that, from the activity. Report abuse and the full-photo display are
 * handled here directly.
 */
package com.lanmenia.app.screen.profile.fragments.settings;

import android.content.Intent;

import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.FragmentProfileSettingsBinding;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.screen.common.full_photo.FullPhotoFragment;
import com.lanmenia.app.utils.DataInputUtils;

public class ProfileSettingsFragment extends BaseViewModelFragment<ProfileSettingsViewModel.ProfileSettingsViewAction, ProfileSettingsViewModel, FragmentProfileSettingsBinding> implements ProfileSettingsViewModel.ProfileSettingsViewAction {

    private ProfileSettingsFragmentListener listener;

    public static ProfileSettingsFragment build() {
        return new ProfileSettingsFragment();
    }

    @Override
    protected ProfileSettingsViewModel createViewModel() {
        // The anonymous factory hands the fragment's arguments to the view model;
        // ViewModelProviders calls it only when no instance is stored for this fragment, so a kept
        // view model retains its state when the fragment is recreated.
        return ViewModelProviders.of(this, new GenericViewModelFactory<ProfileSettingsViewModel>() {
            @Override
            protected ProfileSettingsViewModel createInstance() {
                return new ProfileSettingsViewModel(getArguments());
            }
        }).get(ProfileSettingsViewModel.class);
    }

    @Override
    protected void setupFragmentListener() {
        super.setupFragmentListener();

        // The parent fragment takes priority over the activity; if neither one provides a
        // listener, the field is left unset.
        if (getParentFragment() instanceof ProfileSettingsFragment.IGetProfileSettingsFragmentListener) {
            listener = ((ProfileSettingsFragment.IGetProfileSettingsFragmentListener) getParentFragment()).getProfileSettingsFragmentListener();
        } else if (getActivity() instanceof ProfileSettingsFragment.IGetProfileSettingsFragmentListener) {
            listener = ((ProfileSettingsFragment.IGetProfileSettingsFragmentListener) getActivity()).getProfileSettingsFragmentListener();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports this screen to the listener each time it becomes visible, not only when it is
        // first created.
        listener.onScreenOpened(TAG);
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();

        getViewModel().getProfile().observe(this, this::updateProfileView);
    }

    private void updateProfileView(UserProfile profile) {
        // A null profile can be delivered when none is stored, and in that case the views keep
        // their layout defaults.
        if (profile != null) {
            loadAvatar(profile.getPhoto());
            getBinding().nameTv.setText(profile.getFullName());
            getBinding().versionInfoTv.setText("1.3.2");
        }
    }

    private void loadAvatar(String url) {
        DataInputUtils.loadAvatar(url, getBinding().avatarImage, R.drawable.ic_avatar_placeholder);
    }

    @Override
    public void onProfileEditClicked() {
        // Editing is passed on only when a stored profile exists; otherwise the tap does nothing.
        if (Preferences.getUserProfile() != null)
            listener.onProfileEditClicked();
    }

    @Override
    public void onLogOutClicked() {
        listener.onLogOutClicked();
    }

    @Override
    public void showFullPhoto(String url) {
        // Shows the photo in this fragment's own container through the child fragment manager, so
        // it is layered over this screen.
        FullPhotoFragment.show(getChildFragmentManager(), R.id.container, url);
    }

    @Override
    public void onBlockedUserClicked() {
        listener.onBlockedUsersClicked();
    }

    @Override
    public void onReportAbuseClicked() {
        if (getActivity() != null) {
            // Builds a send intent addressed to the support address and wraps it in a chooser so
            // the user picks the mail app; the activity check keeps getString and startActivity
            // from running while the fragment is detached.
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.support_email)})
                    .setType("text/html");
            startActivity(Intent.createChooser(intent, getString(R.string.profile_settings_screen_report_abuse)));
        }
    }

    @Override
    public void onDeleteAccountClicked() {
        listener.onDeleteAccountClicked();
    }

    @Override
    public void onSubscriptionBtnClicked() {
        listener.onSubscriptionClicked();
    }

    @Override
    public void onTermsClicked() {
        listener.onTermsClicked();
    }

    @Override
    public void onPrivacyClicked() {
        listener.onPrivacyClicked();
    }

    @Override
    public void onFAQClicked() {
        listener.onFAQClicked();
    }

    @Override
    protected ProfileSettingsViewModel.ProfileSettingsViewAction createViewActionHandler() {
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile_settings;
    }

    public interface ProfileSettingsFragmentListener extends IDataFieldFragmentListener {
        void onProfileEditClicked();

        void onLogOutClicked();

        void onBlockedUsersClicked();

        void onDeleteAccountClicked();

        void onSubscriptionClicked();

        void onTermsClicked();

        void onPrivacyClicked();

        void onFAQClicked();
    }

    public interface IGetProfileSettingsFragmentListener {
        ProfileSettingsFragmentListener getProfileSettingsFragmentListener();
    }
}
