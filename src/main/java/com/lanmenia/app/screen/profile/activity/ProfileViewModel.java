/*
 * Drives the profile screens: it picks the first screen from the launching intent, hands out
 * listener objects for the settings, terms, edit, photo menu, other-profile and blocked-users
 * fragments, and turns their callbacks into postAction calls on ProfileViewAction. Logging out and
 * deleting the account both need the server, so each shows loading, runs an asynchronous request
 * and, on success, routes to the authorization screen. Photo picking shares one field: the
 * callback stored when the edit fragment opens the selector is the one the photo menu and
 * onActivityResult report to later.
 */
package com.lanmenia.app.screen.profile.activity;

import android.app.Activity;
import android.content.Intent;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.interfaces.ImageLoaderCallback;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.screen.common.image_selector.ImageLoaderSelectorFragment;
import com.lanmenia.app.screen.privacy.fragments.PrivacyTcFragment;
import com.lanmenia.app.screen.profile.fragments.blocked.BlockedUsersFragment;
import com.lanmenia.app.screen.profile.fragments.edit.EditProfileFragment;
import com.lanmenia.app.screen.profile.fragments.other_profile.OtherProfileFragment;
import com.lanmenia.app.screen.profile.fragments.settings.ProfileSettingsFragment;
import com.lanmenia.app.utils.firebase.FirebaseUserProfileUtils;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Response;

public class ProfileViewModel extends BaseViewModel<ProfileViewModel.ProfileViewAction> {

    /**
     * Set only by the edit listener's showImageLoaderSelector; onRemovePhotoClicked and
     * onActivityResult call it directly, so they rely on the selector having been opened through
     * that path first.
     */
    private ImageLoaderCallback imageLoaderCallback;

    public ProfileViewModel(Intent intent) {
        // The first screen is chosen here in the constructor, so the intent must carry one of the
        // two actions handled below for anything to be shown.
        showFirstScreen(intent);
    }

    private void showFirstScreen(Intent intent) {
        // Switching on a String throws NullPointerException for a null action, so the intent must
        // have one; an action matching neither case posts nothing.
        switch (intent.getAction()) {
            case "ACTION_SHOW_OTHER_PROFILE_SCREEN":
                final OtherProfileFragment fragment;
                String userType = intent.getStringExtra("USER_TYPE_EXTRA");
                // USER_TYPE_EXTRA must be present. "OPENED_USER" builds the fragment from a full
                // UserProfile parcel; any other value builds the hidden variant from only a user
                // id and nickname.
                if (userType.equals("OPENED_USER")) {
                    fragment = OtherProfileFragment.build(
                            intent.getStringExtra("EXTRA_ROOM_ID"),
                            intent.getBooleanExtra("EXTRA_BLOCKED_CHAT", false),
                            (UserProfile) intent.getParcelableExtra("EXTRA_USER_PROFILE"),
                            intent.getBooleanExtra("IS_FROM_REVEALED_CHAT_EXTRA", false)
                    );
                } else {
                    fragment = OtherProfileFragment.buildHidden(
                            intent.getStringExtra("EXTRA_ROOM_ID"),
                            intent.getBooleanExtra("EXTRA_BLOCKED_CHAT", false),
                            intent.getStringExtra("EXTRA_HIDDEN_USER_ID"),
                            intent.getStringExtra("EXTRA_HIDDEN_USER_NICK_NAME")
                    );
                }
                postAction(viewAction -> viewAction.showOtherProfileScreen(fragment, true));
                break;
            case "ACTION_SHOW_SETTINGS_PROFILE_SCREEN":
                postAction(viewAction -> viewAction.showProfileSettingsFragment(true));
                break;
        }
    }

