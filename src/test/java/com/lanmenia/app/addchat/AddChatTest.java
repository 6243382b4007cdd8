package com.lanmenia.app.addchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanmenia.app.R;
import com.lanmenia.app.databinding.FragmentChooseTextBinding;
import com.lanmenia.app.screen.add_chat.add_punctuation.AddPunctuationFragment;
import com.lanmenia.app.screen.add_chat.choose_anonymity.ChooseAnonymityFragment;
import com.lanmenia.app.screen.room.MessageRoomActivity;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddChatTest {

    @Test
    public void registeredContactGetsAnAnonymousEmojiAndText() {
        Wizard w = new Wizard();
        OtherUser bob = Wizard.user("2015551002", "Bob", "Stone");
        Wizard.contacts("Bob Stone", "(201) 555-1002");
        String me = w.signUpAndOpen("2015551001");
        w.pickContact("Bob Stone");
        w.answer(ChooseAnonymityFragment.class, true);
        w.emojiCategoryText("1F600", "Greetings", "Hi, how are you");
        FragmentChooseTextBinding text = w.textScreen();
        assertTrue(Wizard.row(text.presetMessagesList, "Hi, how are you").performLongClick());
        AppDriver.idle();
        Wizard.tap(w.app.view(R.id.punctuation_exclamation));
        Wizard.tap(text.sendBtnLayout);
        AppDriver.waitFor("room", () -> w.app.follow() instanceof MessageRoomActivity);
        String room = Wizard.onlyRoom();
        Map<String, Object> msg = Wizard.messages(room).values().iterator().next();
        assertEquals("Hi, how are you!", msg.get("text"));
        assertEquals("1F600", msg.get("emojiCode"));
        assertEquals(me, msg.get("from"));
        assertEquals("CLOSED", Wizard.userInfo(room, me).get("profileStatus"));
        AppDriver.waitFor("message shown", () -> w.app.shows("Hi, how are you!"));
    }
}
