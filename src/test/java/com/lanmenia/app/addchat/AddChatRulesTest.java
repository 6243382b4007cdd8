/*
 * Robolectric tests of add-chat rules, driven through the app's screens with Wizard and AppDriver
 * helpers. Preset lists are empty in Preferences before sign-up and filled after. A contact who
 * blocked the user is left out of the contact list. An unregistered contact can be invited from
 * the category screen with an emoji and no text. Asynchronous results are awaited with
 * AppDriver.waitFor rather than fixed delays.
 */
package com.lanmenia.app.addchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.databinding.FragmentChooseCategoryBinding;
import com.lanmenia.app.screen.add_chat.choose_anonymity.ChooseAnonymityFragment;
import com.lanmenia.app.screen.add_chat.choose_category.ChooseCategoryFragment;
import com.lanmenia.app.screen.add_chat.send_invite.SendInviteDialog;
import com.lanmenia.app.screen.room.MessageRoomActivity;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddChatRulesTest {

    @Test
    public void presetListsAreCachedOnceSignedIn() {
        Wizard w = new Wizard();
        w.app.launch();
        assertNull(Preferences.getPersonalitiesResponse());
        w.app.signUp("2015551081", "Ann", "Lee");
        // The condition requires all four caches, so the test does not depend on which one arrives
        // first.
        AppDriver.waitFor("preset cache", () -> Preferences.getPersonalitiesResponse() != null && Preferences.getMessagesResponse() != null
                && Preferences.getCategoriesResponse() != null && Preferences.getEmojisResponse() != null);
        assertEquals(3, Preferences.getPersonalitiesResponse().getPresetMessageCategories().get(0).getPresets().size());
        // Five categories matches the five names AddChatTest expects in fixed order.
        assertEquals(5, Preferences.getCategoriesResponse().getCategories().size());
    }

    @Test
    public void contactsWhoBlockedTheUserAreLeftOut() {
        Wizard w = new Wizard();
        Wizard.user("2015551092", "Bob", "Stone");
        OtherUser carl = Wizard.user("2015551093", "Carl", "Diaz");
        Wizard.contacts("Bob Stone", "2015551092", "Carl Diaz", "2015551093");
        w.app.signUp("2015551091", "Ann", "Lee");
        // The other user creates a non-anonymous room with the signed-in user and then blocks them
        // in it. Both happen before the contact list is read.
        String room = carl.call("create_room", "userId", Preferences.getUserId(), "anonymous", false).get("roomId").getAsString();
        carl.call("block_user", "room_id", room);
        // Contacts permission is granted only now, after the block, so the list is loaded with the
        // block already in place.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        w.openNewChat();
        // Both contacts are registered, but only the one who did not block appears.
        assertEquals(Arrays.asList("Bob Stone"), Wizard.texts(w.contactsList(), R.id.contact_name));
    }

    @Test
    public void anUnregisteredContactCanBeInvitedWithAnEmojiAloneFromTheCategoryScreen() {
        Wizard w = new Wizard();
        Wizard.contacts("Dan Roe", "2015551102");
        w.signUpAndOpen("2015551101");
        w.pickContact("Dan Roe");
        w.answer(ChooseAnonymityFragment.class, true);
        w.tapEmoji("1F60D");
        // Moves on from the emoji screen with no text chosen.
        Wizard.tap(w.emojiScreen().nextBtnLayout);
        w.categories();
        FragmentChooseCategoryBinding categories = w.app.binding(ChooseCategoryFragment.class);
        // Here the send group is shown on the category screen. In AddChatTest, for a registered
        // contact after the same emoji step, it stays hidden.
        assertTrue(categories.sendBtnGroup.isShown());
        Wizard.tap(categories.sendBtnLayout);
        AppDriver.waitFor("invite", () -> w.app.showsFragment(SendInviteDialog.class));
        View dialog = w.app.fragmentShown(SendInviteDialog.class).getView();
        w.app.type(dialog.findViewById(R.id.send_invite_edit), "Dan");
        Wizard.tap(dialog.findViewById(R.id.send_btn_layout));
        AppDriver.waitFor("room", () -> w.app.follow() instanceof MessageRoomActivity);
        Map<String, Object> msg = Wizard.messages(Wizard.onlyRoom()).values().iterator().next();
        assertEquals("1F60D", msg.get("emojiCode"));
        // An emoji-only invite stores the emoji code and no text field.
        assertNull(msg.get("text"));
    }
}
