/*
 * Drives the add-chat wizard in Robolectric tests through AppDriver, acting as a user would.
 * signUpAndOpen signs up, grants contacts access and opens New chat, and pickContact, answer and
 * emojiCategoryText then walk the wizard screens in turn; each screen helper waits for its
 * fragment before it taps anything. The device's contacts live in the static CONTACTS list, which
 * contacts() fills and routes to the nested provider, so it has to run before the contacts screen
 * loads. The other static helpers read results back from StubStore and from the shadow
 * application, and cooldown seeds a room through a second registered user.
 */
package com.lanmenia.app.addchat;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.StubStore;
import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.databinding.FragmentChooseEmojiBinding;
import com.lanmenia.app.databinding.FragmentChooseTextBinding;
import com.lanmenia.app.screen.add_chat.AddChatActivity;
import com.lanmenia.app.screen.add_chat.choose_anonymity.ChooseAnonymityFragment;
import com.lanmenia.app.screen.add_chat.choose_category.ChooseCategoryFragment;
import com.lanmenia.app.screen.add_chat.choose_emoji.ChooseEmojiFragment;
import com.lanmenia.app.screen.add_chat.choose_text.ChooseTextFragment;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.support.OtherUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Steps of the add-chat wizard as a user takes them; the phone's contacts come from a small provider. */
final class Wizard {
    /**
     * Rows of contact id, name and number, in the same column order as the provider's cursor; it
     * is static so the provider instance Robolectric creates can read it, and it keeps its rows
     * across tests until contacts() clears it.
     */
    static final List<String[]> CONTACTS = new ArrayList<>();
    /**
     * The order has to match the emoji list's adapter positions, because tapEmoji maps a code to
     * its position with indexOf and emojiScreen waits for exactly this many children (9).
     */
    static final String[] EMOJIS = {"1F600", "1F60D", "1F44D", "1F602", "2764", "1F929", "1F622", "1F621", "1F44E"};
    /**
     * Each Wizard starts from its own fresh install.
     */
    final AppDriver app = AppDriver.freshInstall();

    static void tap(View view) {
        AppDriver.click(view);
    }

    static OtherUser user(String national, String first, String last) {
        return OtherUser.register(national, first, last);
    }

    /** other has a room with me in which my next negative message is an hour away. */
    static void cooldown(OtherUser other, String me) {
        // The room is created as the other user, with my id and anonymous set to true, and its id
        // is read from the function's JSON reply.
        String room = other.call("create_room", "userId", me, "anonymous", true).get("roomId").getAsString();
        // The dotted path "userInfo.<me>.nextNegative" updates only that nested field, setting it
        // to now plus 3600 seconds with zero nanoseconds.
        FirebaseFirestore.getInstance().collection("rooms").document(room)
                .update(OtherUser.map("userInfo." + me + ".nextNegative", new Timestamp(Timestamp.now().getSeconds() + 3600, 0)));
    }

    /** The device's contacts: name, number, name, number, ... */
    static void contacts(String... nameNumber) {
        // Clearing first makes a second call replace the contacts rather than add to them.
        CONTACTS.clear();
        // The id is the argument index of the name, so ids run 0, 2, 4; for example contacts("Bo",
        // "1", "Cy", "2") gives the rows {"0","Bo","1"} and {"2","Cy","2"}. An odd argument count
        // throws on the last name.
        for (int i = 0; i < nameNumber.length; i += 2) CONTACTS.add(new String[]{String.valueOf(i), nameNumber[i], nameNumber[i + 1]});
        // Registering under the ContactsContract authority sends the app's contact queries to
        // Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    /** Signs up, lets the app read contacts and opens New chat from the main screen. */
    String signUpAndOpen(String phone) {
        app.signUp(phone, "Ann", "Lee");
        // The permission is granted after sign-up but before New chat opens, so the screen can
        // read contacts as soon as it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        openNewChat();
        return Preferences.getUserId();
    }

    void openNewChat() {
        tap(app.view(R.id.add_chat));
        app.current(AddChatActivity.class);
        // The wait ends when rows appear, or at once when CONTACTS is empty, since an empty list
        // would never gain rows.
        AppDriver.waitFor("contacts", () -> contactsList().getChildCount() > 0 || CONTACTS.isEmpty());
    }

    RecyclerView contactsList() {
        return app.view(R.id.contacts_list);
    }

    /** The list row (or its child) that shows exactly this text. */
    static View row(RecyclerView list, String text) {
        AppDriver.idle();
        // Matches only a visible TextView whose whole text equals the given text.
        View found = AppDriver.find(list, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
        assertNotNull("no row shows " + text, found);
        while (found.getParent() != list) found = (View) found.getParent();
        return found;
    }

    /**
     * Collects one string for each attached child that has a textId view, skipping children
     * without one; rows that are not laid out are not read.
     */
    static List<String> texts(RecyclerView list, int textId) {
        AppDriver.idle();
        List<String> result = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null) result.add(t.getText().toString());
        }
        return result;
    }

