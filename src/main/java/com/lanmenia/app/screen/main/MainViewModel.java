/*
 * Drives the main chat list screen: it builds a MainRepository for paging and turns user input
 * into MainViewAction calls posted to the view. Deleting a chat goes through a confirmation dialog
 * whose listener comes from getAcceptMessageDialogListener. The room id and list position travel
 * in the dialog arguments, and on cancel or a failed delete the position is posted through
 * getNeedUpdateItemId so the row can be redrawn. onStart refreshes the stored user profile and
 * writes the current app language into the Firebase profile.
 */
package com.lanmenia.app.screen.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.viewmodel.BasePaginatedViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.model.firebase_profile.FirebaseUserProfileInfoModel;
import com.lanmenia.app.screen.common.dialog_message.AcceptDialogMessageFragment;
import com.lanmenia.app.screen.main.adapter.ChatItem;
import com.lanmenia.app.utils.firebase.FirebaseUserProfileUtils;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.enums.LocaleItems;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

public class MainViewModel extends BasePaginatedViewModel<MainViewModel.MainViewAction, ChatItem> {
    /**
     * Passed as the position when deletion starts from a long click, telling notifyUpdatePosition
     * that no row needs redrawing.
     */
    public static final int NO_NEED_POSITION = -1;
    /**
     * Holds the last Intent given to the setter for observers; setValue must be called on the main
     * thread.
     */
    private MutableLiveData<Intent> dataForUpdatingChatsAfterChangingBlockingStatus = new MutableLiveData<>();

    public MainViewModel(Intent intent) {
        super(new MainRepository());
    }

    public LiveData<Intent> getDataForUpdatingChatsAfterChangingBlockingStatus() {
        return dataForUpdatingChatsAfterChangingBlockingStatus;
    }

    public void setDataForUpdatingChatsAfterChangingBlockingStatus(Intent intent) {
        this.dataForUpdatingChatsAfterChangingBlockingStatus.setValue(intent);
    }

    public void onSettingsClicked() {
        // Taps go through debounceClickListener before the settings action is posted.
        debounceClickListener.filterClicks(null, v -> postAction(MainViewAction::showProfileSettings));
    }

    public void onSendNewMessageClicked() {
        postAction(MainViewAction::showAddChatScreen);
    }

    /**
     * Nothing happens while Preferences holds no user profile; the long-click and user-click
     * handlers use the same guard.
     */
    public void onChatClicked(ChatItem chatItem) {
        if (Preferences.getUserProfile() != null) {
            postAction(action -> action.showChatScreen(chatItem));
        }
    }

    public void onChatLongClicked(ChatItem chatItem) {
        if (Preferences.getUserProfile() != null) {
            // NO_NEED_POSITION here means a cancelled delete redraws no row.
            postAction(action -> action.showDeleteChatScreen(chatItem.getRoomId(), NO_NEED_POSITION));
        }
    }

    public void onUserClicked(ChatItem chatItem) {
        if (Preferences.getUserProfile() != null) {
            boolean isBlockedChat = chatItem.isChatBlockedForUser(Preferences.getUserProfile().getUserId());
            boolean needHiddenInfo = Preferences.isShouldHideInterlocutorInfo(chatItem.getRoomId());
            // Anonymous chats and rooms marked in Preferences to hide interlocutor info open the
            // hidden profile screen with only id and nickname.
            if (chatItem.isChatWithAnonymous() || needHiddenInfo) {
                postAction(action ->
                        action.showHiddenProfileScreen(chatItem.getRoomId(), isBlockedChat,
                                chatItem.getInterlocutor().getUserId(), chatItem.getInterlocutor().getNickName())
                );
            } else {
                // && binds tighter than ||, so the profile opens when the user is registered or
                // has both names; an unloaded user, or an unregistered one missing a name, makes
                // the tap do nothing.
                if (chatItem.getUser() != null
                        && (chatItem.getUser().isRegistered() || chatItem.getUser().getFirstName() != null
                        && chatItem.getUser().getLastName() != null)) {
                    postAction(action -> action.showProfileScreen(chatItem.getRoomId(), isBlockedChat,
                            chatItem.getUser(), chatItem.isRevealedChat()));
                }
            }
        }
    }

