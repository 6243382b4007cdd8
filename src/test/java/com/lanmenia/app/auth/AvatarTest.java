/*
 * Tests the avatar screen end to end: picking an image through the gallery, uploading it, showing
 * it, opening it full screen, removing it and finishing with Next. Setup grants the camera and
 * walks a new user to the avatar screen. menu opens the photo menu and checks whether Remove is
 * offered, and pick answers the gallery request with a file. showsPicked runs the looper clock
 * because images arrive after short delays, and photoUrl reads the stored personal_info for this
 * test's number.
 */
package com.lanmenia.app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.databinding.FragmentFullPhotoBinding;
import com.lanmenia.app.databinding.FragmentImageLoaderBinding;
import com.lanmenia.app.databinding.FragmentLoadAvatarBinding;
import com.lanmenia.app.screen.authorization.fragments.avatar.LoadAvatarFragment;
import com.lanmenia.app.screen.common.full_photo.FullPhotoFragment;
import com.lanmenia.app.screen.common.image_selector.ImageLoaderSelectorFragment;
import com.lanmenia.app.screen.main.MainActivity;
import com.lanmenia.app.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import javax.imageio.ImageIO;

/** The avatar is picked, uploaded, shown, viewed and removed; Next ends the registration. */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {
    private AppDriver app;

    @Before
    public void toAvatarScreen() {
        // The camera permission is granted before the app is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app = AuthSteps.phoneScreen();
        AuthSteps.toAvatar(app, "2015550210");
    }

    /** Taps the avatar, then a button of the photo menu. */
    private void menu(boolean change, int button) {
        AppDriver.click(((FragmentLoadAvatarBinding) app.binding(LoadAvatarFragment.class)).avatarImage);
        FragmentImageLoaderBinding menu = app.binding(ImageLoaderSelectorFragment.class);
        // Remove is expected only when a photo exists, so the check compares its visibility with
        // change.
        assertEquals(change, menu.removePhotoBtn.isShown());
        AppDriver.click(app.current().findViewById(button));
    }

    /** Chooses Upload and hands this file back from the gallery. */
    private void pick(File file) {
        // Whether the profile already has a photo decides if the menu should offer Remove.
        menu(Preferences.getUserProfile().getPhoto() != null, R.id.upload_photo_btn);
        app.follow();
        // The last intent sent outside the app is the gallery request; it must be
        // ACTION_GET_CONTENT.
        Intent request = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // Answers that request with RESULT_OK and the file's URI, as a gallery would.
        shadowOf(app.current()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppDriver.idle();
    }

    /** The picked image (not the placeholder); the image loader hands results over after short delays, so the clock runs. */
    private static boolean showsPicked(ImageView view) {
        // Each check moves the main looper clock forward 250 ms, so the loader's delayed results
        // can land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Drawable d = view.getDrawable();
        // True only for a bitmap that was not created from the placeholder resource.
        return d instanceof BitmapDrawable && shadowOf(((BitmapDrawable) d).getBitmap()).getCreatedFromResId() != R.drawable.ic_add_avatar_placeholder;
    }

    private static Object photoUrl() {
        return AuthSteps.info("+12015550210").get("photo_url");
    }

    @Test
    public void pickedImageIsUploadedShownViewedAndRemovedThenNextOpensMain() throws Exception {
        // A 64x64 PNG, small enough to be accepted.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        File file = File.createTempFile("avatar", ".png");
        ImageIO.write(image, "png", file);
        pick(file);
        AppDriver.waitFor("photo_url saved", () -> photoUrl() != null);
        String url = (String) photoUrl();
        // The stored URL is a file URI, so its path names the uploaded copy on disk.
        File stored = new File(Uri.parse(url).getPath());
        assertTrue(stored.exists());
        assertEquals(url, Preferences.getUserProfile().getPhoto());
        FragmentLoadAvatarBinding avatar = app.binding(LoadAvatarFragment.class);
        AppDriver.waitFor("avatar shown", () -> showsPicked(avatar.avatarImage));

        menu(true, R.id.view_photo_btn);
        FragmentFullPhotoBinding full = app.binding(FullPhotoFragment.class);
        AppDriver.waitFor("full photo shown", () -> showsPicked(full.photoImage));
        AppDriver.click(full.closeBtn);
        assertFalse(app.showsFragment(FullPhotoFragment.class));

        // Remove must delete the file and clear the URL both in the store and in Preferences.
        menu(true, R.id.remove_photo_btn);
        AppDriver.waitFor("photo_url removed", () -> photoUrl() == null);
        assertFalse(stored.exists());
        assertNull(Preferences.getUserProfile().getPhoto());
        AppDriver.waitFor("placeholder shown", () -> !showsPicked(avatar.avatarImage));

        // Next ends registration, and a relaunch must land on the main screen again.
        AppDriver.click(avatar.nextBtn);
        app.current(MainActivity.class);
        app.launch();
        app.current(MainActivity.class);
    }

    @Test
    public void imageOf5MBIsRefused() throws Exception {
        File file = File.createTempFile("big", ".png");
        try (RandomAccessFile big = new RandomAccessFile(file, "rw")) {
            // A file of 5,000,000 bytes of zeros; only its size is under test.
            big.setLength(5_000_000);
        }
        pick(file);
        // The refusal shows the too-big toast and saves no photo_url.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.too_big_image_error), AuthSteps.toast());
        assertNull(photoUrl());
    }
}
