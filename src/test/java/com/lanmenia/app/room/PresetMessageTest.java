/*
 * Robolectric test of a preset emoji sent in a room where Bob is anonymous and the typed-message
 * input is hidden. Tapping the first preset choice opens AddChatActivity. Picking its first emoji
 * and sending returns to the room, where the emoji message appears.
 */
package com.lanmenia.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.add_chat.AddChatActivity;
import com.lanmenia.app.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PresetMessageTest {
    @Test
    public void presetEmojiChosenFromTheRoomArrivesInTheRoom() {
        RoomSupport s = new RoomSupport(3, true);
        // Bob is anonymous, so the room's row in the main list shows his nickName from the room's
        // userInfo.
        s.open(s.nick(s.bob.uid));
        assertFalse(s.view(R.id.send_message_layout).isShown());
        RoomSupport.tap(((ViewGroup) s.view(R.id.send_preset_message_layout)).getChildAt(0));
        AddChatActivity addChat = s.app.current(AddChatActivity.class);
        AppDriver.waitFor("emojis", () -> ((RecyclerView) addChat.findViewById(R.id.emoji_list)).getChildCount() > 0);
        RoomSupport.tap(((RecyclerView) addChat.findViewById(R.id.emoji_list)).getChildAt(0));
        AppDriver.waitFor("send button", () -> addChat.findViewById(R.id.next_btn_layout).isShown());
        RoomSupport.tap(addChat.findViewById(R.id.next_btn_layout));
        AppDriver.waitFor("back in the room", addChat::isFinishing);
        AppDriver.waitFor("emoji message", () -> !s.items().isEmpty());
        assertEquals("1F600", s.items().get(0).getEmojiCode());
        // 0 is View.VISIBLE, so the row must show its emoji text view.
        assertEquals(0, ((ViewGroup) s.row(0)).findViewById(R.id.emoji_tv).getVisibility());
    }
}