    public void onAddChatClicked() {
        debounceClickListener.filterClicks(null, view -> postAction(MainViewAction::showAddChatScreen));
    }

    public AcceptDialogMessageFragment.AcceptDialogListener getAcceptMessageDialogListener() {
        return new AcceptDialogMessageFragment.AcceptDialogListener() {
            @Override
            public void onAcceptClicked(Bundle args) {
                // Both values come from the arguments RemoveConversationFragment.show stored.
                int positionToUpdate = args.getInt(RemoveConversationFragment.EXTRA_POSITION);
                String roomId = args.getString(RemoveConversationFragment.EXTRA_ROOM_ID);
                removeChat(roomId, positionToUpdate);
            }

            @Override
            public void onCancelClicked(Bundle args) {
                int positionToUpdate = args.getInt(RemoveConversationFragment.EXTRA_POSITION);
                // On cancel the chat stays, so its swiped row is asked to redraw.
                notifyUpdatePosition(positionToUpdate);
            }
        };
    }

    /**
     * The adapter position is carried to the dialog so the row can be restored if deletion is
     * cancelled or fails.
     */
    public void onChatSwiped(ChatItem chatItem, int position) {
        postAction(action -> action.showDeleteChatScreen(chatItem.getRoomId(), position));
    }

    private void removeChat(String roomId, int position) {
        showLoading();
        CloudFunctionsApiRepository.getInstance()
                .deleteRoom(roomId, AsyncRequestListener.create(aVoid -> hideLoading(), throwable -> {
                    notifyUpdatePosition(position);
                    handleServerError(throwable);
                }));
    }

    private void notifyUpdatePosition(int positionToUpdate) {
        // Uses postValue, so it may be called from any thread.
        if (positionToUpdate != NO_NEED_POSITION) {
            getNeedUpdateItemId().postValue(positionToUpdate);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both requests run on every start; failures go to checkForReAuthorization.
        updateProfile();
        updateLanguage();
    }

    private void updateLanguage() {
        Log.d(TAG, "Start language updating");
        AsyncRequestListener requestListener = AsyncRequestListener.create(ignored -> Log.d(TAG, "Language updated"),
                this::checkForReAuthorization);
        FirebaseUserProfileUtils.getFirebaseUserProfile(
                AsyncRequestListener.create(firebaseUserProfileModel -> {
                    // Only the language field changes; the profile is read first so the write
                    // sends back all other fields as fetched.
                    FirebaseUserProfileInfoModel firebaseUserProfileInfoModel = firebaseUserProfileModel.getPersonalInfo();
                    firebaseUserProfileInfoModel.setLang(LocaleItems.getCurrentLanguage());
                    firebaseUserProfileModel.setPersonalInfo(firebaseUserProfileInfoModel);
                    FirebaseUserProfileUtils.updateUserProfile(firebaseUserProfileModel, requestListener);
                }, requestListener::onRequestError));
    }

    private void updateProfile() {
        Log.d(TAG, "Start profile updating");
        // The fetched profile replaces the one in Preferences; MainRepository keeps the copy it
        // read first.
        FirebaseUserProfileUtils.getUserProfile(
                AsyncRequestListener.create(Preferences::saveUserProfile, this::checkForReAuthorization));
    }

    /**
     * Implemented by the screen; each method is called through postAction.
     */
    public interface MainViewAction extends IBaseViewAction {
        void showProfileScreen(String roomId, boolean isBlockedChat, UserProfile userProfile, boolean isRevealedChat);
        void showHiddenProfileScreen(String roomId, boolean isBlockedChat, String interlocutorId, String nickName);
        void showProfileSettings();
        void showChatScreen(ChatItem chatItem);
        void showDeleteChatScreen(String roomId, int positionToUpdate);
        void showAddChatScreen();
    }
}
