/*
 * Tests the actions on the main chat list. Tapping a row opens the message room with its id, and
 * tapping the avatar opens that user's profile. An anonymous room shows its stored nickname in the
 * list and on the profile, and never the real first name. Long press or swipe asks before removing
 * a chat: cancel keeps both rows, while accept drops the row and marks this user's entry in the
 * room as REMOVED. The header icon opens settings, and both the add-chat button and the footer
 * text open the new-chat screen.
 */
package com.lanmenia.app.main;

import static com.lanmenia.app.main.MainHelp.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.firestore.StubStore;
import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.databinding.FragmentAcceptMessageDialogBinding;
import com.lanmenia.app.screen.add_chat.AddChatActivity;
import com.lanmenia.app.screen.main.MainActivity;
import com.lanmenia.app.screen.main.RemoveConversationFragment;
import com.lanmenia.app.screen.profile.activity.ProfileActivity;
import com.lanmenia.app.screen.profile.fragments.settings.ProfileSettingsFragment;
import com.lanmenia.app.screen.room.MessageRoomActivity;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChatActionsTest {
    @Test
    public void tapOpensTheRoomAndTheAvatarTheProfile() {
        AppDriver app = MainHelp.signedUp("2015550401");
        String room = MainHelp.room(MainHelp.other("2015550402", "Bob", "Ray"), false);
        MainHelp.await(app, "Bob's chat", () -> names(app).contains("Bob Ray"));
        // The main activity is kept so its row can still be reached after the room opens over it.
        Activity main = app.current();
        AppDriver.click(MainHelp.row(app, "Bob Ray"));
        assertEquals(room, app.current(MessageRoomActivity.class).getIntent().getStringExtra(MessageRoomActivity.ROOM_ID_EXTRA));
        MainHelp.nextSecond(); // the screen takes one tap a second (real clock)
        // The row is looked up on the main activity, because the current one is now the message
        // room.
        AppDriver.click(MainHelp.row(main, "Bob Ray").findViewById(R.id.avatar_image));
        app.current(ProfileActivity.class);
        assertTrue(app.shows("Bob Ray"));
    }

    @Test
    public void anAnonymousChatHidesTheRealNameInListAndProfile() {
        AppDriver app = MainHelp.signedUp("2015550411");
        OtherUser cy = MainHelp.other("2015550412", "Cy", "Moe");
        String room = MainHelp.room(cy, true);
        // The nickname is read from the stored room, because the test never sets it.
        Map<?, ?> info = (Map<?, ?>) ((Map<?, ?>) StubStore.documents("rooms").get(room).get("userInfo")).get(cy.uid);
        String nick = (String) info.get("nickName");
        // The list must hold exactly that one name.
        MainHelp.await(app, "the nickname", () -> names(app).equals(List.of(nick)));
        AppDriver.click(MainHelp.row(app, nick).findViewById(R.id.avatar_image));
        app.current(ProfileActivity.class);
        AppDriver.waitFor("masked profile", () -> app.shows(R.string.other_profile_screen_hidden));
        assertTrue(app.shows(nick));
        // "Cy" is the real first name, and it must not show on the masked profile.
        assertFalse(app.shows("Cy"));
    }

    @Test
    public void deleteBySwipeOrLongPressAsksFirst() {
        AppDriver app = MainHelp.signedUp("2015550421");
        String bobRoom = MainHelp.room(MainHelp.other("2015550422", "Bob", "Ray"), false);
        MainHelp.room(MainHelp.other("2015550423", "Cy", "Moe"), false);
        MainHelp.await(app, "both chats", () -> names(app).size() == 2);
        MainHelp.row(app, "Cy Moe").performLongClick();
        AppDriver.click(dialog(app).cancelBtn);
        assertFalse(app.showsFragment(RemoveConversationFragment.class));
        // Cy's room was created later, so it stays on top, and both rows remain after cancel.
        assertEquals(List.of("Cy Moe", "Bob Ray"), names(app));
        View bob = MainHelp.row(app, "Bob Ray");
        // The row content's parent is the list item, so y is 20 px into Bob's item in list
        // coordinates.
        float y = ((View) bob.getParent()).getY() + 20;
        // The drag starts 10 px in from the right edge and moves left by the row's full width, a
        // right-to-left swipe.
        MainHelp.drag(MainHelp.list(app), bob.getWidth() - 10, y, -bob.getWidth(), y);
        AppDriver.click(dialog(app).acceptBtn);
        MainHelp.await(app, "Bob's chat gone", () -> names(app).equals(List.of("Cy Moe")));
        // The removal is stored per user, in this user's entry under userInfo of Bob's room.
        Map<?, ?> mine = (Map<?, ?>) ((Map<?, ?>) StubStore.documents("rooms").get(bobRoom).get("userInfo")).get(Preferences.getUserId());
        assertEquals("REMOVED", mine.get("chatStatus"));
    }

    /** The confirm dialog, once its buttons are wired (after 500 ms). */
    private static FragmentAcceptMessageDialogBinding dialog(AppDriver app) {
        FragmentAcceptMessageDialogBinding dialog = app.binding(RemoveConversationFragment.class);
        assertTrue(app.shows(R.string.remove_conversation_screen_title));
        // Taps made before the listener is set would do nothing, so this waits for it.
        AppDriver.waitFor("buttons", () -> dialog.acceptBtn.hasOnClickListeners());
        return dialog;
    }

    @Test
    public void settingsAndNewChatOpenTheirScreens() {
        AppDriver app = MainHelp.signedUp("2015550431");
        Activity main = app.current();
        // Settings has no id here, so it is found the same way as in the blocking test: the
        // clickable ImageView in the header.
        AppDriver.click(AppDriver.find(app.view(R.id.header), v -> v instanceof ImageView && v.hasOnClickListeners()));
        assertTrue(app.showsFragment(ProfileSettingsFragment.class));
        // A real second passes so the next tap on the main screen is accepted.
        MainHelp.nextSecond();
        AppDriver.click(main.findViewById(R.id.add_chat));
        app.current(AddChatActivity.class);
        // The footer text is a second way to reach the same screen.
        AppDriver.click(main.findViewById(R.id.footer_text));
        app.current(AddChatActivity.class);
    }
}
