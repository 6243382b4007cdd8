/*
 * Backs one chat room's message screen with Firestore data, paging messages from newest to oldest.
 * The constructor starts watching the chatRoom LiveData and marks the room viewed. Each page load
 * makes sure the room document is being listened to, then opens a live query for the next page
 * after the lastLoadedMessage cursor. The first callback of a page query completes that page.
 * Later callbacks merge added, modified and removed messages into the backed list shared with the
 * base class, re-sort it and mark the room viewed again. Room snapshots refresh user data on
 * loaded items, the interlocutor's reveal status and the full profile, and onViewModelCleared
 * removes the snapshot listeners.
 */
package com.lanmenia.app.screen.room;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.repository.BasePaginatedRepository;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.model.message.ChatRoom;
import com.lanmenia.app.model.message.ChatUserInfo;
import com.lanmenia.app.model.message.MessageEntity;
import com.lanmenia.app.screen.room.adapter.MessageItem;
import com.lanmenia.app.utils.firebase.FirebaseChangeItemsListener;
import com.lanmenia.app.utils.firebase.FirebaseListChangeItemsListener;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.cloud_functions.model.UserProfileModel;
import com.lanmenia.app.utils.network.listener.AsyncCompleteListener;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import retrofit2.Response;

public class MessageRoomRepository extends BasePaginatedRepository<MessageItem> {
    private static final int PAGE_SIZE = 30;
    private static final int PREFETCH_DISTANCE = 10;

    private final String roomId;
    /**
     * Raw room snapshot. While it is null, the next room snapshot counts as the first load. Once
     * it is set, getChatRoom answers from it without attaching a new listener.
     */
    private final MutableLiveData<DocumentSnapshot> chatRoomDocument = new MutableLiveData<>();
    private final MutableLiveData<ChatRoom> chatRoom = new MutableLiveData<>();
    /**
     * Seeded from the constructor argument, then overwritten with the interlocutor's profile
     * status on each room update.
     */
    private final MutableLiveData<String> interlocutorRevealStatus = new MutableLiveData<>();
    private final MutableLiveData<UserProfile> fullProfile = new MutableLiveData<>();
    /**
     * Holds one live registration per loaded page, keyed by the timestamp of the cursor that page
     * started after.
     */
    private final FirebaseListChangeItemsListener messageListeners = new FirebaseListChangeItemsListener();
    private UserProfile cachedUserProfile;
    /**
     * Paging cursor: the oldest document reached so far. Null means the next query starts at the
     * newest message.
     */
    private DocumentSnapshot lastLoadedMessage;
    private ListenerRegistration chatListener;
    private FirebaseFirestore cachedFirestoreInstance;

    /**
     * Reads the profile from Preferences once and keeps it, so a later change in Preferences is
     * not seen here while a profile is cached.
     */
    private UserProfile getUserProfile() {
        if(cachedUserProfile == null)
            cachedUserProfile = Preferences.getUserProfile();

        return cachedUserProfile;
    }

    private String getCurrentUserId() {
        UserProfile userProfile = getUserProfile();
        if(userProfile == null)
            return null;

        return userProfile.getUserId();
    }

    private FirebaseFirestore getFirestore() {
        if(cachedFirestoreInstance == null)
            cachedFirestoreInstance = FirebaseFirestore.getInstance();

        return cachedFirestoreInstance;
    }

    /**
     * setValue and observeForever both require the main thread, so the repository must be built on
     * it. The viewed mark is written right away, before any room data has loaded.
     */
    public MessageRoomRepository(String roomId, String interlocutorRevealStatus) {
        this.roomId = roomId;
        this.interlocutorRevealStatus.setValue(interlocutorRevealStatus);

        subscribeForData();
        sendMessageViewed();
    }

    private void subscribeForData() {
        // The observer stays registered, so it runs for every room snapshot posted by
        // onChatRoomLoadedOrUpdated, including the first one.
        chatRoom.observeForever(value -> {
            if(value == null)
                return;
            ChatUserInfo chatUserInfo = value.getInterlocutorForUserId(getUserProfile().getUserId());
            if(chatUserInfo == null)
                return;

            interlocutorRevealStatus.setValue(chatUserInfo.getProfileStatus());
            // A full profile is fetched only for a non-anonymous interlocutor. The result arrives
            // through fullProfile, and the listener passed here does nothing.
            if(!chatUserInfo.isAnonymousProfile())
                loadFullProfile(AsyncCompleteListener.create(userProfile -> {}));
            tryUpdateMessageInfo(value);
        });
    }

