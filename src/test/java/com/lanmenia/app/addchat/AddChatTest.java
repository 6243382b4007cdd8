/*
 * Robolectric tests that walk the add-chat wizard end to end. Each test seeds other users and
 * device contacts, signs up, and drives the screens by tapping and typing. It then checks both
 * what is shown and the room and message data read back through Wizard. Asynchronous steps are
 * awaited with AppDriver.waitFor. cell and chosen are local lookups into the emoji grid and the
 * preset text list.
 */
package com.lanmenia.app.addchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanmenia.app.R;
import com.lanmenia.app.databinding.FragmentChooseCategoryBinding;
import com.lanmenia.app.databinding.FragmentChooseContactBinding;
import com.lanmenia.app.databinding.FragmentChooseEmojiBinding;
import com.lanmenia.app.databinding.FragmentChooseTextBinding;
import com.lanmenia.app.screen.add_chat.AddChatActivity;
import com.lanmenia.app.screen.add_chat.choose_anonymity.ChooseAnonymityFragment;
import com.lanmenia.app.screen.add_chat.choose_anonymity.ConfirmAnonymityFragment;
import com.lanmenia.app.screen.add_chat.choose_category.ChooseCategoryFragment;
import com.lanmenia.app.screen.add_chat.contacts.ChooseContactFragment;
import com.lanmenia.app.screen.add_chat.send_invite.SendInviteDialog;
import com.lanmenia.app.screen.room.MessageRoomActivity;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddChatTest {

    @Test
    public void contactsAreAskedForListedIndexedSearchedAndTyped() {
        Wizard w = new Wizard();
        // Phone numbers come in mixed formats, and the fourth contact has only two digits. Three
        // rows are expected at the wait below, so that contact is left out and the rest are sorted
        // by name whatever their format.
        Wizard.contacts("Carl Diaz", "201-555-1013", "Anna Bell", "+1 201 555 1011", "Bob Stone", "(201) 555-1012", "Short", "12");
        w.app.signUp("2015551010", "Ann", "Lee");
        Wizard.tap(w.app.view(R.id.add_chat));
        Activity wizard = w.app.current(AddChatActivity.class);
        // Opening add chat first requests READ_CONTACTS, and the list stays empty until the
        // permission is granted.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(wizard).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, w.contactsList().getChildCount());
        // The grant is made on the application before the activity is told, so the permission is
        // held when the result arrives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Wizard.granted(wizard);
        AppDriver.waitFor("contacts", () -> w.contactsList().getChildCount() == 3);
        assertEquals(Arrays.asList("Anna Bell", "Bob Stone", "Carl Diaz"), Wizard.texts(w.contactsList(), R.id.contact_name));
        // The indexer gives one section letter per initial of the sorted names.
        assertEquals(Arrays.asList("A", "B", "C"), Arrays.asList(((SectionIndexer) w.contactsList().getAdapter()).getSections()));

        FragmentChooseContactBinding screen = w.app.binding(ChooseContactFragment.class);
        w.app.type(screen.searchLayout.searchEdit, "bo");
        // The main looper is advanced 600 ms before the check, so a delayed search has run by
        // then; the assertion does not wait otherwise.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Arrays.asList("Bob Stone"), Wizard.texts(w.contactsList(), R.id.contact_name));

        // Text that matches no contact is echoed in the new-contact row. Five digits gets the
        // phone_invalid toast, while a full international number moves on to the anonymity
        // question.
        w.app.type(screen.searchLayout.searchEdit, "12345");
        assertEquals("12345", screen.newContact.contactPhone.getText().toString());
        Wizard.tap(screen.newContact.getRoot());
        assertEquals(wizard.getString(R.string.phone_invalid), ShadowToast.getTextOfLatestToast());
        w.app.type(screen.searchLayout.searchEdit, "+12015551019");
        Wizard.tap(screen.newContact.getRoot());
        AppDriver.waitFor("anonymity question", () -> w.app.showsFragment(ChooseAnonymityFragment.class));
        // The invite name is the new-contact label string, not the typed number.
        assertEquals(wizard.getString(R.string.add_chat_screen_new_contact),
                ((AddChatActivity) wizard).getAddChatViewModel().getInviteName().getValue());
    }

    @Test
    public void registeredContactGetsAnAnonymousEmojiAndText() {
        Wizard w = new Wizard();
        Wizard.user("2015551002", "Bob", "Stone");
        Wizard.contacts("Bob Stone", "(201) 555-1002");
        String me = w.signUpAndOpen("2015551001");
        w.pickContact("Bob Stone");
        w.answer(ChooseAnonymityFragment.class, true);
        w.emojiCategoryText("1F600", "Greetings", "Hi, how are you");
        FragmentChooseTextBinding text = w.textScreen();
        // A long press on a preset must report that it was handled. Idling afterwards lets what it
        // opens appear before punctuation is tapped.
        assertTrue(Wizard.row(text.presetMessagesList, "Hi, how are you").performLongClick());
        AppDriver.idle();
        Wizard.tap(w.app.view(R.id.punctuation_exclamation));
        // The exclamation mark is appended to the preset text, and that combined text is what gets
        // sent.
        assertTrue(w.app.shows("Hi, how are you!"));
        Wizard.tap(text.sendBtnLayout);
        AppDriver.waitFor("room", () -> w.app.follow() instanceof MessageRoomActivity);
        String room = Wizard.onlyRoom();
        Map<String, Object> msg = Wizard.messages(room).values().iterator().next();
        assertEquals("Hi, how are you!", msg.get("text"));
        assertEquals("1F600", msg.get("emojiCode"));
        assertEquals(me, msg.get("from"));
        // Answering true on the anonymity question stores CLOSED for the sender; the non-anonymous
        // test below expects OPENED.
        assertEquals("CLOSED", Wizard.userInfo(room, me).get("profileStatus"));
        AppDriver.waitFor("message shown", () -> w.app.shows("Hi, how are you!"));
    }

    @Test
    public void registeredContactWithoutAnonymityOpensAnEmptyRoomAfterConfirming() {
        Wizard w = new Wizard();
        Wizard.user("2015551032", "Bob", "Stone");
        Wizard.contacts("Bob Stone", "2015551032");
        String me = w.signUpAndOpen("2015551031");
        w.pickContact("Bob Stone");
        w.answer(ChooseAnonymityFragment.class, false);
        TextView title = w.app.fragmentShown(ConfirmAnonymityFragment.class).getView().findViewById(R.id.anonymity_title);
        assertEquals(title.getContext().getString(R.string.reveal_identity_confirm_title), title.getText().toString());
        // Declining the confirmation creates no room. The contact is then picked again and the
        // confirmation accepted.
        w.answer(ConfirmAnonymityFragment.class, false);
        assertNull(Wizard.onlyRoom());
        w.pickContact("Bob Stone");
        w.answer(ChooseAnonymityFragment.class, false);
        w.answer(ConfirmAnonymityFragment.class, true);
        AppDriver.waitFor("room", () -> w.app.follow() instanceof MessageRoomActivity);
        String room = Wizard.onlyRoom();
        assertEquals("OPENED", Wizard.userInfo(room, me).get("profileStatus"));
        // The room opens empty because no emoji or text step ran.
        assertTrue(Wizard.messages(room).isEmpty());
    }

    @Test
    public void unregisteredContactIsInvitedUnderAValidPoliteName() {
        Wizard w = new Wizard();
        Wizard.contacts("Dan Roe", "2015551022");
        w.signUpAndOpen("2015551021");
        w.pickContact("Dan Roe");
        w.answer(ChooseAnonymityFragment.class, true);
        w.emojiCategoryText("1F44D", "Greetings", "Good morning");
        Wizard.tap(w.textScreen().sendBtnLayout);
        AppDriver.waitFor("invite", () -> w.app.showsFragment(SendInviteDialog.class));
        View dialog = w.app.fragmentShown(SendInviteDialog.class).getView();
        EditText name = dialog.findViewById(R.id.send_invite_edit);
        // A one-character name is refused at once with invalid_name_error. The rude-word refusal
        // below is awaited with waitFor instead.
        w.app.type(name, "x");
        Wizard.tap(dialog.findViewById(R.id.send_btn_layout));
        assertEquals(name.getContext().getString(R.string.invalid_name_error), ShadowToast.getTextOfLatestToast());
        w.app.type(name, "Big Idiot");
        Wizard.tap(dialog.findViewById(R.id.send_btn_layout));
        String rude = name.getContext().getString(R.string.rude_word_not_accepted);
        AppDriver.waitFor("rude word refused", () -> rude.equals(ShadowToast.getTextOfLatestToast()));
        // No room exists after either refusal.
        assertNull(Wizard.onlyRoom());

        // Tapping send again on the same text screen reopens the dialog, and a valid name then
        // creates the room and the message.
        Wizard.tap(w.textScreen().sendBtnLayout);
        AppDriver.waitFor("invite", () -> w.app.showsFragment(SendInviteDialog.class));
        View again = w.app.fragmentShown(SendInviteDialog.class).getView();
        w.app.type(again.findViewById(R.id.send_invite_edit), "Dan");
        Wizard.tap(again.findViewById(R.id.send_btn_layout));
        AppDriver.waitFor("room", () -> w.app.follow() instanceof MessageRoomActivity);
        Map<String, Object> msg = Wizard.messages(Wizard.onlyRoom()).values().iterator().next();
        assertEquals("Good morning", msg.get("text"));
        assertEquals("1F44D", msg.get("emojiCode"));
    }

    @Test
    public void emojiScreenRefusesNegativeDuringCooldownAndPremiumForUnpaidUser() {
        Wizard w = new Wizard();
        OtherUser bob = Wizard.user("2015551042", "Bob", "Stone");
        Wizard.contacts("Bob Stone", "2015551042");
        String me = w.signUpAndOpen("2015551041");
        // The cooldown between the other user and the signed-in user is set before the contact is
        // picked.
        Wizard.cooldown(bob, me);
        w.pickContact("Bob Stone");
        w.answer(ChooseAnonymityFragment.class, true);
        FragmentChooseEmojiBinding emojis = w.emojiScreen();
        // An emoji blocked by the cooldown is dimmed to alpha 0.25, while an allowed one stays at
        // full alpha.
        assertEquals(0.25f, cell(emojis, "1F622").getAlpha(), 0);
        assertEquals(1f, cell(emojis, "1F600").getAlpha(), 0);
        w.tapEmoji("1F622");
        // Tapping the dimmed emoji selects nothing, so the next button stays hidden.
        assertFalse(emojis.nextBtnGroup.isShown());
        w.tapEmoji("2764");
        // This emoji opens the subscription screen instead of being selected. Only the third tap
        // selects and shows next.
        assertEquals(".screen.subscription.activity.SubscriptionActivity", Wizard.nextStarted());
        assertFalse(emojis.nextBtnGroup.isShown());
        w.tapEmoji("1F60D");
        assertTrue(emojis.nextBtnGroup.isShown());
    }

    @Test
    public void categoriesComeInTheirFixedOrderAndSearchOpensTheTextScreenFocused() {
        Wizard w = new Wizard();
        Wizard.user("2015551052", "Bob", "Stone");
        Wizard.contacts("Bob Stone", "2015551052");
        w.signUpAndOpen("2015551051");
        w.pickContact("Bob Stone");
        w.answer(ChooseAnonymityFragment.class, true);
        w.tapEmoji("1F600");
        Wizard.tap(w.emojiScreen().nextBtnLayout);
        // The categories must appear in exactly this order.
        assertEquals(Arrays.asList("Personalities", "Greetings", "Question", "Compliment", "Insult"),
                Wizard.texts(w.categories(), R.id.category_name));
        FragmentChooseCategoryBinding categories = w.app.binding(ChooseCategoryFragment.class);
        // For a registered contact the category screen shows no send button even with an emoji
        // chosen.
        assertFalse(categories.sendBtnGroup.isShown());
        Wizard.tap(categories.textSearchLayout.searchEdit);
        FragmentChooseTextBinding text = w.textScreen();
        // Tapping the category search field opens the text screen with its search field focused
        // and headers for several categories.
        assertTrue(text.textSearchLayout.searchEdit.isFocused());
        assertTrue(Wizard.texts(text.presetMessagesList, R.id.choose_text_header).containsAll(Arrays.asList("Greetings", "Question")));
    }

    @Test
    public void textScreenGroupsPresetsSearchesSelectsAndOffersPersonalities() {
        Wizard w = new Wizard();
        Wizard.user("2015551062", "Bob", "Stone");
        Wizard.contacts("Bob Stone", "2015551062");
        String me = w.signUpAndOpen("2015551061");
        w.pickContact("Bob Stone");
        w.answer(ChooseAnonymityFragment.class, true);
        w.emojiCategoryText("1F600", "Greetings", "Good morning");
        FragmentChooseTextBinding text = w.textScreen();
        // After choosing a category, only its header and its three presets are listed, in this
        // order.
        assertEquals(Arrays.asList("Greetings"), Wizard.texts(text.presetMessagesList, R.id.choose_text_header));
        assertEquals(Arrays.asList("Good morning", "Hi, how are you", "Long time no see"), Wizard.texts(text.presetMessagesList, R.id.choose_text));
        // An unselected preset's text is white; after a tap it changes colour, which is how
        // selection is checked.
        assertEquals(Color.WHITE, chosen(text, "Good morning").getCurrentTextColor());
        Wizard.tap(Wizard.row(text.presetMessagesList, "Good morning"));
        assertTrue(Color.WHITE != chosen(text, "Good morning").getCurrentTextColor());
        Wizard.tap(Wizard.row(text.presetMessagesList, "Long time no see"));
        // Tapping this preset opens the subscription screen instead of selecting it.
        assertEquals(".screen.subscription.activity.SubscriptionActivity", Wizard.nextStarted());
        w.app.type(text.textSearchLayout.searchEdit, "how");
        AppDriver.waitFor("search", () -> Wizard.texts(text.presetMessagesList, R.id.choose_text).equals(Arrays.asList("Hi, how are you")));

        // Back returns to the categories. Personalities lists personality names, and tapping one
        // opens a new text screen instance (hence != text) holding that personality's texts.
        w.app.current().onBackPressed();
        Wizard.tap(Wizard.row(w.categories(), "Personalities"));
        assertEquals(Arrays.asList("Pirate", "Poet", "Robot"), Wizard.texts(w.textScreen().presetMessagesList, R.id.choose_text));
        Wizard.tap(Wizard.row(w.textScreen().presetMessagesList, "Pirate"));
        AppDriver.waitFor("pirate texts", () -> w.textScreen() != text
                && Wizard.texts(w.textScreen().presetMessagesList, R.id.choose_text).contains("I am thinking of you"));
        Wizard.tap(Wizard.row(w.textScreen().presetMessagesList, "I am thinking of you"));
        Wizard.tap(w.textScreen().sendBtnLayout);
        AppDriver.waitFor("room", () -> w.app.follow() instanceof MessageRoomActivity);
        Map<String, Object> msg = Wizard.messages(Wizard.onlyRoom()).values().iterator().next();
        assertEquals("I am thinking of you", msg.get("text"));
        // The personality is stored as a map keyed by language code, and only the EN entry is
        // checked.
        assertEquals("Pirate", ((Map<?, ?>) msg.get("personality")).get("EN"));
        assertEquals(me, msg.get("from"));
    }

    @Test
    public void fromARoomAnEmojiOrATextIsSentToThatRoomAndTheRoomStaysOnTop() {
        Wizard w = new Wizard();
        Wizard.user("2015551072", "Bob", "Stone");
        Wizard.contacts("Bob Stone", "2015551072");
        w.signUpAndOpen("2015551071");
        w.pickContact("Bob Stone");
        w.answer(ChooseAnonymityFragment.class, true);
        w.tapEmoji("1F600");
        Wizard.tap(w.emojiScreen().nextBtnLayout);
        Wizard.tap(Wizard.row(w.categories(), "Question"));
        Wizard.tap(Wizard.row(w.textScreen().presetMessagesList, "What are you doing tonight"));
        Wizard.tap(w.textScreen().sendBtnLayout);
        AppDriver.waitFor("room", () -> w.app.follow() instanceof MessageRoomActivity);
        Activity room = w.app.current();
        String roomId = Wizard.onlyRoom();

        // In the room, the first preset button reopens the wizard on the emoji step.
        AppDriver.waitFor("preset buttons", () -> room.findViewById(R.id.send_preset_message_layout).isShown());
        Wizard.tap(((ViewGroup) room.findViewById(R.id.send_preset_message_layout)).getChildAt(0));
        Activity emojiWizard = w.app.current(AddChatActivity.class);
        w.tapEmoji("1F602");
        Wizard.tap(w.emojiScreen().nextBtnLayout);
        // The emoji goes to the same room, giving 2 messages. The wizard finishes and no new
        // activity starts, so the room stays on top.
        AppDriver.waitFor("emoji sent", () -> Wizard.messages(roomId).size() == 2);
        assertTrue(emojiWizard.isFinishing());
        assertNull(Wizard.nextStarted());

        // The new-message button opens the wizard on the categories. The text screen shows its
        // expand control and hides send until a text is chosen.
        Wizard.tap(room.findViewById(R.id.new_message_btn));
        Activity textWizard = w.app.current(AddChatActivity.class);
        w.categories();
        FragmentChooseCategoryBinding categories = w.app.binding(ChooseCategoryFragment.class);
        assertFalse(categories.sendBtnGroup.isShown());
        Wizard.tap(categories.textSearchLayout.searchEdit);
        FragmentChooseTextBinding text = w.textScreen();
        assertTrue(text.screenExpand.isShown());
        assertFalse(text.sendBtnGroup.isShown());
        w.app.type(text.textSearchLayout.searchEdit, "morning");
        AppDriver.waitFor("search", () -> Wizard.texts(text.presetMessagesList, R.id.choose_text).equals(Arrays.asList("Good morning")));
        Wizard.tap(Wizard.row(text.presetMessagesList, "Good morning"));
        assertTrue(text.sendBtnGroup.isShown());
        Wizard.tap(text.sendBtnLayout);
        AppDriver.waitFor("text sent", () -> Wizard.messages(roomId).size() == 3);
        // Idling first lets the wizard finish before isFinishing is checked.
        AppDriver.idle();
        assertTrue(textWizard.isFinishing());
        assertNull(Wizard.nextStarted());
        AppDriver.waitFor("text shown in the room", () -> AppDriver.find(room.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains("Good morning")) != null);
    }

    private static View cell(FragmentChooseEmojiBinding emojis, String code) {
        // The code's index in Wizard.EMOJIS is used as the adapter position.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // visible codes can be looked up.
        return emojis.emojiList.findViewHolderForAdapterPosition(Arrays.asList(Wizard.EMOJIS).indexOf(code)).itemView.findViewById(R.id.emoji_img);
    }

    private static TextView chosen(FragmentChooseTextBinding text, String preset) {
        // Returns the text view inside the row for that preset, whose colour shows whether the row
        // is selected.
        return Wizard.row(text.presetMessagesList, preset).findViewById(R.id.choose_text);
    }
}
