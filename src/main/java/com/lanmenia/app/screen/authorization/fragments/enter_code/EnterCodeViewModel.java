/*
 * Verifies a one-time code through a cloud function and carries sign-in through to a saved user
 * profile. Every change to code reaches onCodeChanged, and a valid code starts checkCode. Its
 * callbacks chain asynchronously: verify, sign in to Firebase with the returned token,
 * force-refresh the ID token, look up the profile document, create or update it, save login and
 * profile to Preferences, register the notification token and report acceptance. Loading is hidden
 * at the end of the chain or where an unknown error is shown. The email and
 * onSignInEndFromPhoneFragment fields are read along that chain.
 */
package com.lanmenia.app.screen.authorization.fragments.enter_code;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.repository.BaseApiRepository;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.EmailVerifyingModel;
import com.lanmenia.app.model.PhoneVerifyingModel;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.model.firebase_profile.FirebaseUserProfileInfoModel;
import com.lanmenia.app.model.firebase_profile.FirebaseUserProfileModel;
import com.lanmenia.app.model.firebase_profile.FirebaseUserProfileTokenModel;
import com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationViewModel;
import com.lanmenia.app.utils.PhoneUtils;
import com.lanmenia.app.utils.ValidatorUtils;
import com.lanmenia.app.utils.firebase.FirebaseTokenUtils;
import com.lanmenia.app.utils.firebase.FirebaseUserProfileUtils;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.entity.LoginResponseEntity;
import com.lanmenia.app.utils.network.enums.LocaleItems;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GetTokenResult;
import com.onesignal.OneSignal;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;

public class EnterCodeViewModel extends BaseViewModel<EnterCodeViewModel.EnterCodeViewAction> {

    /**
     * Holds the entered code. The fragment observes it for display, and the constructor observes
     * it to start validation.
     */
    private MutableLiveData<String> code = new MutableLiveData<>();
    private String email;
    private Disposable autoAcceptanceDisposable = null;
    /**
     * Replaced on every checkCode call. When non-null, onSignInEnd reports acceptance to this
     * phone-screen action instead of posting to this view model's own view.
     */
    private PhoneAuthorizationViewModel.PhoneAuthorizationViewAction onSignInEndFromPhoneFragment = null;

    public EnterCodeViewModel(Bundle args) {
        // Reads the string stored under EXTRA_PHONE_NUMBER. That value is sent with both the
        // resend and verify requests, saved in the login response and written as the phone number
        // of a new profile.
        email = args.getString(EnterCodeFragment.EXTRA_PHONE_NUMBER);
        // observeForever has no lifecycle owner, so each new value of code reaches onCodeChanged
        // even when no fragment is active.
        code.observeForever(this::onCodeChanged);
    }

    public EnterCodeViewModel(PhoneVerifyingModel phoneVerifyingModel) {

    }

    public EnterCodeViewModel(EmailVerifyingModel emailVerifyingModel) {

    }

