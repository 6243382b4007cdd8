/*
 * Checks sending in a chat room: text plus a panel emoji, a send held PENDING until the server
 * answers, a send that fails while the cloud functions server is down and then succeeds when
 * retried, and finally an incoming reply and an edit of the input.
 */
package com.lanmenia.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.StubStore;
import com.lanmenia.app.R;
import com.lanmenia.app.screen.room.adapter.MessageItem;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.stub.CloudFunctionsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.Socket;
import java.util.Collections;

import co.kovar.lanmenia.VerticalImageSpan;

@RunWith(RobolectricTestRunner.class)
public class SendMessageTest {
    @Test
    public void textWithEmojiIsPendingThenDeliveredAndAFailedSendIsRetried() throws Exception {
        RoomSupport s = new RoomSupport(2, false);
        s.bobSends("hello");
        s.open("Bob Ray");
        s.app.type(s.view(R.id.add_message_et), "Hi ");
        RoomSupport.tap(((ViewGroup) s.view(R.id.send_preset_message_layout)).getChildAt(0));
        RecyclerView emojis = s.view(R.id.add_emoji_list);
        assertTrue(emojis.isShown());
        RoomSupport.tap(emojis.getChildAt(0));
        EditText input = s.view(R.id.add_message_et);
        // The input keeps the emoji as this text form, drawn by exactly one VerticalImageSpan, and
        // the same string later reaches the store.
        assertEquals("Hi &#x1F600;", input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, input.length(), VerticalImageSpan.class).length);

        // The assertions below need the send still PENDING while this socket is open; closing it
        // lets delivery finish.
        Socket hold = RoomSupport.holdServer();
        RoomSupport.tap(s.view(R.id.send_message_btn));
        // The input clears at once on send, before delivery. Row 0 is the newest message, and a
        // pending row has no status icon (0).
        assertEquals("", input.getText().toString());
        assertEquals(MessageItem.Status.PENDING, s.items().get(0).getStatus());
        TextView text = s.row(0).findViewById(R.id.message_tv);
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), VerticalImageSpan.class).length);
        assertEquals(0, RoomSupport.icon(s.status(0)));
        hold.close();
        AppDriver.waitFor("delivered", () -> s.items().get(0).getStatus() == MessageItem.Status.DELIVERED);
        assertEquals(R.drawable.ic_sent, RoomSupport.icon(s.status(0)));
        // Exactly one row holds the text, so the delivered message is not listed twice. Its stored
        // document, keyed by the item's message id, holds the same text.
        assertEquals(1, Collections.frequency(s.texts(), "Hi &#x1F600;"));
        assertEquals("Hi &#x1F600;", StubStore.documents("rooms/" + s.roomId + "/messages").get(s.items().get(0).getMessageId()).get("text"));

        // While the server is stopped, the next send ends FAILED with the retry icon. Tapping that
        // icon after the restart resends it.
        CloudFunctionsServer.stop();
        s.app.type(input, "again");
        RoomSupport.tap(s.view(R.id.send_message_btn));
        AppDriver.waitFor("failed", () -> s.items().get(0).getStatus() == MessageItem.Status.FAILED);
        assertEquals(R.drawable.ic_retry, RoomSupport.icon(s.status(0)));
        CloudFunctionsServer.start();
        RoomSupport.tap(s.status(0));
        AppDriver.waitFor("retried", () -> s.items().get(0).getStatus() == MessageItem.Status.DELIVERED);
        assertEquals(R.drawable.ic_sent, RoomSupport.icon(s.status(0)));
        assertEquals(1, Collections.frequency(s.texts(), "again"));

        s.bobSends("Fine; you?");
        AppDriver.waitFor("Bob's reply", () -> s.texts().contains("Fine; you?"));
        // The incoming reply takes row 0, above the messages sent earlier.
        assertEquals("Fine; you?", ((TextView) s.row(0).findViewById(R.id.message_tv)).getText().toString());
        s.app.type(input, "Tom & Jerry;");
        // Deleting the final ';' after an ampersand removes just that character.
        input.getText().delete(input.length() - 1, input.length());
        AppDriver.idle();
        assertEquals("Tom & Jerry", input.getText().toString());
    }
}
