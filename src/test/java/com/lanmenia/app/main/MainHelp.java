package com.lanmenia.app.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.animation.Animation;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;


import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Helpers for the main-screen tests. */
final class MainHelp {
    private MainHelp() {
    }

    /** A fresh install with a user signed up through the screens, showing the chat list. */
    static AppDriver signedUp(String phone) {
        AppDriver app = AppDriver.freshInstall();
        app.signUp(phone, "Ann", "Lee");
        settle();
        return app;
    }

    static OtherUser other(String phone, String first, String last) {
        return OtherUser.register(phone, first, last);
    }

    /** The other user opens a chat with me (anonymously or not); returns the room id. */
    static String room(OtherUser from, boolean anonymous) {
        nextSecond();
        return from.call("create_room", "userId", Preferences.getUserId(), "anonymous", anonymous).get("roomId").getAsString();
    }

    static void send(OtherUser from, String roomId, String id, String text) {
        nextSecond();
        from.call("send_message", "room_id", roomId, "request", OtherUser.map("id", id, "text", text));
    }

    /** A room written straight into Firestore between me and a user id with no profile. */
    static void rawRoom(String id, String other, long seconds, String myStatus, String theirStatus) {
        Timestamp t = new Timestamp(seconds, 0);
        String me = Preferences.getUserId();
        FirebaseFirestore.getInstance().collection("rooms").document(id).set(OtherUser.map(
                "users", new ArrayList<>(List.of(me, other)), "timestamp", t, "userInfo", OtherUser.map(
                        me, info(me, myStatus, "Me" + id, t), other, info(other, theirStatus, "Nick" + id, t))));
    }

    private static Object info(String uid, String chatStatus, String nick, Timestamp t) {
        return OtherUser.map("userId", uid, "chatStatus", chatStatus, "profileStatus", "OPENED", "nickName", nick,
                "unViewedMessages", 0L, "timestamp", t);
    }

    /** Waits for the condition, the screen's clock running too; a timeout names the rows shown. */
    static void await(AppDriver app, String what, java.util.function.BooleanSupplier condition) {
        try {
            AppDriver.waitFor(what, () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return condition.getAsBoolean();
            });
        } catch (AssertionError e) {
            RecyclerView list = app.current().findViewById(R.id.chat_recycler_view);
            throw new AssertionError(what + (list == null ? "" : "; rows: " + names(app) + " of " + list.getAdapter().getItemCount()), e);
        }
    }

    /** Rooms are sorted by whole seconds of the server's (real) clock. */
    static void nextSecond() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the list's fade-in (about 2.5 s) run. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static RecyclerView list(AppDriver app) {
        return app.view(R.id.chat_recycler_view);
    }

    /** Names shown in the laid-out chat rows, top to bottom. */
    static List<String> names(AppDriver app) {
        AppDriver.idle();
        List<String> names = new ArrayList<>();
        RecyclerView list = list(app);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name_tv);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** The content of the chat row showing this name. */
    static View row(AppDriver app, String name) {
        return row(app.current(), name);
    }

    static View row(Activity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.chat_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.name_tv);
            if (tv != null && name.contentEquals(tv.getText())) return ((ViewGroup) list.getChildAt(i)).getChildAt(0);
        }
        assertNotNull("no row " + name, null);
        return null;
    }

    /** A finger moving across the view (coordinates in the view), then lifted. */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        settle();
    }

    /** Pulls the list down; the spinner's animation, which Robolectric never ends, is ended by hand. */
    static void pull(AppDriver app) throws Exception {
        SwipeRefreshLayout swipe = app.view(R.id.swipe_refresh_layout);
        drag(swipe, 100, 20, 100, 900);
        assertTrue("not refreshing", swipe.isRefreshing());
        Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        end.setAccessible(true);
        ((Animation.AnimationListener) end.get(swipe)).onAnimationEnd(null);
        AppDriver.waitFor("refresh done", () -> !swipe.isRefreshing());
    }
}