    /**
     * Each settings callback maps to one view action. Screens opened from here pass false for
     * their animation flag, while the constructor's first screens pass true.
     */
    public ProfileSettingsFragment.ProfileSettingsFragmentListener getProfileSettingsFragmentListener() {
        return new ProfileSettingsFragment.ProfileSettingsFragmentListener() {
            @Override
            public void onScreenOpened(String screenName) {
                postAction(action -> action.onScreenOpened(screenName));
            }

            @Override
            public void onProfileEditClicked() {
                postAction(action -> action.showProfileEditScreen(false));
            }

            @Override
            public void onBlockedUsersClicked() {
                postAction(action -> action.showBlockedUsersScreen(false));
            }

            @Override
            public void onLogOutClicked() {
                // Log out is the only settings action handled here rather than forwarded, because
                // it needs a server call first.
                logOut();
            }

            @Override
            public void onDeleteAccountClicked() {
                postAction(ProfileViewAction::showDeleteProfileScreen);
            }

            @Override
            public void onTermsClicked() {
                // Terms and privacy share one screen and are told apart by the int: 1 for terms, 2
                // for privacy.
                postAction(action -> action.showPrivacyTcScreen(1));
            }

            @Override
            public void onPrivacyClicked() {
                postAction(action -> action.showPrivacyTcScreen(2));
            }

            @Override
            public void onFAQClicked() {
                postAction(action -> action.showFAQ());
            }

            @Override
            public void onSubscriptionClicked() {
                postAction(ProfileViewAction::showSubscriptionScreen);
            }
        };
    }

    public PrivacyTcFragment.PrivacyTcFragmentListener getPrivacyTcFragmentListener() {
        return new PrivacyTcFragment.PrivacyTcFragmentListener() {
            @Override
            public void onScreenOpened(String screenName) {
                postAction(action -> action.onScreenOpened(screenName));
            }

            @Override
            public void onNextBtnClicked() {

            }

            @Override
            public void onTermsAccepted() {
            }
        };
    }

    /**
     * Updates the notification token on the server before clearing any local state. The local
     * logout steps run only in the success callback, so on failure the local session is left as it
     * was and the error goes to handleServerError.
     */
    private void logOut() {
        showLoading();
        final ProfileViewModel model = this;
        FirebaseUserProfileUtils.updateFirebaseUserNotificationToken(AsyncRequestListener.create(
                v -> {
                    hideLoading();
                    // Read before Preferences.logOut, so the flag handed to the authorization
                    // screen is taken while the session is still in place; false marks a plain
                    // logout rather than a deleted account.
                    boolean isPremiumUser = Preferences.isPremiumUser();
                    Preferences.logOut();
                    FirebaseUserProfileUtils.logoutFromFirebase();
                    postAction(action -> action.showAuthorizationScreen(false, isPremiumUser));
                },
                e -> model.handleServerError(e)));
    }

    public EditProfileFragment.EditProfileFragmentListener getEditProfileFragmentListener() {
        return new EditProfileFragment.EditProfileFragmentListener() {
            @Override
            public void showImageLoaderSelector(ImageLoaderCallback callback, boolean deleteOption) {
                // Stored before posting, so the photo menu and onActivityResult, which run later,
                // report back to this same fragment callback.
                imageLoaderCallback = callback;
                postAction(action -> action.showImageLoaderSelector(callback, deleteOption));
            }

            @Override
            public void onScreenOpened(String screenName) {
                postAction(action -> action.onScreenOpened(screenName));
            }
        };
    }

    public ImageLoaderSelectorFragment.OnImageMenuClickedListener getImageMenuClickedListener() {
        return new ImageLoaderSelectorFragment.OnImageMenuClickedListener() {
            @Override
            public void onViewPhotoClicked() {
                // Shows the current user's photo from Preferences, not an image held by the
                // callback.
                postAction(action -> action.showPhotoFragment(Preferences.getUserProfile().getPhoto()));
            }

            @Override
            public void onUploadPhotoClicked() {
                postAction(ProfileViewAction::getImageFromStorage);
            }

            @Override
            public void onTakePhotoClicked() {
                postAction(ProfileViewAction::takePhoto);
            }

            @Override
            public void onRemovePhotoClicked() {
                // Removal is handed straight to the edit fragment's callback, and no view action
                // is posted.
                imageLoaderCallback.onImageDeleted();
            }
        };
    }

