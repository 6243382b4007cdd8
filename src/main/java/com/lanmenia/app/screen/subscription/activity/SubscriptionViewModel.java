/*
 * Handles the intro subscription screen: the subscribe tap is recorded in preferences and opens
 * the detail screen, and page changes update the indicator.
 */
package com.lanmenia.app.screen.subscription.activity;

import android.content.Intent;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;

public class SubscriptionViewModel
    extends BaseViewModel<SubscriptionViewModel.SubscriptionViewAction> {

    public SubscriptionViewModel(Intent arguments) {}

    public void onSubscribeBtnClicked() {
        // Is stored before the action is posted.
        Preferences.setSubscriptionScreenShowed(true);
        postAction(SubscriptionViewAction::showSubscribeDetailScreen);
    }

    public void onPageSelected(int position) {
        postAction(action -> action.updatePageIndicator(position));
    }

    public interface SubscriptionViewAction extends IBaseViewAction {
        void showSubscribeDetailScreen();

        void updatePageIndicator(int page);
    }
}
