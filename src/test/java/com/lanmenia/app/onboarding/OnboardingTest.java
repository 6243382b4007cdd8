/*
 * Checks the first-run onboarding flow under Robolectric: swiping through the three pages, the
 * page indicator dots tracking the current page, and the Go button leading to phone sign-in. It
 * also checks that the onboarding-seen preference gets set, so a second launch opens authorization
 * directly.
 */
package com.lanmenia.app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.databinding.ActivityOnboardingBinding;
import com.lanmenia.app.screen.authorization.activity.AuthorizationdActivity;
import com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationFragment;
import com.lanmenia.app.screen.onboarding.activity.OnBoardingActivity;
import com.lanmenia.app.support.AppDriver;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @Test
    public void swipeThreePagesDotsFollowThenGoOpensPhoneScreenOnce() {
        AppDriver app = AppDriver.freshInstall();
        OnBoardingActivity onboarding = (OnBoardingActivity) app.launch();
        // The activity's data binding is recovered from the first child of its content view, which
        // gives direct access to the pager and the dots.
        ActivityOnboardingBinding b = DataBindingUtil.getBinding(((android.view.ViewGroup) onboarding.findViewById(android.R.id.content)).getChildAt(0));
        ImageView[] dots = {b.pageIndicator0, b.pageIndicator1, b.pageIndicator2};
        int[] titles = {R.string.onboarding_screen_page_0_title, R.string.onboarding_screen_page_1_title, R.string.onboarding_screen_page_2_title};
        // The selected dot is margin_xlarge wide and every other dot margin_large. The inner loop
        // checks all three widths on each page; on page 1, for example, dot 1 must be big and dots
        // 0 and 2 small.
        int big = onboarding.getResources().getDimensionPixelOffset(R.dimen.margin_xlarge);
        int small = onboarding.getResources().getDimensionPixelOffset(R.dimen.margin_large);
        for (int page = 0; page < 3; page++) {
            b.viewPager.setCurrentItem(page);
            // idle lets the page change and the dot update run before the asserts.
            AppDriver.idle();
            assertTrue(app.shows(titles[page]));
            for (int dot = 0; dot < 3; dot++) assertEquals("dot " + dot + " on page " + page, dot == page ? big : small, dots[dot].getLayoutParams().width);
        }
        app.clickText(R.string.onboarding_screen_go);
        app.current(AuthorizationdActivity.class);
        // Onboarding must finish so that it is not left behind the authorization screen.
        assertTrue(onboarding.isFinishing());
        assertTrue(app.showsFragment(PhoneAuthorizationFragment.class));
        assertTrue(Preferences.isOnBoardingScreenShowed());
        // With the preference set, a fresh launch skips onboarding and opens authorization.
        app.launch();
        app.current(AuthorizationdActivity.class);
    }
}
