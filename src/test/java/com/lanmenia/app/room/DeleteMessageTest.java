/*
 * Robolectric test that deleting a message from its long-press dialog hides it from me and leaves
 * the other message in place. It also checks that the stored message no longer lists me in
 * availableFor.
 */
package com.lanmenia.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.firebase.firestore.StubStore;
import com.lanmenia.app.R;
import com.lanmenia.app.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeleteMessageTest {
    @Test
    public void longPressDeleteRemovesTheMessageFromTheRoom() {
        RoomSupport s = new RoomSupport(4, false);
        s.bobSends("keep me");
        // This message is sent second, so it is the newest and sits at position 0 of the
        // newest-first list.
        String id = s.bobSends("delete me");
        s.open("Bob Ray");
        assertEquals("delete me", s.items().get(0).getText());
        // A long press on the bubble's frame layout opens a confirmation dialog. The test picks it
        // up as Robolectric's latest AlertDialog and checks its message.
        assertTrue(s.row(0).findViewById(R.id.frame_layout).performLongClick());
        AppDriver.idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(s.room.getString(R.string.remove_message_screen_title_for_me), org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("message gone", () -> !s.texts().contains("delete me"));
        assertEquals("keep me", s.items().get(0).getText());
        // The message document is still in StubStore, because deleting it for me only removes my
        // uid from its availableFor list.
        List<?> availableFor = (List<?>) StubStore.documents("rooms/" + s.roomId + "/messages").get(id).get("availableFor");
        assertFalse(availableFor.contains(s.me));
    }
}
