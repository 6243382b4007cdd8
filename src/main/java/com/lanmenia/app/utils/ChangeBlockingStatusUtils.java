/*
 * Blocks or unblocks a given user in the signed-in user's chat rooms where that user qualifies,
 * then reports the outcome through a listener. changeBlockingStatusForThisId reads the signed-in
 * user's rooms from Firestore. createCorrectChatList picks the qualifying rooms and builds one
 * block or unblock request per room, and the repository's zip runs all the requests together.
 * onDestroyRequests cancels pending requests and the snapshot listener.
 */
package com.lanmenia.app.utils;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.model.message.ChatRoom;
import com.lanmenia.app.model.message.ChatUserInfo;
import com.lanmenia.app.screen.main.adapter.ChatItem;
import com.lanmenia.app.screen.room.MessageRoomRepository;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ChangeBlockingStatusUtils {

    private MessageRoomRepository messageRoomRepository;
    private ChangeBlockingStatusListener changeBlockingStatusListener;

    private CompositeDisposable zipDisposable = new CompositeDisposable();
    /**
     * Assigned when the listener is attached and removed on the first snapshot delivered, so the
     * query works as a one-time read.
     */
    private ListenerRegistration registration = null;

    public ChangeBlockingStatusUtils(MessageRoomRepository messageRoomRepository,
                                     ChangeBlockingStatusListener changeBlockingStatusListener) {
        this.messageRoomRepository = messageRoomRepository;
        this.changeBlockingStatusListener = changeBlockingStatusListener;
    }

    public void changeBlockingStatusForThisId(String userId, boolean blockFlag, String currentChatRoomId) {
        UserProfile userProfile = Preferences.getUserProfile();
        // Without a signed-in profile or either dependency nothing happens, and no listener method
        // is called, not even onHideLoading.
        if (userProfile == null || changeBlockingStatusListener == null || messageRoomRepository == null) {
            return;
        }
        // Selects rooms whose users array holds the signed-in user's id, newest timestamp first.
        registration = FirebaseFirestore.getInstance().collection("rooms")
                .whereArrayContains("users", userProfile.getUserId())
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .addSnapshotListener((querySnapshot, e) -> {
                    if (e != null) {
                        // Errors go to onError(Exception) and return before the registration is
                        // removed.
                        changeBlockingStatusListener.onError(e);
                        return;
                    }
                    if (registration != null) {
                        registration.remove();
                    }
                    if (querySnapshot != null) {
                        createCorrectChatList(querySnapshot, userId, blockFlag, currentChatRoomId);
                    }
                });
    }

    /**
     * Keeps a room only when the given user's entry exists, has chat status ALLOW or BLOCKED, and
     * is an anonymous profile. Each kept room adds exactly one request.
     */
    private void createCorrectChatList(QuerySnapshot querySnapshot, String userId, boolean blockFlag, String currentChatRoomId) {
        List<ChatItem> chatItems = new ArrayList<>();
        List requests = new ArrayList<>();
        for (QueryDocumentSnapshot snapshot : querySnapshot) {
            ChatRoom chatRoom = new ChatRoom(snapshot);
            ChatItem chat = new ChatItem(chatRoom);
            ChatUserInfo userBlocking = chat.getInterlocutor(userId);
            if (userBlocking != null
                    && (userBlocking.getChatStatus().equals("ALLOW") || userBlocking.getChatStatus().equals("BLOCKED"))
                    && userBlocking.isAnonymousProfile()) {
                chatItems.add(chat);
                Observable response;
                if (blockFlag) {
                    // When blocking, the repository is also told whether this room is the open
                    // one, compared by room id.
                    boolean isThisCurrentChatRoom = chat.getRoomId().equals(currentChatRoomId);
                    response = messageRoomRepository
                            .getBlockUserFromChatObservable(chat.getRoomId(), isThisCurrentChatRoom);
                } else {
                    response = messageRoomRepository
                            .getUnblockUserFromChatObservable(chat.getRoomId());
                }
                requests.add(response);
            }
        }
        // With no qualifying rooms, no request is sent and only onHideLoading is called, so
        // onSuccess is never reported.
        if (!requests.isEmpty()) {
            zipDisposable.add(messageRoomRepository.zipRequests(requests)
                    .subscribe(baseResponse -> {
                    }, error -> {
                        // Both the error path and the completion path end with onHideLoading, so
                        // loading is hidden however the batch ends. Individual responses are
                        // ignored.
                        changeBlockingStatusListener.onError((Throwable) error);
                        changeBlockingStatusListener.onHideLoading();
                    }, () -> {
                        changeBlockingStatusListener.onSuccess(blockFlag);
                        changeBlockingStatusListener.onHideLoading();
                    }));
        } else {
            changeBlockingStatusListener.onHideLoading();
        }
    }

    public void onDestroyRequests() {
        // clear disposes pending requests but keeps the container usable for a later change.
        zipDisposable.clear();
        if (registration != null) {
            registration.remove();
        }
    }

    /**
     * onError is overloaded: the Exception form receives Firestore query errors, and the Throwable
     * form receives request failures.
     */
    public interface ChangeBlockingStatusListener {
        void onError(Exception e);

        void onError(Throwable error);

        void onSuccess(boolean blockFlag);

        void onHideLoading();
    }
}
