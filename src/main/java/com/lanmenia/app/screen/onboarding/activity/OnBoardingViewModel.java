/*
 * Turns launch intents and pager events into actions posted to the onboarding activity. On the go
 * button, it records that onboarding was shown and then asks for the authorization screen.
 */
package com.lanmenia.app.screen.onboarding.activity;

import android.content.Intent;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;

public class OnBoardingViewModel extends BaseViewModel<OnBoardingViewModel.OnBoardingViewAction> {

    public OnBoardingViewModel(Intent intent) {
    }

    public void onCreateFinished(Intent intent) {
        checkAction(intent);
    }

    private void checkAction(Intent intent) {
        // A plain launch has no action and posts nothing; any action other than
        // ACTION_SHOW_SMS_IGNORED is also ignored.
        if (intent.getAction() != null) {
            final String action = intent.getAction();
            switch (action) {
                case OnBoardingActivity.ACTION_SHOW_SMS_IGNORED:
                    postAction(OnBoardingViewAction::showSmsIgnoredDialog);
                    break;
            }
        }
    }

    public void onPageSelected(int position) {
        postAction(action -> action.updatePageIndicator(position));
    }

    public void onGoBtnClicked() {
        // The flag is stored before the navigation action is posted.
        Preferences.setOnBoardingScreenShowed(true);
        postAction(OnBoardingViewModel.OnBoardingViewAction::showAuthorizationScreen);
    }

    public interface OnBoardingViewAction extends IBaseViewAction {

        void updatePageIndicator(int position);

        void showAuthorizationScreen();

        void showSmsIgnoredDialog();
    }

}
