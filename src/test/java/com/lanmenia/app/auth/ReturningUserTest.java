/*
 * Tests a user with a complete profile signing in again. Rita is registered through the other-user
 * path and then signed in through the app's screens, and the logged-in fragment shows her full
 * name. Change signs her out: Firebase has no current user, the local authorized flag is off and
 * her notification token is marked inactive in her Firestore document. A second sign-in followed
 * by Next leads to the main activity.
 */
package com.lanmenia.app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.StubStore;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.databinding.FragmentUserLoggedInBinding;
import com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationFragment;
import com.lanmenia.app.screen.authorization.fragments.user_logged_in.UserLoggedInFragment;
import com.lanmenia.app.screen.main.MainActivity;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A complete user signs in again: Change signs out, Next goes to main. */
@RunWith(RobolectricTestRunner.class)
public class ReturningUserTest {
    @Test
    @SuppressWarnings("unchecked")
    public void loggedInScreenChangeSignsOutAndNextOpensMain() {
        AppDriver app = AuthSteps.phoneScreen();
        // Registering first with the same number means sign-in finds a finished profile, so the
        // logged-in screen follows rather than a registration step.
        OtherUser me = OtherUser.register("2015550150", "Rita", "Moss");
        AuthSteps.signIn(app, "2015550150");
        AppDriver.waitFor("logged-in screen", () -> app.showsFragment(UserLoggedInFragment.class));
        FragmentUserLoggedInBinding loggedIn = app.binding(UserLoggedInFragment.class);
        assertEquals("Rita Moss", loggedIn.nameTv.getText().toString());
        // The token is read before Change so its entry in the user document can still be found
        // after sign-out.
        String token = Preferences.getFirebaseToken();
        AppDriver.click(loggedIn.changeBtn);
        AppDriver.waitFor("phone screen", () -> !app.showsFragment(UserLoggedInFragment.class) && app.showsFragment(PhoneAuthorizationFragment.class));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(Preferences.isUserAuthorize());
        // notification_tokens maps each token to its own map, which holds the active flag.
        Map<String, Object> tokens = (Map<String, Object>) StubStore.documents("users").get(me.uid).get("notification_tokens");
        assertEquals(false, ((Map<String, Object>) tokens.get(token)).get("active"));

        // This signs in with the same number after the sign-out, to check that Next goes to main.
        AuthSteps.signIn(app, "2015550150");
        AppDriver.waitFor("logged-in screen", () -> app.showsFragment(UserLoggedInFragment.class));
        AppDriver.click(((FragmentUserLoggedInBinding) app.binding(UserLoggedInFragment.class)).nextBtn);
        app.current(MainActivity.class);
    }
}
