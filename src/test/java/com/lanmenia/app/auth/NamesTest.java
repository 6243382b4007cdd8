/*
 * Tests the names screen. Next on an empty form marks first name, last name and gender as
 * mandatory and stays put. The two links in the terms text open the terms and privacy viewer with
 * the matching titles. A filled form reaches the avatar screen with the names and gender stored. A
 * second test seeds a stored profile for the number and checks that its names and gender are
 * filled in and that Next passes.
 */
package com.lanmenia.app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.lanmenia.app.R;
import com.lanmenia.app.databinding.FragmentEnterPersonalInfoBinding;
import com.lanmenia.app.databinding.FragmentPrivacyTcBinding;
import com.lanmenia.app.screen.authorization.fragments.avatar.LoadAvatarFragment;
import com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoFragment;
import com.lanmenia.app.screen.privacy.fragments.PrivacyTcFragment;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Names and gender, their errors, and the terms and privacy links. */
@RunWith(RobolectricTestRunner.class)
public class NamesTest {
    /**
     * Resolves a string resource against the test application.
     */
    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void emptyFormShowsFieldErrorsLinksOpenViewerValidFormIsSent() {
        AppDriver app = AuthSteps.phoneScreen();
        AuthSteps.toNames(app, "2015550190");
        FragmentEnterPersonalInfoBinding names = app.binding(EnterPersonalInfoFragment.class);
        AppDriver.click(names.nextBtn);
        String mandatory = text(R.string.field_mandatory);
        assertEquals(mandatory, String.valueOf(names.layoutEditFirstName.getError()));
        assertEquals(mandatory, String.valueOf(names.layoutEditLastName.getError()));
        assertEquals(mandatory, String.valueOf(names.layoutEditGender.getError()));
        assertFalse(app.showsFragment(LoadAvatarFragment.class));

        Spanned terms = (Spanned) names.terms.getText();
        // The first span is the terms link and the second the privacy link, in the same order as
        // titles.
        ClickableSpan[] links = terms.getSpans(0, terms.length(), ClickableSpan.class);
        int[] titles = {R.string.privacy_policy_screen_terms_title, R.string.privacy_policy_screen_policy_title};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(names.terms);
            // Idling lets the viewer fragment appear before its binding is read.
            AppDriver.idle();
            FragmentPrivacyTcBinding viewer = app.binding(PrivacyTcFragment.class);
            assertEquals(text(titles[i]), viewer.toolbarTitle.getText().toString());
            AppDriver.click(viewer.backButton);
            assertFalse(app.showsFragment(PrivacyTcFragment.class));
        }

        // The binding is fetched again once the viewer has closed, so later steps act on the names
        // fragment now shown.
        names = app.binding(EnterPersonalInfoFragment.class);
        app.type(names.editFirstName, "Ann");
        app.type(names.editLastName, "Lee");
        // Gender option index 2 shows the "other" label and is stored as "OTHER".
        app.pickGender(AppDriver.fieldFrame(names.editGender), 2);
        assertEquals(text(R.string.gender_other), names.editGender.getText().toString());
        AppDriver.click(names.nextBtn);
        AppDriver.waitFor("avatar screen", () -> app.showsFragment(LoadAvatarFragment.class));
        Map<String, Object> info = AuthSteps.info("+12015550190");
        assertEquals("Ann", info.get("first_name"));
        assertEquals("Lee", info.get("last_name"));
        assertEquals("OTHER", info.get("gender"));
    }

    @Test
    public void namesOfAStoredProfileArePrefilled() {
        AppDriver app = AuthSteps.phoneScreen();
        // A registered user with this number is written, with merge, before sign-in, so the names
        // screen has a profile to fill from.
        FirebaseFirestore.getInstance().collection("users").document("u-prefill").set(OtherUser.map("account_status", "REGISTERED",
                "personal_info", OtherUser.map("phone_number", "+12015550191", "first_name", "Ann", "last_name", "Lee", "gender", "FEMALE")), SetOptions.merge());
        AuthSteps.toNames(app, "2015550191");
        FragmentEnterPersonalInfoBinding names = app.binding(EnterPersonalInfoFragment.class);
        assertEquals("Ann", names.editFirstName.getText().toString());
        assertEquals("Lee", names.editLastName.getText().toString());
        // The stored "FEMALE" is shown as the gender_female label.
        assertEquals(text(R.string.gender_female), names.editGender.getText().toString());
        AppDriver.click(names.nextBtn);
        AppDriver.waitFor("avatar screen", () -> app.showsFragment(LoadAvatarFragment.class));
    }
}
