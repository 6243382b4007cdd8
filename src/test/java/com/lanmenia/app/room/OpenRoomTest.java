/*
 * Robolectric tests of the room's paged message list. The room opens on a first page of 30 of the
 * newest messages, drawn with the newest at the bottom. Scrolling to the oldest row loads the
 * rest. Opening and live messages reset my unread count. Later pages stay complete after live
 * messages arrive.
 */
package com.lanmenia.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenRoomTest {
    @Test
    public void roomShowsNewestAtBottomPagesOnScrollIsMarkedReadAndGetsLiveMessages() {
        RoomSupport s = new RoomSupport(1, false);
        for (int i = 1; i <= 35; i++) s.bobSends("m" + i);
        // Before the room is opened, Bob's 35 messages are counted as unread for me in the room's
        // userInfo.
        assertEquals(35L, s.info(s.me).get("unViewedMessages"));
        s.open("Bob Ray");
        // The first page holds 30 of the 35 messages, newest first in the adapter, so position 0
        // is m35.
        assertEquals(30, s.items().size());
        assertEquals("m35", s.items().get(0).getText());
        View newest = s.row(0);
        View older = s.row(1);
        // Position 0 is drawn below position 1, so the list is laid out from the bottom up.
        assertTrue("newest below older", newest.getTop() > older.getTop());
        AppDriver.waitFor("marked read", () -> ((Number) s.info(s.me).get("unViewedMessages")).longValue() == 0);

        RecyclerView list = s.view(R.id.message_recycler_view);
        // Position 29 is the last row of the first page. Scrolling there loads the five remaining
        // messages, m5 to m1, at positions 30 to 34.
        list.scrollToPosition(29);
        AppDriver.waitFor("older page", () -> s.items().size() == 35);
        assertEquals("m1", s.items().get(34).getText());

        // Scrolls back to the newest row before Bob sends, so the live message is on screen.
        list.scrollToPosition(0);
        s.bobSends("live one");
        AppDriver.waitFor("live message", () -> s.app.shows("live one"));
        assertEquals("live one", s.items().get(0).getText());
        AppDriver.waitFor("read again", () -> ((Number) s.info(s.me).get("unViewedMessages")).longValue() == 0);
    }

    /**
     * With 42 messages, both pages load (30 + 12). Two live messages then arrive. Scrolled to its
     * end, the list must still read note 44 down to note 1 with no gaps and no repeats.
     */
    @Test
    public void olderPagesStayWholeAfterLiveMessagesPushTheFirstPageWindow() {
        RoomSupport s = new RoomSupport(11, false);
        for (int i = 1; i <= 42; i++) s.bobSends("note " + i);
        s.open("Bob Ray");
        RecyclerView list = s.view(R.id.message_recycler_view);
        list.scrollToPosition(29);
        AppDriver.waitFor("older page", () -> s.items().size() == 42);

        list.scrollToPosition(0);
        s.bobSends("note 43");
        s.bobSends("note 44");
        AppDriver.waitFor("live messages", () -> s.texts().contains("note 44") && s.texts().contains("note 43"));
        // Each attempt scrolls to the current last item, whose index grows as pages load. The wait
        // ends only when note 1 is present.
        AppDriver.waitFor("older pages again", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return s.texts().contains("note 1");
        });
        List<String> expected = new ArrayList<>();
        for (int i = 44; i >= 1; i--) expected.add("note " + i);
        assertEquals(expected, s.texts());
    }
}
