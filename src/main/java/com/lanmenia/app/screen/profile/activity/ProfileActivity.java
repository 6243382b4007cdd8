/*
 * Hosts the profile area: the user's own settings and edit screens, another user's profile,
 * blocked users and the terms pages, each shown as a fragment in one container. Static launchers
 * tag the intent with an action and extras, and ProfileViewModel, built from that intent, chooses
 * screens by calling back through ProfileViewAction. Child fragments get their listeners through
 * the IGet interfaces this class implements, and every listener comes from the view model, so
 * fragment events reach it while the activity swaps fragments, adjusts the shared data section and
 * sets results. Results leave through setResult, both for blocked-list changes and for nested
 * profile screens opened for result.
 */
package com.lanmenia.app.screen.profile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.base.activity.BaseViewModelActivity;
import com.lanmenia.app.base.interfaces.ImageLoaderCallback;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.ActivityProfileBinding;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.screen.authorization.activity.AuthorizationdActivity;
import com.lanmenia.app.screen.common.full_photo.FullPhotoFragment;
import com.lanmenia.app.screen.common.image_selector.ImageLoaderSelectorFragment;
import com.lanmenia.app.screen.privacy.fragments.PrivacyTcFragment;
import com.lanmenia.app.screen.profile.fragments.blocked.BlockedUsersFragment;
import com.lanmenia.app.screen.profile.fragments.delete.DeleteProfileFragment;
import com.lanmenia.app.screen.profile.fragments.delete.SmsIgnoredFragment;
import com.lanmenia.app.screen.profile.fragments.edit.EditProfileFragment;
import com.lanmenia.app.screen.profile.fragments.other_profile.OtherProfileFragment;
import com.lanmenia.app.screen.profile.fragments.settings.ProfileSettingsFragment;
import com.lanmenia.app.utils.ImageUtils;
import com.lanmenia.app.utils.SubscriptionUtils;

import java.util.HashMap;

