/*
 * Tests that blocking shows as a mark on a chat row. In the first, Ann blocks Bob from his
 * profile, opened by tapping the row's avatar. The profile's OK result is handed back to the main
 * activity by hand and the mark must appear. In the second, the block is written straight into the
 * room document, then undone and redone from the blocked list in settings, and the mark must
 * follow each change.
 */
package com.lanmenia.app.main;

import static com.lanmenia.app.main.MainHelp.names;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.screen.profile.activity.ProfileActivity;
import com.lanmenia.app.screen.profile.fragments.blocked.BlockedUsersFragment;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BlockingTest {
    @Test
    public void blockingOnTheOtherProfileShowsInTheListOnReturn() {
        AppDriver app = MainHelp.signedUp("2015550501");
        MainHelp.room(MainHelp.other("2015550502", "Bob", "Ray"), false);
        MainHelp.await(app, "Bob's chat", () -> names(app).contains("Bob Ray"));
        Activity main = app.current();
        AppDriver.click(MainHelp.row(app, "Bob Ray").findViewById(R.id.avatar_image));
        Activity profile = app.current(ProfileActivity.class);
        AppDriver.click(app.view(R.id.block_btn));
        // The profile sets RESULT_OK once the block is done, so going back earlier would pass no
        // result.
        AppDriver.waitFor("the block", () -> shadowOf(profile).getResultCode() == Activity.RESULT_OK);
        // back hands the profile's result to the main activity, which is where the list refreshes.
        back(app, main);
        MainHelp.await(app, "blocked mark", () -> blockMark(main, "Bob Ray"));
    }

    @Test
    public void changesOnTheBlockedListShowInTheListOnReturn() {
        AppDriver app = MainHelp.signedUp("2015550511");
        String room = MainHelp.room(MainHelp.other("2015550512", "Bob", "Ray"), false);
        // This uses a dotted field path to set only this user's chatStatus in the room's userInfo,
        // before the main screen is relaunched.
        FirebaseFirestore.getInstance().collection("rooms").document(room)
                .update(OtherUser.map("userInfo." + Preferences.getUserId() + ".chatStatus", "BLOCKED"));
        Activity main = app.launch();
        MainHelp.await(app, "Bob's blocked chat", () -> names(app).contains("Bob Ray") && blockMark(app, "Bob Ray"));
        // The settings button is found as the clickable ImageView inside the header.
        AppDriver.click(AppDriver.find(app.view(R.id.header), v -> v instanceof android.widget.ImageView && v.hasOnClickListeners()));
        app.follow();
        app.clickText(R.string.profile_settings_screen_blocked);
        AppDriver.waitFor("blocked list", () -> app.showsFragment(BlockedUsersFragment.class) && app.shows("Bob Ray"));
        AppDriver.click(app.view(R.id.unblock_user_btn));
        AppDriver.waitFor("unblocked", () -> app.view(R.id.block_user_btn).isShown());
        // The main activity stays underneath settings, and its row must clear the mark live after
        // the unblock.
        MainHelp.await(app, "live unblock", () -> !blockMark(main, "Bob Ray"));
        // One real second passes between the unblock and the second block tap.
        MainHelp.nextSecond();
        AppDriver.click(app.view(R.id.block_user_btn));
        AppDriver.waitFor("blocked again", () -> app.view(R.id.unblock_user_btn).isShown());
        back(app, main);
        MainHelp.await(app, "blocked mark", () -> blockMark(main, "Bob Ray"));
    }

    /**
     * This variant checks the row on whichever activity is current.
     */
    private static boolean blockMark(AppDriver app, String name) {
        return blockMark(app.current(), name);
    }

    private static boolean blockMark(Activity main, String name) {
        // Idling first lays out pending list updates before the mark's visibility is read.
        AppDriver.idle();
        return MainHelp.row(main, name).findViewById(R.id.block_img).isShown();
    }

    /** Back from the profile screen: its result goes to the chat list. */
    private static void back(AppDriver app, Activity main) {
        // The profile is on top; its result code and intent are read through the shadow before it
        // finishes.
        Activity top = app.current();
        ShadowActivity shadow = shadowOf(top);
        top.finish();
        // The result is delivered with the profile's own starting intent, as a real return would
        // carry it.
        shadowOf(main).receiveResult(top.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        AppDriver.idle();
    }
}
