/*
 * Tests what the main screen does on start. The first writes first name Annie and lang RU into the
 * user's Firestore profile and relaunches. It then waits until the locally stored profile has the
 * new name and the document's lang is back to EN, the app's language. The second drops the active
 * network, stops the stub server and relaunches, expecting the error snackbar.
 */
package com.lanmenia.app.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.StubStore;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.screen.common.snackbar_error.SnackBarErrorFragment;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;
import com.lanmenia.stub.CloudFunctionsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
    @Test
    public void startSyncsTheStoredProfileAndTheAppLanguage() {
        AppDriver app = MainHelp.signedUp("2015550701");
        String me = Preferences.getUserId();
        // Merge leaves the document's other fields in place.
        FirebaseFirestore.getInstance().collection("users").document(me).set(OtherUser.map("personal_info",
                OtherUser.map("first_name", "Annie", "lang", "RU")), SetOptions.merge());
        app.launch();
        AppDriver.waitFor("synced", () -> "Annie".equals(Preferences.getUserProfile().getFirstName())
                && "EN".equals(((Map<?, ?>) StubStore.documents("users").get(me).get("personal_info")).get("lang")));
    }

    @Test
    public void noInternetShowsTheSnackbar() {
        AppDriver app = MainHelp.signedUp("2015550711");
        // A room gives the list something to load on start.
        MainHelp.room(MainHelp.other("2015550712", "Bob", "Ray"), false);
        // A null active network reports no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        CloudFunctionsServer.stop();
        try {
            app.launch();
            AppDriver.waitFor("snackbar", () -> app.showsFragment(SnackBarErrorFragment.class));
        } finally {
            // This runs in finally, so the server is running again even when the wait fails.
            CloudFunctionsServer.start();
        }
    }
}
