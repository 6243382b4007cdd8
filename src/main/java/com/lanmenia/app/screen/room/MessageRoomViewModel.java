/*
 * Drives one chat room screen: it reads the room id from the launching Intent, builds a
 * MessageRoomRepository that owns the room, interlocutor and message data, and turns button clicks
 * into backend calls through CloudFunctionsApiRepository. Results come back either as LiveData
 * updates or as actions posted to the MessageRoomViewAction view. Sending adds the message to the
 * repository as PENDING first and re-adds it as FAILED if the call fails. The reveal-identity flow
 * is carried by three Boolean LiveData flags and by dialog listeners that tell request and
 * response dialogs apart by their dialog type. onStart and onStop keep a static record of the room
 * that is currently on screen.
 */
package com.lanmenia.app.screen.room;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.application.FirebasePushService;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.viewmodel.BasePaginatedViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.EmojiModel;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.model.message.ChatRoom;
import com.lanmenia.app.model.message.ChatUserInfo;
import com.lanmenia.app.screen.add_chat.choose_emoji.ChooseEmojiFragment;
import com.lanmenia.app.screen.common.dialog_message.AcceptDialogMessageFragment;
import com.lanmenia.app.screen.common.dialog_message.DialogMessageFragment;
import com.lanmenia.app.screen.room.adapter.MessageItem;
import com.lanmenia.app.utils.ConvertUtils;
import com.lanmenia.app.utils.DateUtils;
import com.lanmenia.app.utils.GenId;
import com.lanmenia.app.utils.NetworkUtils;
import com.lanmenia.app.utils.ValidatorUtils;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.cloud_functions.request.MessageRequest;
import com.lanmenia.app.utils.network.listener.AsyncCompleteListener;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;
import com.onesignal.OneSignal;

import java.util.List;

import javax.annotation.Nullable;

public class MessageRoomViewModel extends BasePaginatedViewModel<MessageRoomViewModel.MessageRoomViewAction, MessageItem> {
    /**
     * Preset emojis offered for adding, filled once from the backend when the view model is built.
     */
    private MutableLiveData<List<EmojiModel>> addEmojiList = new MutableLiveData<>();
    /**
     * Text being typed in the composer; it is cleared once a message is queued for sending.
     */
    private MutableLiveData<String> newMessage = new MutableLiveData<>();
    /**
     * Floating date label for the message at the last visible list position.
     */
    private MutableLiveData<String> dateText = new MutableLiveData<>();
    private MutableLiveData<Boolean> revealRequestDialogShow = new MutableLiveData<>();
    private MutableLiveData<Boolean> revealResponseDialogShow = new MutableLiveData<>();
    private MutableLiveData<Boolean> revealResultDialogShow = new MutableLiveData<>();
    /**
     * Static, so it is shared by every instance; it holds the room that is currently on screen, or
     * null, and getActiveRoomId exposes it to other code.
     */
    private static String roomActive;
    private final String roomId;
    private final String currentUserId;
    /**
     * Blocks a second send while one is in flight; both the success and the failure callbacks of
     * trySendMessage reset it.
     */
    private boolean sendMessageInProcess = false;

    /**
     * The room id extra is read twice, once for the repository and once for this field, so both
     * always refer to the same room.
     */
    public MessageRoomViewModel(Intent intent) {
        super(new MessageRoomRepository(intent.getStringExtra("ROOM_ID_EXTRA"), intent.getStringExtra("INTERLOCUTOR_REVEAL_STATUS_EXTRA")));
        currentUserId = Preferences.getUserId();
        roomId = intent.getStringExtra("ROOM_ID_EXTRA");
        // An offline check runs first and only reports an error; the emoji list request still goes
        // out after it.
        checkConnection();

        loadAddEmojiList();
    }

