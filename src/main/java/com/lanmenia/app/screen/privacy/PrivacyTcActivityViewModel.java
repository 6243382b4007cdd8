/*
 * Supplies the listener for the privacy screen's fragment.
 */
package com.lanmenia.app.screen.privacy;

import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.screen.privacy.fragments.PrivacyTcFragment;

public class PrivacyTcActivityViewModel extends BaseViewModel<IBaseViewAction> {

    public PrivacyTcFragment.PrivacyTcFragmentListener getPrivacyTcFragmentListener() {
        // A new listener is created on every call, and its three callbacks have empty bodies, so
        // next, accept and screen-opened events have no effect here.
        return new PrivacyTcFragment.PrivacyTcFragmentListener() {
            @Override
            public void onNextBtnClicked() {
            }

            @Override
            public void onTermsAccepted() {
            }

            @Override
            public void onScreenOpened(String s) {
            }
        };
    }
}
