/*
 * Tests the profile of another user, opened by tapping a chat row's avatar in MainActivity. It
 * checks what is shown for a named user, for one reached through a nickname room whose details are
 * hidden, and for one without a birthday. It also checks how the block button changes the
 * signed-in user's chatStatus in the room in StubStore. When the profile closes,
 * ProfileScreens.back gives the activity result, whose extras tell the chat list which user
 * changed and whether that user is now blocked or hidden.
 */
package com.lanmenia.app.profile;

import static com.lanmenia.app.profile.ProfileScreens.chatRow;
import static com.lanmenia.app.profile.ProfileScreens.merge;
import static com.lanmenia.app.profile.ProfileScreens.myUid;
import static com.lanmenia.app.profile.ProfileScreens.roomWithMe;
import static com.lanmenia.app.support.OtherUser.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;

import com.google.firebase.firestore.StubStore;
import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.databinding.FragmentOtherProfileBinding;
import com.lanmenia.app.screen.common.full_photo.FullPhotoFragment;
import com.lanmenia.app.screen.main.MainActivity;
import com.lanmenia.app.screen.profile.activity.ProfileActivity;
import com.lanmenia.app.screen.profile.fragments.other_profile.OtherProfileFragment;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OtherProfileTest {

    /** Taps the avatar of the chat row that shows this name. */
    private static FragmentOtherProfileBinding openFromChatList(AppDriver app, MainActivity main, String name) {
        // Rows are found by the name they show, so nickname rooms are opened by nickname.
        AppDriver.click(chatRow(main, name).findViewById(R.id.avatar_image));
        app.current(ProfileActivity.class);
        return app.binding(OtherProfileFragment.class);
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static String str(android.widget.TextView view) {
        return view.getText().toString();
    }

    private static void tapBlock(FragmentOtherProfileBinding screen, int thenShows) {
        AppDriver.click(screen.blockBtn);
        // The label flips only after the block call completes, so the test waits for the expected
        // text.
        AppDriver.waitFor("block button flips", () -> str(screen.blockTv).equals(text(thenShows)));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> myInfo(String roomId) {
        // Returns my own entry in the room's userInfo, which holds chatStatus.
        return (Map<String, Object>) ((Map<String, Object>) StubStore.documents("rooms").get(roomId).get("userInfo")).get(myUid());
    }

    @Test
    public void openedProfileShowsTheUserBlocksAndReturnsTheResult() throws Exception {
        AppDriver app = ProfileScreens.signedUp("2015551241");
        OtherUser bea = OtherUser.register("2015551242", "Bea", "Kim");
        // Gives Bea a photo URL from a generated green image, so that the full-photo view has
        // something to open.
        merge("users/" + bea.uid, map("personal_info", map("photo_url", ProfileScreens.url(ProfileScreens.image("bea", Color.GREEN)))));
        String room = roomWithMe(bea, false);
        MainActivity main = (MainActivity) app.launch();
        FragmentOtherProfileBinding screen = openFromChatList(app, main, "Bea Kim");
        ProfileActivity profile = app.current(ProfileActivity.class);
        Calendar now = Calendar.getInstance();
        // Age from a birth year of 1991, one less while the current day of the year is before day
        // 34. On day 100 of 2030 this gives 2030 - 1991 = 39; on day 10 it gives 38.
        int age = now.get(Calendar.YEAR) - 1991 - (now.get(Calendar.DAY_OF_YEAR) < 34 ? 1 : 0);
        assertEquals("Bea Kim", str(screen.nameTv));
        assertEquals(String.valueOf(age), str(screen.editAge));
        assertEquals(text(R.string.gender_female), str(screen.editGender));
        // Named users show the phone number in +1 form.
        assertEquals("+12015551242", str(screen.editPhone));
        assertEquals(text(R.string.other_profile_screen_block_user), str(screen.blockTv));

        // Tapping a named user's avatar opens the full-size photo, and back closes only that
        // fragment.
        AppDriver.click(screen.avatarImage);
        assertTrue(app.showsFragment(FullPhotoFragment.class));
        profile.onBackPressed();
        AppDriver.idle();
        assertFalse(app.showsFragment(FullPhotoFragment.class));

        // Blocking flips the label to unblock and writes BLOCKED for me in the room.
        tapBlock(screen, R.string.other_profile_screen_unblock_user);
        assertEquals("BLOCKED", myInfo(room).get("chatStatus"));
        ShadowActivity result = ProfileScreens.back(main, profile);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        Intent data = result.getResultIntent();
        assertEquals(bea.uid, data.getStringExtra(OtherProfileFragment.ON_UPDATE_CHAT_USER_ID_KEY));
        // A default opposite to the expected value makes a missing extra fail: blocked must be
        // present and true, and hidden present and false.
        assertTrue(data.getBooleanExtra(OtherProfileFragment.ON_UPDATE_CHAT_USER_BLOCKED_KEY, false));
        assertFalse(data.getBooleanExtra(OtherProfileFragment.ON_UPDATE_CHAT_HIDDEN_USER_KEY, true));
    }

    @Test
    public void anonymousProfileIsHiddenAndBlockThenUnblockReturnsNotBlocked() {
        AppDriver app = ProfileScreens.signedUp("2015551243");
        OtherUser cat = OtherUser.register("2015551244", "Cat", "Orr");
        String room = roomWithMe(cat, true);
        // In this room the other user shows under a room nickname rather than the real name.
        String nick = (String) ((Map<?, ?>) ((Map<?, ?>) StubStore.documents("rooms").get(room).get("userInfo")).get(cat.uid)).get("nickName");
        MainActivity main = (MainActivity) app.launch();
        FragmentOtherProfileBinding screen = openFromChatList(app, main, nick);
        ProfileActivity profile = app.current(ProfileActivity.class);
        assertEquals(nick, str(screen.nameTv));
        String hidden = text(R.string.other_profile_screen_hidden);
        // The hidden placeholder appears only after loading, so the test waits before checking the
        // three fields.
        AppDriver.waitFor("hidden profile loaded", () -> str(screen.editAge).equals(hidden));
        assertEquals(hidden, str(screen.editAge));
        assertEquals(hidden, str(screen.editGender));
        assertEquals(hidden, str(screen.editPhone));
        AppDriver.click(screen.avatarImage);
        // An avatar tap here must not open the full photo.
        assertFalse(app.showsFragment(FullPhotoFragment.class));

        tapBlock(screen, R.string.other_profile_screen_unblock_user);
        // Blocking sets the per-room hide flag in Preferences; unblocking clears it and restores
        // ALLOW.
        assertTrue(Preferences.isShouldHideInterlocutorInfo(room));
        tapBlock(screen, R.string.other_profile_screen_block_user);
        assertFalse(Preferences.isShouldHideInterlocutorInfo(room));
        assertEquals("ALLOW", myInfo(room).get("chatStatus"));
        ShadowActivity result = ProfileScreens.back(main, profile);
        // Passes when there is no OK result or the result does not say blocked, since the final
        // state is unblocked.
        assertFalse("the caller must not be told 'blocked'", result.getResultCode() == Activity.RESULT_OK
                && result.getResultIntent().getBooleanExtra(OtherProfileFragment.ON_UPDATE_CHAT_USER_BLOCKED_KEY, false));
    }

    @Test
    public void profileWithoutBirthdayOpensAndBlockWithoutRoomLeavesNoLoading() {
        AppDriver app = ProfileScreens.signedUp("2015551245");
        OtherUser dan = OtherUser.register("2015551246", "Dan", "Roe");
        // Removes Dan's birthday so the screen must cope with a missing value, and the age then
        // shows empty.
        merge("users/" + dan.uid, map("personal_info", map("birthday", null)));
        roomWithMe(dan, false);
        MainActivity main = (MainActivity) app.launch();
        FragmentOtherProfileBinding screen = openFromChatList(app, main, "Dan Roe");
        assertEquals("Dan Roe", str(screen.nameTv));
        assertEquals("", str(screen.editAge));

        // Relaunches the profile with the same intent minus EXTRA_ROOM_ID, so blocking has no room
        // to act on.
        Intent noRoom = new Intent(app.current().getIntent());
        noRoom.removeExtra("EXTRA_ROOM_ID");
        app.launch(noRoom);
        screen = app.binding(OtherProfileFragment.class);
        AppDriver.click(screen.blockBtn);
        Dialog loading = ShadowDialog.getLatestDialog();
        // Without a room, no loading dialog may be left showing, and the label must still read
        // block.
        assertFalse("loading left showing", loading != null && loading.isShowing());
        assertEquals(text(R.string.other_profile_screen_block_user), str(screen.blockTv));
    }
}
