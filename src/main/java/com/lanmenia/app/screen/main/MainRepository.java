/*
 * Supplies the paged chat list for the main screen from the Firestore "rooms" collection and keeps
 * every loaded page live. loadData builds a query for the next page after the cursor document and
 * attaches a snapshot listener, whose registration innerListener keeps. The listener's first event
 * turns the page into sorted, visible ChatItems, fills in interlocutor profiles through the cloud
 * functions repository and hands them to the base class. Later events patch the backed list in
 * place. cachedLastChatRoom is the cursor shared by loading, updating and deletion handling, and
 * onRefresh and onViewModelCleared drop all listeners.
 */
package com.lanmenia.app.screen.main;

import android.util.Log;

import com.annimon.stream.Collectors;
import com.annimon.stream.ComparatorCompat;
import com.annimon.stream.Stream;
import com.lanmenia.app.application.NotifierCounters;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.repository.BaseApiRepository;
import com.lanmenia.app.base.repository.BasePaginatedRepository;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.model.message.ChatRoom;
import com.lanmenia.app.screen.main.adapter.ChatItem;
import com.lanmenia.app.utils.firebase.FirebaseChangeItemsListener;
import com.lanmenia.app.utils.firebase.FirebaseListChangeItemsListener;
import com.lanmenia.app.utils.network.ApiUtils;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.cloud_functions.model.UserProfileModel;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

@SuppressWarnings("WeakerAccess")
public class MainRepository extends BasePaginatedRepository<ChatItem> {
    /**
     * Returned by getPageSize for the base paginated repository; the pageSize that loadData
     * receives becomes the query limit.
     */
    private static final int DEFAULT_PAGE_SIZE = 25;
    private static final int DEFAULT_PREFETCH_DISTANCE = 10;

    /**
     * Holds the registration of each loaded page, keyed by that page's time, so registrations can
     * be removed all at once or from a given page onward.
     */
    private final FirebaseListChangeItemsListener innerListener = new FirebaseListChangeItemsListener();

    /**
     * Read from Preferences on first use and then kept for the repository's lifetime, so later
     * changes in Preferences are not seen here.
     */
    private UserProfile cachedUserProfile;

    //Cached Firestore instance
    private FirebaseFirestore cachedFirestoreInstance;

    //This variable is for paging
    private DocumentSnapshot cachedLastChatRoom;

    private UserProfile getUserProfile() {
        if (cachedUserProfile == null) {
            cachedUserProfile = Preferences.getUserProfile();
        }
        return cachedUserProfile;
    }

    private FirebaseFirestore getFirestore() {
        if (cachedFirestoreInstance == null) {
            cachedFirestoreInstance = FirebaseFirestore.getInstance();
        }
        return cachedFirestoreInstance;
    }

    /**
     * The page number is ignored: where a page starts comes only from the cursor document
     * cachedLastChatRoom.
     */
    @Override
    protected void loadData(int page, int pageSize, BaseApiRepository.CompleteListener<List<ChatItem>> completeListener) {
        loadChats(pageSize, completeListener);
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor makes the next query start from the newest room, and removing all
        // listeners stops old pages from editing the list after it reloads.
        cachedLastChatRoom = null;
        innerListener.clearAll();

        super.onRefresh();
    }

    //---------------------------------Loading list---------------------------------------------
    private void loadChats(int pageSize, BaseApiRepository.CompleteListener<List<ChatItem>> completeListener) {
        // Read from the cursor before the query is built, so it is the time of the document just
        // before this page.
        final Timestamp firstItemTime = ChatRoom.getTimestamp(cachedLastChatRoom);

        final EventListener<QuerySnapshot> chatsListener = getChatsListener(completeListener, firstItemTime);

        final Query chatListQuery = getChatQuery(pageSize);

        // Firestore calls the listener once with the initial result and again on each change to
        // the matching documents, until the registration is removed.
        final ListenerRegistration registration = chatListQuery.addSnapshotListener(chatsListener);

        innerListener.add(registration, firstItemTime);
    }

    private Query getChatQuery(int pageSize) {
        Query query = getFirestore()
                .collection("rooms")
                .whereArrayContains("users", getUserProfile().getUserId())
                .orderBy("timestamp", Query.Direction.DESCENDING)
                .limit(pageSize);
        // startAfter excludes the cursor document itself, so a page begins with the room right
        // after the previous page's last one.
        if (cachedLastChatRoom != null) {
            query = query.startAfter(cachedLastChatRoom);
        }
        return query;
    }

