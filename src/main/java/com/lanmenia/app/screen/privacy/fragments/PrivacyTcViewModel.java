/*
 * Backs the terms and privacy screen. It shows and hides loading around page loads, and on accept
 * it either moves on when acceptance is already stored or records acceptance remotely and then
 * locally before telling the view.
 */
package com.lanmenia.app.screen.privacy.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.utils.firebase.FirebaseUserProfileUtils;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

public class PrivacyTcViewModel extends BaseViewModel<PrivacyTcViewModel.PrivacyTcViewAction> {

    /**
     * The arguments bundle is not used.
     */
    public PrivacyTcViewModel(@Nullable Bundle args) {
    }

    public void onPageStarted() {
        showLoading();
    }

    public void onPageLoaded() {
        hideLoading();
        postAction(action -> action.updateUiAfterPageLoaded(null));
    }

    public void onAcceptBtnClicked() {
        if (Preferences.isUserAcceptTerms()) {
            postAction(PrivacyTcViewAction::onNextBtnClicked);
        } else {
            sendAcceptTermsRequest();
        }
    }

    private void sendAcceptTermsRequest() {
        showLoading();
        // The local preference is set and onTermsAccepted posted only after the remote update
        // succeeds. On failure the error goes to handleServerError and the preference stays unset.
        FirebaseUserProfileUtils.updateUserAcceptTerms(true, AsyncRequestListener.create(
                response -> {
                    Preferences.setUserAcceptTerms(true);
                    postAction(PrivacyTcViewAction::onTermsAccepted);
                    hideLoading();
                },
                errorResponse -> handleServerError(errorResponse)
        ));
    }

    public interface PrivacyTcViewAction extends IBaseViewAction {
        void onTermsAccepted();
        void updateUiAfterPageLoaded(String mimeType);
        void onNextBtnClicked();
    }
}
