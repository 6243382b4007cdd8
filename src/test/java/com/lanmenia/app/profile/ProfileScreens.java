package com.lanmenia.app.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.StubStore;
import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.screen.main.MainActivity;
import com.lanmenia.app.screen.profile.activity.ProfileActivity;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;


import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

/** Steps of the profile screens shared by this area's tests. */
final class ProfileScreens {
    private ProfileScreens() {
    }

    /** A fresh install with a user signed up through the screens. */
    static AppDriver signedUp(String phone) {
        AppDriver app = AppDriver.freshInstall();
        app.signUp(phone, "Ann", "Lee");
        return app;
    }

    static String myUid() {
        return Preferences.getUserProfile().getUserId();
    }

    /** Taps the settings icon of the main screen. */
    static ProfileActivity openSettings(AppDriver app) {
        MainActivity main = app.current(MainActivity.class);
        AppDriver.click(((ViewGroup) main.findViewById(R.id.header)).getChildAt(1));
        return app.current(ProfileActivity.class);
    }

    /** The room the other user opens with me (anonymous: I don't see who they are). */
    static String roomWithMe(OtherUser other, boolean anonymous) {
        return other.call("create_room", "userId", myUid(), "anonymous", anonymous).get("roomId").getAsString();
    }

    /** The row of the main screen's chat list that shows this text. */
    static View chatRow(Activity main, String text) {
        return row(main.findViewById(R.id.chat_recycler_view), text);
    }

    /** The shown row of a list that shows this text (the screen is let run a little until it does). */
    static View row(RecyclerView list, String text) {
        View[] row = new View[1];
        AppDriver.waitFor("row " + text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppDriver.find(list.getChildAt(i), v -> v instanceof TextView && v.isShown()
                        && ((TextView) v).getText().toString().equals(text)) != null) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    static boolean blockMarkShown(View chatRow) {
        return chatRow.findViewById(R.id.block_img).getVisibility() == View.VISIBLE;
    }

    /** Presses back on the profile screen and hands its result to the screen that opened it. */
    static ShadowActivity back(Activity caller, ProfileActivity profile) {
        profile.onBackPressed();
        AppDriver.idle();
        ShadowActivity shadow = shadowOf(profile);
        shadowOf(caller).receiveResult(profile.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        AppDriver.idle();
        return shadow;
    }

    /** Merges fields into a Firestore document as the server would have written them. */
    static void merge(String path, Map<String, Object> fields) {
        String[] p = path.split("/");
        FirebaseFirestore.getInstance().collection(p[0]).document(p[1]).set(fields, SetOptions.merge());
    }

    /** Sets fields of a room by field path, as the server does. */
    static void updateRoom(String roomId, Object... pathsAndValues) {
        FirebaseFirestore.getInstance().collection("rooms").document(roomId).update(OtherUser.map(pathsAndValues));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> personalInfo(String uid) {
        return (Map<String, Object>) StubStore.documents("users").get(uid).get("personal_info");
    }

    /** A small PNG image file of the given colour. */
    static File image(String name, int color) throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), "job12-" + name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static String url(File file) {
        return Uri.fromFile(file).toString();
    }
}
