/*
 * Robolectric test of a sent message's status icon. A delivered message shows the sent icon, then
 * the viewed icon once Bob's lastView passes it. A message sent while the cloud functions server
 * is stopped stays FAILED with the retry icon, even after a later read marks it viewed. Tapping
 * retry delivers it and leaves the icon with no colour filter.
 */
package com.lanmenia.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.firebase.Timestamp;
import com.lanmenia.app.R;
import com.lanmenia.app.screen.room.adapter.MessageItem;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.stub.CloudFunctionsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageStatusTest {
    @Test
    public void readsTurnRowsViewedFailedRowsKeepRetryAndRetriedRowsLoseItsTint() throws Exception {
        RoomSupport s = new RoomSupport(10, false);
        s.open("Bob Ray");
        send(s, "first");
        AppDriver.waitFor("delivered", () -> s.items().get(0).getStatus() == MessageItem.Status.DELIVERED);
        assertEquals(R.drawable.ic_sent, RoomSupport.icon(s.status(0)));
        // Sleeps over a second so the lastView written next is at least a second later than the
        // send.
        Thread.sleep(1100);
        s.write("userInfo." + s.bob.uid + ".lastView", Timestamp.now());
        AppDriver.waitFor("viewed", () -> RoomSupport.icon(s.status(0)) == R.drawable.ic_viewed);

        // With the server stopped, the next send fails. The server is restarted before the retry
        // tap.
        CloudFunctionsServer.stop();
        send(s, "second");
        AppDriver.waitFor("failed", () -> s.items().get(0).getStatus() == MessageItem.Status.FAILED);
        CloudFunctionsServer.start();
        Thread.sleep(1100);
        s.write("userInfo." + s.bob.uid + ".lastView", Timestamp.now());
        // The room update makes the item viewed. Its status must still be FAILED, and the icon
        // must stay retry rather than viewed.
        AppDriver.waitFor("room update", () -> s.items().get(0).isViewed());
        assertEquals(MessageItem.Status.FAILED, s.items().get(0).getStatus());
        assertEquals(R.drawable.ic_retry, RoomSupport.icon(s.status(0)));

        RoomSupport.tap(s.status(0));
        AppDriver.waitFor("retried", () -> s.items().get(0).getStatus() == MessageItem.Status.DELIVERED);
        assertNull(s.status(0).getColorFilter());
    }

    /**
     * Types into the message field, then sends with the debounced tap.
     */
    private static void send(RoomSupport s, String text) {
        s.app.type(s.view(R.id.add_message_et), text);
        RoomSupport.tap(s.view(R.id.send_message_btn));
    }
}