    /**
     * Any result other than RESULT_CANCELED shows loading before EasyImage parses it, and each of
     * the two callbacks below hides it again.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        if (resultCode != Activity.RESULT_CANCELED) {
            showLoading();
            EasyImage.handleActivityResult(requestCode, resultCode, data, activity, new DefaultCallback() {
                @Override
                public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                    hideLoading();
                    imageLoaderCallback.onLoadingError(e);
                }

                @Override
                public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                    hideLoading();
                    // Only the first picked file is used; an empty list is reported as
                    // onLoadingError with a null exception.
                    if (imageFiles.size() > 0) {
                        imageLoaderCallback.onImageLoaded(imageFiles.get(0));
                    } else {
                        imageLoaderCallback.onLoadingError(null);
                    }
                }
            });
        }
    }

    /**
     * Second step of deletion: once the delete screen is accepted, the SMS screen is shown, and
     * its answer arrives through onSmsAccepted or onSmsBlocked.
     */
    public void onDeleteProfileAccepted() {
        postAction(ProfileViewAction::showSmsIgnoredScreen);
    }

    public interface ProfileViewAction extends IBaseViewAction {

        void onScreenOpened(String screenName);

        void showProfileSettingsFragment(boolean withAnim);

        void showAuthorizationScreen(boolean isAccountDeleted, boolean isPremiumUser);

        void showProfileEditScreen(boolean withAnim);

        void showBlockedUsersScreen(boolean withAnim);

        void showPrivacyTcScreen(int type);

        void showFAQ();

        void showSubscriptionScreen();

        void showDeleteProfileScreen();

        void showSmsIgnoredScreen();

        void showOtherProfileScreen(OtherProfileFragment fragment, boolean withAnim);

        void changeBackground(String color);

        void showImageLoaderSelector(ImageLoaderCallback callback, boolean deleteOption);

        void showPhotoFragment(String photoPath);

        void getImageFromStorage();

        void takePhoto();

        void onChatBlockingStatusChanged(HashMap<String, Boolean> changedProfiles);

    }

    public OtherProfileFragment.OtherProfileFragmentListener getOtherProfileFragmentListener() {
        return new OtherProfileFragment.OtherProfileFragmentListener() {
            @Override
            public void onScreenOpened(String screenName) {
            }

            @Override
            public void changeBackgroundForUserStatus(String status) {
                postAction(action -> action.changeBackground(status));
            }

            @Override
            public void showPhotoScreen(String photoUrl) {
                postAction(action -> action.showPhotoFragment(photoUrl));
            }
        };
    }

    public BlockedUsersFragment.BlockedUsersFragmentListener getBlockedUsersFragmentListener() {
        return new BlockedUsersFragment.BlockedUsersFragmentListener() {
            @Override
            public void showPhotoScreen(String photoUrl) {
                postAction(action -> action.showPhotoFragment(photoUrl));
            }

            @Override
            public void onScreenOpened(String screenName) {
                postAction(action -> action.onScreenOpened(screenName));
            }

            @Override
            public void onChatBlockingStatusChanged(HashMap<String, Boolean> changedProfiles) {
                // Passes on the map of changed profiles, keyed by String, that the blocked-users
                // fragment sends after each block or unblock.
                postAction(action -> action.onChatBlockingStatusChanged(changedProfiles));
            }
        };
    }

    /**
     * Accepting the SMS deletes the account without blocking the number; onSmsBlocked also asks
     * the server to block it.
     */
    public void onSmsAccepted() {
        deleteAccount(false);
    }

    public void onSmsBlocked() {
        deleteAccount(true);
    }

    /**
     * Shows loading, then calls the deleteAccount cloud function; success goes to onAccountDelete
     * and failure goes to handleServerError.
     */
    private void deleteAccount(boolean shouldBlockNumber) {
        showLoading();

        final ProfileViewModel model = this;
        CloudFunctionsApiRepository.getInstance().deleteAccount(shouldBlockNumber, AsyncRequestListener.create(
                this::onAccountDelete,
                e -> model.handleServerError(e)
        ));
    }

    /**
     * The response body is not read. Any successful response clears local preferences and opens
     * authorization with isAccountDeleted true, keeping the premium flag that was read before the
     * clear.
     */
    private void onAccountDelete(Response<String> response) {
        boolean isPremiumUser = Preferences.isPremiumUser();
        Preferences.logOut();
        postAction(action -> action.showAuthorizationScreen(true, isPremiumUser));
        hideLoading();
    }
}
