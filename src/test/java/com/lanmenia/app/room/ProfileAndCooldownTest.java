/*
 * Robolectric test of an anonymous room. The avatar opens Bob's profile under his nickname only.
 * Setting a future nextNegative time for me shows a countdown that ticks, and setting it to now
 * hides the countdown.
 */
package com.lanmenia.app.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.google.firebase.Timestamp;
import com.lanmenia.app.R;
import com.lanmenia.app.screen.profile.activity.ProfileActivity;
import com.lanmenia.app.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndCooldownTest {
    @Test
    public void avatarOpensTheHiddenProfileAndTheNegativeCooldownCountsDown() throws Exception {
        RoomSupport s = new RoomSupport(9, true);
        String nick = s.nick(s.bob.uid);
        s.open(nick);
        assertFalse(s.view(R.id.negative_timer_layout).isShown());

        RoomSupport.tap(s.view(R.id.avatar_image));
        ProfileActivity profile = s.app.current(ProfileActivity.class);
        assertEquals(nick, ((TextView) profile.findViewById(R.id.name_tv)).getText().toString());
        // Bob's real first name must not appear anywhere on screen.
        assertFalse(s.app.shows("Bob"));
        profile.onBackPressed();
        AppDriver.waitFor("profile closed", profile::isFinishing);

        // Sets my nextNegative to 3600 seconds from now.
        s.write("userInfo." + s.me + ".nextNegative", new Timestamp(Timestamp.now().getSeconds() + 3600, 0));
        AppDriver.waitFor("timer", () -> s.view(R.id.negative_timer_layout).isShown());
        TextView timer = s.view(R.id.negative_msg_tv);
        String first = timer.getText().toString();
        // The timer reads 01:00:00 or 59:5x, depending on how much time passed since the write.
        // For example, 3600 s left shows 01:00:00 and 3595 s shows 59:55.
        assertTrue(first, first.matches("You can send the next negative emoji in (01:00:00|59:5\\d)"));
        Spanned text = (Spanned) timer.getText();
        // Exactly one AbsoluteSizeSpan covers the time after the last space, so the countdown is
        // sized apart from the sentence.
        assertEquals(1, text.getSpans(first.lastIndexOf(' ') + 1, first.length(), AbsoluteSizeSpan.class).length);
        Thread.sleep(1100);
        // Each attempt runs the main looper forward one second so the timer's scheduled update
        // runs. The wait ends once the text differs from the first reading.
        AppDriver.waitFor("tick", () -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return !first.equals(timer.getText().toString());
        });

        // nextNegative is set to now, which leaves no time on the countdown, so the timer layout
        // must hide.
        s.write("userInfo." + s.me + ".nextNegative", Timestamp.now());
        AppDriver.waitFor("timer gone", () -> !s.view(R.id.negative_timer_layout).isShown());
    }
}
