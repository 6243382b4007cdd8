/*
 * Shows another user's profile in one of two modes: an opened user, built from a UserProfile, or a
 * hidden user, known only by id and nickname. The factory chooses the mode by filling the
 * arguments Bundle that the view model receives. The fragment observes the profile, user type and
 * nickname LiveData from the view model. It renders either real details or a hidden placeholder,
 * styling the block button for the blocked state in each mode. Each profile delivery also sets the
 * activity result so the caller can update its chat list. Screen-open, background and photo events
 * go to a listener taken from the parent fragment or the activity.
 */
package com.lanmenia.app.screen.profile.fragments.other_profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.FragmentOtherProfileBinding;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.utils.DataInputUtils;
import com.lanmenia.app.utils.view_utils.TextViewUtils;

public class OtherProfileFragment extends BaseViewModelFragment<OtherProfileViewModel.OtherProfileViewAction, OtherProfileViewModel, FragmentOtherProfileBinding>
        implements OtherProfileViewModel.OtherProfileViewAction {

    public static final int ON_UPDATE_MAIN_CHAT_LIST_REQUEST_CODE = 123;

    /**
     * Extra keys of the result Intent written in updateProfile.
     */
    public static final String ON_UPDATE_CHAT_USER_BLOCKED_KEY = "ON_UPDATE_CHAT_USER_BLOCKED_KEY";
    public static final String ON_UPDATE_CHAT_HIDDEN_USER_KEY = "ON_UPDATE_CHAT_HIDDEN_USER_KEY";
    /**
     * Argument keys read by OtherProfileViewModel from the Bundle built below.
     */
    public static final String EXTRA_ROOM_ID = "EXTRA_ROOM_ID";
    public static final String EXTRA_BLOCKED_CHAT = "EXTRA_BLOCKED_CHAT";
    public static final String USER_TYPE_EXTRA = "USER_TYPE_EXTRA";
    public static final String EXTRA_USER_PROFILE = "EXTRA_USER_PROFILE";
    public static final String ON_UPDATE_CHAT_USER_ID_KEY = "ON_UPDATE_CHAT_USER_ID_KEY";
    public static final String EXTRA_HIDDEN_USER_ID = "EXTRA_HIDDEN_USER_ID";
    public static final String EXTRA_HIDDEN_USER_NICK_NAME = "EXTRA_HIDDEN_USER_NICK_NAME";
    public static final String IS_FROM_REVEALED_CHAT_EXTRA = "IS_FROM_REVEALED_CHAT_EXTRA";
    /**
     * The two values of USER_TYPE_EXTRA, one set by buildHidden and one by build.
     */
    public static final String HIDDEN_USER = "HIDDEN_USER";
    public static final String OPENED_USER = "OPENED_USER";
    /**
     * Set in setupFragmentListener only when the parent fragment or the activity implements
     * IGetOtherProfileFragmentListener; otherwise it stays null and every call on it throws
     * NullPointerException.
     */
    private OtherProfileFragmentListener listener;

    /**
     * Opened mode: the full profile travels as a Parcelable under EXTRA_USER_PROFILE.
     */
    public static OtherProfileFragment build(String roomId, boolean isBlockedChat, UserProfile userProfile, boolean isFromRevealedChannel) {
        OtherProfileFragment fragment = new OtherProfileFragment();
        Bundle extra = new Bundle();
        extra.putString(EXTRA_ROOM_ID, roomId);
        extra.putBoolean(EXTRA_BLOCKED_CHAT, isBlockedChat);
        extra.putString(USER_TYPE_EXTRA, OPENED_USER);
        extra.putBoolean(IS_FROM_REVEALED_CHAT_EXTRA, isFromRevealedChannel);
        extra.putParcelable(EXTRA_USER_PROFILE, userProfile);
        fragment.setArguments(extra);
        return fragment;
    }

    /**
     * Hidden mode: no profile is passed, only id and nickname, and the revealed-chat flag is
     * always false.
     */
    public static OtherProfileFragment buildHidden(String roomId, boolean isBlockedChat, String hiddenUserId, String hiddenUserNickName) {
        OtherProfileFragment fragment = new OtherProfileFragment();
        Bundle extra = new Bundle();
        extra.putString(EXTRA_ROOM_ID, roomId);
        extra.putBoolean(EXTRA_BLOCKED_CHAT, isBlockedChat);
        extra.putString(USER_TYPE_EXTRA, HIDDEN_USER);
        extra.putBoolean(IS_FROM_REVEALED_CHAT_EXTRA, false);
        extra.putString(EXTRA_HIDDEN_USER_ID, hiddenUserId);
        extra.putString(EXTRA_HIDDEN_USER_NICK_NAME, hiddenUserNickName);
        fragment.setArguments(extra);
        return fragment;
    }

    @Override
    protected OtherProfileViewModel createViewModel() {
        // ViewModelProviders returns the existing instance after a configuration change, so
        // createInstance runs only on first creation and reads the arguments at that point.
        return ViewModelProviders.of(this, new GenericViewModelFactory<OtherProfileViewModel>() {

            @Override
            protected OtherProfileViewModel createInstance() {
                return new OtherProfileViewModel(OtherProfileFragment.this.getArguments());
            }
        }).get(OtherProfileViewModel.class);
    }

    @Override
    protected void setupFragmentListener() {
        super.setupFragmentListener();
        // The parent fragment wins over the activity when both implement the interface.
        if (getParentFragment() instanceof IGetOtherProfileFragmentListener) {
            listener = ((IGetOtherProfileFragmentListener) getParentFragment()).getOtherProfileFragmentListener();
        } else if (getActivity() instanceof IGetOtherProfileFragmentListener) {
            listener = ((IGetOtherProfileFragmentListener) getActivity()).getOtherProfileFragmentListener();
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        TextViewUtils.setupDefaultFontSize(getBinding().layoutEditAge, getBinding().editAge);
        TextViewUtils.setupDefaultFontSize(getBinding().layoutEditPhone, getBinding().editPhone);
        TextViewUtils.setupDefaultFontSize(getBinding().layoutEditGender, getBinding().editGender);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Depends on listener being set, which setupFragmentListener must already have done.
        listener.onScreenOpened(TAG);
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();
        subscribeForLoading();
        // The three streams update independently; the name label can be written by either
        // updateProfile or updateNickName, depending on isAnonymousUser.
        getViewModel().getProfile().observe(this, this::updateProfile);
        getViewModel().getUserType().observe(this, this::updateUserTypeBackground);
        getViewModel().getNickName().observe(this, this::updateNickName);
    }

    private void updateNickName(String nickName) {
        // Non-anonymous users get their full name from updateProfile instead.
        if (getViewModel().isAnonymousUser()) {
            getBinding().nameTv.setText(nickName);
        }
    }

    private void updateUserTypeBackground(String typeStatus) {
        listener.changeBackgroundForUserStatus(typeStatus);
    }

    private void updateProfile(@NonNull UserProfile userProfile) {
        // Only an anonymous user's name is the nickname (updateNickName).
        if (!getViewModel().isAnonymousUser()) {
            getBinding().nameTv.setText(userProfile.getFullName());
        }
        if (getViewModel().isAnonymousUser() || isShouldHideUserInfo()) {
            updateHiddenUser(userProfile);
        } else {
            updateOpenedUser(userProfile);
        }

        Activity activity = getActivity();
        // A result goes back only when the view model reports a blocking status change; back to
        // the opening state withdraws it. && binds
        // tighter than ||. So the blocked flag is true if the user is blocked from chat, or if the
        // current user is the blocked target and no room id is set.
        if (activity != null && getViewModel().isBlockingStatusChanged()) {
            // The hidden flag uses the same condition that chose updateHiddenUser above, so the
            // caller sees the mode the screen actually showed.
            activity.setResult(Activity.RESULT_OK, new Intent()
                    .putExtra(ON_UPDATE_CHAT_USER_ID_KEY, userProfile.getUserId())
                    .putExtra(ON_UPDATE_CHAT_USER_BLOCKED_KEY, getViewModel().isBlockedFromChat() ||
                            userProfile.isCurrentUserBlockedTarget() && TextUtils.isEmpty(getViewModel().getRoomId()))
                    .putExtra(ON_UPDATE_CHAT_HIDDEN_USER_KEY, getViewModel().isAnonymousUser() || isShouldHideUserInfo()));
        } else if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED);
        }
    }

    private void updateOpenedUser(@NonNull UserProfile userProfile) {
        // Age is left empty when there is no birthday; otherwise getAge is called.
        getBinding().editAge.setText(userProfile.getBirthdayDate() == null ? "" : String.valueOf(userProfile.getAge()));
        getBinding().editGender.setText(DataInputUtils.getGenderText(userProfile.getGender()));
        getBinding().editPhone.setText(userProfile.getNumber());
        DataInputUtils.loadAvatar(userProfile, getBinding().avatarImage, R.drawable.ic_avatar_placeholder);
        // Opened mode: blocked gives the framed background with greenish blue text, and unblocked
        // gives the filled background with white text.
        setBlockBtnBackground(getViewModel().isBlockedFromChat(), R.drawable.bg_main_btn, R.drawable.bg_main_btn_frame);
        setBlockBtnText(getViewModel().isBlockedFromChat(), R.color.white, R.color.greenish_blue);
        setTextViewColor(R.color.chocolate_brown);
    }

    private void updateHiddenUser(@NonNull UserProfile userProfile) {
        String hiddenInfoText = getString(R.string.other_profile_screen_hidden);
        getBinding().editAge.setText(hiddenInfoText);
        getBinding().editGender.setText(hiddenInfoText);
        getBinding().editPhone.setText(hiddenInfoText);
        getBinding().avatarImage.setImageResource(R.drawable.ic_anonymous_avatar);
        // Hidden mode uses the white backgrounds: blocked gives white text on the white frame, and
        // unblocked gives chocolate brown text on filled white.
        setBlockBtnBackground(getViewModel().isBlockedFromChat(), R.drawable.bg_main_btn_white, R.drawable.bg_main_btn_white_frame);
        setBlockBtnText(getViewModel().isBlockedFromChat(), R.color.chocolate_brown, R.color.white);
        setTextViewColor(R.color.white);
    }

    /**
     * White is used in hidden mode and chocolate brown in opened mode; the same color goes to all
     * three values.
     */
    private void setTextViewColor(int colorId) {
        getBinding().editAge.setTextColor(ContextCompat.getColor(getActivity(), colorId));
        getBinding().editGender.setTextColor(ContextCompat.getColor(getActivity(), colorId));
        getBinding().editPhone.setTextColor(ContextCompat.getColor(getActivity(), colorId));
    }

    /**
     * colorEnableResId applies when not blocked and colorDisableResId when blocked. The label text
     * is the same one setBlockBtnBackground sets, so either call order gives the same label.
     */
    private void setBlockBtnText(boolean isBlocked, int colorEnableResId, int colorDisableResId) {
        if (isBlocked) {
            getBinding().blockTv.setTextColor(
                    ContextCompat.getColor(getActivity(), colorDisableResId));
            getBinding().blockTv.setText(R.string.other_profile_screen_unblock_user);
        } else {
            getBinding().blockTv.setTextColor(
                    ContextCompat.getColor(getActivity(), colorEnableResId));
            getBinding().blockTv.setText(R.string.other_profile_screen_block_user);
        }
    }

    /**
     * Blocked shows the disable background with the unblock icon; otherwise the normal background
     * with the blocked icon.
     */
    private void setBlockBtnBackground(boolean isBlock, int backgroundResId, int backgroundDisableResId) {
        if (isBlock) {
            getBinding().blockTv.setText(R.string.other_profile_screen_unblock_user);
            getBinding().blockBtn.setBackgroundResource(backgroundDisableResId);
            getBinding().blockImg.setImageResource(R.drawable.ic_unblock);
        } else {
            getBinding().blockTv.setText(R.string.other_profile_screen_block_user);
            getBinding().blockBtn.setBackgroundResource(backgroundResId);
            getBinding().blockImg.setImageResource(R.drawable.ic_blocked);
        }
    }

    @Override
    public void showPhotoScreen(String avatarUrl) {
        // View action from the view model, forwarded to the host through listener.
        listener.showPhotoScreen(avatarUrl);
    }

    /**
     * With no room id, details are always shown; otherwise Preferences decides per room.
     */
    private boolean isShouldHideUserInfo() {
        String roomId = getViewModel().getRoomId();
        if (TextUtils.isEmpty(getViewModel().getRoomId())) {
            return false;
        }

        return Preferences.isShouldHideInterlocutorInfo(roomId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_other_profile;
    }

    @Override
    protected OtherProfileViewModel.OtherProfileViewAction createViewActionHandler() {
        // The fragment itself handles the view model's actions.
        return this;
    }

    /**
     * onScreenOpened, called in onStart, comes from the inherited IDataFieldFragmentListener.
     */
    public interface OtherProfileFragmentListener extends IDataFieldFragmentListener {
        void changeBackgroundForUserStatus(String typeStatus);

        void showPhotoScreen(String avatarUrl);
    }

    /**
     * Implemented by the parent fragment or activity to hand this fragment its listener.
     */
    public interface IGetOtherProfileFragmentListener {
        OtherProfileFragmentListener getOtherProfileFragmentListener();
    }

}
