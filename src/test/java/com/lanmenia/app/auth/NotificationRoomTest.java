/*
 * Robolectric tests of what the splash screen does with a show-chat intent. The first signs Ann up
 * through the screens and has a second registered user, Bob, create a room with her through the
 * stubbed cloud function. It then builds the splash activity with that room's id and Bob's profile
 * status and checks the started activities: main, then the message room carrying both extras. The
 * second sends the same intent with no one signed in and expects onboarding instead.
 */
package com.lanmenia.app.auth;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.lanmenia.app.screen.main.MainActivity;
import com.lanmenia.app.screen.onboarding.activity.OnBoardingActivity;
import com.lanmenia.app.screen.room.MessageRoomActivity;
import com.lanmenia.app.screen.splash.SplashActivity;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The launcher's show-chat intent (what a message notification starts) opens its room. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRoomTest {
    @Test
    public void showChatIntentOfASignedInUserOpensThatRoom() {
        AppDriver app = AuthSteps.install();
        app.signUp("2015550220", "Ann", "Lee");
        OtherUser bob = OtherUser.register("2015550221", "Bob", "Ray");
        // Bob creates the room with the signed-in user's uid, so the response's userInfo holds an
        // entry keyed by Bob's uid.
        JsonObject room = bob.call("create_room", "userId", FirebaseAuth.getInstance().getCurrentUser().getUid());
        String roomId = room.get("roomId").getAsString();
        // The status comes from the server's response, so the extra check below matches whatever
        // the stub stored.
        String status = room.getAsJsonObject("userInfo").getAsJsonObject(bob.uid).get("profileStatus").getAsString();
        Robolectric.buildActivity(SplashActivity.class, SplashActivity.buildShowChatIntent(RuntimeEnvironment.getApplication(), roomId, status)).setup();
        AppDriver.idle();
        // The launcher starts main, then the room over it (the shadow hands the last started first).
        ShadowApplication started = shadowOf(RuntimeEnvironment.getApplication());
        // This is taken before the main check because each call consumes one recorded start, and
        // the room intent comes out first.
        Intent top = started.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        // The shadow only records starts, so the room intent is launched by hand to get a real
        // activity to inspect.
        Activity shown = app.launch(top);
        app.current(MessageRoomActivity.class);
        assertEquals(roomId, shown.getIntent().getStringExtra(MessageRoomActivity.ROOM_ID_EXTRA));
        assertEquals(status, shown.getIntent().getStringExtra(MessageRoomActivity.INTERLOCUTOR_REVEAL_STATUS_EXTRA));
    }

    @Test
    public void aSignedOutUserIsNotTakenIntoTheRoom() {
        AppDriver app = AuthSteps.install();
        // The room id and status are arbitrary, since only the onboarding screen is checked here.
        app.launch(SplashActivity.buildShowChatIntent(RuntimeEnvironment.getApplication(), "room-1", "OPENED"));
        app.current(OnBoardingActivity.class);
    }
}
