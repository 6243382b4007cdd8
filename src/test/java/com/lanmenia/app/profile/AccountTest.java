/*
 * Checks the two ways of leaving an account from profile settings. Log out must sign out of
 * Firebase Auth, cancel posted notifications, mark every stored notification token inactive and
 * return to the phone sign-in screen, also after a relaunch. Delete account goes through a
 * cancellable confirmation and a second screen, then strips the user document down to two fields
 * and signs out. Both tests run against StubStore, whose documents are read straight back to check
 * what the app wrote.
 */
package com.lanmenia.app.profile;

import static com.lanmenia.app.profile.ProfileScreens.myUid;
import static com.lanmenia.app.profile.ProfileScreens.openSettings;
import static com.lanmenia.app.support.OtherUser.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.StubStore;
import com.lanmenia.app.databinding.FragmentDeleteProfileBinding;
import com.lanmenia.app.databinding.FragmentProfileSettingsBinding;
import com.lanmenia.app.databinding.FragmentSmsIgnoredBinding;
import com.lanmenia.app.screen.authorization.activity.AuthorizationdActivity;
import com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationFragment;
import com.lanmenia.app.screen.profile.fragments.delete.DeleteProfileFragment;
import com.lanmenia.app.screen.profile.fragments.delete.SmsIgnoredFragment;
import com.lanmenia.app.screen.profile.fragments.settings.ProfileSettingsFragment;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void logOutSignsOutClearsNotificationsAndStartsAtThePhoneScreen() {
        AppDriver app = ProfileScreens.signedUp("2015551211");
        // The uid is read while still signed in, because after sign-out it is still needed to find
        // the user document.
        String uid = myUid();
        OtherUser other = OtherUser.register("2015551212", "Bea", "Kim");
        // A message from the other user creates a notification for log-out to clear.
        other.call("send_message", "room_id", ProfileScreens.roomWithMe(other, false), "request", map("text", "hi"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        AppDriver.waitFor("a message notification", () -> shadowOf(notifications).size() > 0);

        openSettings(app);
        AppDriver.click(app.<FragmentProfileSettingsBinding>binding(ProfileSettingsFragment.class).logOutLayout);
        // follow() moves to the newest started activity, and both conditions must hold in the same
        // poll.
        AppDriver.waitFor("phone screen", () -> app.follow() instanceof AuthorizationdActivity && app.showsFragment(PhoneAuthorizationFragment.class));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(0, shadowOf(notifications).size());
        // notification_tokens maps token entries, and every entry must remain in the map with
        // active set to false.
        Map<?, ?> tokens = (Map<?, ?>) StubStore.documents("users").get(uid).get("notification_tokens");
        for (Object token : tokens.values()) assertEquals(false, ((Map<?, ?>) token).get("active"));

        // A relaunch must still start at the phone screen, which shows that the sign-out
        // persisted.
        app.launch();
        assertTrue(app.showsFragment(PhoneAuthorizationFragment.class));
    }

    @Test
    public void deleteAccountAsksTwiceThenDeletesAndSignsOut() {
        AppDriver app = ProfileScreens.signedUp("2015551213");
        String uid = myUid();
        openSettings(app);
        FragmentProfileSettingsBinding settings = app.binding(ProfileSettingsFragment.class);
        // The first attempt is cancelled: the dialog closes and the account stays REGISTERED.
        AppDriver.click(settings.deleteLayout);
        AppDriver.click(app.<FragmentDeleteProfileBinding>binding(DeleteProfileFragment.class).cancelBtn);
        assertFalse(app.showsFragment(DeleteProfileFragment.class));
        assertEquals("REGISTERED", StubStore.documents("users").get(uid).get("account_status"));

        AppDriver.click(settings.deleteLayout);
        AppDriver.click(app.<FragmentDeleteProfileBinding>binding(DeleteProfileFragment.class).deleteBtn);
        // Delete leads on to SmsIgnoredFragment, whose block button completes the deletion.
        AppDriver.click(app.<FragmentSmsIgnoredBinding>binding(SmsIgnoredFragment.class).blockBtn);
        AppDriver.waitFor("phone screen", () -> app.follow() instanceof AuthorizationdActivity && app.showsFragment(PhoneAuthorizationFragment.class));
        // The whole document must equal these two entries, wants_receive_sms false and the phone
        // in +1 form, with everything else removed.
        assertEquals(map("wants_receive_sms", false, "phone_number", "+12015551213"), StubStore.documents("users").get(uid));
        // An unpaid account must not reach the authorization screen with the after-delete-premium
        // action.
        assertNotEquals("unpaid: no cancel-your-subscription notice", AuthorizationdActivity.ACTION_AFTER_DELETE_PREMIUM_ACCOUNT,
                app.current().getIntent().getAction());

        app.launch();
        assertTrue(app.showsFragment(PhoneAuthorizationFragment.class));
    }
}
