/*
 * Robolectric test that blocking Bob from his profile, opened through the room's avatar, swaps the
 * room's message input for an unblock bar, and that unblocking brings the input back. Each step
 * first waits for my chatStatus in the room's userInfo in StubStore to change, and only then
 * checks the views.
 */
package com.lanmenia.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.profile.activity.ProfileActivity;
import com.lanmenia.app.screen.room.MessageRoomActivity;
import com.lanmenia.app.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlockTest {
    @Test
    public void blockFromTheProfileShowsTheBlockedRoomAndUnblockRestoresIt() {
        RoomSupport s = new RoomSupport(8, false);
        s.open("Bob Ray");
        assertTrue(s.view(R.id.send_message_layout).isShown());
        assertFalse(s.view(R.id.unblock_btn_layout).isShown());
        // RoomSupport.tap sleeps over a second before each click so the app's time-based debounce
        // lets it through.
        RoomSupport.tap(s.view(R.id.avatar_image));
        ProfileActivity profile = s.app.current(ProfileActivity.class);
        RoomSupport.tap(profile.findViewById(R.id.block_btn));
        AppDriver.waitFor("blocked", () -> "BLOCKED".equals(s.info(s.me).get("chatStatus")));
        // The room's views are checked only once the profile screen is finishing. That is the
        // point where the blocked layout is awaited.
        profile.onBackPressed();
        AppDriver.waitFor("profile closed", profile::isFinishing);
        AppDriver.waitFor("blocked room", () -> s.view(R.id.unblock_btn_layout).isShown());
        assertFalse(s.view(R.id.send_message_layout).isShown());
        assertFalse(s.view(R.id.send_preset_message_layout).isShown());

        RoomSupport.tap(s.view(R.id.unblock_btn_layout));
        AppDriver.waitFor("unblocked", () -> "ALLOW".equals(s.info(s.me).get("chatStatus")));
        AppDriver.waitFor("input back", () -> s.view(R.id.send_message_layout).isShown());
        assertFalse(s.view(R.id.unblock_btn_layout).isShown());
    }
}
