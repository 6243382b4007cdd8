/*
 * Tests where the launcher sends each kind of user. The first takes one install through each stage
 * and relaunches after it: first run goes to onboarding, and onboarded but signed out goes to
 * authorization on the phone screen. Registered and signed in goes to main. The second signs in
 * with a number that has no profile and checks that a relaunch resumes authorization at the
 * birthday step.
 */
package com.lanmenia.app.auth;

import static org.junit.Assert.assertTrue;

import com.lanmenia.app.R;
import com.lanmenia.app.databinding.FragmentUserLoggedInBinding;
import com.lanmenia.app.screen.authorization.activity.AuthorizationdActivity;
import com.lanmenia.app.screen.authorization.fragments.enter_birthday.EnterBirthdayFragment;
import com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationFragment;
import com.lanmenia.app.screen.authorization.fragments.user_logged_in.UserLoggedInFragment;
import com.lanmenia.app.screen.main.MainActivity;
import com.lanmenia.app.screen.onboarding.activity.OnBoardingActivity;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Where the launcher sends each kind of user. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    @Test
    public void firstRunOnboardedAndRegisteredUsersEachGetTheirScreen() {
        AppDriver app = AuthSteps.install();
        app.launch();
        app.current(OnBoardingActivity.class);
        // Tapping Go finishes onboarding, so the next launch skips it.
        app.clickText(R.string.onboarding_screen_go);
        app.launch();
        app.current(AuthorizationdActivity.class);
        assertTrue(app.showsFragment(PhoneAuthorizationFragment.class));
        // Registering through the other-user path gives this number a finished profile before the
        // app signs in with it.
        OtherUser.register("2015550140", "Rita", "Moss");
        AuthSteps.signIn(app, "2015550140");
        AppDriver.waitFor("logged-in screen", () -> app.showsFragment(UserLoggedInFragment.class));
        AppDriver.click(((FragmentUserLoggedInBinding) app.binding(UserLoggedInFragment.class)).nextBtn);
        app.current(MainActivity.class);
        app.launch();
        app.current(MainActivity.class);
    }

    @Test
    public void signedInButUnfinishedRegistrationResumesAtBirthday() {
        AppDriver app = AuthSteps.phoneScreen();
        // No profile exists for this number, so sign-in stops at the birthday step.
        AuthSteps.signIn(app, "2015550141");
        AppDriver.waitFor("birthday screen", () -> app.showsFragment(EnterBirthdayFragment.class));
        // The relaunch must bring back the unfinished step rather than start over at the phone
        // screen.
        app.launch();
        app.current(AuthorizationdActivity.class);
        assertTrue(app.showsFragment(EnterBirthdayFragment.class));
    }
}
