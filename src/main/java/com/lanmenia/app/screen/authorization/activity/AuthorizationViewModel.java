/*
 * Drives the step-by-step sign-in and registration flow by turning events from each screen's
 * listener into navigation calls on the view through postAction. After the phone or code step it
 * checks the stored profile: a completed profile leads to the logged-in or main screen. Otherwise
 * the fill-data steps run in the order birthday, personal data, avatar, each advanced by
 * tryShowNextFillDataScreen. The avatar step stores an ImageLoaderCallback that later photo menu
 * choices and picker results report to, so that step must come before those calls.
 */
package com.lanmenia.app.screen.authorization.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.interfaces.ImageLoaderCallback;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.EmailVerifyingModel;
import com.lanmenia.app.model.PhoneVerifyingModel;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.screen.authorization.confirm_sent.ConfirmAuthorizationSent;
import com.lanmenia.app.screen.authorization.fragments.avatar.LoadAvatarFragment;
import com.lanmenia.app.screen.authorization.fragments.enter_birthday.EnterBirthdayFragment;
import com.lanmenia.app.screen.authorization.fragments.enter_code.EnterCodeFragment;
import com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoFragment;
import com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationFragment;
import com.lanmenia.app.screen.common.image_selector.ImageLoaderSelectorFragment;
import com.lanmenia.app.screen.privacy.fragments.PrivacyTcFragment;
import com.lanmenia.app.utils.firebase.FirebaseUserProfileUtils;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class AuthorizationViewModel extends BaseViewModel<AuthorizationViewModel.AuthorizationViewAction> {

    /**
     * Step codes understood by tryShowNextFillDataScreen; any other value leads to the main
     * screen.
     */
    private static final int BIRTHDAY_SCREEN_INDEX = 0;
    private static final int TERMS_SCREEN_INDEX = 1;
    private static final int PROFILE_SCREEN_INDEX = 2;
    private static final int AVATAR_SCREEN_INDEX = 3;

    /**
     * Set only when the avatar screen asks for the image selector. onRemovePhotoClicked and
     * onActivityResult use it directly, so they assume that request came first.
     */
    private ImageLoaderCallback imageLoaderCallback;

    private boolean needShowDeletePremiumDialog;

    /**
     * The intent is parsed first because showFirstScreen passes the flag it sets on to the phone
     * screen.
     */
    public AuthorizationViewModel(Intent intent) {
        parseIntent(intent);
        showFirstScreen();
    }

    private void parseIntent(Intent intent) {
        // True only when the intent's action is exactly this string; a missing action gives false.
        needShowDeletePremiumDialog = intent.getAction() != null && intent.getAction().equals("ACTION_AFTER_DELETE_PREMIUM_ACCOUNT");
    }

    /**
     * Signed-out users start at phone entry. Signed-in users resume at the birthday step, or go
     * straight to the main screen if the profile is already complete with a photo.
     */
    private void showFirstScreen() {
        if (!Preferences.isUserAuthorize()) {
            showPhoneScreen(needShowDeletePremiumDialog, true);
        } else {
            tryShowNextFillDataScreen(true, BIRTHDAY_SCREEN_INDEX);
        }
    }

    private void showPhoneScreen(boolean showDeletePremiumAcc, boolean animated) {
        postAction(action -> action.showPhoneAuthorizationScreen(showDeletePremiumAcc, animated));
    }

    @NotNull
    public ConfirmAuthorizationSent.OnConfirmAuthorizationSentFragmentListener getOnConfirmAuthorizationSentFragmentListener() {
        // The back flag is passed to the enter-code screen as its firstScreen argument.
        return new ConfirmAuthorizationSent.OnConfirmAuthorizationSentFragmentListener() {
            @Override
            public void onConfirmAuthorizationSent(String phone, boolean back) {
                postAction(action -> action.showEnterCodeScreen(phone, back));
            }

            @Override
            public void onScreenOpened(String name) {
                postAction(action -> action.onScreenOpened(name));
            }
        };
    }

    @NotNull
    public PhoneAuthorizationFragment.EnterPhoneFragmentListener getEnterPhoneFragmentListener() {
        return new PhoneAuthorizationFragment.EnterPhoneFragmentListener() {
            @Override
            public void onScreenOpened(String name) {
                postAction(action -> action.onScreenOpened(name));
            }

            // Two overloads: one passes just the phone number, the other a full verifying model.
            // Both open the enter-code screen with firstScreen false.
            @Override
            public void onCodeSent(String phone) {
                postAction(action -> action.showEnterCodeScreen(phone, false));
            }

            @Override
            public void onCodeSent(PhoneVerifyingModel model) {
                postAction(action -> action.showEnterCodeScreen(model, false));
            }

            @Override
            public void onCodeAccepted() {
                // A completed profile skips the fill-data steps; otherwise the flow starts at the
                // birthday step.
                if (Preferences.getUserProfile().isCompleted()) {
                    postAction(action -> action.showUserLoggedInScreen(false));
                } else {
                    tryShowNextFillDataScreen(false, BIRTHDAY_SCREEN_INDEX);
                }
            }
        };
    }

    @NotNull
    public EnterCodeFragment.EnterCodeFragmentListener getEnterCodeFragmentListener() {
        return new EnterCodeFragment.EnterCodeFragmentListener() {
            @Override
            public void onScreenOpened(String name) {
                postAction(action -> action.onScreenOpened(name));
            }

            @Override
            public void onCodeAccepted() {
                if (Preferences.getUserProfile().isCompleted()) {
                    postAction(action -> action.showUserLoggedInScreen(false));
                } else {
                    tryShowNextFillDataScreen(false, BIRTHDAY_SCREEN_INDEX);
                }
            }
        };
    }

    @NotNull
    public PrivacyTcFragment.PrivacyTcFragmentListener getPrivacyTcFragmentListener() {
        return new PrivacyTcFragment.PrivacyTcFragmentListener() {
            @Override
            public void onTermsAccepted() {
                // Accepting the terms and pressing next both continue to the personal-data step.
                tryShowNextFillDataScreen(false, PROFILE_SCREEN_INDEX);
            }

            @Override
            public void onNextBtnClicked() {
                tryShowNextFillDataScreen(false, PROFILE_SCREEN_INDEX);
            }

            @Override
            public void onScreenOpened(String name) {
                postAction(action -> action.onScreenOpened(name));
            }
        };
    }

    @NotNull
    public EnterBirthdayFragment.EnterBirthdayFragmentListener getEnterBirthdayFragmentListener() {
        return new EnterBirthdayFragment.EnterBirthdayFragmentListener() {
            @Override
            public void onScreenOpened(String name) {
                postAction(action -> action.onScreenOpened(name));
            }

            // Once the birthday is sent, the flow moves straight to personal data, the same step
            // the terms screen leads to.
            @Override
            public void onBirthdaySent() {
                tryShowNextFillDataScreen(false, PROFILE_SCREEN_INDEX);
            }

            // Going back from the birthday step signs the user out before returning to the auth
            // screen, so that screen starts from a signed-out state.
            @Override
            public void onBackPressed() {
                Preferences.logOut();
                postAction(AuthorizationViewAction::showAuthScreen);
            }
        };
    }

    @NotNull
    public EnterPersonalInfoFragment.EnterPersonalInfoFragmentListener getEnterPersonalInfoFragmentListener() {
        return new EnterPersonalInfoFragment.EnterPersonalInfoFragmentListener() {
            @Override
            public void onScreenOpened(String name) {
                postAction(action -> action.onScreenOpened(name));
            }

            @Override
            public void onPersonalInfoSent() {
                tryShowNextFillDataScreen(false, AVATAR_SCREEN_INDEX);
            }
        };
    }

    @NotNull
    public LoadAvatarFragment.LoadAvatarFragmentListener getLoadAvatarFragmentListener() {
        return new LoadAvatarFragment.LoadAvatarFragmentListener() {
            @Override
            public void onScreenOpened(String name) {
                postAction(action -> action.onScreenOpened(name));
            }

            // Registration ends here, after the avatar step.
            @Override
            public void onRegistrationFinished() {
                postAction(AuthorizationViewAction::showMainScreen);
            }

            @Override
            public void showImageLoaderSelector(ImageLoaderCallback callback, boolean showDeleteVariant) {
                // Kept for the later photo menu choices and picker results, which report back
                // through this callback.
                imageLoaderCallback = callback;
                postAction(action -> action.showImageLoaderSelector(callback, showDeleteVariant));
            }
        };
    }

    @NotNull
    public ImageLoaderSelectorFragment.OnImageMenuClickedListener getImageMenuClickedListener() {
        return new ImageLoaderSelectorFragment.OnImageMenuClickedListener() {
            @Override
            public void onViewPhotoClicked() {
                // Shows the photo URL from the stored profile, not from the callback.
                postAction(action -> action.showPhotoFragment(Preferences.getUserProfile().getPhoto()));
            }

            @Override
            public void onUploadPhotoClicked() {
                postAction(AuthorizationViewAction::getImageFromStorage);
            }

            @Override
            public void onTakePhotoClicked() {
                postAction(AuthorizationViewAction::takePhoto);
            }

            @Override
            public void onRemovePhotoClicked() {
                // Handled by the stored callback directly instead of being sent to the view.
                imageLoaderCallback.onImageDeleted();
            }
        };
    }

    /**
     * Returns early to the main screen when the stored profile is complete and has a photo,
     * whatever step was asked for; a null profile counts as incomplete. Otherwise the index picks
     * the screen: on an incomplete profile, index 2 calls showPersonalDataScreen(animated) and
     * index 3 calls showLoadAvatarScreen(animated).
     */
    private void tryShowNextFillDataScreen(boolean animated, int screenIndex) {
        UserProfile userProfile = Preferences.getUserProfile();
        if (userProfile != null && userProfile.isCompleted() && userProfile.getPhoto() != null) {
            postAction(AuthorizationViewAction::showMainScreen);
            return;
        }

        if (screenIndex == BIRTHDAY_SCREEN_INDEX) {
            postAction(action -> action.showEnterBirthdayScreen(animated));
        } else if (TERMS_SCREEN_INDEX == screenIndex) {
            postAction(action -> action.showAcceptTermsScreen(animated));
        } else if (PROFILE_SCREEN_INDEX == screenIndex) {
            postAction(action -> action.showPersonalDataScreen(animated));
        } else if (AVATAR_SCREEN_INDEX == screenIndex) {
            postAction(action -> action.showLoadAvatarScreen(animated));
        } else {
            postAction(AuthorizationViewAction::showMainScreen);
        }
    }

    /**
     * The notification token update is requested first. Local logout, Firebase sign-out and the
     * switch to the auth screen run only after it succeeds, and a failure goes to
     * handleServerError.
     */
    public void onAccountChangeClicked() {
        showLoading();

        AuthorizationViewModel model = this;
        FirebaseUserProfileUtils.updateFirebaseUserNotificationToken(AsyncRequestListener.create(
                emptyResponse -> {
                    hideLoading();
                    Preferences.logOut();
                    FirebaseUserProfileUtils.logoutFromFirebase();
                    postAction(AuthorizationViewAction::showAuthScreen);
                },
                e -> model.handleServerError(e)
        ));
    }

    public void onAccountConfirmedClicked() {
        postAction(AuthorizationViewAction::showMainScreen);
    }

    /**
     * A cancelled result is ignored without showing the loader. EasyImage turns picker or camera
     * results into files. Only the first file is handed to the callback, and an empty list is
     * reported as an error with a null exception.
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
                public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                    hideLoading();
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
     * Operations the view carries out, each reached through postAction. The boolean passed as
     * animated arrives in the firstScreen parameters.
     */
    public interface AuthorizationViewAction extends IBaseViewAction {

        void onScreenOpened(String name);

        void showAuthScreen();

        void showUserLoggedInScreen(boolean firstScreen);

        void showEnterCodeScreen(String phone, boolean firstScreen);

        void showEnterCodeScreen(EmailVerifyingModel emailModel, boolean firstScreen);

        void showEnterCodeScreen(PhoneVerifyingModel phoneModel, boolean firstScreen);

        void showPrivacyScreen();

        void showConfirmAuthorizationSent(String phone, boolean registerPhone);

        void showMainScreen();

        void showEnterBirthdayScreen(boolean firstScreen);

        void showLoadAvatarScreen(boolean firstScreen);

        void showPersonalDataScreen(boolean firstScreen);

        void showAcceptTermsScreen(boolean firstScreen);

        void showPhoneAuthorizationScreen(boolean needShowDeletePremiumDialog, boolean firstScreen);

        void showImageLoaderSelector(ImageLoaderCallback callback, boolean needShowRemove);

        void showPhotoFragment(String photoUrl);

        void getImageFromStorage();

        void takePhoto();
    }
}
