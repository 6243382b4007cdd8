/*
 * Tests the terms and privacy viewer. Its web view must load a URL taken from string resources for
 * the chosen document. Without a network it must load nothing and show a timed no-internet
 * snackbar. PrivacyTcActivity.launch takes a document selector, where 1 gives the terms and 2
 * gives the privacy policy.
 */
package com.lanmenia.app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;

import com.lanmenia.app.R;
import com.lanmenia.app.databinding.FragmentPrivacyTcBinding;
import com.lanmenia.app.screen.common.snackbar_error.SnackBarErrorFragment;
import com.lanmenia.app.screen.privacy.PrivacyTcActivity;
import com.lanmenia.app.screen.privacy.fragments.PrivacyTcFragment;
import com.lanmenia.app.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The terms and privacy viewer, opened from a screen of the app. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyViewerTest {
    /**
     * Reads the last URL the viewer's WebView was asked to load, through its Robolectric shadow;
     * null means no load was started.
     */
    private static String url(AppDriver app) {
        return shadowOf((WebView) ((FragmentPrivacyTcBinding) app.binding(PrivacyTcFragment.class)).privacyTcWebview).getLastLoadedUrl();
    }

    @Test
    public void viewerLoadsTheSettingsUrlForTermsAndPrivacy() {
        AppDriver app = AppDriver.freshInstall();
        Context context = app.launch();
        PrivacyTcActivity.launch(context, 1, false);
        app.current(PrivacyTcActivity.class);
        // The expected URL is the terms URL resource formatted with the language code "en".
        assertEquals(context.getString(R.string.privacy_policy_screen_terms_url, "en"), url(app));
        assertTrue(app.shows(R.string.privacy_policy_screen_terms_title));
        // A second launch with 2 must load the privacy URL and title, not the terms ones.
        PrivacyTcActivity.launch(context, 2, false);
        app.current(PrivacyTcActivity.class);
        assertEquals(context.getString(R.string.privacy_policy_screen_privacy_url, "en"), url(app));
        assertTrue(app.shows(R.string.privacy_policy_screen_policy_title));
    }

    @Test
    public void withoutNetworkTheNoInternetSnackbarShowsAndNothingLoads() {
        AppDriver app = AppDriver.freshInstall();
        Context context = app.launch();
        // Clearing the active network info makes the device look offline before the viewer opens.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PrivacyTcActivity.launch(context, 1, false);
        app.current(PrivacyTcActivity.class);
        assertNull(url(app));
        assertTrue(app.showsFragment(SnackBarErrorFragment.class));
        assertTrue(app.shows(R.string.no_internet_error));
        // Advancing the main looper by the snackbar's show time must get the snackbar fragment
        // removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SnackBarErrorFragment.SHOW_DURATION));
        assertFalse(app.showsFragment(SnackBarErrorFragment.class));
    }
}
