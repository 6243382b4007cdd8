/*
 * Routes the user from the launch screen to the right destination. The activity builds a
 * SplashViewModel from its own launch intent, which picks a route and posts one of the four show
 * methods back here, since the activity is its own view action handler. buildShowChatIntent lets
 * other code open a message room through this screen, so the same routing checks run first.
 */
package com.lanmenia.app.screen.splash;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.base.activity.BaseViewModelActivity;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.ActivitySplashBinding;
import com.lanmenia.app.screen.authorization.activity.AuthorizationdActivity;
import com.lanmenia.app.screen.main.MainActivity;
import com.lanmenia.app.screen.room.MessageRoomActivity;
import com.lanmenia.app.screen.onboarding.activity.OnBoardingActivity;

public class SplashActivity extends BaseViewModelActivity<SplashViewModel.SplashViewAction, SplashViewModel, ActivitySplashBinding>
        implements SplashViewModel.SplashViewAction {

    /**
     * Intent action that the view model compares against to decide whether to read the room extras
     * and take the chat route.
     */
    public static final String SHOW_MESSAGE_ROOM_ACTION = "SHOW_MESSAGE_ROOM_ACTION";

    @Override
    protected SplashViewModel createViewModel() {
        // ViewModelProviders returns an existing SplashViewModel for this activity if one is kept,
        // so the routing constructor runs only when a new instance is made, not again on a
        // configuration change.
        return ViewModelProviders.of(this, new GenericViewModelFactory<SplashViewModel>() {
            @Override
            protected SplashViewModel createInstance() {
                return new SplashViewModel(getIntent());
            }
        }).get(SplashViewModel.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected SplashViewModel.SplashViewAction createViewActionHandler() {
        return this;
    }

    public static Intent buildShowChatIntent(Context context, String roomId, String myRevealStatus) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setAction(SHOW_MESSAGE_ROOM_ACTION);
        // These extra keys must match the strings SplashViewModel reads in parseMessageRoomExtras;
        // the reveal status is stored under the interlocutor key.
        intent.putExtra("ROOM_ID_EXTRA", roomId);
        intent.putExtra("INTERLOCUTOR_REVEAL_STATUS_EXTRA", myRevealStatus);
        return intent;
    }

    @Override
    public void showOnBoardingScreen() {
        OnBoardingActivity.launch(this);
        finishScreen();
    }

    @Override
    public void showAuthorizationScreen() {
        AuthorizationdActivity.launch(this);
        finishScreen();
    }

    @Override
    public void showMainScreen() {
        MainActivity.launch(this);
        finishScreen();
    }

    @Override
    public void showChatRoomScreen(final String roomId, final String myRevealStatus) {
        // Main is started first and the room second, so the room sits above the main screen on the
        // back stack.
        MainActivity.launch(this);
        startActivity(MessageRoomActivity.buildIntent(this, roomId, myRevealStatus));
        finishScreen();
    }

}
