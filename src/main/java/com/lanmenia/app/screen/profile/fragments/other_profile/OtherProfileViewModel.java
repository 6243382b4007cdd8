/*
 * Backs the screen that shows another user's profile, in one of two modes set by the launch
 * arguments. In the opened-user mode the profile arrives ready in the arguments; in the
 * hidden-user mode only an id and a nickname arrive, and the profile is fetched from the server.
 * The profile, the type and the nickname live in LiveData that the view observes. Block and
 * unblock requests act on the chat room, then flip the local blocking flag, mark the profile
 * object and post it again so observers redraw. isBlockingStatusChanged reports whether the flag
 * ends up different from what it was when the screen opened.
 */
package com.lanmenia.app.screen.profile.fragments.other_profile;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.cloud_functions.model.UserProfileModel;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import java.util.Objects;

public class OtherProfileViewModel extends BaseViewModel<OtherProfileViewModel.OtherProfileViewAction> {

    private MutableLiveData<UserProfile> profile = new MutableLiveData<>();
    private MutableLiveData<String> userType = new MutableLiveData<>();
    private MutableLiveData<String> nickName = new MutableLiveData<>();

    private String hiddenUserId;

    private boolean isFromRevealedChat;
    private boolean isBlockedFromChat;
    /**
     * Snapshot of the blocked flag at launch, which isBlockingStatusChanged compares against, so a
     * block followed by an unblock reports no change.
     */
    private boolean initialBlockingStatus = false;
    private String roomId;

    public OtherProfileViewModel(Bundle arguments) {
        parseArguments(arguments);
    }

    private void parseArguments(Bundle arguments) {
        roomId = arguments.getString("EXTRA_ROOM_ID");
        isBlockedFromChat = arguments.getBoolean("EXTRA_BLOCKED_CHAT");
        initialBlockingStatus = isBlockedFromChat;
        String type = arguments.getString("USER_TYPE_EXTRA");
        isFromRevealedChat = arguments.getBoolean("IS_FROM_REVEALED_CHAT_EXTRA", false);

        userType.setValue(type);
        // Any type other than the opened-user value takes the hidden path, so the hidden id and
        // nickname are read and the server fetch starts from inside the constructor.
        if (type.equals("OPENED_USER"))
            profile.setValue(arguments.getParcelable("EXTRA_USER_PROFILE"));
        else {
            hiddenUserId = arguments.getString("EXTRA_HIDDEN_USER_ID");
            nickName.setValue(arguments.getString("EXTRA_HIDDEN_USER_NICK_NAME"));
            loadHiddenUser(hiddenUserId);
        }
    }

    private void loadHiddenUser(String hiddenUserId) {
        showLoading();
        // Fetches all conversation profiles and keeps the first one whose user id equals the
        // hidden id; if none match, profile is never set and the view gets no profile. postValue,
        // unlike setValue, may be called from any thread.
        CloudFunctionsApiRepository.getInstance().getProfilesForConversations(AsyncRequestListener.create(result -> {
            hideLoading();
            for (UserProfileModel model : result) {
                UserProfile profile = UserProfile.fromUserProfileModel(model);
                if (profile != null && Objects.equals(hiddenUserId, profile.getUserId())) {
                    this.profile.postValue(profile);
                    return;
                }
            }
        }, this::handleServerError));
    }

    public MutableLiveData<UserProfile> getProfile() {
        return profile;
    }

    public MutableLiveData<String> getUserType() {
        return userType;
    }

    public MutableLiveData<String> getNickName() {
        return nickName;
    }

    public void onFakeClick() {

    }

    public void onBlockBtnClicked() {
        // Without a room id nothing happens and no loading indicator is shown; otherwise the
        // current flag decides between the unblock and block calls.
        if (!TextUtils.isEmpty(roomId)) {
            showLoading();
            if (isBlockedFromChat)
                CloudFunctionsApiRepository.getInstance().unblockUser(roomId, AsyncRequestListener.create(result -> {
                    hideLoading();
                    onUnblockingSuccess();
                }, this::handleServerError));
            else
                CloudFunctionsApiRepository.getInstance().blockUser(roomId, AsyncRequestListener.create(result -> {
                    hideLoading();
                    onBlockingSuccess();
                }, this::handleServerError));
        }
    }

    private void onBlockingSuccess() {
        // Only blocking a hidden user records the room as needing its interlocutor info hidden,
        // while unblocking always removes the room from that record.
        if (isAnonymousUser()) Preferences.addShouldHideInterlocutorInfo(roomId);
        setBlockingTarget(true);
        isBlockedFromChat = true;
        refreshProfile();
    }

    private void onUnblockingSuccess() {
        Preferences.removeShouldHideInterlocutorInfo(roomId);
        setBlockingTarget(false);
        isBlockedFromChat = false;
        refreshProfile();
    }

    private void setBlockingTarget(boolean blockingTarget) {
        if (profile.getValue() != null) {
            profile.getValue().setCurrentUserBlockedTarget(blockingTarget);
        }
    }

    private void refreshProfile() {
        // Posts the same object again so that observers fire after setBlockingTarget has changed
        // it in place.
        profile.postValue(profile.getValue());
    }

    public void onAvatarClicked() {
        // A hidden user never opens the photo screen, even when a photo is present.
        if (!isAnonymousUser() && profile.getValue() != null && profile.getValue().getPhoto() != null) {
            postAction(action -> action.showPhotoScreen(profile.getValue().getPhoto()));
        }
    }

    boolean isAnonymousUser() {
        return userType.getValue() != null && userType.getValue().equals("HIDDEN_USER");
    }

    public String getRoomId() {
        return roomId;
    }

    boolean isBlockedFromChat() {
        return isBlockedFromChat;
    }

    boolean isBlockingStatusChanged() {
        return initialBlockingStatus != isBlockedFromChat;
    }

    public interface OtherProfileViewAction extends IBaseViewAction {
        void showPhotoScreen(String url);
    }
}
