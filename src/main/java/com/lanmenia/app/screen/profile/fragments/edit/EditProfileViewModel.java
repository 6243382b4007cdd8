/*
 * Keeps an editable copy of the signed-in user's profile for an edit screen and turns screen
 * events into view actions and server calls. The constructor fills it from the profile saved in
 * Preferences. An avatar change goes through a camera-permission check, an image picker, size
 * validation, resampling and rotation, and then an upload. Only after that do Preferences and the
 * avatar LiveData change. Save checks the names and gender, sends them through the cloud functions
 * repository and closes the screen on success. Back compares the current values with the snapshot
 * in currentUserData to decide whether to ask before leaving.
 */
package com.lanmenia.app.screen.profile.fragments.edit;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.interfaces.ImageLoaderCallback;
import com.lanmenia.app.base.interfaces.OnPermissionRequestListener;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.utils.ImageUtils;
import com.lanmenia.app.utils.ObjectUtils;
import com.lanmenia.app.utils.ValidatorUtils;
import com.lanmenia.app.utils.firebase.FirebaseUserProfileUtils;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class EditProfileViewModel extends BaseViewModel<EditProfileViewModel.EditProfileViewAction> {

    /**
     * Photo URL of the current avatar, or null once it has been removed; a non-null value enables
     * the delete option in the image picker.
     */
    private MutableLiveData<String> avatar;
    private MutableLiveData<String> firstName;
    private MutableLiveData<String> lastName;
    private MutableLiveData<UserProfile.Gender> gender;
    private MutableLiveData<Date> birthday;
    /**
     * Snapshot of the profile taken once in initData and never updated afterwards, so
     * userDataWasChanged always compares against the state at opening.
     */
    private MutableLiveData<UserProfile> currentUserData;

    public EditProfileViewModel(Bundle arguments) {
        avatar = new MutableLiveData<>();
        firstName = new MutableLiveData<>();
        lastName = new MutableLiveData<>();
        gender = new MutableLiveData<>();
        birthday = new MutableLiveData<>();
        currentUserData = new MutableLiveData<>();
        initData();
    }

    /**
     * postValue delivers on the main thread later, so getValue right after construction can still
     * return null; userDataWasChanged returns false until the snapshot arrives.
     */
    private void initData() {
        UserProfile currentUser = Preferences.getUserProfile();
        avatar.postValue(currentUser.getPhoto());
        firstName.postValue(currentUser.getFirstName());
        lastName.postValue(currentUser.getLastName());
        gender.postValue(currentUser.getGender());
        birthday.postValue(currentUser.getBirthdayDate());
        currentUserData.postValue(currentUser);
    }

    public MutableLiveData<String> getAvatar() {
        return avatar;
    }

    public MutableLiveData<String> getFirstName() {
        return firstName;
    }

    public MutableLiveData<String> getLastName() {
        return lastName;
    }

    public MutableLiveData<UserProfile.Gender> getGender() {
        return gender;
    }

    public MutableLiveData<Date> getBirthday() {
        return birthday;
    }

    public void onBirthdayClicked() {
    }

    public void onGenderClicked() {
        // Passes the current selection, which may be null; the chosen value comes back through
        // onSaveGenderClicked.
        postAction(action -> action.showGenderSelector(gender.getValue()));
    }

    public void onAvatarClicked() {
        postAction(EditProfileViewAction::hideBoard);
        checkPermissionAndLoadFile(new ImageLoaderCallback() {
            @Override
            public void onImageLoaded(File imageFile) {
                // The invalid image is rejected before showLoading, so this path needs no
                // hideLoading.
                if (!ValidatorUtils.isValidImage(imageFile)) {
                    postAction(action -> action.showMessage(R.string.too_big_image_error));
                    return;
                }
                // Every later path must end in hideLoading or handleServerError; this covers the
                // success callbacks in loadImage and removePhoto and onError below.
                showLoading();
                ImageUtils.handleSamplingAndRotationBitmap(getContext(), Uri.fromFile(imageFile),
                        new ImageUtils.OnHandleImageCallback() {
                            @Override
                            public void onImageHandled(Bitmap imageBitmap) {
                                loadImage(imageBitmap);
                            }

                            @Override
                            public void onError(Exception e) {
                                hideLoading();
                                showUnknownError();
                                logError(e);
                            }
                        });
            }

            @Override
            public void onImageDeleted() {
                showLoading();
                removePhoto();
            }

            @Override
            public void onLoadingError(Exception e) {
                // No loading indicator was shown on this path, so only the error is reported.
                showUnknownError();
                if (e != null) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The local avatar in Preferences and the LiveData is cleared only after the server confirms
     * the delete.
     */
    private void removePhoto() {
        FirebaseUserProfileUtils.deleteAvatar(AsyncRequestListener.create(v -> {
            hideLoading();
            Preferences.setUserAvatar(null);
            avatar.postValue(null);
        }, e -> handleServerError(e)));
    }

    /**
     * Two chained requests: the upload yields the URL, then the URL is stored on the profile, and
     * only when both succeed do Preferences and the LiveData receive it.
     */
    private void loadImage(Bitmap imageBitmap) {
        FirebaseUserProfileUtils.uploadAvatar(imageBitmap, AsyncRequestListener.create(avatarUrl -> {
            FirebaseUserProfileUtils.updateAvatar(avatarUrl, AsyncRequestListener.create(v -> {
                hideLoading();
                Preferences.setUserAvatar(avatarUrl);
                avatar.postValue(avatarUrl);
            }, e -> handleServerError(e)));
        }, e -> handleServerError(e)));
    }

    /**
     * The checks do not return early, so every bad field shows its error at once; for example, an
     * empty first name and a null gender both get flagged. An empty value gets the empty message,
     * and anything else invalid gets the incorrect message.
     */
    public void onSaveBtnClicked() {
        boolean isValid = true;
        if (!ValidatorUtils.isValidFirstName(firstName.getValue())) {
            if (TextUtils.isEmpty(firstName.getValue())) {
                postAction(EditProfileViewAction::showEmptyFirstNameError);
            } else {
                postAction(EditProfileViewAction::showIncorrectFirstNameError);
            }
            isValid = false;
        }
        if (!ValidatorUtils.isValidLastName(lastName.getValue())) {
            if (TextUtils.isEmpty(lastName.getValue())) {
                postAction(EditProfileViewAction::showEmptyLastNameError);
            } else {
                postAction(EditProfileViewAction::showIncorrectLastNameError);
            }
            isValid = false;
        }
        if (getGender().getValue() == null) {
            postAction(EditProfileViewAction::showEmptyGenderNameError);
            isValid = false;
        }
        if (isValid) {
            updateProfile();
        }
    }

    private void updateProfile() {
        showLoading();
        // gender is non-null here because onSaveBtnClicked checks it first. Birthday and avatar
        // are not sent, and the phone number comes from the saved profile rather than from this
        // screen.
        CloudFunctionsApiRepository.getInstance().updatePersonalInfo(
                firstName.getValue(),
                lastName.getValue(),
                gender.getValue().toString(),
                Preferences.getUserProfile().getPhoneNumber(),
                AsyncRequestListener.create(
                        response -> {
                            hideLoading();
                            // The local profile is updated only after the server accepts the
                            // change, and the screen then closes.
                            Preferences.setUserPersonalInfo(firstName.getValue(), lastName.getValue(), gender.getValue());
                            finishScreen();
                        },
                        e -> handleServerError(e)));
    }

    public void onSaveGenderClicked(UserProfile.Gender gender) {
        // postValue is asynchronous, so a getValue called immediately afterwards may still return
        // the old gender.
        this.gender.postValue(gender);
    }

    public void onBirthdayChanged(int year, int month, int dayOfMonth) {
        // Calendar.getInstance keeps the current hour, minute, second and millisecond, so only the
        // date part is taken from the arguments. month is zero-based, as Calendar.MONTH expects:
        // (1990, 0, 15) gives 15 January 1990.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        birthday.postValue(calendar.getTime());
    }

    @Override
    public void onBackClicked() {
        if (userDataWasChanged()) {
            postAction(EditProfileViewAction::showOnDataChangedConfirmDialog);
        } else {
            super.onBackClicked();
        }
    }

    /**
     * New names are trimmed but old ones are not. An old name of "Ann" and a field holding "Ann "
     * therefore count as unchanged. Avatar, gender and birthday are compared exactly, with nulls
     * handled by ObjectUtils.equals.
     */
    public boolean userDataWasChanged() {

        UserProfile oldUserData = currentUserData.getValue();
        if (oldUserData == null) {
            return false;
        }

        String oldFirstName = oldUserData.getFirstName();
        String newFirstName = firstName.getValue() != null ? firstName.getValue().trim() : null;

        String oldLastName = oldUserData.getLastName();
        String newLastName = lastName.getValue() != null ? lastName.getValue().trim() : null;

        return !ObjectUtils.equals(oldUserData.getPhoto(), avatar.getValue()) ||
                !ObjectUtils.equals(oldFirstName, newFirstName) ||
                !ObjectUtils.equals(oldLastName, newLastName) ||
                !ObjectUtils.equals(oldUserData.getGender(), gender.getValue()) ||
                !ObjectUtils.equals(oldUserData.getBirthdayDate(), birthday.getValue());
    }

    private void checkPermissionAndLoadFile(ImageLoaderCallback imageLoaderCallback) {
        // Only the CAMERA permission is requested. On grant, the picker allows delete only when an
        // avatar exists; on denial nothing is shown.
        postAction(action -> action.checkPermission(new String[]{Manifest.permission.CAMERA}, new OnPermissionRequestListener() {
            @Override
            public void onPermissionGranted() {
                postAction(action -> action.showImageLoaderSelector(imageLoaderCallback,
                        avatar.getValue() != null));
            }

            @Override
            public void onPermissionDenied() {
                // nothing to do
            }
        }));
    }

    public interface EditProfileViewAction extends IBaseViewAction {

        void showEmptyFirstNameError();

        void showIncorrectFirstNameError();

        void showEmptyLastNameError();

        void showIncorrectLastNameError();

        void showEmptyGenderNameError();

        void showGenderSelector(UserProfile.Gender type);

        void showOnDataChangedConfirmDialog();

        void showImageLoaderSelector(ImageLoaderCallback imageLoaderCallback, boolean isDeleteBtnAllowed);

        void hideBoard();
    }
}
