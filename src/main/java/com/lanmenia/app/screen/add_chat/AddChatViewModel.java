/*
 * Runs a multi-step wizard for starting a chat. It picks the first screen from the launch intent,
 * gives each fragment or dialog a listener that stores the user's choices, and posts the next
 * screen to the view through postAction. A launch from the contact list goes through anonymity,
 * emoji, category and text screens, then invites the number, creates a room, or creates a room and
 * sends a first message. A chat launch sends the composed message into the room id from the
 * intent. Choices live in LiveData fields written with postValue, so a value set moments earlier
 * may not yet be readable, and many steps hop onto the main looper before acting.
 */
package com.lanmenia.app.screen.add_chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.screen.add_chat.add_punctuation.AddPunctuationFragment;
import com.lanmenia.app.screen.add_chat.choose_anonymity.ChooseAnonymityFragment;
import com.lanmenia.app.screen.add_chat.choose_anonymity.ConfirmAnonymityFragment;
import com.lanmenia.app.screen.add_chat.choose_category.ChooseCategoryFragment;
import com.lanmenia.app.screen.add_chat.choose_emoji.ChooseEmojiFragment;
import com.lanmenia.app.screen.add_chat.choose_text.ChooseTextFragment;
import com.lanmenia.app.screen.add_chat.contacts.ChooseContactFragment;
import com.lanmenia.app.screen.add_chat.send_invite.SendInviteDialog;
import com.lanmenia.app.utils.GenId;
import com.lanmenia.app.utils.ObjectUtils;
import com.lanmenia.app.utils.advertisement.listener.AdvInterstitialSimpleListener;
import com.lanmenia.app.utils.advertisement.listener.AdvVideoSimpleListener;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.cloud_functions.request.MessageRequest;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.joda.time.DateTime;

public class AddChatViewModel extends BaseViewModel<AddChatViewModel.AddChatViewAction> {

    /**
     * Intent action, compared against the two chat-launch constants all over the class to choose
     * between the chat flow and the contact-list flow; null or any other value means the
     * contact-list flow.
     */
    private String action;
    /**
     * Filled only from the intent on a chat launch; otherwise it stays null, and the contact-list
     * flow creates its own room instead.
     */
    private String roomId;
    /**
     * Defaults to true; replaced either by the intent extra on a chat launch or by the selected
     * contact's limit-reset time, then forwarded to the emoji and text screens.
     */
    private boolean allowNegative = true;
    /**
     * Defaults to true and changes only when the anonymity choice is confirmed; createRoom passes
     * it to the server and uses it to decide whether a first message is sent.
     */
    private boolean anonymous = true;
    /**
     * Set to true by parseIntent only for the two chat-launch actions; nothing here sets it back
     * to false.
     */
    private boolean screenState;

    private MutableLiveData<Integer> bgMarginOffset = new MutableLiveData<>();

    private MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    private MutableLiveData<String> inviteName = new MutableLiveData<>();

    /**
     * Read without a null check by the blocked-user dialog listener, so it must be set before that
     * dialog can fire.
     */
    private UserProfile userForUnblock;

    private MutableLiveData<String> emojiCode = new MutableLiveData<>();

    private MutableLiveData<String> inviteText = new MutableLiveData<>();

    private MutableLiveData<UserProfile> selectedUser = new MutableLiveData<>();

    /**
     * Only written by setSelectedPresetMessageId and cleared by resetPreset; no flow in this class
     * reads it.
     */
    private MutableLiveData<Long> selectedPresetMessageId = new MutableLiveData<>();

    private MutableLiveData<String> punctuation = new MutableLiveData<>();

    private MutableLiveData<String> categoryName = new MutableLiveData<>();

    private MutableLiveData<String> personalityName = new MutableLiveData<>();
    /**
     * Whether this holds a value decides whether sendMessage attaches the personality name and id
     * to the message.
     */
    private MutableLiveData<Long> presetId = new MutableLiveData<>();
    private MutableLiveData<Long> personalityId = new MutableLiveData<>();

    private AddChatRepository addChatRepository;

    /**
     * By default, when an interstitial or video ad finishes, the wizard resumes exactly as if the
     * send button had been pressed on the text screen; the setters let the view swap these
     * listeners out.
     */
    private AdvInterstitialSimpleListener advInterstitialListener = this::showNextScreenAfterChooseText;
    private AdvVideoSimpleListener advVideoListener = this::showNextScreenAfterChooseText;

