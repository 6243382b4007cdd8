/*
 * Robolectric tests of the settings screen that opens from the main screen's header icon. They
 * check what the screen shows for a newly signed-up user, when tapping the avatar enlarges it, and
 * where each link row leads. Each test signs up with its own phone number through
 * ProfileScreens.signedUp, opens settings with openSettings, and reads the screen through the
 * fragment's view binding. Two private helpers check the results. One reads the page loaded into
 * the terms and privacy fragment. The other finds the outgoing intent of a given action among
 * those AppDriver records.
 */
package com.lanmenia.app.profile;

import static com.lanmenia.app.profile.ProfileScreens.merge;
import static com.lanmenia.app.profile.ProfileScreens.myUid;
import static com.lanmenia.app.profile.ProfileScreens.openSettings;
import static com.lanmenia.app.support.OtherUser.map;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;

import com.lanmenia.app.R;
import com.lanmenia.app.databinding.FragmentProfileSettingsBinding;
import com.lanmenia.app.screen.common.full_photo.FullPhotoFragment;
import com.lanmenia.app.screen.privacy.fragments.PrivacyTcFragment;
import com.lanmenia.app.screen.profile.activity.ProfileActivity;
import com.lanmenia.app.screen.profile.fragments.settings.ProfileSettingsFragment;
import com.lanmenia.app.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsShowMyNameVersionAndFullSizeAvatar() throws Exception {
        AppDriver app = ProfileScreens.signedUp("2015551201");
        openSettings(app);
        FragmentProfileSettingsBinding settings = app.binding(ProfileSettingsFragment.class);
        assertEquals("Ann Lee", settings.nameTv.getText().toString());
        assertEquals("1.3.2", settings.versionInfoTv.getText().toString());
        // No photo_url is stored for the user yet, so a tap on the avatar must not open the
        // full-size photo fragment.
        AppDriver.click(settings.avatarImage);
        assertFalse("no photo yet, nothing to enlarge", app.showsFragment(FullPhotoFragment.class));

        File photo = ProfileScreens.image("me", Color.RED);
        // Stores a file URL for a 40x30 red PNG under users/<uid>.personal_info.photo_url. Because
        // the write is a Firestore merge, other fields inside personal_info are kept.
        merge("users/" + myUid(), map("personal_info", map("photo_url", ProfileScreens.url(photo))));
        // The app is relaunched and settings is reopened before the tap. The binding is then
        // looked up again rather than reusing the one taken before the launch.
        app.launch();
        openSettings(app);
        settings = app.binding(ProfileSettingsFragment.class);
        AppDriver.click(settings.avatarImage);
        assertTrue(app.showsFragment(FullPhotoFragment.class));
    }

    @Test
    public void termsPrivacyFaqAndReportAbuseOpenTheirPages() {
        AppDriver app = ProfileScreens.signedUp("2015551202");
        ProfileActivity profile = openSettings(app);
        FragmentProfileSettingsBinding settings = app.binding(ProfileSettingsFragment.class);

        AppDriver.click(settings.termsLayout);
        // The terms row loads its page into a WebView inside PrivacyTcFragment. Back then returns
        // to settings before the privacy row is tried.
        assertEquals("https://app-site.example/en/terms", loadedUrl(app));
        profile.onBackPressed();
        // The binding is fetched again after going back instead of reusing the settings variable.
        AppDriver.click(app.<FragmentProfileSettingsBinding>binding(ProfileSettingsFragment.class).privacyLayout);
        assertEquals("https://app-site.example/en/privacy", loadedUrl(app));
        profile.onBackPressed();

        settings = app.binding(ProfileSettingsFragment.class);
        // Clears the recorded external intents, so the lookups below only see what the FAQ and
        // report-abuse taps send.
        app.external.clear();
        AppDriver.click(settings.faqLayout);
        AppDriver.click(settings.reportAbuseLayout);
        app.follow();
        Intent faq = external(app, Intent.ACTION_VIEW);
        assertEquals("https://www.app-site.example/faq", faq.getDataString());
        // Report abuse sends a chooser. The real send intent is the chooser's EXTRA_INTENT, and it
        // must carry exactly one recipient address.
        Intent mail = external(app, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@app-site.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /**
     * Returns the first recorded external intent with this action. If there is none, it fails and
     * lists every recorded intent so the message shows what was sent instead.
     */
    private static Intent external(AppDriver app, String action) {
        for (Intent intent : app.external) if (action.equals(intent.getAction())) return intent;
        throw new AssertionError("no " + action + " in " + app.external);
    }

    /**
     * Finds the first WebView in the shown PrivacyTcFragment's view tree. It then returns the URL
     * that Robolectric's shadow last saw loaded into it.
     */
    private static String loadedUrl(AppDriver app) {
        WebView web = (WebView) AppDriver.find(app.fragmentShown(PrivacyTcFragment.class).getView(), v -> v instanceof WebView);
        return shadowOf(web).getLastLoadedUrl();
    }
}
