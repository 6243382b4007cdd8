/*
 * Tests the birthday step: Next with no date shows the mandatory error, a date one day short of 18
 * years opens the age gate, and a date exactly 18 years back is saved both in the store and in the
 * profile. A second test checks that Back on this screen signs the user out and returns to the
 * phone screen.
 */
package com.lanmenia.app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.databinding.FragmentAgeGateBinding;
import com.lanmenia.app.databinding.FragmentEnterBirthdayBinding;
import com.lanmenia.app.screen.authorization.activity.AuthorizationdActivity;
import com.lanmenia.app.screen.authorization.fragments.enter_birthday.AgeGateFragment;
import com.lanmenia.app.screen.authorization.fragments.enter_birthday.EnterBirthdayFragment;
import com.lanmenia.app.screen.authorization.fragments.enter_personal_info.EnterPersonalInfoFragment;
import com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationFragment;
import com.lanmenia.app.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The birthday, the 18+ gate, and Back. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayTest {
    @Test
    public void noDateIsRefusedUnder18IsGatedFrom18IsSaved() {
        AppDriver app = AuthSteps.phoneScreen();
        AuthSteps.signIn(app, "2015550180");
        AppDriver.waitFor("birthday screen", () -> app.showsFragment(EnterBirthdayFragment.class));
        FragmentEnterBirthdayBinding birthday = app.binding(EnterBirthdayFragment.class);
        AppDriver.click(birthday.nextBtn);
        // Next with no date sets the mandatory error on the field's layout.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.field_mandatory), String.valueOf(birthday.layoutEditBirthday.getError()));

        // Today minus 18 years is the youngest accepted birthday; one day later is one day short
        // of 18.
        Calendar eighteen = Calendar.getInstance();
        eighteen.add(Calendar.YEAR, -18);
        Calendar tomorrow = (Calendar) eighteen.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar.MONTH is zero-based and is passed to pickBirthday unchanged.
        app.pickBirthday(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertFalse(birthday.editBirthday.getText().toString().isEmpty());
        AppDriver.click(birthday.nextBtn);
        assertTrue(app.showsFragment(AgeGateFragment.class));
        // Closing the gate returns to the birthday screen so that another date can be picked.
        AppDriver.click(((FragmentAgeGateBinding) app.binding(AgeGateFragment.class)).closeBtn);
        assertFalse(app.showsFragment(AgeGateFragment.class));
        assertTrue(app.showsFragment(EnterBirthdayFragment.class));

        app.pickBirthday(eighteen.get(Calendar.YEAR), eighteen.get(Calendar.MONTH), eighteen.get(Calendar.DAY_OF_MONTH));
        AppDriver.click(birthday.nextBtn);
        AppDriver.waitFor("names screen", () -> app.showsFragment(EnterPersonalInfoFragment.class));
        // %tF formats the date as year-month-day, the form expected in the store and in the
        // profile.
        String saved = String.format("%tF", eighteen);
        assertEquals(saved, AuthSteps.info("+12015550180").get("birthday"));
        assertEquals(saved, String.format("%tF", Preferences.getUserProfile().getBirthdayDate()));
    }

    @Test
    public void backOnBirthdaySignsOutToThePhoneScreen() {
        AppDriver app = AuthSteps.phoneScreen();
        AuthSteps.signIn(app, "2015550181");
        AppDriver.waitFor("birthday screen", () -> app.showsFragment(EnterBirthdayFragment.class));
        // Back must also sign out, which isUserAuthorize checks below.
        app.current().onBackPressed();
        app.current(AuthorizationdActivity.class);
        assertTrue(app.showsFragment(PhoneAuthorizationFragment.class));
        assertFalse(app.showsFragment(EnterBirthdayFragment.class));
        assertFalse(Preferences.isUserAuthorize());
    }
}