public class ProfileActivity extends BaseViewModelActivity<ProfileViewModel.ProfileViewAction,
        ProfileViewModel, ActivityProfileBinding>
        implements ProfileViewModel.ProfileViewAction,
        ProfileSettingsFragment.IGetProfileSettingsFragmentListener,
        EditProfileFragment.IGetEditProfileFragmentListener,
        ImageLoaderSelectorFragment.IGetOnImageMenuClickedListener,
        DeleteProfileFragment.OnDeleteProfileAcceptListener,
        OtherProfileFragment.IGetOtherProfileFragmentListener,
        BlockedUsersFragment.IGetBlockedUsersFragmentListener,
        SmsIgnoredFragment.OnSmsAcceptListener,
        PrivacyTcFragment.IGetPrivacyTcFragmentListener {
    public static final String ACTION_SHOW_OTHER_PROFILE_SCREEN = "ACTION_SHOW_OTHER_PROFILE_SCREEN";
    public static final String ACTION_SHOW_SETTINGS_PROFILE_SCREEN = "ACTION_SHOW_SETTINGS_PROFILE_SCREEN";
    public static final int ON_UPDATE_CHATS_LIST_FROM_BLOCKED_LIST_REQUEST_CODE = 323;
    private static final int FOR_RESULT_REQUEST_CODE = 123;

    public static final String EXTRA_UPDATE_CHATS_LIST_FROM_BLOCKED_LIST = "EXTRA_UPDATE_CHATS_LIST_FROM_BLOCKED_LIST";

    /**
     * Started for result with ON_UPDATE_CHATS_LIST_FROM_BLOCKED_LIST_REQUEST_CODE so the caller
     * can receive the map that onChatBlockingStatusChanged puts into the result.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.setAction(ACTION_SHOW_SETTINGS_PROFILE_SCREEN);
        activity.startActivityForResult(intent, ON_UPDATE_CHATS_LIST_FROM_BLOCKED_LIST_REQUEST_CODE);
    }

    /**
     * The extra keys are plain string literals and must match wherever this intent is read.
     * OPENED_USER marks a profile passed as a whole object, unlike the hidden variants, which pass
     * only an id and a nickname.
     */
    public static void launchOtherProfileScreen(Context context, String roomId, boolean isBlockedChat, UserProfile userProfile,
                                                boolean isFromRevealedChat) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.setAction(ACTION_SHOW_OTHER_PROFILE_SCREEN);
        intent.putExtra("EXTRA_ROOM_ID", roomId);
        intent.putExtra("EXTRA_BLOCKED_CHAT", isBlockedChat);
        intent.putExtra("USER_TYPE_EXTRA", "OPENED_USER");
        intent.putExtra("IS_FROM_REVEALED_CHAT_EXTRA", isFromRevealedChat);
        intent.putExtra("EXTRA_USER_PROFILE", userProfile);
        context.startActivity(intent);
    }

    /**
     * Marks the user as HIDDEN_USER, the same value changeBackground checks to switch to the
     * darker styling.
     */
    public static void showOtherProfileHiddenScreen(Context context, String roomId, boolean isBlockedChat, String userId,
                                                    String userNickName) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.setAction(ACTION_SHOW_OTHER_PROFILE_SCREEN);
        intent.putExtra("EXTRA_ROOM_ID", roomId);
        intent.putExtra("EXTRA_BLOCKED_CHAT", isBlockedChat);
        intent.putExtra("USER_TYPE_EXTRA", "HIDDEN_USER");
        intent.putExtra("EXTRA_HIDDEN_USER_NICK_NAME", userNickName);
        intent.putExtra("EXTRA_HIDDEN_USER_ID", userId);
        context.startActivity(intent);
    }

    /**
     * Puts the same extras as launchOtherProfileScreen. FOR_RESULT_REQUEST_CODE lets
     * onActivityResult spot the nested screen's result and pass it on to this activity's own
     * caller.
     */
    public static void launchOtherProfileScreenForResult(Activity activity, String roomId, boolean isBlockedChat,
                                                         UserProfile userProfile, boolean isFromRevealedChat) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.setAction(ACTION_SHOW_OTHER_PROFILE_SCREEN);
        intent.putExtra("EXTRA_ROOM_ID", roomId);
        intent.putExtra("EXTRA_BLOCKED_CHAT", isBlockedChat);
        intent.putExtra("USER_TYPE_EXTRA", "OPENED_USER");
        intent.putExtra("IS_FROM_REVEALED_CHAT_EXTRA", isFromRevealedChat);
        intent.putExtra("EXTRA_USER_PROFILE", userProfile);
        activity.startActivityForResult(intent, FOR_RESULT_REQUEST_CODE);
    }

    public static void showOtherProfileHiddenScreenForResult(Activity activity, String roomId, boolean isBlockedChat,
                                                             String userId, String userNickName) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.setAction(ACTION_SHOW_OTHER_PROFILE_SCREEN);
        intent.putExtra("EXTRA_ROOM_ID", roomId);
        intent.putExtra("EXTRA_BLOCKED_CHAT", isBlockedChat);
        intent.putExtra("USER_TYPE_EXTRA", "HIDDEN_USER");
        intent.putExtra("EXTRA_HIDDEN_USER_NICK_NAME", userNickName);
        intent.putExtra("EXTRA_HIDDEN_USER_ID", userId);
        activity.startActivityForResult(intent, FOR_RESULT_REQUEST_CODE);
    }

    @Override
    protected ProfileViewModel createViewModel() {
        // The factory gives the launching intent to the view model. Because ViewModelProviders
        // reuses the instance on recreation, the intent is read only when the view model is first
        // created.
        return ViewModelProviders
                .of(this, new GenericViewModelFactory<ProfileViewModel>() {
                    @Override
                    protected ProfileViewModel createInstance() {
                        return new ProfileViewModel(getIntent());
                    }
                })
                .get(ProfileViewModel.class);
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();
        subscribeForLoading();
    }

    @Override
    protected ProfileViewModel.ProfileViewAction createViewActionHandler() {
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_profile;
    }

    @Override
    public void showProfileSettingsFragment(boolean needAnimate) {
        showScreen(ProfileSettingsFragment.build(), needAnimate);
    }

    @Override
    public void showProfileEditScreen(boolean needAnimate) {
        showScreen(EditProfileFragment.build(), needAnimate);
    }

    @Override
    public void showOtherProfileScreen(OtherProfileFragment otherProfileFragment, boolean needAnimate) {
        showScreen(otherProfileFragment, needAnimate);
    }

    @Override
    public void showImageLoaderSelector(ImageLoaderCallback callback, boolean deleteOption) {
        ImageLoaderSelectorFragment.show(getSupportFragmentManager(), R.id.container, deleteOption);
    }

    @Override
    public void showPhotoFragment(String photoPath) {
        FullPhotoFragment.show(getSupportFragmentManager(), R.id.container, photoPath);
    }

    @Override
    public void getImageFromStorage() {
        ImageUtils.chooseExistingPhotoImage(this);
    }

    @Override
    public void takePhoto() {
        ImageUtils.takePhoto(this);
    }

    /**
     * Each fragment reports a tag when it starts, and the tag picks a top margin dimension for the
     * shared data section. A tag matching none of the five names leaves the margin unchanged, and
     * a null tag throws on equals.
     */
    @Override
    public void onScreenOpened(String fragmentTag) {
        if (fragmentTag.equals("ProfileSettingsFragment")) {
            setupDataMargin(getBinding().getRoot(), getBinding().dataSection,
                    getResources().getDimensionPixelSize(R.dimen.data_field_margin_top_profile_detail));
        } else if (fragmentTag.equals("EditProfileFragment")) {
            setupDataMargin(getBinding().getRoot(), getBinding().dataSection,
                    getResources().getDimensionPixelSize(R.dimen.data_field_margin_top_profile_edit));
        } else if (fragmentTag.equals("OtherProfileFragment")) {
            setupDataMargin(getBinding().getRoot(), getBinding().dataSection,
                    getResources().getDimensionPixelSize(R.dimen.data_field_margin_top_profile_other));
        } else if (fragmentTag.equals("BlockedUsersFragment")) {
            setupDataMargin(getBinding().getRoot(), getBinding().dataSection,
                    getResources().getDimensionPixelSize(R.dimen.data_field_margin_top_blocked_list));
        } else if (fragmentTag.equals("PrivacyTcFragment")) {
            setupDataMargin(getBinding().getRoot(), getBinding().dataSection,
                    getResources().getDimensionPixelSize(R.dimen.data_field_margin_top_privacy_tc));
        }
    }

    @Override
    public void showAuthorizationScreen(boolean isFromWarningScreen, boolean isAnimated) {
        // The animation is requested only when both flags are true, and this activity then
        // finishes.
        AuthorizationdActivity.launchCleared(this, isFromWarningScreen && isAnimated);
        finishScreen();
    }

    @Override
    public void showDeleteProfileScreen() {
        DeleteProfileFragment.show(getSupportFragmentManager(), R.id.container);
    }

    @Override
    public void showBlockedUsersScreen(boolean withAnimation) {
        showScreen(BlockedUsersFragment.createInstance(), withAnimation);
    }

    @Override
    public void showSmsIgnoredScreen() {
        SmsIgnoredFragment.show(getSupportFragmentManager(), R.id.container);
    }

    @Override
    public void onSmsAccepted() {
        // The choice made on the SMS screen is handed to the view model, as onSmsBlocked does
        // below.
        getViewModel().onSmsAccepted();
    }

    @Override
    public void onSmsBlocked() {
        getViewModel().onSmsBlocked();
    }

    @Override
    public void changeBackground(String id) {
        // Reapplies the other-profile margin first. Then HIDDEN_USER gets the anonymous background
        // and dark color, and any other id gets the default ones; a null id throws.
        onScreenOpened("OtherProfileFragment");
        if (id.equals("HIDDEN_USER")) {
            getBinding().dataSection.setBackgroundResource(R.drawable.bg_data_input_anoym);
            getBinding().dataBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_two));
        } else {
            getBinding().dataSection.setBackgroundResource(R.drawable.bg_data_input);
            getBinding().dataBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.topaz));
        }
    }

    @Override
    public void showPrivacyTcScreen(int url) {
        // The int is passed as the screen type, and false hides the accept button; the fragment
        // appears without animation.
        showScreen(PrivacyTcFragment.build(url, false), false);
    }

    @Override
    public void showFAQ() {
        // Opens the FAQ outside the app through ACTION_VIEW instead of as a fragment here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-site.example/faq"));
        startActivity(intent);
    }

    @Override
    public void showSubscriptionScreen() {
        SubscriptionUtils.showSubscriptionScreen(this);
    }

    @Override
    public ProfileSettingsFragment.ProfileSettingsFragmentListener getProfileSettingsFragmentListener() {
        // Like the other listener getters here, this returns the view model's listener, so the
        // fragment's callbacks land in the view model.
        return getViewModel().getProfileSettingsFragmentListener();
    }

    @Override
    public EditProfileFragment.EditProfileFragmentListener getEditProfileFragmentListener() {
        return getViewModel().getEditProfileFragmentListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the framework can deliver results to fragments that started a
        // request.
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from a nested profile screen opened for result is relayed; its
        // data becomes this activity's result, so the original caller sees it.
        if (requestCode == FOR_RESULT_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
        }
        // The view model receives every result, including ones already relayed above.
        getViewModel().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public ImageLoaderSelectorFragment.OnImageMenuClickedListener getImageMenuClickedListener() {
        return getViewModel().getImageMenuClickedListener();
    }

    @Override
    public void onDeleteProfileAccepted() {
        getViewModel().onDeleteProfileAccepted();
    }

    @Override
    public OtherProfileFragment.OtherProfileFragmentListener getOtherProfileFragmentListener() {
        return getViewModel().getOtherProfileFragmentListener();
    }

    @Override
    public BlockedUsersFragment.BlockedUsersFragmentListener getBlockedUsersFragmentListener() {
        return getViewModel().getBlockedUsersFragmentListener();
    }

    @Override
    public PrivacyTcFragment.PrivacyTcFragmentListener getPrivacyTcFragmentListener() {
        return getViewModel().getPrivacyTcFragmentListener();
    }

    @Override
    public void onChatBlockingStatusChanged(HashMap<String, Boolean> updatedItems) {
        // A null or empty map leaves any earlier result as it was. HashMap is Serializable, so the
        // whole map goes as one extra under EXTRA_UPDATE_CHATS_LIST_FROM_BLOCKED_LIST.
        if (updatedItems != null && !updatedItems.isEmpty()) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_UPDATE_CHATS_LIST_FROM_BLOCKED_LIST, updatedItems));
        }
    }
}