    // The time of the page's first item identifies this page's listener,
    // so listeners of later pages can be cleared when an item is removed
    private EventListener<QuerySnapshot> getChatsListener(BaseApiRepository.CompleteListener<List<ChatItem>> completeListener,
                                                          Timestamp firstItemTimeStamp) {
        return new EventListener<QuerySnapshot>() {
            // Computed once when the listener is created, so every update from this listener
            // reports the same page key.
            final long firstItemTime = FirebaseChangeItemsListener.parseFirstItemTimeStamp(firstItemTimeStamp);
            //The first event is the initial page load, later ones are updates
            boolean isFirstTime = true;

            @Override
            public void onEvent(@Nullable QuerySnapshot querySnapshot, @Nullable FirebaseFirestoreException e) {
                // An error on the first event fails the page load; later events that carry an
                // error arrive with a null snapshot and are dropped.
                if (isFirstTime) {
                    isFirstTime = false;
                    if (e != null) {
                        BaseApiRepository.logError(e, completeListener);
                        return;
                    }
                    onChatsLoaded(querySnapshot, completeListener);

                } else if (querySnapshot != null) {
                    onChatsUpdated(querySnapshot, firstItemTime);
                }
            }
        };
    }

    private void onChatsLoaded(QuerySnapshot querySnapshot, BaseApiRepository.CompleteListener<List<ChatItem>> completeListener) {
        if (querySnapshot != null && !querySnapshot.isEmpty()) {

            // Get the last visible document; it becomes the cursor once the page is complete, so a
            // retry loads a failed page again
            DocumentSnapshot lastChatRoom = querySnapshot.getDocuments().get(querySnapshot.getDocuments().size() - 1);

            createCorrectChatList(querySnapshot, BaseApiRepository.CompleteListener.create(chats -> {
                cachedLastChatRoom = lastChatRoom;
                completeListener.onCompleted(chats);
            }, completeListener::onError));
        } else {
            //the last chat room was loaded
            // trigger onCompleted and pass an empty list
            completeListener.onCompleted(new ArrayList<>());
        }
    }

    private void createCorrectChatList(QuerySnapshot querySnapshot, BaseApiRepository.CompleteListener<List<ChatItem>> completeListener) {
        List<ChatItem> chatItems = new ArrayList<>();

        // Rooms rejected by isChatVisibleForUser are dropped, so a page may hold fewer than
        // pageSize items while the cursor still moves past them.
        for (QueryDocumentSnapshot document : querySnapshot) {
            //convert a document to a chat item and add it to the list if it is visible
            ChatItem chatItem = new ChatItem(new ChatRoom(document));
            if (chatItem.isChatVisibleForUser(getUserProfile().getUserId())) {
                chatItems.add(chatItem);
            }
        }

        // Sorted newest first by getUserTimestamp for the current user, in seconds; per-user times
        // 100, 300 and 200 give the order 300, 200, 100.
        List<ChatItem> sorted = Stream.of(chatItems)
                .sorted(ComparatorCompat.comparing((ChatItem value) -> value.getUserTimestamp(getUserProfile().getUserId()).getSeconds())
                        .reversed())
                .collect(Collectors.toList());

        // Unread counters are updated for every visible room before the profile request, so they
        // do not wait on it.
        updateUnviewedCounter(sorted);

        loadUserInfo(sorted, completeListener);
    }

    private void loadUserInfo(List<ChatItem> chatItems, BaseApiRepository.CompleteListener<List<ChatItem>> completeListener) {
        // Only items with no user yet are prepared: each gets its interlocutor id, which is queued
        // unless the chat is with an anonymous user.
        List<String> interlocutorIds = new ArrayList<>();
        for (ChatItem item : chatItems) {
            if (item.getUser() == null) {
                String interlocutorId = getInterlocutorIdForChat(item.getUsers());
                item.setInterlocutorId(interlocutorId);
                if (!item.isChatWithAnonymous()) {
                    interlocutorIds.add(interlocutorId);
                }
            }
        }
        // When no item needs a profile, e.g. all are anonymous or already have a user, the list
        // completes at once with no network request.
        if (interlocutorIds.isEmpty()) {
            completeListener.onCompleted(chatItems);
        } else {
            loadUserInfo(interlocutorIds, chatItems, completeListener);
        }
    }

