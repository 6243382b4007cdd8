/*
 * Shared steps that walk a fresh install through onboarding, the phone number, the SMS code, the
 * birthday and the names to the avatar screen, waiting for each next fragment. The steps build on
 * each other: phoneScreen reaches the phone screen, signIn starts there, toNames calls signIn and
 * toAvatar calls toNames, so each must begin on the phone screen. toast and info read results back
 * from the latest toast and from the stub store.
 */
package com.lanmenia.app.auth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.firebase.firestore.StubStore;
import com.lanmenia.app.R;
import com.lanmenia.app.databinding.FragmentEnterBirthdayBinding;
import com.lanmenia.app.databinding.FragmentEnterPersonalInfoBinding;
import com.lanmenia.app.screen.authorization.activity.AuthorizationdActivity;
import com.lanmenia.app.screen.authorization.fragments.avatar.LoadAvatarFragment;
import com.lanmenia.app.screen.authorization.fragments.enter_birthday.EnterBirthdayFragment;
import com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoFragment;
import com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationFragment;
import com.lanmenia.app.screen.onboarding.activity.OnBoardingActivity;
import com.lanmenia.app.support.AppDriver;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Steps of the sign-up screens shared by the auth tests. */
final class AuthSteps {
    private AuthSteps() {
    }

    static void sim(String iso) {
        // Sets the SIM country on the shadow TelephonyManager.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(iso);
    }

    /** A fresh install with a US SIM. */
    static AppDriver install() {
        AppDriver app = AppDriver.freshInstall();
        // A US SIM matches the "+1" prefix that signIn and the tests' phone numbers assume.
        sim("us");
        return app;
    }

    /** A fresh install, past onboarding, on the phone screen. */
    static AppDriver phoneScreen() {
        AppDriver app = install();
        app.launch();
        app.current(OnBoardingActivity.class);
        // The onboarding button should open the authorization activity on its phone fragment.
        app.clickText(R.string.onboarding_screen_go);
        app.current(AuthorizationdActivity.class);
        assertTrue(app.showsFragment(PhoneAuthorizationFragment.class));
        return app;
    }

    /** Phone number and SMS code (US national digits). */
    static void signIn(AppDriver app, String national) {
        app.requestCode(national);
        // Uses the code the stub function server last made for the full number, so "2015550210"
        // looks up "+12015550210"; requestCode must come first.
        app.enterCode(com.lanmenia.stub.CloudFunctionsServer.lastCode("+1" + national));
    }

    /** A new user from the phone screen to the names screen. */
    static void toNames(AppDriver app, String national) {
        signIn(app, national);
        AppDriver.waitFor("birthday screen", () -> app.showsFragment(EnterBirthdayFragment.class));
        // A fixed birth year far enough back to clear the age gate that BirthdayTest exercises.
        app.pickBirthday(1990, 4, 12);
        AppDriver.click(((FragmentEnterBirthdayBinding) app.binding(EnterBirthdayFragment.class)).nextBtn);
        AppDriver.waitFor("names screen", () -> app.showsFragment(EnterPersonalInfoFragment.class));
    }

    /** A new user from the phone screen to the avatar screen. */
    static void toAvatar(AppDriver app, String national) {
        toNames(app, national);
        FragmentEnterPersonalInfoBinding names = app.binding(EnterPersonalInfoFragment.class);
        app.type(names.editFirstName, "Eva");
        app.type(names.editLastName, "Kim");
        // Chooses option index 1 of the gender picker.
        app.pickGender(AppDriver.fieldFrame(names.editGender), 1);
        AppDriver.click(names.nextBtn);
        AppDriver.waitFor("avatar screen", () -> app.showsFragment(LoadAvatarFragment.class));
    }

    static String toast() {
        // Idling first lets toasts posted to the main looper show.
        AppDriver.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** users/{uid}.personal_info of the only user with this phone. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> info(String phone) {
        // Scans every user document and returns the first personal_info whose phone_number equals
        // phone (full form such as "+12015550210"), or null when none does.
        for (Map<String, Object> doc : StubStore.documents("users").values()) {
            Map<String, Object> info = (Map<String, Object>) doc.get("personal_info");
            if (info != null && phone.equals(info.get("phone_number"))) return info;
        }
        return null;
    }
}