    private void checkConnection() {
        // When offline, an empty Throwable is passed to the view's API error handler.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            postAction(action -> action.showAPIError(new Throwable()));
        }
    }

    public MutableLiveData<List<EmojiModel>> getAddEmojiList() {
        return addEmojiList;
    }

    private void loadAddEmojiList() {
        showLoading();
        MessageRoomViewModel model = this;
        // Loading is hidden only in the success callback; failures go to handleServerError.
        CloudFunctionsApiRepository.getInstance().getPresetEmojis(AsyncRequestListener.create(response -> {
            hideLoading();
            addEmojiList.postValue(ConvertUtils.mapList(response.getEmojis(), EmojiModel::fromPresetEmojiModel));
        }, model::handleServerError));
    }

    private void onBlockingSuccess() {
        hideLoading();
        // After blocking an anonymous interlocutor, the room is stored in preferences so their
        // details stay hidden later (see onUserClicked).
        if (isInterlocutorAnonymous()) {
            Preferences.addShouldHideInterlocutorInfo(roomId);
        }
    }

    private void onUnblockingSuccess() {
        hideLoading();
        Preferences.removeShouldHideInterlocutorInfo(roomId);
    }

    public MutableLiveData<ChatRoom> getChatRoom() {
        return ((MessageRoomRepository) repository).getChatRoom();
    }

    public MutableLiveData<String> getInterlocutorRevealStatus() {
        return ((MessageRoomRepository) repository).getInterlocutorRevealStatus();
    }

    public MutableLiveData<UserProfile> getFullProfile() {
        return ((MessageRoomRepository) repository).getFullProfile();
    }

    public void onRevealBtnClicked() {
        // A new reveal request can only start when none is PENDING and the interlocutor is known.
        if (!"PENDING".equals(getInterlocutorRevealStatus().getValue()) && getInterlocutor() != null) {
            postAction(action -> action.showRevealRequestDialog(getInterlocutor().getNickName()));
        }
    }

    @Nullable
    public ChatUserInfo getInterlocutor() {
        return ((MessageRoomRepository) repository).getInterlocutor();
    }

    @Nullable
    public ChatUserInfo getCurrentChatUser() {
        return ((MessageRoomRepository) repository).getCurrentChatUser();
    }

    public MutableLiveData<String> getNewMessage() {
        return newMessage;
    }

    public void onNewEmojiBtnClicked() {
        debounceClickListener.filterClicks(null, view -> {
            if (getCurrentChatUser() != null) {
                postAction(action -> action.showSearchEmojiScreen(getChatRoom().getValue().getId(),
                        getCurrentChatUser().getSecondsUntilNextNegative() == 0));
            }
        });
    }

    public void onNewMessageBtnClicked() {
        debounceClickListener.filterClicks(null, view -> {
            if (getCurrentChatUser() != null) {
                postAction(action -> action.showSearchCategoryScreen(getChatRoom().getValue().getId(),
                        getCurrentChatUser().getSecondsUntilNextNegative() == 0));
            }
        });
    }

    public void onUnBlockBtnClicked() {
        showLoading();
        // Works as a toggle: a blocked chat gets unblocked, otherwise the room gets blocked, and
        // each path has its own success handler.
        if (isBlockedChat()) {
            MessageRoomViewModel model = this;
            CloudFunctionsApiRepository.getInstance().unblockUser(roomId, AsyncRequestListener.create(response -> onUnblockingSuccess(), model::handleServerError));
        } else {
            MessageRoomViewModel model = this;
            CloudFunctionsApiRepository.getInstance().blockUser(roomId, AsyncRequestListener.create(response -> onBlockingSuccess(), model::handleServerError));
        }
    }

    public ChooseEmojiFragment.ChooseEmojiFragmentListener getChooseEmojiFragmentListener() {
        return new ChooseEmojiFragment.ChooseEmojiFragmentListener() {
            @Override
            public void onEmojiSelected(String emoji) {

            }

            @Override
            public void onNextBtnClicked() {

            }

            @Override
            public void onSendButtonClicked() {

            }

            @Override
            public void onScreenOpened(String emoji) {

            }

            @Override
            public void onScreenStateChanged(boolean isShowing) {

            }
        };
    }

    public boolean isInterlocutorAnonymous() {
        return ChatUserInfo.isAnonymousProfileStatus(getInterlocutorRevealStatus().getValue());
    }

    public boolean isOpenedChat() {
        // True only when the current user and the interlocutor both have a non-anonymous profile
        // status; an unknown reveal status counts as not opened.
        return getCurrentChatUser() != null && getInterlocutorRevealStatus().getValue() != null
                && !ChatUserInfo.isAnonymousProfileStatus(getCurrentChatUser().getProfileStatus())
                && !ChatUserInfo.isAnonymousProfileStatus(getInterlocutorRevealStatus().getValue());
    }

    public boolean isBlockedChat() {
        return getCurrentChatUser() != null && getCurrentChatUser().isBlocked();
    }

    public void onUserClicked() {
        debounceClickListener.filterClicks(null, view -> {
            // A room stored by onBlockingSuccess stays hidden even after the interlocutor's status
            // is no longer anonymous.
            boolean shouldHideInterlocutorInfo = Preferences.isShouldHideInterlocutorInfo(getRoomId());
            if (isInterlocutorAnonymous() || shouldHideInterlocutorInfo) {
                ChatUserInfo interlocutor = getInterlocutor();
                if (interlocutor != null) {
                    postAction(action -> action.showHiddenProfileScreen(roomId, isBlockedChat(), interlocutor.getUserId(), interlocutor.getNickName()));
                }
            } else if (getFullProfile().getValue() != null && (getFullProfile().getValue().isRegistered() || (getFullProfile().getValue().getFirstName() != null && getFullProfile().getValue().getLastName() != null))) {
                postAction(action -> action.showProfileScreen(roomId, isBlockedChat(), getFullProfile().getValue(), isOpenedChat()));
            }
        });
    }

    public AcceptDialogMessageFragment.AcceptDialogListener getAcceptMessageDialogListener() {
        return new AcceptDialogMessageFragment.AcceptDialogListener() {
            @Override
            public void onAcceptClicked(Bundle bundle) {
                showLoading();
                // Dialog type is the argument that RevealIdentityFragment.build stores; no action
                // runs when it is missing.
                String dialogType = bundle.getString("EXTRA_DIALOG_TYPE");
                if (dialogType == null) {
                    return;
                }
                switch (dialogType) {
                    // Accepting a request dialog creates a reveal, while accepting a response
                    // dialog approves the interlocutor's reveal. Each one closes its own dialog
                    // flag on success.
                    case RevealIdentityFragment.REQUEST_DIALOG_TYPE:
                        CloudFunctionsApiRepository.getInstance().createReveal(roomId, AsyncRequestListener.create(response -> {
                            hideLoading();
                            setRevealRequestDialogShow(false);
                        }, MessageRoomViewModel.this::handleServerError));
                        break;
                    case RevealIdentityFragment.RESPONSE_DIALOG_TYPE:
                        CloudFunctionsApiRepository.getInstance().approveReveal(roomId, AsyncRequestListener.create(response -> {
                            hideLoading();
                            setRevealResponseDialogShow(false);
                        }, MessageRoomViewModel.this::handleServerError));
                        break;
                }
            }

            @Override
            public void onCancelClicked(Bundle bundle) {
                String dialogType = bundle.getString("EXTRA_DIALOG_TYPE");
                if (dialogType == null) {
                    return;
                }
                switch (dialogType) {
                    case RevealIdentityFragment.REQUEST_DIALOG_TYPE:
                        // Cancelling one's own request only closes the dialog, with no backend
                        // call, while declining a received request calls declineReveal first.
                        setRevealRequestDialogShow(false);
                        break;
                    case RevealIdentityFragment.RESPONSE_DIALOG_TYPE:
                        showLoading();
                        CloudFunctionsApiRepository.getInstance().declineReveal(roomId, AsyncRequestListener.create(response -> {
                            hideLoading();
                            setRevealResponseDialogShow(false);
                        }, MessageRoomViewModel.this::handleServerError));
                        break;
                }
            }
        };
    }

    public DialogMessageFragment.MessageDialogListener getMessageDialogListener() {
        return () -> {
            MessageRoomViewModel model = this;
            // The result dialog is closed only after cancelReveal succeeds; on failure it stays
            // open and the error is handled.
            CloudFunctionsApiRepository.getInstance().cancelReveal(roomId, AsyncRequestListener.create(response -> setRevealResultDialogShow(false), model::handleServerError));
        };
    }

    public void onMessageLongClicked(MessageItem data) {
        postAction(action -> action.showAcceptDeleteDialog(data, data.isViewed()));
    }

    public void onMessageRetryClicked(MessageItem data) {
        // A retry reuses the failed message's id and text, so the repository entry for that id
        // gets updated and no second entry is made.
        trySendMessage(data.getMessageId(), data.getText());
    }

    public void onDeleteMessageAccepted(MessageItem messageToDelete) {
        showLoading();
        MessageRoomViewModel model = this;
        CloudFunctionsApiRepository.getInstance().deleteMessage(messageToDelete.getMessageId(), roomId,
                AsyncRequestListener.create(response -> hideLoading(), model::handleServerError));
    }

    public void onSendMessageBtnClicked() {
        // Nothing happens while an earlier send is still running or when the composer text does
        // not pass ValidatorUtils.isValidMessage.
        if (!sendMessageInProcess && ValidatorUtils.isValidMessage(newMessage.getValue())) {
            sendMessageInProcess = true;
            String messageId = GenId.genId();
            ((MessageRoomRepository) repository).addMessage(messageId, newMessage.getValue(), MessageItem.Status.PENDING);
            // postValue applies the cleared value later on the main thread, so the getValue on the
            // next line still reads the text that was typed.
            newMessage.postValue(null);
            trySendMessage(messageId, newMessage.getValue());
            postAction(MessageRoomViewAction::hideSearchEmojiScreen);
        }
    }

    private void trySendMessage(String messageId, String text) {
        MessageRequest request = MessageRequest.builder().id(messageId).text(text).build();

        CloudFunctionsApiRepository.getInstance().sendMessages(roomId, request,
                AsyncRequestListener.create(response -> {
                            sendMessageInProcess = false;
                        },
                        e -> {
                            sendMessageInProcess = false;
                            ((MessageRoomRepository) repository).addMessage(messageId, text, MessageItem.Status.FAILED);
                            handleServerError(e);
                        }));
    }

    public void onScrollBtnClicked() {
        postAction(MessageRoomViewAction::scrollToStart);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks this room as the active one and clears its pending notifications, both OneSignal
        // and Firebase, while it is on screen.
        roomActive = roomId;
        OneSignal.clearOneSignalNotifications();
        FirebasePushService.clearMessageNotification(getContext(), roomId);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the marker only if it still names this room, so stopping an older room screen
        // after a newer one has started does not erase the newer room's marker.
        if (roomId != null && roomId.equals(roomActive)) {
            roomActive = null;
        }
    }

    public static String getActiveRoomId() {
        return roomActive;
    }

    public String getRoomId() {
        return roomId;
    }

    public void onLastVisiblePositionChanged(int lastVisiblePosition) {
        // Guards the index, for example with 5 items, position 4 gets a date, position 5 is out of
        // range and -1 (nothing visible) is ignored.
        if (getData().getValue() != null && getData().getValue().size() > 0 && getData().getValue().size() > lastVisiblePosition && lastVisiblePosition > -1) {
            dateText.postValue(DateUtils.getChatFloatTimeString(getData().getValue().get(lastVisiblePosition).getTime()));
        }
    }

    public MutableLiveData<String> getDateText() {
        return dateText;
    }

    public MutableLiveData<Boolean> getRevealRequestDialogShow() {
        return revealRequestDialogShow;
    }

    public MutableLiveData<Boolean> getRevealResponseDialogShow() {
        return revealResponseDialogShow;
    }

    public MutableLiveData<Boolean> getRevealResultDialogShow() {
        return revealResultDialogShow;
    }

    public void setRevealRequestDialogShow(Boolean isShow) {
        revealRequestDialogShow.setValue(isShow);
    }

    public void setRevealResponseDialogShow(Boolean isShow) {
        revealResponseDialogShow.setValue(isShow);
    }

    public void setRevealResultDialogShow(Boolean isShow) {
        revealResultDialogShow.setValue(isShow);
    }

    public void getFullInterlocutorProfile(AsyncCompleteListener<UserProfile> userProfileAsyncCompleteListener) {
        ((MessageRoomRepository) repository).loadFullProfile(userProfileAsyncCompleteListener);
    }

    public interface MessageRoomViewAction extends IBaseViewAction {
        void showProfileScreen(String roomId, boolean blockedChat, UserProfile fullProfile, boolean isOpenedChat);

        void showHiddenProfileScreen(String roomId, boolean blockedChat, String interlocutorId, String nickName);

        void hideSearchEmojiScreen();

        void showSearchEmojiScreen(String roomId, boolean positiveCoinsOnBalance);

        void showSearchCategoryScreen(String roomId, boolean positiveCoinsOnBalance);

        void scrollToStart();

        void showAcceptDeleteDialog(MessageItem data, boolean isViewed);

        void showRevealRequestDialog(String interlocutorNameText);
    }
}