    /**
     * Kept in one final field so onCleared can compare it by identity; a fresh method reference
     * would never be == to the installed handler.
     */
    private final Consumer<Throwable> rxErrorHandler = this::handleServerError;

    public void setAddChatRepository(AddChatRepository addChatRepository) {
        this.addChatRepository = addChatRepository;
    }

    public void setAdvInterstitialListener(AdvInterstitialSimpleListener advInterstitialListener) {
        this.advInterstitialListener = advInterstitialListener;
    }

    public void setAdvVideoListener(AdvVideoSimpleListener advVideoListener) {
        this.advVideoListener = advVideoListener;
    }

    public void setAllowNegative(boolean allowNegative) {
        this.allowNegative = allowNegative;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBgMarginOffset(MutableLiveData<Integer> bgMarginOffset) {
        this.bgMarginOffset = bgMarginOffset;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScreenState(boolean screenState) {
        this.screenState = screenState;
    }

    public void setUserForUnblock(UserProfile userForUnblock) {
        this.userForUnblock = userForUnblock;
    }

    public String getAction() {
        return action;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * parseIntent must run first because showFirstScreen reads action and allowNegative to pick
     * the opening screen.
     */
    AddChatViewModel(Intent intent) {
        parseIntent(intent);
        showFirstScreen();
        addChatRepository = new AddChatRepository();
        // RxJavaPlugins holds one process-wide error handler, so each new instance replaces it,
        // and undelivered Rx errors from anywhere in the app go to the most recently built view
        // model until it is cleared.
        RxJavaPlugins.setErrorHandler(rxErrorHandler);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clears the global handler only if it is still this instance's, so a newer view model
        // that installed its own handler keeps it.
        if (RxJavaPlugins.getErrorHandler() == rxErrorHandler) {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    public boolean isAllowNegative() {
        return allowNegative;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isScreenState() {
        return screenState;
    }

    public MutableLiveData<Integer> getBgMarginOffset() {
        return bgMarginOffset;
    }

    public UserProfile getUserForUnblock() {
        return userForUnblock;
    }

    public AddChatRepository getAddChatRepository() {
        return addChatRepository;
    }

    public MutableLiveData<String> getPhoneNumber() {
        return phoneNumber;
    }

    public MutableLiveData<String> getInviteName() {
        return inviteName;
    }

    public MutableLiveData<String> getEmojiCode() {
        return emojiCode;
    }

    public MutableLiveData<String> getInviteText() {
        return inviteText;
    }

    public MutableLiveData<UserProfile> getSelectedUser() {
        return selectedUser;
    }

    public MutableLiveData<Long> getSelectedPresetMessageId() {
        return selectedPresetMessageId;
    }

    public MutableLiveData<String> getPunctuation() {
        return punctuation;
    }

    public MutableLiveData<String> getCategoryName() {
        return categoryName;
    }

    public MutableLiveData<String> getPersonalityName() {
        return personalityName;
    }

    public MutableLiveData<Long> getPresetId() {
        return presetId;
    }

    public MutableLiveData<Long> getPersonalityId() {
        return personalityId;
    }

    /**
     * Reads the room id and allowNegative extras only for the two chat actions; on a plain launch
     * roomId stays null and allowNegative keeps its default of true.
     */
    private void parseIntent(Intent intent) {
        action = intent.getAction();
        if (ObjectUtils.equals(action, "LAUNCH_FROM_CHAT_ACTION")
                || ObjectUtils.equals(action, "LAUNCH_FROM_CHAT_ACTION2")) {
            roomId = intent.getStringExtra("EXTRA_ROOM_ID");
            allowNegative = intent.getBooleanExtra("EXTRA_ALLOW_NEGATIVE", true);
            screenState = true;
        }
    }

    /**
     * Inside each chat branch fromChat is computed from the same test that chose the branch, so it
     * is true there; the contact-list branch opens contact selection with a back button.
     */
    private void showFirstScreen() {
        if (ObjectUtils.equals(action, "LAUNCH_FROM_CHAT_ACTION")) {
            boolean fromChat = ObjectUtils.equals(action, "LAUNCH_FROM_CHAT_ACTION");
            postAction(action -> action.showChooseEmojiScreen(true, fromChat, allowNegative));
        } else if (ObjectUtils.equals(action, "LAUNCH_FROM_CHAT_ACTION2")) {
            boolean fromChat = ObjectUtils.equals(action, "LAUNCH_FROM_CHAT_ACTION2");
            postAction(action -> action.showChooseCategoryScreen("test", fromChat, true));
        } else {
            postAction(action -> action.showChooseContactScreen(true));
        }
    }

    /**
     * Both callbacks pass straight through: the confirmation goes to onConfirmAnonymityStatus and
     * the screen name goes to the view.
     */
    public ConfirmAnonymityFragment.OnConfirmAnonymityFragmentListener getOnConfirmAnonymityFragmentListener() {
        return new ConfirmAnonymityFragment.OnConfirmAnonymityFragmentListener() {
            @Override
            public void onConfirmAnonymity(boolean anonymous, boolean confirmed) {
                onConfirmAnonymityStatus(anonymous, confirmed);
            }

            @Override
            public void onScreenOpened(String screenName) {
                postAction(action -> action.onScreenOpened(screenName));
            }
        };
    }

    /**
     * Routes the anonymity choice to onChooseAnonymityStatus, which either asks for confirmation
     * or continues at once for the anonymous case.
     */
    public ChooseAnonymityFragment.OnChooseAnonymityFragmentListener getOnChooseAnonymityFragmentListener() {
        return new ChooseAnonymityFragment.OnChooseAnonymityFragmentListener() {
            @Override
            public void onChooseAnonymity(boolean anonymous) {
                onChooseAnonymityStatus(anonymous);
            }

            @Override
            public void onScreenOpened(String screenName) {
                postAction(action -> action.onScreenOpened(screenName));
            }
        };
    }

    /**
     * The send handler gathers the stored emoji, phone, preset, personality and punctuation,
     * checks the phone against the user's own number and calls inviteUser; a success opens the new
     * room.
     */
    public SendInviteDialog.SendInviteDialogListener getSendInviteDialogListener() {
        return new SendInviteDialog.SendInviteDialogListener() {

            @Override
            public void onSendBtnClicked(String name, boolean anonymous) {

                // The loading indicator goes up before validation, so every path below ends in
                // either hideLoading on success or handleServerError.
                showLoading();
                String emoji = emojiCode.getValue();
                String phone = phoneNumber.getValue();
                Long presetId = AddChatViewModel.this.presetId.getValue();
                Long personalityId = AddChatViewModel.this.personalityId.getValue();
                String punctuation = AddChatViewModel.this.punctuation.getValue();
                // Without a stored profile or when inviting the own number, the phone is rejected
                boolean invalidNumber = true;
                UserProfile userProfile = Preferences.getUserProfile();
                if (userProfile != null) {
                    // A substring test: with a stored number of +15551234567, an entered phone of
                    // 5551234567 counts as the user's own number and is rejected.
                    invalidNumber = userProfile.getNumber().contains(phone);
                }

                if (!invalidNumber) {

                    // Both branches send the same request; the only difference is that a
                    // non-anonymous invite also opens the share sheet with the contact's name and
                    // number after the room is shown.
                    if (anonymous) {
                        CloudFunctionsApiRepository.getInstance().inviteUser(
                                emoji,
                                name,
                                phone,
                                presetId,
                                punctuation,
                                anonymous,
                                AsyncRequestListener.create(
                                        response -> {
                                            hideLoading();
                                            showNextScreenAfterSendInvite(response.getMessage().getRoomId());
                                        }, e -> {
                                            // An error whose message contains the text 420 is
                                            // replaced with the localized rude-word message; any
                                            // other error keeps its original message.
                                            if (e.getMessage().contains("420")) {
                                                AddChatViewModel.this.handleServerError(new Throwable(getContext().getString(R.string.rude_word_not_accepted)));
                                            } else
                                                AddChatViewModel.this.handleServerError(new Throwable(e.getMessage()));
                                        }));
                    } else {
                        CloudFunctionsApiRepository.getInstance().inviteUser(
                                emoji,
                                name,
                                phone,
                                presetId,
                                punctuation,
                                anonymous,
                                AsyncRequestListener.create(
                                        response -> {
                                            hideLoading();
                                            showNextScreenAfterSendInvite(response.getMessage().getRoomId());
                                            showInviteShare(name, phone);
                                        }, e -> {
                                            if (e.getMessage().contains("420")) {
                                                AddChatViewModel.this.handleServerError(new Throwable(getContext().getString(R.string.rude_word_not_accepted)));
                                            } else
                                                AddChatViewModel.this.handleServerError(new Throwable(e.getMessage()));
                                        }));
                    }
                } else
                    AddChatViewModel.this.handleServerError(new Throwable(getContext().getString(R.string.phone_invalid)));

            }

            @Override
            public void onScreenOpened(String screenName) {
                postAction(action -> action.onScreenOpened(screenName));
            }
        };
    }

    /**
     * Selecting a contact stores name, phone and profile, then always moves on to the anonymity
     * chooser with newContact false.
     */
    public ChooseContactFragment.ChooseContactFragmentListener getChooseContactFragmentListener() {
        return new ChooseContactFragment.ChooseContactFragmentListener() {
            @Override
            public void onScreenOpened(String screenName) {
                postAction(action -> action.onScreenOpened(screenName));
            }


            @Override
            public void onSelectContact(String phone, String contactName, DateTime lastLimitReset, UserProfile userProfile) {
                AddChatViewModel.this.setInviteName(contactName);
                AddChatViewModel.this.setPhoneNumber(phone);
                setSelectedUser(userProfile);
                // Negative texts are allowed when there is no reset time or it is not in the
                // future; a reset scheduled one hour ahead makes this false.
                allowNegative = lastLimitReset == null || !lastLimitReset.isAfterNow();
                postAction(action -> action.showChooseAnonymity(false));
            }
        };
    }

    /**
     * The emoji screen only records the code on selection; the next button or send button decides
     * where the flow goes.
     */
    public ChooseEmojiFragment.ChooseEmojiFragmentListener getChooseEmojiFragmentListener() {
        return new ChooseEmojiFragment.ChooseEmojiFragmentListener() {

            @Override
            public void onEmojiSelected(String emojiCode) {
                setEmojiCode(emojiCode);
            }

            @Override
            public void onNextBtnClicked() {
                // Only the first chat action counts as from-chat here, whereas the category and
                // text listeners test the second action.
                boolean fromChat = ObjectUtils.equals(action, "LAUNCH_FROM_CHAT_ACTION");
                // postValue is asynchronous, so an emoji picked an instant before pressing next
                // may not yet be visible through getValue.
                postAction(action -> action.showChooseCategoryScreen(getEmojiCode().getValue(), fromChat, false));
            }

            @Override
            public void onSendButtonClicked() {
                onSendBtnOnChooseCategoryTextClicked();
            }

            @Override
            public void onScreenStateChanged(boolean isBottomSheetExpanded) {
                postAction(action -> action.changeScreenStateForEmojiScreen(isBottomSheetExpanded));
            }

            @Override
            public void onScreenOpened(String screenName) {
                postAction(action -> action.onScreenOpened(screenName));
            }
        };
    }

    /**
     * The category screen always moves on to the text screen, either for one category or for a
     * search across all categories.
     */
    public ChooseCategoryFragment.ChooseCategoryFragmentListener getCategoryFragmentListener() {
        return new ChooseCategoryFragment.ChooseCategoryFragmentListener() {

            @Override
            public void onCategorySelected(String categoryName) {
                setCategoryName(categoryName);
                boolean fromChat = ObjectUtils.equals(action, "LAUNCH_FROM_CHAT_ACTION2");
                // A null last argument selects the String overload of showChooseTextScreen,
                // because a primitive boolean cannot take null, so the text screen opens with no
                // personality filter.
                postAction(action -> action.showChooseTextScreen(getEmojiCode().getValue(), categoryName, fromChat, false, allowNegative, null));
            }

            @Override
            public void onCategorySearched(String query) {
                // The category is cleared, and the literal true selects the boolean overload,
                // which opens text for a full search across categories.
                setCategoryName(null);
                boolean fromChat = ObjectUtils.equals(action, "LAUNCH_FROM_CHAT_ACTION2");
                postAction(action -> action.showChooseTextScreen(getEmojiCode().getValue(), null, fromChat, false, allowNegative, true));
            }

            @Override
            public void onSendButtonClicked() {
                onSendBtnOnChooseCategoryTextClicked();
            }

            @Override
            public void onScreenStateChanged(boolean isBottomSheetExpanded) {
                postAction(action -> action.changeScreenStateForChooseCategoryScreen(isBottomSheetExpanded));
            }

            @Override
            public void onScreenOpened(String screenName) {
                postAction(action -> action.onScreenOpened(screenName));
            }

            // The send button is shown only when no contact is selected, which is the case in the
            // chat-launch flows.
            @Override
            public boolean needShowSendButton() {
                return AddChatViewModel.this.needShowSendBtn();
            }

        };
    }

    /**
     * Picking a text only stores it and its preset id; the flow advances only through the send
     * button or an ad callback.
     */
    public ChooseTextFragment.ChooseTextFragmentListener getChooseTextFragmentListener() {
        return new ChooseTextFragment.ChooseTextFragmentListener() {
            @Override
            public void onTextSelected(String text, long presetId) {
                setInviteText(text);
                setPresetId(presetId);
            }

            @Override
            public void onPersonalitySelected(String personality, long personalityId) {
                setPersonalityName(personality);
                setPersonalityId(personalityId);
                boolean fromChat = ObjectUtils.equals(action, "LAUNCH_FROM_CHAT_ACTION2");
                // Reopens the text screen filtered by the chosen personality, reusing the category
                // stored by the earlier category selection.
                postAction(action -> action.showChooseTextScreen(getEmojiCode().getValue(), categoryName.getValue(), fromChat, false, allowNegative, personality));
            }

            @Override
            public void onSendButtonClicked() {
                onSendBtnOnChooseCategoryTextClicked();
            }

            @Override
            public boolean needShowSendButton() {
                return AddChatViewModel.this.needShowSendBtn();
            }

            @Override
            public void onScreenStateChanged(boolean isBottomSheetExpanded) {
                postAction(action -> action.changeScreenStateForChooseTextScreen(isBottomSheetExpanded));
            }

            @Override
            public void onScreenOpened(String screenName) {
                postAction(action -> action.onScreenOpened(screenName));
            }

        };
    }

    /**
     * Both chat actions send straight into the room from the intent; the contact-list flow goes on
     * to invite or room creation.
     */
    private void onSendBtnOnChooseCategoryTextClicked() {
        if (ObjectUtils.equals(action, "LAUNCH_FROM_CHAT_ACTION")) {
            sendMessage(roomId);
        } else if (ObjectUtils.equals(action, "LAUNCH_FROM_CHAT_ACTION2")) {
            sendMessage(roomId);
        } else {
            showNextScreenAfterChooseText();
        }
    }

    public AdvInterstitialSimpleListener getAdvInterstitialListener() {
        return advInterstitialListener;
    }

    public AdvVideoSimpleListener getAdvVideoListener() {
        return advVideoListener;
    }

    /**
     * Runs on the main looper, and does nothing beyond hiding loading when the choice is not
     * confirmed.
     */
    public void onConfirmAnonymityStatus(boolean isAnonymous, boolean confirmed) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
                    hideLoading();
                    if (confirmed) {
                        anonymous = isAnonymous;
                        if (!isAnonymous) {
                            // A non-anonymous chat with an unregistered contact needs an invite,
                            // while a registered contact gets a room created directly.
                            if (!isSelectedUserRegistered()) {
                                postAction(action -> action.showInviteScreen(inviteName.getValue(), false, isAnonymous));
                            } else {
                                showLoading();
                                createRoom();
                            }
                        } else {
                            // An anonymous choice moves on to composing a message, starting at the
                            // emoji screen without a back button and not as from-chat.
                            postAction(action -> action.showChooseEmojiScreen(false, false, allowNegative));
                        }
                    }
                }
        );
    }

    /**
     * Only a non-anonymous choice opens the confirmation screen; an anonymous one skips it and is
     * treated as confirmed.
     */
    public void onChooseAnonymityStatus(boolean isAnonymous) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (!isAnonymous) {
                postAction(action -> action.showConfirmAnonymity(false, false));
            } else {
                // The loading shown here is hidden again at once by onConfirmAnonymityStatus's
                // posted task before that task decides the next step.
                showLoading();
                onConfirmAnonymityStatus(true, true);
            }
        });
    }

