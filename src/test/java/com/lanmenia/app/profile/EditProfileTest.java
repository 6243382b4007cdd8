/*
 * Tests the profile editor reached by tapping the name in profile settings. Saved names and gender
 * must reach the user's personal_info in StubStore, the settings name label and a fresh launch.
 * Empty names must be refused with field errors, and leaving with unsaved edits must ask first.
 * The avatar test drives the image selector and a simulated gallery result to upload a photo,
 * refuse an oversized file and remove the photo. After each step it checks the store, the cached
 * profile in Preferences and the uploaded file on disk.
 */
package com.lanmenia.app.profile;

import static com.lanmenia.app.profile.ProfileScreens.myUid;
import static com.lanmenia.app.profile.ProfileScreens.openSettings;
import static com.lanmenia.app.profile.ProfileScreens.personalInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.databinding.FragmentEditProfileBinding;
import com.lanmenia.app.databinding.FragmentImageLoaderBinding;
import com.lanmenia.app.databinding.FragmentProfileSettingsBinding;
import com.lanmenia.app.screen.common.image_selector.ImageLoaderSelectorFragment;
import com.lanmenia.app.screen.profile.activity.ProfileActivity;
import com.lanmenia.app.screen.profile.fragments.edit.EditProfileFragment;
import com.lanmenia.app.screen.profile.fragments.settings.ProfileSettingsFragment;
import com.lanmenia.app.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /**
     * Opens settings, taps the name and returns the editor's binding; it is called again after a
     * relaunch to read back what was persisted.
     */
    private static FragmentEditProfileBinding openEditor(AppDriver app) {
        openSettings(app);
        AppDriver.click(app.<FragmentProfileSettingsBinding>binding(ProfileSettingsFragment.class).nameTv);
        return app.binding(EditProfileFragment.class);
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void namesAndGenderAreSavedAndShownAfterANewLaunch() {
        AppDriver app = ProfileScreens.signedUp("2015551221");
        FragmentEditProfileBinding edit = openEditor(app);
        // The starting values come from the profile that signedUp registered, and the birthday
        // uses the editor's spaced day / month / year format.
        assertEquals("Ann", edit.editFirstName.getText().toString());
        assertEquals("Lee", edit.editLastName.getText().toString());
        assertEquals(text(R.string.gender_female), edit.editGender.getText().toString());
        assertEquals("12  / May  /  1990", edit.editBirthday.getText().toString());

        app.type(edit.editFirstName, "Anna");
        app.type(edit.editLastName, "Moss");
        // Gender choice 0 is stored as MALE and shown as gender_male, replacing the female
        // starting value.
        app.pickGender(edit.genderFrame, 0);
        AppDriver.click(edit.saveBtn);
        // Save closes the editor asynchronously, so the test waits until it is gone before reading
        // the store.
        AppDriver.waitFor("back on settings", () -> !app.showsFragment(EditProfileFragment.class));
        Map<String, Object> info = personalInfo(myUid());
        assertEquals("Anna", info.get("first_name"));
        assertEquals("Moss", info.get("last_name"));
        assertEquals("MALE", info.get("gender"));
        // The settings label joins the first and last name with one space.
        assertEquals("Anna Moss", app.<FragmentProfileSettingsBinding>binding(ProfileSettingsFragment.class).nameTv.getText().toString());

        // Relaunching shows that the values come back from storage, not from the screen that was
        // open.
        app.launch();
        edit = openEditor(app);
        assertEquals("Anna", edit.editFirstName.getText().toString());
        assertEquals("Moss", edit.editLastName.getText().toString());
        assertEquals(text(R.string.gender_male), edit.editGender.getText().toString());
    }

    @Test
    public void emptyNamesShowFieldErrorsAndLeavingWithChangesAsksFirst() {
        AppDriver app = ProfileScreens.signedUp("2015551222");
        FragmentEditProfileBinding edit = openEditor(app);
        app.type(edit.editFirstName, "");
        app.type(edit.editLastName, "");
        AppDriver.click(edit.saveBtn);
        // String.valueOf turns a missing error into "null", so a field without an error fails the
        // comparison instead of throwing.
        assertEquals(text(R.string.field_mandatory), String.valueOf(edit.layoutEditFirstName.getError()));
        assertEquals(text(R.string.field_mandatory), String.valueOf(edit.layoutEditLastName.getError()));
        assertTrue(app.showsFragment(EditProfileFragment.class));
        // Failed validation writes nothing, and the stored first name stays the original.
        assertEquals("Ann", personalInfo(myUid()).get("first_name"));

        // Back with unsaved edits opens a confirmation dialog instead of leaving.
        app.current().onBackPressed();
        AppDriver.idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The negative button keeps the user on the editor.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        assertTrue("'no' stays on the editor", app.showsFragment(EditProfileFragment.class));

        app.current().onBackPressed();
        AppDriver.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        // After the positive button the editor closes and the edits are discarded: settings and
        // the cached profile still hold the original name.
        assertFalse(app.showsFragment(EditProfileFragment.class));
        assertEquals("Ann Lee", app.<FragmentProfileSettingsBinding>binding(ProfileSettingsFragment.class).nameTv.getText().toString());
        assertEquals("Ann", Preferences.getUserProfile().getFirstName());
    }

    @Test
    public void avatarIsChangedFromThePickerTooBigIsRefusedAndItCanBeRemoved() throws Exception {
        AppDriver app = ProfileScreens.signedUp("2015551223");
        // Camera permission is granted up front so that the selector does not have to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentEditProfileBinding edit = openEditor(app);

        FragmentImageLoaderBinding selector = openSelector(app, edit);
        // With no photo yet, the remove option is hidden.
        assertEquals(View.GONE, selector.removePhotoBtn.getVisibility());
        pick(app, selector, ProfileScreens.image("avatar", Color.BLUE));
        // The upload finishes asynchronously, so the test polls until photo_url is written.
        AppDriver.waitFor("avatar uploaded", () -> personalInfo(myUid()).get("photo_url") != null);
        String url = (String) personalInfo(myUid()).get("photo_url");
        // The stored URL is a file URI whose path points at an existing local file.
        assertTrue(new File(Uri.parse(url).getPath()).isFile());
        assertEquals(url, Preferences.getUserProfile().getPhoto());

        // Builds a 5,000,001-byte file with setLength, without writing content; the app must
        // refuse it as too big.
        File big = new File(System.getProperty("java.io.tmpdir"), "job12-big.png");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            file.setLength(5_000_001);
        }
        pick(app, openSelector(app, edit), big);
        assertEquals(text(R.string.too_big_image_error), ShadowToast.getTextOfLatestToast());
        // The refused pick leaves the earlier avatar URL in place.
        assertEquals(url, personalInfo(myUid()).get("photo_url"));

        selector = openSelector(app, edit);
        // Now that a photo exists, the remove option is offered.
        assertEquals(View.VISIBLE, selector.removePhotoBtn.getVisibility());
        AppDriver.click(selector.removePhotoBtn);
        AppDriver.waitFor("avatar removed", () -> personalInfo(myUid()).get("photo_url") == null);
        assertNull(Preferences.getUserProfile().getPhoto());
        // Removal clears the store and the cached profile, and deletes the uploaded file.
        assertFalse(new File(Uri.parse(url).getPath()).exists());
    }

    private static FragmentImageLoaderBinding openSelector(AppDriver app, FragmentEditProfileBinding edit) {
        // Tapping the avatar opens the image selector fragment.
        AppDriver.click(edit.avatarImage);
        return app.binding(ImageLoaderSelectorFragment.class);
    }

    /** Upload in the selector, then the gallery hands back this file. */
    private static void pick(AppDriver app, FragmentImageLoaderBinding selector, File image) {
        // app.external records the intents the app sends outside itself. Clearing it first means
        // the check sees only the intent started by this tap.
        app.external.clear();
        AppDriver.click(selector.uploadPhotoBtn);
        ProfileActivity profile = app.current(ProfileActivity.class);
        // Exactly one outside intent must be sent: a GET_CONTENT with a MIME type set.
        assertEquals(1, app.external.size());
        Intent picker = app.external.get(0);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertNotNull(picker.getType());
        // Hands the image's file URI back to ProfileActivity as the picker's OK result, as a
        // gallery app would.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // idle lets the app handle the result before the caller asserts.
        AppDriver.idle();
    }
}