    private void onCodeChanged(String code) {
        boolean valid = ValidatorUtils.isPhoneCodeValid(code);
        // The button state is posted for every value. Verification starts only for a code that
        // ValidatorUtils accepts, and passing null means acceptance is later posted to this view
        // model's own view.
        postAction(action -> action.setNextBtnStatus(valid));
        if (valid) {
            postAction(EnterCodeViewAction::hideKeyBoard);
            checkCode(null);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (autoAcceptanceDisposable != null) {
            autoAcceptanceDisposable.dispose();
        }
    }

    public void onResendCodeClicked(Activity activity) {
        showLoading();
        showLoading();
        CloudFunctionsApiRepository.getInstance()
                .requestAuthentication(email, AsyncRequestListener.create(okResponse -> {
                            hideLoading();
                            postAction(EnterCodeViewAction::showCodeSentMessage);
                        },
                        this::handleServerError));
    }

    public void checkCode(PhoneAuthorizationViewModel.PhoneAuthorizationViewAction onSignInEndFromPhoneFragment) {
        this.onSignInEndFromPhoneFragment = onSignInEndFromPhoneFragment;
        showLoading();
        // Reads the code's current value at call time, so a caller passing a phone-screen action
        // must have set code first.
        CloudFunctionsApiRepository.getInstance().verifyAuthentication(email, code.getValue(), AsyncRequestListener.create(
                (data) -> {
                    // The verify response carries the token used for Firebase sign-in, and
                    // completion continues in getSignInListener.
                    FirebaseAuth.getInstance().signInWithCustomToken(data.getToken())
                            .addOnCompleteListener(getSignInListener());
                },
                this::handleServerError
        ));
    }

    private OnCompleteListener<AuthResult> getSignInListener() {
        return (task) -> {
            if (task.isSuccessful()) {
                AuthResult result = task.getResult();
                // A successful task with a null result is shown as an unknown error, not passed to
                // handleServerError.
                if (result != null) {
                    // getIdToken(true) forces a fresh ID token instead of a cached one. The
                    // AuthResult is passed along so the next step can read the user's uid.
                    result.getUser().getIdToken(true).addOnCompleteListener(getFirebaseTokenListener(task.getResult()));
                } else {
                    hideLoading();
                    showUnknownError();
                }
            } else {
                handleServerError(task.getException());
            }
        };
    }

    private OnCompleteListener<GetTokenResult> getFirebaseTokenListener(AuthResult authResult) {
        return (tokenResultTask) -> {
            GetTokenResult tokenResult = tokenResultTask.isSuccessful() ? tokenResultTask.getResult() : null;
            if (tokenResultTask.isSuccessful() && tokenResult != null) {
                String firebaseId = authResult.getUser().getUid();
                String customToken = tokenResult.getToken();
                // The profile lookup decides the path. A loaded document means an existing user,
                // and an error's message selects the other cases.
                FirebaseUserProfileUtils.getFirebaseUserProfile(AsyncRequestListener.create(
                        (ignored) -> onSignedIn(false, customToken),
                        (e) -> {
                            switch (e.getMessage()) {
                                // A missing or invited document both continue as a new user: an
                                // initial profile is written and then read back.
                                case "USER_DOCUMENT_NOT_FOUND":
                                case "USER_DOCUMENT_INVITED":
                                    onSignedIn(true, customToken);
                                    break;
                                // A removed document is deleted first. Only after that delete
                                // succeeds does sign-in continue as a new user.
                                case "USER_DOCUMENT_REMOVED":
                                    AsyncRequestListener listener = AsyncRequestListener.create(
                                            (ignored2) -> {onSignedIn(true, customToken);},
                                            (e2) -> {handleServerError(e);}
                                    );
                                    FirebaseUserProfileUtils.deleteUserProfileDocument(firebaseId, listener);
                                    break;
                                default:
                                    handleServerError(e);
                                    break;
                            }
                        }
                ));
            } else {
                hideLoading();
                showUnknownError();
            }
        };
    }


    /**
     * Builds a new user's document with status REGISTERED, registration time now and the stored
     * identity as phone number. Language, region and tokens are added once the document is read
     * back.
     */
    private FirebaseUserProfileModel getInitialFirebaseUserModel() {
        FirebaseUserProfileInfoModel personalInfoModel = new FirebaseUserProfileInfoModel();
        personalInfoModel.setPhoneNumber(email);
        FirebaseUserProfileModel firebaseUserProfileModel = new FirebaseUserProfileModel();
        firebaseUserProfileModel.accountStatus = UserProfile.AccountStatus.REGISTERED.name();
        firebaseUserProfileModel.setRegDate(new Timestamp(new Date()));
        firebaseUserProfileModel.setPersonalInfo(personalInfoModel);
        return firebaseUserProfileModel;
    }

    /**
     * Changes and returns the same model. Missing personal info or token map are created, language
     * and region are overwritten with the device's current values, and the last activity time is
     * set to now.
     */
    private FirebaseUserProfileModel updateFirebaseUserModel(FirebaseUserProfileModel firebaseUserProfileModel) {
        String currentLanguage = LocaleItems.getCurrentLanguage();
        String currentCountryIso = PhoneUtils.getCurrentCountryIso(getContext());
        FirebaseUserProfileInfoModel personalInfoModel = firebaseUserProfileModel.getPersonalInfo();
        HashMap<String, FirebaseUserProfileTokenModel> notificationTokens = firebaseUserProfileModel.notificationTokens;
        if (personalInfoModel == null) {
            personalInfoModel = new FirebaseUserProfileInfoModel();
        }
        personalInfoModel.setLang(currentLanguage);
        personalInfoModel.setRegion(currentCountryIso);
        if (notificationTokens == null) {
            notificationTokens = new HashMap<>();
        }
        FirebaseUserProfileTokenModel firebaseUserProfileTokenModel = new FirebaseUserProfileTokenModel();
        firebaseUserProfileTokenModel.active = true;
        firebaseUserProfileTokenModel.type = "ANDROID";
        // Keyed by this device's stored Firebase token, so signing in again on the same device
        // replaces its entry with a fresh active ANDROID one. Entries under other keys stay.
        notificationTokens.put(Preferences.getFirebaseToken(), firebaseUserProfileTokenModel);
        firebaseUserProfileModel.setLastActivityDate(new Timestamp(new Date()));
        firebaseUserProfileModel.setPersonalInfo(personalInfoModel);
        firebaseUserProfileModel.setNotificationTokens(notificationTokens);
        return firebaseUserProfileModel;
    }

    private void onSignedIn(boolean newUser, String customToken) {
        FirebaseTokenUtils.getFirebaseToken(AsyncRequestListener.create((firebaseToken) -> {
            // The login response is saved before any profile write, so the later steps run with it
            // already in Preferences.
            Preferences.saveLoginResponse(new LoginResponseEntity(firebaseToken, customToken, email));
            if (newUser) {
                updateRemoteFirebaseProfile(getInitialFirebaseUserModel(), true);
            } else {
                getRemoteFirebaseProfile();
            }
        }, this:: handleServerError));
    }

    /**
     * true re-reads the profile after writing (the new-user path), and false ends sign-in.
     * getRemoteFirebaseProfile always passes false, so the read, update and write cycle runs once.
     */
    private void updateRemoteFirebaseProfile(FirebaseUserProfileModel firebaseUserProfileModel, boolean needToGetProfileResult) {
        FirebaseUserProfileUtils.updateUserProfile(firebaseUserProfileModel, BaseApiRepository.CompleteListener.create(
                ignored -> {
                    if (needToGetProfileResult) {
                        getRemoteFirebaseProfile();
                    } else {
                        onSignInEnd();
                    }
                },
                this::handleServerError
        ));
    }

    private void getRemoteFirebaseProfile() {
        FirebaseUserProfileUtils.getFirebaseUserProfile(AsyncRequestListener.create((firebaseUserProfileModel) -> {
            FirebaseUserProfileModel updatedFirebaseUserModel = updateFirebaseUserModel(firebaseUserProfileModel);
            // The local profile is saved from the updated model before the remote write completes.
            Preferences.saveUserProfile(UserProfile.fromFirebaseModel(updatedFirebaseUserModel));
            updateRemoteFirebaseProfile(updatedFirebaseUserModel, false);
        }, this::handleServerError));
    }

    private void onSignInEnd() {
        // Without OneSignal device state, an empty string is sent as the notification user id.
        String notificationUserId = OneSignal.getDeviceState() == null ? "" : OneSignal.getDeviceState().getUserId();

        FirebaseTokenUtils.updateFirebaseToken(notificationUserId, Preferences.getFirebaseToken(), AsyncRequestListener.create(v -> {
            // The only place loading is hidden on the success path.
            hideLoading();

            if (onSignInEndFromPhoneFragment != null) {
                onSignInEndFromPhoneFragment.onCodeAccepted();
            } else {
                postAction(EnterCodeViewAction::onCodeAccepted);
            }

        }, this::handleServerError));
    }


    public MutableLiveData<String> getCode() {
        return code;
    }

    private void checkIfCodeAutomaticallyAccepted() {
    }

    /**
     * Calls this view model posts to its view; EnterCodeFragment implements them.
     */
    public interface EnterCodeViewAction extends IBaseViewAction {
        void hideKeyBoard();

        void setNextBtnStatus(boolean enableBtn);

        void onCodeAccepted();

        void showCodeSentMessage();
    }

}