    void pickContact(String name) {
        tap(row(contactsList(), name));
        // Tapping a contact should lead to the anonymity question.
        AppDriver.waitFor("anonymity question", () -> app.showsFragment(ChooseAnonymityFragment.class));
    }

    /** Answers a full-screen yes/no dialog. */
    void answer(Class<? extends Fragment> dialog, boolean yes) {
        // Picks yes_btn or no_btn inside the dialog's own view, then idles so the answer is
        // handled.
        tap(app.fragmentShown(dialog).getView().findViewById(yes ? R.id.yes_btn : R.id.no_btn));
        AppDriver.idle();
    }

    FragmentChooseEmojiBinding emojiScreen() {
        AppDriver.waitFor("emoji screen", () -> app.showsFragment(ChooseEmojiFragment.class));
        FragmentChooseEmojiBinding b = app.binding(ChooseEmojiFragment.class);
        // Returns only once all the EMOJIS children are laid out.
        AppDriver.waitFor("emojis", () -> b.emojiList.getChildCount() == EMOJIS.length);
        return b;
    }

    void tapEmoji(String code) {
        // The code must be one of EMOJIS; its index there is the adapter position that gets
        // tapped.
        int i = java.util.Arrays.asList(EMOJIS).indexOf(code);
        tap(emojiScreen().emojiList.findViewHolderForAdapterPosition(i).itemView);
    }

    RecyclerView categories() {
        AppDriver.waitFor("category screen", () -> app.showsFragment(ChooseCategoryFragment.class));
        RecyclerView list = app.view(R.id.categories_list);
        AppDriver.waitFor("categories", () -> list.getChildCount() > 0);
        return list;
    }

    FragmentChooseTextBinding textScreen() {
        AppDriver.waitFor("text screen", () -> app.showsFragment(ChooseTextFragment.class));
        FragmentChooseTextBinding b = app.binding(ChooseTextFragment.class);
        AppDriver.waitFor("texts", () -> b.presetMessagesList.getChildCount() > 0);
        return b;
    }

    /** Emoji, Next, category and text of the anonymous path; stays on the text screen. */
    void emojiCategoryText(String emoji, String category, String text) {
        // The order is emoji, Next, category, then preset text, and each screen helper waits for
        // its fragment before the tap.
        tapEmoji(emoji);
        tap(emojiScreen().nextBtnLayout);

        tap(row(categories(), category));
        tap(row(textScreen().presetMessagesList, text));
    }

    /** The started activity waiting to be followed, or null; it is not started. */
    static String nextStarted() {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call sees
        // the next one.
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when no activity was started or the intent has no component; otherwise the short
        // class name.
        return next == null || next.getComponent() == null ? null : next.getComponent().getShortClassName();
    }

    static Map<String, Map<String, Object>> messages(String roomId) {
        // The message documents of the room, keyed by document id.
        return StubStore.documents("rooms/" + roomId + "/messages");
    }

    static String onlyRoom() {
        Map<String, Map<String, Object>> rooms = StubStore.documents("rooms");
        // Null when there are no rooms or more than one.
        return rooms.size() == 1 ? rooms.keySet().iterator().next() : null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> userInfo(String roomId, String uid) {
        // Reads rooms/{roomId}.userInfo.{uid}; a missing room or a missing userInfo throws a
        // NullPointerException.
        return (Map<String, Object>) ((Map<String, Object>) StubStore.documents("rooms").get(roomId).get("userInfo")).get(uid);
    }

    static Activity granted(Activity activity) {
        // Feeds a READ_CONTACTS grant with request code 1001 straight into the activity's
        // callback, with no dialog, and returns the same activity for chaining.
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        return activity;
    }

    /** Answers the app's one query on the phones table from CONTACTS. */
    public static final class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores the uri, projection, selection and sort, and always returns every CONTACTS
            // row under these three columns.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String[] row : CONTACTS) cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider serves only queries; getType, insert, delete and update do nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