    /**
     * Items are copied before the update, so unchanged items keep their identity and only changed
     * ones are swapped in. The list is pushed and observers notified only when at least one item
     * changed.
     */
    private void tryUpdateMessageInfo(@NonNull ChatRoom value) {
        ChatUserInfo userInfo = value.getUserInfo(getCurrentUserId());
        ChatUserInfo interlocutorInfo = value.getInterlocutorForUserId(getCurrentUserId());

        boolean isNeedUpdate = false;
        LinkedList<MessageItem> messageEntityList = getBackedDataList();
        for(int index = 0; index < messageEntityList.size(); index++) {
            MessageItem copy = messageEntityList.get(index).copy();
            if(copy.tryUpdateUsersData(userInfo, interlocutorInfo)) {
                isNeedUpdate = true;

                // A changed item is replaced by an updated copy; the shown list keeps the old object.
                messageEntityList.set(index, copy);
            }
        }

        if(isNeedUpdate) {
            updateBackedData(messageEntityList);
            notifyBackedDataChange();
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onRefresh() {
        // Drops the page cursor and every page listener, so the base refresh starts again from the
        // newest messages.
        lastLoadedMessage = null;
        messageListeners.clearAll();

        super.onRefresh();
    }

    @Override
    protected void loadData(int page, final int pageSize, final CompleteListener<List<MessageItem>> completeListener) {
        // The page number is not used here; where the page starts comes from lastLoadedMessage. A
        // missing room completes the page with an empty list.
        getChatRoom(CompleteListener.create(
                completedChatRoom -> {
                    loadFullProfile(AsyncCompleteListener.create(userProfile -> {}));
                    if(completedChatRoom != null) {
                        loadMessages(completeListener, pageSize);
                    } else {
                        completeListener.onCompleted(new ArrayList<>());
                    }
                }, error -> logError(error, completeListener)
        ));
    }

    /**
     * Answers at once from the cached snapshot. Otherwise it attaches a listener to the room
     * document that keeps running and feeds every later room change. With no roomId, nothing is
     * completed.
     */
    private void getChatRoom(@Nullable final CompleteListener<DocumentSnapshot> completeListener) {
        if(chatRoomDocument.getValue() != null) {
            completeListener.onCompleted(chatRoomDocument.getValue());
            return;
        }

        if(roomId == null)
            return;

        DocumentReference chatRoomReference = getChatRoomReference();
        if(chatRoomReference == null)
            return;

        // Kept in chatListener so that onViewModelCleared can remove it.
        chatListener = chatRoomReference.addSnapshotListener((value, error) -> {
            if(error != null) {
                if(completeListener != null)
                    completeListener.onError(error);
                return;
            }

            onChatRoomLoadedOrUpdated(completeListener, value);
        });
    }

    private DocumentReference getChatRoomReference() {
        if(chatRoomDocument.getValue() != null)
            return chatRoomDocument.getValue().getReference();
        else if(roomId != null)
            return getFirestore().collection("rooms").document(roomId);

        return null;
    }

    private void onChatRoomLoadedOrUpdated(CompleteListener<DocumentSnapshot> completeListener, DocumentSnapshot value) {
        // postValue sets the LiveData later on the main thread, so both fields may still hold
        // their old values right after these calls. The completer runs only on the first snapshot;
        // later ones only refresh the LiveData, which triggers the observer from subscribeForData.
        boolean isFirstLoad = chatRoomDocument.getValue() == null;
        Log.d(TAG, isFirstLoad ? "onChatRoomLoaded" : "onChatRoomUpdated");
        chatRoomDocument.postValue(value);
        chatRoom.postValue(new ChatRoom(value));

        if(isFirstLoad && completeListener != null)
            completeListener.onCompleted(value);
    }

    private void loadMessages(@NonNull CompleteListener<List<MessageItem>> completeListener, int pageSize) {
        // Each page gets its own listener that stays attached, so later changes inside that page
        // arrive as updates. The timestamp comes from the cursor this page starts after.
        EventListener<QuerySnapshot> messageListener = getMessageListener(completeListener, ChatRoom.getTimestamp(lastLoadedMessage));
        Query loadMessageQuery = getLoadMessagesQuery(pageSize);
        ListenerRegistration listenerRegistration = loadMessageQuery.addSnapshotListener(messageListener);
        messageListeners.add(listenerRegistration, MessageEntity.getTimestamp(lastLoadedMessage));
    }

    private Query getLoadMessagesQuery(int pageSize) {
        CollectionReference messagesRef = getChatRoomReference().collection("messages");
        // Example: with PAGE_SIZE 30, page one returns the 30 newest messages and its last
        // document becomes the cursor. Page two then starts after that 30th message.
        Query query = messagesRef.orderBy("timestamp", Query.Direction.DESCENDING).limit(pageSize);
        if(lastLoadedMessage != null)
            query = query.startAfter(lastLoadedMessage);
        return query;
    }

    private EventListener<QuerySnapshot> getMessageListener(
            @NonNull CompleteListener<List<MessageItem>> completeListener,
            Timestamp firstItemTimestamp
    ) {
        return new EventListener<QuerySnapshot>() {
            boolean isFirstCall = true;
            // Parsed once when the listener is built, so every update of this page carries the
            // start time of the page it belongs to.
            long firstItemTime = FirebaseChangeItemsListener.parseFirstItemTimeStamp(firstItemTimestamp);

            @Override
            public void onEvent(@Nullable QuerySnapshot value, @Nullable FirebaseFirestoreException error) {
                // The first callback is the page load and settles the completer, whether it
                // carries an error or data. Later callbacks are live changes, and any that arrive
                // without a snapshot are dropped.
                if(isFirstCall) {
                    isFirstCall = false;
                    if(error != null)
                        completeListener.onError(error);
                    else
                        onMessagesLoaded(value, completeListener);
                } else {
                    if(value != null)
                        onMessagesUpdated(value, firstItemTime);
                }
            }
        };
    }

    /**
     * Shows a message locally with the given status before the server confirms it. This requires
     * chatRoom to hold a value. The item goes through the ADDED path: it replaces an item with the
     * same message id, or else goes to the head if it is visible. A later server ADDED change with
     * a matching id swaps it for a DELIVERED item.
     */
    public void addMessage(String messageId, String messageText, MessageItem.Status status) {
        LinkedList<MessageItem> messageEntityList = getBackedDataList();

        HashMap<String, Object> newMessageObject = new HashMap<>();
        newMessageObject.put("messageId", messageId);
        newMessageObject.put("text", messageText);
        newMessageObject.put("from", getCurrentUserId());
        newMessageObject.put("timestamp", Timestamp.now());
        newMessageObject.put("availableFor", getChatRoom().getValue().getUsers());

        MessageEntity messageEntity = new MessageEntity(newMessageObject);

        ChatUserInfo userInfo = chatRoom.getValue().getUserInfo(getCurrentUserId());
        ChatUserInfo interlocutorInfo = chatRoom.getValue().getInterlocutorForUserId(getCurrentUserId());

        LinkedList<MessageItem> updatedMessageItemList = updateMessage(messageEntityList, new MessageItem(messageEntity, userInfo, interlocutorInfo, status), DocumentChange.Type.ADDED);

        updateBackedData(updatedMessageItemList);
        notifyBackedDataChange();
    }

    private void onMessagesUpdated(QuerySnapshot value, long firstItemTime) {
        Log.d(TAG, "onMessagesUpdated");
        LinkedList<MessageItem> messageEntityList = getBackedDataList();

        // Changes are walked from the last one back. Example: for new messages [m3, m2] in
        // newest-first order, m2 goes to the head first and m3 then goes in front of it.
        for(int index = value.getDocumentChanges().size() - 1; index >= 0; index--) {
            DocumentChange documentChange = value.getDocumentChanges().get(index);
            messageEntityList = updateMessage(messageEntityList, getMessageItem(documentChange.getDocument()), documentChange.getType());
            // Only a null cursor is set here, and it takes the first change walked, which is the
            // last one in the list.
            if(lastLoadedMessage == null)
                lastLoadedMessage = documentChange.getDocument();
        }

        // The list is sorted by MessageItem's own ordering before deletions are applied, because
        // the cut in madeUpdateForDeletedItems depends on list order.
        Collections.sort(messageEntityList);

        messageEntityList = madeUpdateForDeletedItems(value, messageEntityList, firstItemTime);

        updateBackedData(messageEntityList);
        notifyBackedDataChange();

        // Each live update marks the room viewed again, resetting unViewedMessages to zero for the
        // current user.
        sendMessageViewed();
    }

    /**
     * ADDED replaces any item with the same message id or, when none and visible to the current
     * user, puts the item at the head. MODIFIED appends an unknown visible item, replaces a known visible one
     * and removes a known one that is no longer visible. REMOVED leaves the list as it is;
     * removals are handled in madeUpdateForDeletedItems.
     */
    private LinkedList<MessageItem> updateMessage(LinkedList<MessageItem> messageList, MessageItem item, DocumentChange.Type type) {
        // The stream builds a new LinkedList, so callers must use the returned list. The
        // one-element array lets the lambda report a match.
        if(type.equals(DocumentChange.Type.ADDED)) {
            boolean[] replaced = {false};
            messageList = messageList.stream().map(localMessageItem -> {
                if(localMessageItem.getMessageId().equals(item.getMessageId())) {
                    replaced[0] = true;
                    return item;
                }
                return localMessageItem;
            }).collect(Collectors.toCollection((Supplier<LinkedList<MessageItem>>) LinkedList::new));
            if(!replaced[0] && item.isVisibleForCurrentUser(getCurrentUserId()))
                messageList.addFirst(item);
            return messageList;
        }

        int index = -1;
        for(int itemIndex = 0; itemIndex < messageList.size(); itemIndex++) {
            MessageItem localMessageEntity = messageList.get(itemIndex);
            if(localMessageEntity.getMessageId().equals(item.getMessageId())) {
                index = itemIndex;
                break;
            }
        }

        if(type.equals(DocumentChange.Type.MODIFIED)) {
            if(index < 0) {
                if(item.isVisibleForCurrentUser(getCurrentUserId())) {
                    messageList.add(item);
                    return messageList;
                }
            } else {
                if(item.isVisibleForCurrentUser(getCurrentUserId())) {
                    messageList.set(index, item);
                    return messageList;
                }
                messageList.remove(index);
            }
        }

        return messageList;
    }

    private MessageItem getMessageItem(DocumentSnapshot document) {
        // Items built from server documents here are DELIVERED and take user data from the current
        // chatRoom value, which must not be null.
        MessageEntity messageEntity = new MessageEntity(document);
        ChatUserInfo userInfo = chatRoom.getValue().getUserInfo(getCurrentUserId());
        ChatUserInfo interlocutorInfo = chatRoom.getValue().getInterlocutorForUserId(getCurrentUserId());

        return new MessageItem(messageEntity, userInfo, interlocutorInfo, MessageItem.Status.DELIVERED);
    }

    /**
     * The merge write touches only the current user's entry under userInfo, so other users'
     * entries in the room document stay as they are.
     */
    private void sendMessageViewed() {
        Map<String, Object> lastViewData = new HashMap<>();
        lastViewData.put("unViewedMessages", 0);
        lastViewData.put("lastView", Timestamp.now());

        Map<String, Object> userInfo = new HashMap<>();
        userInfo.put(getCurrentUserId(), lastViewData);

        Map<String, Object> chatRoom = new HashMap<>();
        chatRoom.put("userInfo", userInfo);

        getFirestore().collection("rooms").document(roomId).set(chatRoom, SetOptions.merge());
    }

    // Cuts the list at the earliest removed message and moves the pagination anchor before it
    private LinkedList<MessageItem> madeUpdateForDeletedItems(QuerySnapshot value, LinkedList<MessageItem> messageEntityList, long firstItemTime) {
        // Picks the REMOVED change with the smallest old index, the one nearest the top of the
        // previous query result.
        DocumentChange updatedDeletedItem = null;
        for(DocumentChange documentChange : value.getDocumentChanges()) {
            if(documentChange.getType().equals(DocumentChange.Type.REMOVED) && (updatedDeletedItem == null || updatedDeletedItem.getOldIndex() > documentChange.getOldIndex()))
                updatedDeletedItem = documentChange;
        }

        if(updatedDeletedItem == null)
            return messageEntityList;
        LinkedList<MessageItem> updatedMessageEntityList = new LinkedList<>();
        // Example: with items a, b, c, d, e and c removed, a and b are kept and d and e are
        // dropped until later page loads bring them back. If the removed id is not in the list,
        // nothing is cut.
        for(MessageItem messageEntity : messageEntityList) {
            if(messageEntity.getMessageId().equals(updatedDeletedItem.getDocument().getId()))
                break;
            updatedMessageEntityList.add(messageEntity);
        }

        // The next page starts right after the last message kept, looked up in the new result
        lastLoadedMessage = null;
        // If the last kept item is not among this snapshot's documents, the cursor stays null.
        if(!updatedMessageEntityList.isEmpty())
            for(DocumentSnapshot document : value.getDocuments())
                if(document.getId().equals(updatedMessageEntityList.getLast().getMessageId()))
                    lastLoadedMessage = document;

        // Passes this page's start time, the same kind of key loadMessages used when it added the
        // registrations.
        messageListeners.clearListenersAfter(firstItemTime);

        return updatedMessageEntityList;
    }

    private void onMessagesLoaded(QuerySnapshot value, final CompleteListener<List<MessageItem>> completeListener) {
        // An empty or missing snapshot completes with an empty list and leaves the cursor as it
        // was.
        if(value == null || value.isEmpty()) {
            completeListener.onCompleted(new ArrayList<>());
            return;
        }

        // The last document is the oldest on the page and becomes the cursor for the next page,
        // even when it is hidden from the current user.
        lastLoadedMessage = value.getDocuments().get(value.getDocuments().size() - 1);

        createCorrectMessageList(value, completeListener);
    }

    private void createCorrectMessageList(QuerySnapshot value, CompleteListener<List<MessageItem>> completeListener) {
        List<MessageItem> messageList = new ArrayList<>();
        // Messages not visible to the current user are left out, so a page may hold fewer items
        // than the query returned.
        for(int index = 0; index < value.getDocuments().size(); index++) {
            if (getMessageItem(value.getDocuments().get(index)).isVisibleForCurrentUser(getCurrentUserId()))
                messageList.add(getMessageItem(value.getDocuments().get(index)));
        }

        completeListener.onCompleted(messageList);
    }


    /**
     * Does nothing without an interlocutor. It fetches the profiles for conversations and takes
     * the first one whose user id equals the interlocutor's. The completer is called only for that
     * match; it is not called on error or when no profile matches.
     */
    void loadFullProfile(AsyncCompleteListener<UserProfile> completeListener) {
        if(getInterlocutorId() == null)
            return;

        CloudFunctionsApiRepository.getInstance().getProfilesForConversations(AsyncRequestListener.create(userProfileModels -> {
            for(UserProfileModel model : userProfileModels) {
                UserProfile userProfile = UserProfile.fromUserProfileModel(model);
                if(userProfile != null && Objects.equals(getInterlocutorId(), userProfile.getUserId())) {
                    fullProfile.postValue(userProfile);
                    completeListener.onRequestCompleted(userProfile);
                    break;
                }
            }
        }, error -> logError(error, null)));
    }

    private String getInterlocutorId() {
        if(chatRoom.getValue() != null) {
            // The interlocutor is the first listed user who is not the current user. A room that
            // lists only the current user yields null.
            for(String userId : chatRoom.getValue().getUsers()) {
                if(!Objects.equals(userId, getUserProfile().getUserId()))
                    return userId;
            }
        }

        return null;
    }

    public MutableLiveData<ChatRoom> getChatRoom() {
        return chatRoom;
    }

    public MutableLiveData<String> getInterlocutorRevealStatus() {
        return interlocutorRevealStatus;
    }

    public MutableLiveData<UserProfile> getFullProfile() {
        return fullProfile;
    }

    @Override
    protected int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    protected int getPrefetchDistance() {
        return PREFETCH_DISTANCE;
    }

    @Override
    public void onViewModelCleared() {
        super.onViewModelCleared();

        // Removes every page listener, then the room listener, so no Firestore callbacks reach
        // this repository afterwards.
        if(messageListeners != null)
            messageListeners.clearAll();

        if(chatListener != null) {
            chatListener.remove();
            chatListener = null;
        }
    }

    /**
     * Null until the first room snapshot has been posted.
     */
    public ChatUserInfo getInterlocutor() {
        if(chatRoom.getValue() == null)
            return null;

        return chatRoom.getValue().getInterlocutorForUserId(getCurrentUserId());
    }

    /**
     * Null until the first room snapshot has been posted.
     */
    public ChatUserInfo getCurrentChatUser() {
        if(chatRoom.getValue() == null)
            return null;

        return chatRoom.getValue().getUserInfo(getCurrentUserId());
    }

    public Observable<Response> getBlockUserFromChatObservable(String interlocutorId, boolean isBlockMessages) {
        return CloudFunctionsApiRepository.getInstance().blockUserObservable(interlocutorId);
    }

    public Observable<Response> getUnblockUserFromChatObservable(String interlocutorId) {
        return CloudFunctionsApiRepository.getInstance().unblockUserObservable(interlocutorId);
    }

    public Observable<Response> zipRequests(List<Observable<Response>> requests) {
        // Emits once every request has emitted, passing on the first request's response. Requests
        // run on the io scheduler and results arrive on the main thread. An empty request list
        // completes without emitting.
        return Observable.zip(requests , objects -> {
            if (objects.length > 0 && objects[0] instanceof Response) {
                return (Response) objects[0];
            }
            return null;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io());
    }
}
