/*
 * Picks the first screen to show when the app starts. The constructor reads the launch intent into
 * fields and then runs a fixed sequence of preference checks, posting one navigation call to the
 * view. The intent must be parsed first because the chat branch reads roomId and
 * interlocutorRevealStatus.
 */
package com.lanmenia.app.screen.splash;

import android.content.Intent;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;

public class SplashViewModel extends BaseViewModel<SplashViewModel.SplashViewAction> {

    public SplashViewModel(Intent intent) {
        parseIntent(intent);
        showNextScreen();
    }

    private void showNextScreen() {
        // Checks run in order and the first match wins: an authorized user arriving through the
        // message-room action goes straight to the chat even if onboarding or registration is
        // incomplete, while an unauthorized user with that action falls through to the later
        // checks.
        if (action != null && action.equals(SplashActivity.SHOW_MESSAGE_ROOM_ACTION)
                && Preferences.isUserAuthorize()) {
            postAction(viewAction -> viewAction.showChatRoomScreen(roomId, interlocutorRevealStatus));
        } else if (!Preferences.isOnBoardingScreenShowed()) {
            postAction(SplashViewAction::showOnBoardingScreen);
        } else if (!Preferences.isUserAuthorize()) {
            postAction(SplashViewAction::showAuthorizationScreen);
        } else if (!Preferences.isRegistrationCompleted()) {
            // Incomplete registration reuses the authorization screen, so an authorized but
            // unregistered user never reaches main from here.
            postAction(SplashViewAction::showAuthorizationScreen);
        } else {
            postAction(SplashViewAction::showMainScreen);
        }
    }

    //--------------------------------------------------------------------------------------------------------
    // Parse intent
    //--------------------------------------------------------------------------------------------------------

    private String roomId;
    private String interlocutorRevealStatus;
    private String action;

    private void parseIntent(Intent intent) {
        // getAction yields null for a plain launch, which is why both comparisons guard against
        // null before calling equals.
        action = intent.getAction();
        if (action != null && action.equals(SplashActivity.SHOW_MESSAGE_ROOM_ACTION)) {
            parseMessageRoomExtras(intent);
        }
    }

    private void parseMessageRoomExtras(Intent intent) {
        // getStringExtra yields null when an extra is absent, so the chat screen may receive a
        // null room id or status.
        roomId = intent.getStringExtra("ROOM_ID_EXTRA");
        interlocutorRevealStatus = intent.getStringExtra("INTERLOCUTOR_REVEAL_STATUS_EXTRA");
    }

    //--------------------------------------------------------------------------------------------------------
    // View action
    //--------------------------------------------------------------------------------------------------------

    public interface SplashViewAction extends IBaseViewAction {

        void showOnBoardingScreen();

        void showAuthorizationScreen();

        void showMainScreen();

        void showChatRoomScreen(String roomId, String interlocutorRevealStatus);

    }

}
