package com.lanmenia.app.room;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.StubStore;
import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.screen.main.MainActivity;
import com.lanmenia.app.screen.room.MessageRoomActivity;
import com.lanmenia.app.screen.room.MessageRoomViewModel;
import com.lanmenia.app.screen.room.adapter.MessageAdapter;
import com.lanmenia.app.screen.room.adapter.MessageItem;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;


import java.io.OutputStream;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A signed-up user (me) and Bob, who opens a room with me; the room is opened from the main list. */
class RoomSupport {
    final AppDriver app = AppDriver.freshInstall();
    final OtherUser bob;
    final String me;
    final String roomId;
    MessageRoomActivity room;

    /** Phone numbers end in n0 (me) and n1 (Bob); Bob stays anonymous to me if asked. */
    RoomSupport(int n, boolean bobAnonymous) {
        String phone = String.format("2015552%02d", n);
        app.signUp(phone + "0", "Ann", "Lee");
        me = Preferences.getUserId();
        bob = OtherUser.register(phone + "1", "Bob", "Ray");
        roomId = bob.call("create_room", "userId", me, "anonymous", bobAnonymous).get("roomId").getAsString();
    }

    String bobSends(String text) {
        return bob.call("send_message", "room_id", roomId, "request", OtherUser.map("text", text)).get("messageId").getAsString();
    }

    /** Main list → the row showing this text → the room, loaded. */
    MessageRoomActivity open(String rowText) {
        app.launch();
        app.current(MainActivity.class);
        AppDriver.waitFor("chat row " + rowText, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return app.shows(rowText);
        });
        tap(parentClickable(AppDriver.find(app.root(), v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(rowText))));
        room = app.current(MessageRoomActivity.class);
        AppDriver.waitFor("room loaded", () -> vm().getCurrentChatUser() != null && vm().getData().getValue() != null);
        return room;
    }

    /** A click past the app's debounce filters, which go by wall-clock time. */
    static void tap(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        AppDriver.click(view);
    }

    /** Taps a dialog button once the dialog has wired it (after its opening delay). */
    void tapInDialog(int id) {
        AppDriver.waitFor("dialog button", () -> app.current().findViewById(id) != null && app.current().findViewById(id).hasOnClickListeners());
        tap(app.current().findViewById(id));
    }

    String nick(String uid) {
        return (String) info(uid).get("nickName");
    }

    static View parentClickable(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        return view;
    }

    MessageRoomViewModel vm() {
        return ViewModelProviders.of(room).get(MessageRoomViewModel.class);
    }

    <V extends View> V view(int id) {
        V view = room.findViewById(id);
        assertNotNull(view);
        return view;
    }

    /** The shown messages, newest first, once the list (diffed in the background) shows the latest data. */
    List<MessageItem> items() {
        MessageAdapter adapter = (MessageAdapter) ((RecyclerView) view(R.id.message_recycler_view)).getAdapter();
        AppDriver.waitFor("list shown", () -> adapter.getCurrentList() == vm().getData().getValue());
        PagedList<MessageItem> list = adapter.getCurrentList();
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (MessageItem item : items()) texts.add(item.getText());
        return texts;
    }

    /** The row view of the message at this adapter position. */
    View row(int position) {
        items();
        RecyclerView list = view(R.id.message_recycler_view);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    ImageView status(int position) {
        return row(position).findViewById(R.id.status_image);
    }

    /** The drawable resource shown by an image view (0 for none). */
    static int icon(ImageView image) {
        Drawable d = image.getDrawable();
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> info(String uid) {
        return (Map<String, Object>) ((Map<String, Object>) StubStore.documents("rooms").get(roomId).get("userInfo")).get(uid);
    }

    /** Writes room fields (paths like "userInfo.<uid>.profileStatus") into the Firestore stand-in. */
    void write(Object... pathsAndValues) {
        FirebaseFirestore.getInstance().collection("rooms").document(roomId).update(OtherUser.map(pathsAndValues));
    }

    /** Keeps the server stand-in busy (a request whose body never ends) until closed. */
    static Socket holdServer() throws Exception {
        Socket socket = new Socket("127.0.0.1", com.lanmenia.stub.CloudFunctionsServer.DEFAULT_PORT);
        OutputStream out = socket.getOutputStream();
        out.write("POST /arion HTTP/1.1\r\nHost: x\r\nContent-Length: 99\r\n\r\n{".getBytes());
        out.flush();
        Thread.sleep(200);
        return socket;
    }
}
