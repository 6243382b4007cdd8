package com.lanmenia.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.room.RevealIdentityFragment;
import com.lanmenia.app.screen.room.RevealResultFragment;
import com.lanmenia.app.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RevealTest {
    @Test
    public void requestApprovedShowsTheRealNameAndClosingTheResultCancelsTheReveal() {
        RoomSupport s = new RoomSupport(5, true);
        String nick = s.nick(s.bob.uid);
        s.open(nick);
        assertTrue(s.app.shows(R.string.screen_message_room_reveal_identity));
        RoomSupport.tap(s.view(R.id.reveal_identity_btn));
        assertTrue(s.app.showsFragment(RevealIdentityFragment.class));
        assertTrue(s.app.shows(nick));
        s.tapInDialog(R.id.accept_btn);
        AppDriver.waitFor("pending", () -> "PENDING".equals(s.info(s.bob.uid).get("profileStatus")));
        AppDriver.waitFor("pending shown", () -> s.app.shows(R.string.screen_message_room_reveal_identity_pending));

        s.bob.call("approve_reveal", "room_id", s.roomId);
        AppDriver.waitFor("result", () -> s.app.showsFragment(RevealResultFragment.class));
        assertTrue(s.app.shows(R.string.reveal_identity_result_screen_success_title));
        assertTrue(s.app.shows("Bob Ray"));
        s.tapInDialog(R.id.close_btn);
        AppDriver.waitFor("cancelled", () -> "OPENED".equals(s.info(s.bob.uid).get("profileStatus")));
        AppDriver.waitFor("dialog closed", () -> !s.app.showsFragment(RevealResultFragment.class));
        AppDriver.waitFor("name in header", () -> s.app.shows("Bob Ray"));
    }

    @Test
    public void answeringTheOtherSidesRequestApprovesOrDeclines() {
        RoomSupport s = new RoomSupport(6, false);
        s.write("userInfo." + s.me + ".profileStatus", "CLOSED");
        s.open("Bob Ray");
        s.bob.call("create_reveal", "room_id", s.roomId);
        AppDriver.waitFor("request", () -> s.app.showsFragment(RevealIdentityFragment.class));
        assertTrue(s.app.shows("Bob Ray"));
        assertTrue(s.app.shows(R.string.accept_button));
        s.tapInDialog(R.id.accept_btn);
        AppDriver.waitFor("approved", () -> "APPROVED".equals(s.info(s.me).get("profileStatus")));
        AppDriver.waitFor("dialog closed", () -> !s.app.showsFragment(RevealIdentityFragment.class));

        s.write("userInfo." + s.me + ".profileStatus", "CLOSED");
        s.bob.call("create_reveal", "room_id", s.roomId);
        AppDriver.waitFor("second request", () -> s.app.showsFragment(RevealIdentityFragment.class));
        s.tapInDialog(R.id.cancel_btn);
        AppDriver.waitFor("declined", () -> "DECLINED".equals(s.info(s.me).get("profileStatus")));
        assertEquals("OPENED", s.info(s.bob.uid).get("profileStatus"));
    }
}
