package com.lanmenia.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.widget.TextView;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.room.RevealIdentityFragment;
import com.lanmenia.app.screen.room.RevealResultFragment;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.utils.CustomTypefaceSpan;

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
        // Before the reveal, the request dialog names Bob by his nickname.
        assertTrue(s.app.shows(nick));
        // The request description carries three typeface spans, one per styled part, as counted by
        // typefaceSpans.
        assertEquals(3, typefaceSpans(s));
        s.tapInDialog(R.id.accept_btn);
        AppDriver.waitFor("pending", () -> "PENDING".equals(s.info(s.bob.uid).get("profileStatus")));
        AppDriver.waitFor("pending shown", () -> s.app.shows(R.string.screen_message_room_reveal_identity_pending));

        s.bob.call("approve_reveal", "room_id", s.roomId);
        AppDriver.waitFor("result", () -> s.app.showsFragment(RevealResultFragment.class));
        assertTrue(s.app.shows(R.string.reveal_identity_result_screen_success_title));
        assertTrue(s.app.shows("Bob Ray"));
        // After approval, the result description has four styled parts and shows Bob's real name.
        assertEquals(4, typefaceSpans(s));
        s.tapInDialog(R.id.close_btn);
        // Closing the success result sets Bob's status to OPENED. His real name then appears in
        // the room header.
        AppDriver.waitFor("cancelled", () -> "OPENED".equals(s.info(s.bob.uid).get("profileStatus")));
        AppDriver.waitFor("dialog closed", () -> !s.app.showsFragment(RevealResultFragment.class));
        AppDriver.waitFor("name in header", () -> s.app.shows("Bob Ray"));
    }

    @Test
    public void declinedRequestShowsTheFailedResultAndClosingItLetsTheUserAskAgain() {
        RoomSupport s = new RoomSupport(7, true);
        String nick = s.nick(s.bob.uid);
        s.open(nick);
        RoomSupport.tap(s.view(R.id.reveal_identity_btn));
        s.tapInDialog(R.id.accept_btn);
        AppDriver.waitFor("pending", () -> "PENDING".equals(s.info(s.bob.uid).get("profileStatus")));
        s.bob.call("decline_reveal", "room_id", s.roomId);
        AppDriver.waitFor("result", () -> s.app.showsFragment(RevealResultFragment.class));
        assertTrue(s.app.shows(R.string.reveal_identity_result_screen_declined_title));
        s.tapInDialog(R.id.close_btn);
        // Closing the declined result returns the status to CLOSED, and the room again offers the
        // reveal button.
        AppDriver.waitFor("closed again", () -> "CLOSED".equals(s.info(s.bob.uid).get("profileStatus")));
        AppDriver.waitFor("ask again", () -> s.app.shows(R.string.screen_message_room_reveal_identity));
    }

    /** Typeface spans on the dialog's description, one per styled part. */
    private static int typefaceSpans(RoomSupport s) {
        // Reads the description view from the current activity, which holds the dialog, and counts
        // the spans over its whole text.
        TextView description = s.app.current().findViewById(R.id.description_tv);
        return ((Spanned) description.getText()).getSpans(0, description.length(), CustomTypefaceSpan.class).length;
    }

    @Test
    public void answeringTheOtherSidesRequestApprovesOrDeclines() {
        RoomSupport s = new RoomSupport(6, false);
        // My profileStatus is reset to CLOSED before each of Bob's create_reveal calls, so both
        // requests start from the same state.
        s.write("userInfo." + s.me + ".profileStatus", "CLOSED");
        s.open("Bob Ray");
        s.bob.call("create_reveal", "room_id", s.roomId);
        AppDriver.waitFor("request", () -> s.app.showsFragment(RevealIdentityFragment.class));
        // Bob is not anonymous in this room, so the request shows his real name.
        assertTrue(s.app.shows("Bob Ray"));
        assertTrue(s.app.shows(R.string.accept_button));
        s.tapInDialog(R.id.accept_btn);
        AppDriver.waitFor("approved", () -> "APPROVED".equals(s.info(s.me).get("profileStatus")));
        AppDriver.waitFor("dialog closed", () -> !s.app.showsFragment(RevealIdentityFragment.class));

        s.write("userInfo." + s.me + ".profileStatus", "CLOSED");
        s.bob.call("create_reveal", "room_id", s.roomId);
        AppDriver.waitFor("second request", () -> s.app.showsFragment(RevealIdentityFragment.class));
        // Cancel declines the request and sets my status to DECLINED, while Bob's status still
        // reads OPENED.
        s.tapInDialog(R.id.cancel_btn);
        AppDriver.waitFor("declined", () -> "DECLINED".equals(s.info(s.me).get("profileStatus")));
        assertEquals("OPENED", s.info(s.bob.uid).get("profileStatus"));
    }
}
