/*
 * Exercises the blocked-users list in profile settings and its link to the chat list. Block state
 * lives in each room's userInfo.<uid>.chatStatus in StubStore, which the test sets directly. It
 * checks the list rows, refreshes to pick up a change made outside the list, and toggles Bea's row
 * between block and unblock, reading the store after each tap. Leaving the profile must return to
 * MainActivity a map of changed rooms to their new blocked flag, and that result drops the block
 * mark from the chat row.
 */
package com.lanmenia.app.profile;

import static com.lanmenia.app.profile.ProfileScreens.blockMarkShown;
import static com.lanmenia.app.profile.ProfileScreens.chatRow;
import static com.lanmenia.app.profile.ProfileScreens.myUid;
import static com.lanmenia.app.profile.ProfileScreens.openSettings;
import static com.lanmenia.app.profile.ProfileScreens.roomWithMe;
import static com.lanmenia.app.profile.ProfileScreens.row;
import static com.lanmenia.app.profile.ProfileScreens.updateRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.StubStore;
import com.lanmenia.app.R;
import com.lanmenia.app.databinding.FragmentBlockedListBinding;
import com.lanmenia.app.databinding.FragmentProfileSettingsBinding;
import com.lanmenia.app.screen.main.MainActivity;
import com.lanmenia.app.screen.profile.activity.ProfileActivity;
import com.lanmenia.app.screen.profile.fragments.blocked.BlockedUsersFragment;
import com.lanmenia.app.screen.profile.fragments.settings.ProfileSettingsFragment;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BlockedUsersTest {

    @Test
    public void blockedListUnblocksBlocksAgainRefreshesAndTheChatListFollows() {
        AppDriver app = ProfileScreens.signedUp("2015551231");
        String me = myUid();
        OtherUser bea = OtherUser.register("2015551232", "Bea", "Kim");
        OtherUser cat = OtherUser.register("2015551233", "Cat", "Orr");
        String roomB = roomWithMe(bea, false);
        String roomC = roomWithMe(cat, true);
        // Blocking is written straight into the store with a blockTime of now, which the row later
        // shows as today's date.
        updateRoom(roomB, "userInfo." + me + ".chatStatus", "BLOCKED", "userInfo." + me + ".blockTime", Timestamp.now());
        MainActivity main = (MainActivity) app.launch();
        // The chat list already marks the blocked chat before settings are opened.
        assertTrue(blockMarkShown(chatRow(main, "Bea Kim")));

        ProfileActivity profile = openSettings(app);
        AppDriver.click(app.<FragmentProfileSettingsBinding>binding(ProfileSettingsFragment.class).blockedLayout);
        RecyclerView list = app.<FragmentBlockedListBinding>binding(BlockedUsersFragment.class).fragmentBlockedUsersRecyclerView;
        View beaRow = row(list, "Bea Kim");
        assertEquals("+12015551232", this.<TextView>in(beaRow, R.id.blocked_user_phone).getText().toString());
        // The row formats the block time as dd MMM yyyy in the default locale, so it must equal
        // today's date formatted the same way.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()), this.<TextView>in(beaRow, R.id.blocked_user_date).getText().toString());
        // Only Bea's room is blocked at this point.
        assertEquals(1, list.getAdapter().getItemCount());

        // Cat's room uses a nickname, so the row is found by the nickName stored for Cat in that
        // room rather than by the real name.
        String catNick = (String) room(roomC).get(cat.uid).get("nickName");
        // This block exists only in the store; the list learns of it through the refresh below.
        updateRoom(roomC, "userInfo." + me + ".chatStatus", "BLOCKED");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // Calls the SwipeRefreshLayout's private mListener field through reflection, as a
        // pull-to-refresh gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        View catRow = row(list, catNick);
        // Rows for nickname rooms leave the phone empty.
        assertEquals("anonymous: no phone", "", this.<TextView>in(catRow, R.id.blocked_user_phone).getText().toString());
        // The refresh indicator must be off once the reload completes.
        assertFalse(swipe.isRefreshing());

        // Unblock, block, unblock: after each tap the store's chatStatus for me in Bea's room
        // follows, ending at ALLOW.
        toggle(list, R.id.unblock_user_btn, R.id.block_user_btn);
        assertEquals("ALLOW", room(roomB).get(me).get("chatStatus"));
        toggle(list, R.id.block_user_btn, R.id.unblock_user_btn);
        assertEquals("BLOCKED", room(roomB).get(me).get("chatStatus"));
        toggle(list, R.id.unblock_user_btn, R.id.block_user_btn);
        assertEquals("ALLOW", room(roomB).get(me).get("chatStatus"));
        // Cat's row is untouched by the taps on Bea's row and still offers unblock.
        assertEquals(View.VISIBLE, row(list, catNick).findViewById(R.id.unblock_user_btn).getVisibility());

        profile.onBackPressed();
        // back gives the shadow of the finished profile activity so that its result can be read.
        ShadowActivity result = ProfileScreens.back(main, profile);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Only Bea's room is reported, mapped to false (not blocked) after the three toggles.
        // Cat's room, blocked only through the store, is not in the map.
        assertEquals(Collections.singletonMap(roomB, false),
                result.getResultIntent().getSerializableExtra(ProfileActivity.EXTRA_UPDATE_CHATS_LIST_FROM_BLOCKED_LIST));
        // MainActivity applies the returned map and removes Bea's block mark.
        AppDriver.waitFor("block mark gone", () -> !blockMarkShown(chatRow(main, "Bea Kim")));
    }

    /**
     * Casts the found view to whatever view type the call site needs.
     */
    private <V extends View> V in(View row, int id) {
        return row.findViewById(id);
    }

    /** Taps a button of Bea's row; the row then shows the other button. */
    private static void toggle(RecyclerView list, int button, int then) {
        // The row is looked up again for each check rather than kept, so a view that has been
        // rebound is still found.
        AppDriver.click(row(list, "Bea Kim").findViewById(button));
        AppDriver.waitFor("row button flips", () -> row(list, "Bea Kim").findViewById(then).getVisibility() == View.VISIBLE);
        // The pressed button must now be gone, leaving only the other button of the pair showing.
        assertEquals(View.GONE, row(list, "Bea Kim").findViewById(button).getVisibility());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> room(String roomId) {
        // userInfo maps each member uid to that member's fields, such as chatStatus and nickName.
        return (Map<String, Map<String, Object>>) StubStore.documents("rooms").get(roomId).get("userInfo");
    }
}
