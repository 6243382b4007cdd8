/*
 * Drives avatar upload and removal. A tap asks the view for camera permission, then for an image
 * selector whose callback validates the file, resamples and rotates it, uploads the bitmap and
 * writes the resulting URL to the user profile. Success on either path stores the URL, or null, in
 * Preferences and posts it to the avatar LiveData the fragment observes. Loading is shown before
 * each network step and hidden on success, while server failures go to handleServerError.
 */
package com.lanmenia.app.screen.authorization.fragments.avatar;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.interfaces.ImageLoaderCallback;
import com.lanmenia.app.base.interfaces.OnPermissionRequestListener;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.utils.ImageUtils;
import com.lanmenia.app.utils.ValidatorUtils;
import com.lanmenia.app.utils.firebase.FirebaseUserProfileUtils;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import java.io.File;

public class LoadAvatarViewModel extends BaseViewModel<LoadAvatarViewModel.LoadAvatarViewAction> {

    /**
     * Starts without a value and the constructor does not seed it, so it stays null until an
     * upload or delete finishes in this view model.
     */
    private MutableLiveData<String> avatar = new MutableLiveData<>();

    /**
     * The arguments bundle is accepted for the factory but not read.
     */
    public LoadAvatarViewModel(Bundle args) {

    }

    public void onStartMessagingBtnClicked() {
        postAction(LoadAvatarViewAction::onRegistrationFinished);
    }

    /**
     * The callback is built first and reaches the view only after the permission check passes.
     */
    public void onAvatarClicked() {
        ImageLoaderCallback callback = new ImageLoaderCallback() {
            @Override
            public void onImageLoaded(File imageFile) {
                // A rejected file shows the too-big-image message and stops here, before the
                // loading indicator appears.
                if (!ValidatorUtils.isValidImage(imageFile)) {
                    postAction(action -> action.showMessage(R.string.too_big_image_error));
                    return;
                }

                showLoading();

                // Sampling and rotation happen before upload. On failure, loading is cleared and
                // the user gets the unknown-error message.
                ImageUtils.handleSamplingAndRotationBitmap(getContext(),
                        Uri.fromFile(imageFile),
                        new ImageUtils.OnHandleImageCallback() {
                            @Override
                            public void onImageHandled(Bitmap bitmap) {
                                uploadImage(bitmap);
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
                // Loading stays on until deleteAvatar reports success or the server error handler
                // runs.
                showLoading();
                removePhoto();
            }

            @Override
            public void onLoadingError(Exception e) {
                showUnknownError();
                if (e != null) e.printStackTrace();
            }
        };
        checkPermissionAndLoadFile(callback);
    }

    /**
     * Two chained requests: the bitmap upload yields a URL, which is then written to the profile.
     * Preferences and the LiveData are set from the upload URL, not from the second callback's
     * value, and only after both requests succeed.
     */
    private void uploadImage(Bitmap bitmap) {
        FirebaseUserProfileUtils.uploadAvatar(bitmap,
            AsyncRequestListener.create(url -> {
                FirebaseUserProfileUtils.updateAvatar(url,
                        AsyncRequestListener.create(aUrl -> {
                            hideLoading();
                            Preferences.setUserAvatar(url);
                            // postValue hands the value to the main thread, so this works on
                            // whatever thread the request callback runs.
                            avatar.postValue(url);
                        }, this::handleServerError));
            }, this::handleServerError));
    }

    /**
     * Mirrors uploadImage: on success the stored avatar and the LiveData become null, which also
     * removes the delete option the next time the selector opens.
     */
    private void removePhoto() {
        FirebaseUserProfileUtils.deleteAvatar(AsyncRequestListener.create(
                aVoid -> {
                    hideLoading();
                    Preferences.setUserAvatar(null);
                    avatar.postValue(null);
                },
                this::handleServerError));
    }

    /**
     * Only the camera permission is requested. On denial nothing is shown and the image callback
     * is never handed out, so the tap has no visible effect.
     */
    private void checkPermissionAndLoadFile(ImageLoaderCallback imageLoaderCallback) {
        postAction(action -> action.checkPermission(
                new String[] { Manifest.permission.CAMERA },
                new OnPermissionRequestListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The delete variant is offered only while an avatar is held, e.g. after
                        // an upload on this screen; with the initial null it is not.
                        postAction(action -> action.showImageLoaderSelector(imageLoaderCallback, avatar.getValue() != null));
                    }

                    @Override
                    public void onPermissionDenied() {

                    }
                }));
    }

    public MutableLiveData<String> getAvatar() {
        return avatar;
    }

    public interface LoadAvatarViewAction extends IBaseViewAction {
        void onRegistrationFinished();
        void showImageLoaderSelector(ImageLoaderCallback callback, boolean showDeleteVariant);
    }

}
