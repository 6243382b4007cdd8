/*
 * Signs a new user up through every screen from a fresh install. It then checks that the stub
 * store holds exactly one user document, with the entered first name and a birthday stored as an
 * ISO date string, and that a relaunch goes straight to main.
 */
package com.lanmenia.app.auth;

import static org.junit.Assert.assertEquals;

import com.google.firebase.firestore.StubStore;
import com.lanmenia.app.screen.main.MainActivity;
import com.lanmenia.app.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Test
    public void newUserSignsUpThroughEveryStepAndLandsOnMain() {
        AppDriver app = AppDriver.freshInstall();
        app.signUp("2015550123", "Ann", "Lee");
        Map<String, Map<String, Object>> users = StubStore.documents("users");
        // The new user is the only one, so the single document read below is hers.
        assertEquals(1, users.size());
        Map<?, ?> info = (Map<?, ?>) users.values().iterator().next().get("personal_info");
        assertEquals("Ann", info.get("first_name"));
        // The date is the one AppDriver.signUp enters on the birthday screen.
        assertEquals("1990-05-12", info.get("birthday"));
        app.launch();
        app.current(MainActivity.class);
    }
}
