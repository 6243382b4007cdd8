/*
 * Tests the SMS code screen. A wrong code shows an error toast, keeps the screen and signs nobody
 * in. Resend, reached through the clickable span in the bottom tip, shows a "code sent" toast and
 * makes the first code fail. The newest code signs in, creates the user document with status,
 * phone number and an active notification token, and opens the birthday screen.
 */
package com.lanmenia.app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.StubStore;
import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.databinding.FragmentEnterCodeBinding;
import com.lanmenia.app.screen.authorization.fragments.enter_birthday.EnterBirthdayFragment;
import com.lanmenia.app.screen.authorization.fragments.enter_code.EnterCodeFragment;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.stub.CloudFunctionsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The SMS code signs the user in; a wrong one does not; resend sends a new one. */
@RunWith(RobolectricTestRunner.class)
public class CodeScreenTest {
    @Test
    @SuppressWarnings("unchecked")
    public void wrongCodeStaysResendSendsNewCodeRightCodeSignsIn() {
        AppDriver app = AuthSteps.phoneScreen();
        String phone = "+12015550170";
        app.requestCode("2015550170");
        String first = CloudFunctionsServer.lastCode(phone);
        // Chooses a six-digit code that always differs from the one sent.
        app.enterCode(first.equals("000000") ? "111111" : "000000");
        AppDriver.waitFor("error message", () -> AuthSteps.toast() != null);
        assertTrue(app.showsFragment(EnterCodeFragment.class));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        FragmentEnterCodeBinding code = app.binding(EnterCodeFragment.class);
        Spanned tip = (Spanned) code.bottomTipTv.getText();
        // The first clickable span in the bottom tip is the resend link.
        tip.getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(code.bottomTipTv);
        String sent = RuntimeEnvironment.getApplication().getString(R.string.enter_code_screen_code_sent);
        AppDriver.waitFor("code sent message", () -> sent.equals(AuthSteps.toast()));
        app.enterCode(first);
        // The old code must be refused after the resend, so the wait is for any toast other than
        // "code sent".
        AppDriver.waitFor("error for the old code", () -> !sent.equals(AuthSteps.toast()));
        assertTrue(app.showsFragment(EnterCodeFragment.class));

        // The newest code from the stub server is the one that should work.
        app.enterCode(CloudFunctionsServer.lastCode(phone));
        AppDriver.waitFor("birthday screen", () -> app.showsFragment(EnterBirthdayFragment.class));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> user = StubStore.documents("users").get(uid);
        assertEquals("REGISTERED", user.get("account_status"));
        assertEquals(phone, ((Map<String, Object>) user.get("personal_info")).get("phone_number"));
        // Tokens are keyed by the device's Firebase token, and that entry must be marked active.
        Map<String, Object> token = (Map<String, Object>) ((Map<String, Object>) user.get("notification_tokens")).get(Preferences.getFirebaseToken());
        assertEquals(true, token.get("active"));
        assertTrue(Preferences.isUserAuthorize());
    }
}