    /**
     * Returns the first participant who is not the current user; a room listing only the current
     * user throws IllegalStateException.
     */
    private String getInterlocutorIdForChat(List<String> users) {
        for (String userId : users) {
            if (!userId.equals(getUserProfile().getUserId())) {
                return userId;
            }
        }
        throw new IllegalStateException();
    }

    /**
     * Runs one getProfilesForConversations request, then matches the returned models to the items
     * by interlocutor id; the first model that matches sets the item's user.
     */
    private void loadUserInfo(List<String> interlocutorIds, List<ChatItem> chatItems,
                              BaseApiRepository.CompleteListener<List<ChatItem>> completeListener) {
        if (!interlocutorIds.isEmpty()) {
            CloudFunctionsApiRepository.getInstance().getProfilesForConversations(AsyncRequestListener.create(models -> {
                for (ChatItem item : chatItems) {
                    for (UserProfileModel model : models) {
                        UserProfile userProfile = UserProfile.fromUserProfileModel(model);
                        // When fromUserProfileModel gives null but the model has personal info and
                        // belongs to this item's interlocutor, a minimal profile is built from
                        // phone number and user id.
                        boolean needSetUserProfile = userProfile == null
                                && model.getPersonalInfo() != null
                                && model.getUserId().equals(item.getInterlocutorId());
                        if (needSetUserProfile) {
                            userProfile = new UserProfile(model.getPersonalInfo().getPhoneNumber(), model.getUserId());
                        }
                        if (userProfile != null && Objects.equals(item.getInterlocutorId(), userProfile.getUserId())) {
                            item.setUser(userProfile);
                            break;
                        }
                    }
                }
                // Items without a matching model keep a null user and are still returned in their
                // incoming order.
                completeListener.onCompleted(chatItems);
            }, completeListener::onError));
        } else {
            completeListener.onCompleted(chatItems);
        }
    }

    // --------------------------------Updating chat list----------------------------------------------
    private void onChatsUpdated(QuerySnapshot querySnapshot, long firstItemTime) {
        Log.d(TAG, "onMessagesUpdated");
        // Edited in place; unless a removal cuts it short, this same list is handed to
        // updateBackedData later.
        final LinkedList<ChatItem> backedDataList = getBackedDataList();

        // Changes are walked from last to first; ADDED and MODIFIED ones edit the list here,
        // REMOVED ones are left to madeUpdateForDeletedItems.
        for (int i = querySnapshot.getDocumentChanges().size() - 1; i >= 0; i--) {
            final DocumentChange documentChange = querySnapshot.getDocumentChanges().get(i);
            if (documentChange.getType().equals(DocumentChange.Type.ADDED)) {
                ChatItem chatItem = new ChatItem(new ChatRoom(documentChange.getDocument()));
                if (chatItem.isChatVisibleForUser(getUserProfile().getUserId())) {
                    backedDataList.add(chatItem);
                }
            } else {
                // Linear scan on room id; -1 means the room is not in the loaded list.
                int modifiedChatRoomPosition = -1;
                for (int j = 0; j < backedDataList.size(); j++) {
                    if (backedDataList.get(j).getRoomId().equals(documentChange.getDocument().getId())) {
                        modifiedChatRoomPosition = j;
                        break;
                    }
                }
                if (documentChange.getType().equals(DocumentChange.Type.MODIFIED)) {
                    // A modified room that is not loaded yet is treated like an added one.
                    if (modifiedChatRoomPosition < 0) {
                        ChatItem chatItem = new ChatItem(new ChatRoom(documentChange.getDocument()));
                        if (chatItem.isChatVisibleForUser(getUserProfile().getUserId())) {
                            backedDataList.add(chatItem);
                        }
                    } else {
                        // The rebuilt item keeps the loaded user and interlocutor id, so it needs
                        // no new profile request.
                        ChatItem chatItem = new ChatItem(new ChatRoom(documentChange.getDocument()),
                                backedDataList.get(modifiedChatRoomPosition).getUser(),
                                backedDataList.get(modifiedChatRoomPosition).getInterlocutorId());
                        if (chatItem.isChatVisibleForUser(getUserProfile().getUserId())) {
                            // A room now blocked for the user keeps its previous item unchanged; a
                            // room no longer visible is removed.
                            if (!chatItem.isChatBlockedForUser(getUserProfile().getUserId())) {
                                backedDataList.set(modifiedChatRoomPosition, chatItem);
                            }
                        } else {
                            backedDataList.remove(modifiedChatRoomPosition);
                        }
                    }
                } // removed items are handled in madeUpdateForDeletedItems
            }
        }

        // Same newest-first order as the initial load, so appended rooms move into place.
        Collections.sort(backedDataList, (lhs, rhs) ->
                Long.compare(rhs.getUserTimestamp(getUserProfile().getUserId()).getSeconds(),
                        lhs.getUserTimestamp(getUserProfile().getUserId()).getSeconds()));

        // With no cursor yet, e.g. the first page was empty, this snapshot's last document becomes
        // the cursor so the next page starts after it.
        if (cachedLastChatRoom == null && !querySnapshot.getDocuments().isEmpty()) {
            cachedLastChatRoom = querySnapshot.getDocuments().get(querySnapshot.getDocuments().size() - 1);
        }

        // Removals run last, after sorting, because everything from the removed room onward is cut
        // from the list.
        LinkedList<ChatItem> newItems = madeUpdateForDeletedItems(querySnapshot, backedDataList, firstItemTime);

        updateUnviewedCounter(newItems);

        loadUsersAndFinishChatUpdating(newItems);
    }