    /**
     * Only the first chat action sends here; every other action, including the second chat action,
     * goes on to invite or room creation.
     */
    public void showNextScreenAfterChooseText() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            showLoading();
            if (ObjectUtils.equals(action, "LAUNCH_FROM_CHAT_ACTION")) {
                sendMessage(roomId);
            } else {
                // Loading is hidden before the registration check and shown again only on the
                // createRoom path.
                hideLoading();
                if (!isSelectedUserRegistered()) {
                    postAction(action -> action.showInviteScreen(inviteName.getValue(), false, anonymous));
                } else {
                    showLoading();
                    createRoom();
                }
            }
        });
    }

    /**
     * Posted to the main looper so the share sheet follows the room screen that the invite success
     * handler posted first.
     */
    public void showInviteShare(String name, String number) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            postAction(action -> action.showInviteShare(name, number));
            System.out.println(roomId);
        });
    }

    /**
     * Opens the room returned by the invite call, not the roomId field, which stays null in the
     * contact-list flow.
     */
    public void showNextScreenAfterSendInvite(String roomId) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            postAction(action -> action.showNewChatRoom(roomId));
            System.out.println(roomId);
        });
    }

    public AddPunctuationFragment.AddPunctuationFragmentListener getAddPunctuationFragmentListener() {
        return new AddPunctuationFragment.AddPunctuationFragmentListener() {
            @Override
            public void onPunctuationSelected(String punctuation) {
                AddChatViewModel.this.setPunctuation(punctuation);
                postAction(action -> action.updatePunctuationUi(punctuation));
            }

            @Override
            public void onScreenOpened(String screenName) {
                postAction(action -> action.onScreenOpened(screenName));
            }
        };
    }

    /**
     * The dialog callback unblocks only when the current user is the blocked target; on success
     * the local profile flag is cleared too.
     */
    public UserBlockedErrorDialog.UserBlockedErrorDialogListener getUserBlockedErrorDialogListener() {
        return () -> {
            showLoading();
            if (userForUnblock.isCurrentUserBlockedTarget()) {
                CloudFunctionsApiRepository.getInstance().unblockUserById(
                        userForUnblock.getUserId(),
                        getDefaultVoidListener(r -> userForUnblock.setCurrentUserBlockedTarget(false))
                );
            }
        };
    }

    //region Network
    private void createRoom() {
        // A missing selection maps to an empty id, so both null and empty ids end in the error
        // branch without a server call.
        UserProfile selected = getSelectedUser().getValue();
        String userId = selected == null ? "" : selected.getUserId();
        if (userId != null && !userId.isEmpty()) {
            CloudFunctionsApiRepository.getInstance().createRoom(
                    userId,
                    anonymous,
                    AsyncRequestListener.create(
                            response -> {
                                // An anonymous room gets the composed message sent into it, and
                                // sendMessage then opens the room; a non-anonymous room opens
                                // directly with no message.
                                if (anonymous) {
                                    sendMessage(response.getRoomId());
                                } else {
                                    hideLoading();
                                    postAction(action -> action.showNewChatRoom(response.getRoomId()));
                                }
                            },
                            AddChatViewModel.this::handleServerError));
        } else {
            handleServerError(new Throwable("Selected user id is null"));
        }
    }

    private void sendMessage(String roomId) {
        // Personality name and id are attached only when a preset is set; with no preset both go
        // as null even if a personality was chosen.
        MessageRequest messageRequest = MessageRequest.builder()
                .id(GenId.genId())
                .text(getInviteTextWithPunctuation())
                .personality(getPresetId().getValue() != null ? personalityName.getValue() : null)
                .personalityId(getPresetId().getValue() != null ? getPersonalityId().getValue() : null)
                .emojiCode(emojiCode.getValue())
                .presetId(getPresetId().getValue())
                .punctuation(punctuation.getValue())
                .build();
        // In a chat launch the screen is finished before the request starts, so the success
        // callback returns early and shows nothing.
        boolean fromChat = ObjectUtils.equals(action, "LAUNCH_FROM_CHAT_ACTION")
                || ObjectUtils.equals(action, "LAUNCH_FROM_CHAT_ACTION2");
        if (fromChat) {
            postAction(AddChatViewAction::finishScreen);
        }
        CloudFunctionsApiRepository.getInstance().sendMessages(roomId,
                messageRequest,
                AsyncRequestListener.create(response -> {
                    if (fromChat) {
                        return;
                    }
                    postAction(action -> action.showNewChatRoom(roomId));
                }, AddChatViewModel.this::handleServerError));
    }

    /**
     * With text Hello and punctuation ! the result is Hello!; empty or null text is returned
     * unchanged and the punctuation is dropped.
     */
    private String getInviteTextWithPunctuation() {
        String inviteText = getInviteText().getValue();
        if (!TextUtils.isEmpty(inviteText) && !TextUtils.isEmpty(punctuation.getValue())) {
            inviteText += punctuation.getValue();
        }
        return inviteText;
    }
    //endregion

    //region Utils
    private boolean isSelectedUserRegistered() {
        // Having no selected contact counts as unregistered, which sends the flow to the invite
        // screen.
        return getSelectedUser().getValue() != null && getSelectedUser().getValue().isRegistered();
    }

    public boolean needShowSendBtn() {
        return selectedUser.getValue() == null;
    }

    /**
     * The setters below all use postValue, so they can be called from any thread, but the new
     * value reaches getValue only after the main thread handles it.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber.postValue(phoneNumber);
    }

    public void setInviteName(String inviteName) {
        this.inviteName.postValue(inviteName);
    }

    public void setSelectedUser(UserProfile selectedUser) {
        this.selectedUser.postValue(selectedUser);
    }

    public void setEmojiCode(String emojiCode) {
        this.emojiCode.postValue(emojiCode);
    }

    public void setCategoryName(String categoryName) {
        this.categoryName.postValue(categoryName);
    }

    public void setPersonalityName(String personalityName) {
        this.personalityName.postValue(personalityName);
    }

    public void setPersonalityId(long personalityId) {
        this.personalityId.postValue(personalityId);
    }

    public void setInviteText(String inviteText) {
        this.inviteText.postValue(inviteText);
    }

    public void setPunctuation(String punctuation) {
        this.punctuation.postValue(punctuation);
    }

    public void setSelectedPresetMessageId(long presetMessageId) {
        this.selectedPresetMessageId.postValue(presetMessageId);
    }

    /**
     * Returns 0 while no offset has been posted.
     */
    public int getBgMarginOffsetValue() {
        if (bgMarginOffset.getValue() != null)
            return bgMarginOffset.getValue();
        return 0;
    }

    public void setPresetId(long presetId) {
        this.presetId.postValue(presetId);
    }

    /**
     * Clearing the preset also makes sendMessage leave out the personality fields.
     */
    public void resetPreset() {
        presetId.postValue(null);
        selectedPresetMessageId.postValue(null);
    }
    //endregion

    public interface AddChatViewAction extends IBaseViewAction {
        void onScreenOpened(String screenName);

        void changeScreenStateForEmojiScreen(boolean isBottomSheetExpanded);

        void changeScreenStateForChooseCategoryScreen(boolean isBottomSheetExpanded);

        void changeScreenStateForChooseTextScreen(boolean isBottomSheetExpanded);

        void showChooseContactScreen(boolean showBackButton);

        void showChooseEmojiScreen(boolean showBackButton, boolean fromChat, boolean allowNegative);

        void showChooseCategoryScreen(String emoji, boolean fromChat, boolean showBackButton);

        /**
         * A primitive boolean last argument means a full search; the String overload below carries
         * a personality name instead.
         */
        void showChooseTextScreen(String emoji, String category, boolean fromChat, boolean showBackButton, boolean allowNegative, boolean isCategoryFullSearch);

        void showChooseTextScreen(String emoji, String category, boolean fromChat, boolean showBackButton, boolean allowNegative, String personalityName);

        void showConfirmAnonymity(boolean anonymity, boolean okBtnClicked);

        void showChooseAnonymity(boolean newContact);

        void showInviteScreen(String inviteName, boolean defaultMessageSet, boolean anonymous);

        void showInviteShare(String inviteName, String number);

        void showNewChatRoom(String roomId);

        void updatePunctuationUi(String punctuation);
    }

}
