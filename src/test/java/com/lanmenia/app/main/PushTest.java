/*
 * Drives the app under Robolectric to check how incoming pushes become system notifications. One
 * test has a second registered user send a real message, then checks the notification's text and
 * tap intent. It follows that tap into the room and logs out through the main header, expecting
 * the notification to be cancelled. The other test feeds hand-built pushes through the push helper
 * and checks that only a first NEW_MESSAGE for a room not on screen notifies, whatever the case of
 * the type key. Both read the shadowed NotificationManager held in a field, which each test
 * instance sets up for itself.
 */
package com.lanmenia.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.MessagingBackend;
import com.google.gson.Gson;
import com.lanmenia.app.R;
import com.lanmenia.app.screen.main.MainActivity;
import com.lanmenia.app.screen.room.MessageRoomActivity;
import com.lanmenia.app.screen.room.MessageRoomActivity;
import com.lanmenia.app.screen.splash.SplashActivity;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Shadow of the application's NotificationManager; its size() counts the notifications
     * currently posted, and the tests poll it rather than the framework.
     */
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void aMessageNotifiesTheTapOpensTheAppAndLogOutClears() {
        AppDriver app = MainHelp.signedUp("2015550601");
        OtherUser bob = MainHelp.other("2015550602", "Bob", "Ray");
        String room = MainHelp.room(bob, false);
        MainHelp.send(bob, room, "m1", "Hi Ann");
        // Delivery is asynchronous, so this polls until exactly one notification is posted; any
        // other count keeps it waiting.
        AppDriver.waitFor("notification", () -> notifications.size() == 1);
        Notification n = notifications.getAllNotifications().get(0);
        // The body is the generic push_new_message string, not the text the other user sent.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.push_new_message), n.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent of the content PendingIntent is what a tap would start. It must target
        // the splash screen and carry the room id, so that the app routes from splash to that
        // room.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(room, tap.getStringExtra("ROOM_ID_EXTRA"));
        // Starting from the tap intent must end in the message room, showing the message that was
        // sent.
        app.launch(tap);
        app.current(MessageRoomActivity.class);
        MainHelp.await(app, "the room's message", () -> app.shows("Hi Ann"));
        // A plain launch lands on the main screen. The clickable image in its header starts
        // another screen, and follow() moves there to reach the log-out entry.
        app.launch();
        app.current(MainActivity.class);
        AppDriver.click(AppDriver.find(app.view(R.id.header), v -> v instanceof ImageView && v.hasOnClickListeners()));
        app.follow();
        app.clickText(R.string.profile_settings_screen_log_out);
        // Logging out must cancel the notification that is still posted.
        AppDriver.waitFor("notifications cleared", () -> notifications.size() == 0);
    }

    @Test
    public void onlyNewMessagesOfRoomsNotShownNotifyWhateverTheTypeKeyCase() {
        AppDriver app = MainHelp.signedUp("2015550611");
        OtherUser bob = MainHelp.other("2015550612", "Bob", "Ray");
        String room = MainHelp.room(bob, false);
        // A key spelled "Type" must be read like "type", so this first NEW_MESSAGE for the room
        // notifies.
        push("Type", "NEW_MESSAGE", room, "x1");
        AppDriver.waitFor("notification", () -> notifications.size() == 1);
        ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The same messageId x1 again, now with a lower-case key, must not notify a second time.
        push("type", "NEW_MESSAGE", room, "x1");
        // A MESSAGE_REMOVED push must not notify either.
        push("type", "MESSAGE_REMOVED", room, "x2");
        // settle lets pending work finish, so the zero count is checked after the pushes were
        // handled.
        MainHelp.settle();
        assertEquals("same message or other type", 0, notifications.size());
        MainHelp.await(app, "Bob's chat", () -> MainHelp.names(app).contains("Bob Ray"));
        // Opening the chat puts the room on screen for the next push.
        AppDriver.click(MainHelp.row(app, "Bob Ray"));
        app.current(MessageRoomActivity.class);
        MainHelp.send(bob, room, "m1", "Seen at once");
        // A new message id for the room now open must still not notify.
        push("type", "NEW_MESSAGE", room, "x3");
        MainHelp.settle();
        assertEquals("the open room", 0, notifications.size());
    }

    /** A push as the server sends it: the payload as JSON in "a" of the JSON in "custom". */
    private static void push(String typeKey, String type, String room, String messageId) {
        Gson gson = new Gson();
        // The inner payload is JSON built from alternating key/value arguments, with the type
        // placed under the given key.
        String payload = gson.toJson(OtherUser.map(typeKey, type, "roomId", room, "messageId", messageId));
        // The device's own token is used so that the stub backend delivers the push to this app;
        // getResult assumes the token task has already completed.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The payload string becomes the value of "a" inside a second JSON object, sent as the
        // "custom" data entry, so it is encoded twice; deliver must report success.
        assertTrue(MessagingBackend.deliver(token, Collections.singletonMap("custom", gson.toJson(OtherUser.map("a", payload)))));
        // idle runs the push handling on the main looper before the caller asserts.
        AppDriver.idle();
    }
}