    private void updateUnviewedCounter(List<ChatItem> chatItems) {
        for (ChatItem item : chatItems) {
            NotifierCounters.updateRoomUnreadMessages(item, getUserProfile().getUserId());
        }
    }

    /**
     * loadUserInfo completes with newItems itself; on error the backed data stays as it was and a
     * reauthorization flag is posted.
     */
    private void loadUsersAndFinishChatUpdating(LinkedList<ChatItem> newItems) {
        loadUserInfo(newItems, new BaseApiRepository.CompleteListener<List<ChatItem>>() {
            @Override
            public void onCompleted(List<ChatItem> data) {
                updateBackedData(newItems);

                notifyBackedDataChange();
            }

            @Override
            public void onError(Throwable throwable) {
                BaseApiRepository.logError(throwable, null);
                needReauthorize.postValue(ApiUtils.needReauthorize(throwable));
            }
        });
    }

    //drop the removed item and all items after it
    private LinkedList<ChatItem> madeUpdateForDeletedItems(QuerySnapshot querySnapshot, LinkedList<ChatItem> snapshot, long firstItemTime) {
        DocumentChange removedDocumentChange = null;

        // Of all REMOVED changes in this event the one with the smallest old index is kept;
        // removals at old indices 3 and 7 keep 3.
        for (DocumentChange documentChange : querySnapshot.getDocumentChanges()) {
            if (documentChange.getType().equals(DocumentChange.Type.REMOVED)) {
                if (removedDocumentChange == null || removedDocumentChange.getOldIndex() > documentChange.getOldIndex()) {
                    removedDocumentChange = documentChange;
                }
            }
        }

        if (removedDocumentChange == null) {
            return snapshot;
        }

        LinkedList<ChatItem> properSnapshot = new LinkedList<>();
        // Items are copied until the removed room is reached; if it is not in the list, all items
        // are kept.
        for (ChatItem chatItem : snapshot) {
            if (chatItem.getRoomId().equals(removedDocumentChange.getDocument().getId())) {
                break;
            } else {
                properSnapshot.add(chatItem);
            }
        }

        // The cursor moves to the document before the removed one in this snapshot, e.g. old index
        // 3 gives document 2; removing the first document clears the cursor.
        if (removedDocumentChange.getOldIndex() > 0) {
            cachedLastChatRoom = querySnapshot.getDocuments().get(removedDocumentChange.getOldIndex() - 1);
        } else {
            cachedLastChatRoom = null;
        }
        // Listeners of later pages are removed, since the items they fed were cut from the list.
        innerListener.clearListenersAfter(firstItemTime);

        return properSnapshot;
    }

    @Override
    public void onViewModelCleared() {
        super.onViewModelCleared();

        //clear Firebase listeners
        if (innerListener != null) {
            innerListener.clearAll();
        }
    }

    @Override
    protected int getPageSize() {
        return DEFAULT_PAGE_SIZE;
    }

    @Override
    protected int getPrefetchDistance() {
        return DEFAULT_PREFETCH_DISTANCE;
    }
}
