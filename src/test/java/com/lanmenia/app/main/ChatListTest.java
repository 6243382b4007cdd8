/*
 * Tests the live chat list. Rooms and messages created by other users appear without a relaunch,
 * with the most recently active room on top. A profile change shows only after pull to refresh,
 * even though a new message has updated the row. With 30 rooms, the first page shows 25 plus a
 * footer. Stopping the stub server makes the next page fail and show retry, and retrying after a
 * restart loads the other 5.
 */
package com.lanmenia.app.main;

import static com.lanmenia.app.main.MainHelp.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;
import com.lanmenia.stub.CloudFunctionsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatListTest {
    @Test
    public void roomsAndMessagesAppearLiveNewestFirst() {
        AppDriver app = MainHelp.signedUp("2015550301");
        // Before any room exists, the empty-state text is shown.
        assertTrue(app.shows(R.string.main_screen_empty_text));
        OtherUser bob = MainHelp.other("2015550302", "Bob", "Ray");
        OtherUser cy = MainHelp.other("2015550303", "Cy", "Moe");
        String bobRoom = MainHelp.room(bob, false);
        MainHelp.await(app, "Bob's chat", () -> names(app).contains("Bob Ray"));
        assertFalse(app.shows(R.string.main_screen_empty_text));
        MainHelp.room(cy, false);
        // Cy's room is newer, so it sorts above Bob's.
        MainHelp.await(app, "Cy's chat on top", () -> names(app).equals(List.of("Cy Moe", "Bob Ray")));
        MainHelp.send(bob, bobRoom, "m1", "Hello Ann");
        // Bob's message makes his room the newest, moving it back to the top with the text shown
        // in the row.
        MainHelp.await(app, "Bob's message on top", () -> names(app).equals(List.of("Bob Ray", "Cy Moe")) && app.shows("Hello Ann"));
    }

    @Test
    public void pullToRefreshReloadsProfiles() throws Exception {
        AppDriver app = MainHelp.signedUp("2015550311");
        OtherUser bob = MainHelp.other("2015550312", "Bob", "Ray");
        String room = MainHelp.room(bob, false);
        MainHelp.await(app, "Bob's chat", () -> names(app).contains("Bob Ray"));
        // This renames Bob on the server; the message below proves the list has updated while
        // still showing the old name.
        bob.call("update_personal_info", "first_name", "Rob");
        MainHelp.send(bob, room, "m1", "New name");
        MainHelp.await(app, "message", () -> app.shows("New name"));
        assertEquals(List.of("Bob Ray"), names(app));
        MainHelp.pull(app);
        MainHelp.await(app, "new name", () -> names(app).equals(List.of("Rob Ray")));
    }

    @Test
    public void laterPagesLoadAndAFailedPageIsRetried() {
        AppDriver app = MainHelp.signedUp("2015550321");
        // The rooms have timestamps from 1000 to 1029 seconds, so r29 is the newest and each is
        // shown under its nickname "Nick" + id.
        for (int i = 0; i < 30; i++) MainHelp.rawRoom("r" + i, "x" + i, 1000 + i, "ALLOW", "ALLOW");
        app.launch();
        RecyclerView list = MainHelp.list(app);
        // 26 is a first page of 25 rooms plus the footer row.
        MainHelp.await(app, "25 rooms and the footer", () -> list.getAdapter().getItemCount() == 26);
        MainHelp.settle();
        // The room with the latest timestamp, r29 at 1029, is on top.
        assertEquals("Nickr29", names(app).get(0));
        CloudFunctionsServer.stop();
        // This scrolls to the footer while the server is down, so the next page fails.
        list.scrollToPosition(25);
        MainHelp.await(app, "retry", () -> {
            // Each poll scrolls to the last item again, keeping the footer in view until the retry
            // text shows.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return app.shows(R.string.paginated_list_retry);
        });
        CloudFunctionsServer.start();
        app.clickText(R.string.paginated_list_retry);
        // 31 is all 30 rooms plus the footer.
        MainHelp.await(app, "page 2", () -> list.getAdapter().getItemCount() == 31);
        list.scrollToPosition(30);
        // r0 has the oldest timestamp, 1000, so it comes last.
        MainHelp.await(app, "last room", () -> names(app).contains("Nickr0"));
    }
}
