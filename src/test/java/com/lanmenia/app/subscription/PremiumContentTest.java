/*
 * Checks that premium emojis in the new-chat flow depend on the paid state. An unpaid user tapping
 * one is sent to the subscription screen, and the emoji stays unselected. Once an expiry is stored
 * and the app is relaunched, the same tap selects it and shows the next button. The Billing rule
 * gives each test its own billing client.
 */
package com.lanmenia.app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.databinding.FragmentChooseContactBinding;
import com.lanmenia.app.databinding.FragmentChooseEmojiBinding;
import com.lanmenia.app.screen.add_chat.AddChatActivity;
import com.lanmenia.app.screen.add_chat.choose_anonymity.ChooseAnonymityFragment;
import com.lanmenia.app.screen.add_chat.choose_emoji.ChooseEmojiFragment;
import com.lanmenia.app.screen.add_chat.choose_emoji.adapter.EmojiModelAdapter;
import com.lanmenia.app.screen.add_chat.contacts.ChooseContactFragment;
import com.lanmenia.app.screen.subscription.activity.SubscriptionActivity;
import com.lanmenia.app.support.AppDriver;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PremiumContentTest {
    @Rule
    public final Billing billing = new Billing();

    /**
     * Created per test instance, so every test starts from empty stub servers.
     */
    private final AppDriver app = AppDriver.freshInstall();

    /** main → new chat → a typed number → anonymous → the emoji grid; taps the first premium emoji. */
    private FragmentChooseEmojiBinding tapPremiumEmoji() {
        app.click(R.id.add_chat);
        app.current(AddChatActivity.class);
        FragmentChooseContactBinding contacts = app.binding(ChooseContactFragment.class);
        app.type(contacts.searchLayout.searchEdit, "+12015550399");
        AppDriver.click(contacts.newContact.getRoot());
        AppDriver.waitFor("anonymity question", () -> app.showsFragment(ChooseAnonymityFragment.class));
        AppDriver.click(app.fragmentShown(ChooseAnonymityFragment.class).getView().findViewById(R.id.yes_btn));
        AppDriver.waitFor("emoji screen", () -> app.showsFragment(ChooseEmojiFragment.class));
        FragmentChooseEmojiBinding emojis = app.binding(ChooseEmojiFragment.class);
        AppDriver.waitFor("emojis", () -> emojis.emojiList.getChildCount() > 0);
        EmojiModelAdapter adapter = (EmojiModelAdapter) emojis.emojiList.getAdapter();
        // Finds the adapter position of the first premium emoji. The adapter must hold at least
        // one.
        int premium = 0;
        while (!adapter.getItem(premium).isPremium()) premium++;
        View item = emojis.emojiList.findViewHolderForAdapterPosition(premium).itemView;
        // A premium emoji is drawn at full alpha for a paying user and dimmed to 0.25 otherwise,
        // compared exactly.
        assertEquals(Preferences.isPremiumUser() ? 1f : 0.25f, item.findViewById(R.id.emoji_img).getAlpha(), 0f);
        AppDriver.click(item);
        // Only a paying user's tap selects the emoji. For an unpaid user the tap opens the
        // subscription screen instead.
        assertEquals(Preferences.isPremiumUser(), adapter.getItem(premium).isSelected());
        return emojis;
    }

    @Test
    public void premiumEmojiIsRefusedForAnUnpaidUserAndOfferedForAPaidOne() {
        app.signUp("2015550306", "Ula", "Unpaid");
        FragmentChooseEmojiBinding emojis = tapPremiumEmoji();
        app.current(SubscriptionActivity.class);
        assertFalse(emojis.nextBtnGroup.getVisibility() == View.VISIBLE);

        Billing.setExpiry(DateTime.now().plusDays(40));
        // Relaunching from the splash makes the app read the new expiry. The wait ends once the
        // premium flag is set.
        app.launch();
        AppDriver.waitFor("profile reloaded", Preferences::isPremiumUser);
        emojis = tapPremiumEmoji();
        app.current(AddChatActivity.class);
        assertTrue(emojis.nextBtnGroup.getVisibility() == View.VISIBLE);
    }
}
