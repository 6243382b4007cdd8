/*
 * Shows one chat room: a paged message list with the newest message at the bottom, a free-text
 * input with an emoji grid, a preset-message area, and a header whose look depends on whether the
 * other user is anonymous, revealed or blocked. A MessageRoomViewModel, built from the launch
 * intent, publishes state as LiveData that setupObservers wires to the views; the activity also
 * implements the view model's action interface, so the view model can call back to open screens,
 * dialogs and scrolls. setupObservers uses adapter and emojisAdapter, so it relies on setupView
 * having created them first. Scroll listeners, the adapter observer and the message observer share
 * shouldScrollToBottom and isLastMessageVisible to decide when to jump to the newest message. The
 * last-checked status strings make each reveal dialog depend on a status change, and a main-looper
 * handler ticks a once-a-second "next negative" timer until onDestroy clears it.
 */
package com.lanmenia.app.screen.room;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.activity.BaseViewModelActivity;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.ActivityMessageRoomBinding;
import com.lanmenia.app.model.EmojiModel;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.model.message.ChatRoom;
import com.lanmenia.app.model.message.ChatUserInfo;
import com.lanmenia.app.screen.add_chat.AddChatActivity;
import com.lanmenia.app.screen.add_chat.choose_emoji.ChooseEmojiFragment;
import com.lanmenia.app.screen.common.dialog_message.AcceptDialogMessageFragment;
import com.lanmenia.app.screen.common.dialog_message.DialogMessageFragment;
import com.lanmenia.app.screen.profile.activity.ProfileActivity;
import com.lanmenia.app.screen.room.adapter.AddEmojiModelAdapter;
import com.lanmenia.app.screen.room.adapter.MessageAdapter;
import com.lanmenia.app.screen.room.adapter.MessageItem;
import com.lanmenia.app.screen.room.adapter.MessageView;
import com.lanmenia.app.utils.DataInputUtils;
import com.lanmenia.app.utils.DateUtils;
import com.lanmenia.app.utils.DeviceUtils;
import com.lanmenia.app.utils.SubscriptionUtils;
import com.lanmenia.app.utils.ValidatorUtils;
import com.lanmenia.app.utils.ViewUtils;
import com.lanmenia.app.utils.network.listener.AsyncCompleteListener;
import com.lanmenia.app.utils.view_utils.ItemClickSupport;
import com.lanmenia.app.widget.PaginatedListLoadingStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the view-action handler and the host for the emoji chooser and message dialogs; the
 * listener getters further down hand back objects owned by the view model, so dialog callbacks end
 * up there and not in this class.
 */
public class MessageRoomActivity extends
        BaseViewModelActivity<MessageRoomViewModel.MessageRoomViewAction,
                MessageRoomViewModel, ActivityMessageRoomBinding>
        implements MessageRoomViewModel.MessageRoomViewAction,
        PaginatedListLoadingStateView.OnRetryListener,
        ChooseEmojiFragment.IGetChooseEmojiFragmentListener,
        AcceptDialogMessageFragment.IGetAcceptDialogListener,
        DialogMessageFragment.IGetMessageDialogListener {

    /**
     * Intent extra keys written by buildIntent; the whole launch intent is passed to the
     * MessageRoomViewModel constructor in createViewModel.
     */
    public static final String ROOM_ID_EXTRA = "ROOM_ID_EXTRA";
    public static final String INTERLOCUTOR_REVEAL_STATUS_EXTRA = "INTERLOCUTOR_REVEAL_STATUS_EXTRA";

    /**
     * Positive direction for canScrollVertically; because the list is laid out reversed, "cannot
     * scroll down" means the newest message at adapter position 0 is on screen.
     */
    private static final int DIRECTION_DOWN = 1;
    /**
     * Bottom padding in dp that the list gets while the bottom gradient is shown; setupView
     * converts it to pixels once into extraBottomPadding.
     */
    private static final int EXTRA_PADDING = 56;

    private int extraBottomPadding;
    private MessageAdapter adapter;
    private Handler negativeHandler;
    /**
     * One-shot flag: onMessagesUpdated sets it and the adapter data observer consumes it on the
     * next insertion at position 0, then clears it.
     */
    private boolean shouldScrollToBottom;
    /**
     * Starts true so that, before the user has scrolled at all, incoming messages keep the list
     * pinned to the newest one; afterwards it is updated only when the scroll state changes.
     */
    private boolean isLastMessageVisible = true;
    /**
     * Profile statuses remembered from the previous reveal check, used to react only to
     * transitions; the empty string means "not checked yet", which tryShowRevealResultDialog
     * treats like "PENDING".
     */
    private String lastCheckedUserProfileRequestStatus = "";
    private String lastCheckedUserProfileResponseStatus = "";

    private AddEmojiModelAdapter emojisAdapter;

    /**
     * Opens the room for a result with request code 123; onActivityResult in this class passes a
     * RESULT_OK result carrying that same code on to this screen's own caller.
     */
    public static void show(Activity activity, String roomId, String receiverRevealStatus) {
        activity.startActivityForResult(buildIntent(activity, roomId, receiverRevealStatus), 123);
    }

    /**
     * Starts the room without expecting a result and always passes the status "OPENED" as the
     * reveal-status extra.
     */
    public static void showNewChatRoom(Context context, String roomId){
      context.startActivity(buildIntent(context, roomId, "OPENED"));
    }

    public static Intent buildIntent(Context context, String roomId, String receiverRevealStatus){
        Intent intent = new Intent(context, MessageRoomActivity.class);
        intent.putExtra(ROOM_ID_EXTRA, roomId);
        intent.putExtra(INTERLOCUTOR_REVEAL_STATUS_EXTRA, receiverRevealStatus);
        return intent;
    }

    /**
     * ViewModelProviders hands back the existing instance if this activity already has one, so the
     * factory, and with it getIntent(), is used only when no view model exists yet;
     * setDebounceClickListener is still called on every creation of the activity.
     */
    @Override
    protected MessageRoomViewModel createViewModel() {
        MessageRoomViewModel viewModel =
                ViewModelProviders.of(this, new GenericViewModelFactory<MessageRoomViewModel>() {
                    @Override
                    protected MessageRoomViewModel createInstance() {
                        return new MessageRoomViewModel(getIntent());
                    }
                }).get(MessageRoomViewModel.class);
        viewModel.setDebounceClickListener(this);
        return viewModel;
    }

    /**
     * Only defers to super; the view model keeps the intent it was first created with.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void setupView() {
        super.setupView();
        // Cached in pixels because updateGradientStatus applies it as view padding on every status
        // update.
        extraBottomPadding = (int) DeviceUtils.dpToPixels(EXTRA_PADDING, this);
        setupAdapter();
        // The send button goes through the debounced click helper, so rapid taps are filtered
        // before reaching onSendMessageBtnClicked.
        setDebounceClickListener(getBinding().sendMessageBtn, v -> getViewModel().onSendMessageBtnClicked());

        /* EMOJIS */
        GridLayoutManager layoutManager = new GridLayoutManager(this,6);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        getBinding().addEmojiList.setLayoutManager(layoutManager);
        // Starts empty; setupAddEmojiList fills it when the view model's add-emoji list emits.
        emojisAdapter = new AddEmojiModelAdapter(new ArrayList<>(),true);
        getBinding().addEmojiList.setAdapter(emojisAdapter);
    }

    private void setupAddEmojiList(List<EmojiModel> items){
        emojisAdapter.setEmojis(items);
    }

    /**
     * Builds the message list: long-click and retry taps on a message are forwarded to the view
     * model, and scroll events feed the visibility flags and the last-visible position.
     */
    private void setupAdapter() {
        adapter = new MessageAdapter(
                this,
                this,
                item -> getViewModel().onMessageLongClicked(item),
                item -> getViewModel().onMessageRetryClicked(item)
        );

        // With the reversed layout, an insertion at position 0 is a new newest message; scrolling
        // only then, and only once per flag, keeps page loads of older messages (inserted at the
        // far end) from moving the view.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (positionStart == 0 && shouldScrollToBottom) {
                    getBinding().messageRecyclerView.getLayoutManager().scrollToPosition(0);
                    shouldScrollToBottom = false;
                }
            }
        });

        // reverseLayout is true, so adapter position 0, the newest message, is drawn at the bottom
        // and older pages extend upward.
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);

        getBinding().messageRecyclerView.setLayoutManager(llm);
        getBinding().messageRecyclerView.setAdapter(adapter);

        getBinding().messageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts at -1 so the first onScrolled always reports a position to the view model.
            int lastVisiblePosition = -1;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isLastMessageVisible = !recyclerView.canScrollVertically(DIRECTION_DOWN);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
                // The scroll-to-newest button shows while the lowest visible position is above 0,
                // i.e. the newest message is off screen; an empty list gives -1 and hides it.
                ViewUtils.setVisible(getBinding().scrollBtn, firstVisibleItemPosition > 0);
                // Reports only changes, so a scroll that keeps, say, position 12 as the last
                // visible item does not call the view model again.
                if (lastVisiblePosition != llm.findLastVisibleItemPosition()) {
                    lastVisiblePosition = llm.findLastVisibleItemPosition();
                    getViewModel().onLastVisiblePositionChanged(lastVisiblePosition);
                }
            }
        });
        getBinding().messageRecyclerView.setAdapter(adapter);
    }

    /**
     * Observer order matters only in that adapter must already exist; each LiveData is tied to
     * this activity's lifecycle, so updates stop when it is destroyed.
     */
    @Override
    protected void setupObservers() {
        subscribeForLoading();
        getViewModel().getData().observe(this, this::onMessagesUpdated);
        // Each emitted value is passed straight to notifyItemChanged as an adapter position, so
        // the view model must emit positions in the adapter's numbering.
        getViewModel().getNeedUpdateItemId().observe(this, adapter::notifyItemChanged);
        getViewModel().getLoadingState().observe(this, adapter::setLoadingState);
        getViewModel().getChatRoom().observe(this, this::onChatRoomUpdated);

        getViewModel().getInterlocutorRevealStatus().observe(this, this::onChatStatusUpdated);
        getViewModel().getFullProfile().observe(this, this::updateFullUserProfile);
        getViewModel().getAddEmojiList().observe(this, this::setupAddEmojiList);

        // A premium emoji picked by a non-premium user opens the subscription screen and inserts
        // nothing; any other pick appends its code as "&#x" + code + ";" at the end of the input,
        // not at the cursor.
        ItemClickSupport.addTo(getBinding().addEmojiList)
              .setOnItemClickListener((recyclerView, position, v) -> {
                  if ((emojisAdapter.getItem(position).isPremium() && !Preferences.isPremiumUser())) {
                        SubscriptionUtils.showSubscriptionScreen(this);
                      return;
                  }

                  // Appending several characters makes the text watcher below take its added-chars
                  // path, which rewrites the appended entity through MessageView.replaceEmojis.
                  getBinding().addMessageEt.append("&#x" + emojisAdapter.getItem(position).getCode() + ";");
        });

        // Only a null value acts here, clearing the input; the watcher itself is what sets
        // non-null values, and clearing the text runs the watcher again, which posts the resulting
        // text back.
        getViewModel().getNewMessage().observe(this, message -> {
            if (message == null) getBinding().addMessageEt.getText().clear();
        });

        // All work happens in beforeTextChanged. The watcher removes itself first so its own edits
        // do not re-enter it, re-adds itself on every branch (right away, or after a posted
        // rewrite), and ends by posting an update that copies the text into the view model and
        // sets the send button's clickability from ValidatorUtils.isValidMessage.
        TextWatcher mTextEditorWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The live Editable, read before the pending change is applied.
                Editable text = getBinding().addMessageEt.getText();

                System.out.println("BASE CS: " + s.toString());
                getBinding().addMessageEt.removeTextChangedListener(this);

                // More characters replaced than inserted means a deletion; a single backspace
                // gives count 1 and after 0.
                if(count > after) {
                    //deleted
                    if(count - after > 1) {
                        //multiple chars deleted
                        System.out.println("DEL CHARS: " + text.toString().substring(Math.min(getBinding().addMessageEt.getSelectionStart(), getBinding().addMessageEt.getSelectionEnd()), Math.max(getBinding().addMessageEt.getSelectionStart(), getBinding().addMessageEt.getSelectionEnd())));
                        // A multi-character deletion is not rewritten, so the watcher is re-added
                        // at once and only the view-model update is posted.
                        getBinding().addMessageEt.addTextChangedListener(this);
                        // Posted so the view model and the send button see the text after the
                        // deletion has been applied.
                        getBinding().addMessageEt.post(() ->{
                            getViewModel().getNewMessage().setValue(getBinding().addMessageEt.getText().toString());
                            getBinding().sendMessageBtn.setClickable(ValidatorUtils.isValidMessage(getBinding().addMessageEt.getText().toString()));
                        });
                        return;
                    } else {
                        //one char deleted
                        String baseString = text.toString();
                        // Index of the last character being removed; for a single backspace after
                        // is 0, so a backspace at index 4 gives delStartInd 4.
                        int delStartInd = start + after;
                        char delChar = baseString.charAt(delStartInd);
                        System.out.println("DEL CHAR: " + delChar);
                        // Only a deleted ';' can end an emoji entity, so only that character
                        // starts the backward scan.
                        if (delChar == ';') {
                            /* CASE: its maybe emoji, delete until & */
                            int delEndInd = delStartInd;
                            // Scans back from the deleted ';' to the nearest '&' so a whole
                            // "&#x...;" entity is removed with one backspace. If no '&' is found,
                            // or the nearest '&' does not start "&#x", only the ';' itself is deleted.
                            while (delEndInd > -1) {
                                char endChar = text.toString().charAt(delEndInd);
                                System.out.println("CHAR @ " + delEndInd + ": " + endChar);
                                if (endChar == '&') {
                                    if (!text.toString().startsWith("&#x", delEndInd)) break;
                                    /* START AND END OF TEXT TO DELETE FOUND */
                                    System.out.println("DEL EMOJI: " + text.toString().substring(delEndInd, delStartInd));
                                    // Copied into an effectively final local so the posted lambda
                                    // can use it.
                                    final int fdelEndInd = delEndInd;
                                    getBinding().addMessageEt.post(() -> {
                                        // Worked example: with text "ab&#x12;", deleting the final
                                        // ';' gives start 7, count 1, after 0, so delStartInd is 7
                                        // and the scan finds '&' at 2. This runs after the pending
                                        // delete, when the text is "ab&#x12", so replace(2, 7)
                                        // leaves "ab".
                                        getBinding().addMessageEt.getText().replace(fdelEndInd, start + after, "");
                                        // Re-added only after the replace, so removing the rest of
                                        // the entity does not run this watcher again.
                                        getBinding().addMessageEt.addTextChangedListener(this);
                                        // Nested post so the view model is updated only after the
                                        // entity text has been removed.
                                        getBinding().addMessageEt.post(() -> {
                                            getViewModel().getNewMessage().setValue(getBinding().addMessageEt.getText().toString());
                                            getBinding().sendMessageBtn.setClickable(ValidatorUtils.isValidMessage(getBinding().addMessageEt.getText().toString()));
                                        });
                                    });
                                    return;
                                }
                                --delEndInd;
                            }
                            // No entity start was found, so only the ';' itself is deleted and the
                            // usual update is posted.
                            getBinding().addMessageEt.addTextChangedListener(this);
                            getBinding().addMessageEt.post(() -> {
                                getViewModel().getNewMessage().setValue(getBinding().addMessageEt.getText().toString());
                                getBinding().sendMessageBtn.setClickable(ValidatorUtils.isValidMessage(getBinding().addMessageEt.getText().toString()));
                            });
                            return;
                        } else {
                            /* CASE: its regular char, delete single char */
                            getBinding().addMessageEt.addTextChangedListener(this);
                            getBinding().addMessageEt.post(() -> {
                                getViewModel().getNewMessage().setValue(getBinding().addMessageEt.getText().toString());
                                getBinding().sendMessageBtn.setClickable(ValidatorUtils.isValidMessage(getBinding().addMessageEt.getText().toString()));
                            });
                            return;
                        }
                    }
                } else {
                    /* ADDED OR REPLACED CHARS */
                    getBinding().addMessageEt.post(() -> {
                        // More than one net character inserted, e.g. a paste or an appended
                        // entity: appending "&#x12;" to "ab" gives start 2, count 0, after 6, so
                        // the range 2 to 8 is replaced by what MessageView.replaceEmojis returns
                        // for "&#x12;".
                        if(after - count > 1) {
                            /* multiple chars added: convert emojis in the added part */
                            final int fafter = after;
                            final int fstart = start;
                            final int fcount = count;
                            // These clamped indices feed only the log lines, capped at the last
                            // valid index so the logged substring stays in range.
                            final int finalStart = Math.min(getBinding().addMessageEt.getText().toString().length() - 1, fstart + fcount);
                            final int finalAfter = Math.min(getBinding().addMessageEt.getText().toString().length() - 1, fstart + fafter);
                            System.out.println("NEW CHARS: " + getBinding().addMessageEt.getText().toString().substring(finalStart, finalAfter));
                            System.out.println("NEW CHARS CONVERTED: " + MessageView.replaceEmojis(getBinding().addMessageEt.getText().toString().substring(finalStart, finalAfter)));
                            // Uses the unclamped range start + count to start + after; for a pure
                            // insertion (count 0) that is exactly the inserted text. The watcher
                            // is still removed, so this replace does not trigger it.
                            getBinding().addMessageEt.getText().replace(fstart + fcount, fstart + fafter, MessageView.replaceEmojis(getBinding().addMessageEt.getText().toString().substring(fstart + fcount, fstart + fafter)));
                        } else {
                            /* CASE: its simple addition, add to the end or inside word */
                            final int finalStart = Math.min(getBinding().addMessageEt.getText().toString().length() - 1, start + count);
                            System.out.println("NEW CHAR: " + getBinding().addMessageEt.getText().toString().charAt(finalStart));
                            System.out.println("NEW CHAR CONVERTED: " + MessageView.replaceEmojis(getBinding().addMessageEt.getText().toString().charAt(finalStart) + ""));
                        }
                        //*** END OF ADDITION ***//
                        getBinding().addMessageEt.addTextChangedListener(this);
                        getBinding().addMessageEt.post(() -> {
                            getViewModel().getNewMessage().setValue(getBinding().addMessageEt.getText().toString());
                            getBinding().sendMessageBtn.setClickable(ValidatorUtils.isValidMessage(getBinding().addMessageEt.getText().toString()));
                        });
                    });
                }
            }

            // Left empty because every change is handled in beforeTextChanged.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        getBinding().addMessageEt.addTextChangedListener(mTextEditorWatcher);



        // The view model emits the time of the latest no-internet error; snackbarErrorUpdated
        // decides whether it is recent enough to show.
        getViewModel().getNoInternetConnectionErrorTime().observe(this, this::snackbarErrorUpdated);
    }

    /**
     * Position 0 holds the newest message; if it is the current user's own message, or the user
     * was already at the bottom, the next insertion at position 0 scrolls the list there.
     */
    private void onMessagesUpdated(PagedList<MessageItem> items) {
        adapter.submitList(items);
        if (items != null && !items.isEmpty()) {
            // A PagedList can hold null placeholders, hence the null check on the item.
            MessageItem item = items.get(0);
            if (item != null &&
                    (item.isCurrentUserMessage(Preferences.getUserId()) || isLastMessageVisible))
                shouldScrollToBottom = true;
        }
    }

    /**
     * With both chat users present and the current user's entry available, the header, timer,
     * reveal dialogs and block UI are refreshed; otherwise the screen closes, with a "user
     * deleted" message only when the interlocutor is missing.
     */
    private void onChatRoomUpdated(ChatRoom chatRoom) {
        if (getViewModel().getCurrentChatUser() != null &&
                getViewModel().getInterlocutor() != null &&
                getViewModel().getCurrentChatUser().isAvailable()) {
            updateInterlocutorInfo(getViewModel().getInterlocutor());
            tryShowNegativeTip();
            // Reveal dialogs are skipped while the chat is blocked.
            if (!isChatOrUserBlocked()) {
                tryShowRevealResultDialog();
                tryShowRevealRequestDialog();
            }
            updateBlockUnblockUi();
        } else {
            if (getViewModel().getInterlocutor() == null) {
                showMessage(R.string.screen_message_room_user_deleted);
            } else {
                Log.d(TAG, "Chat removed or blocked");
            }
            finishScreen();
        }
    }

    /**
     * The anonymous look is used when the status is anonymous, or when this room's
     * hide-interlocutor preference is set and the chat is blocked; any other case gets the opened
     * look. The reveal controls are updated in every case.
     */
    private void onChatStatusUpdated(String status) {
        if (ChatUserInfo.isAnonymousProfileStatus(status)) {
            setupBackgroundDataForHiddenUser();
        } else if (Preferences.isShouldHideInterlocutorInfo(getViewModel().getRoomId()) &&
                isChatOrUserBlocked()) {
            setupBackgroundDataForHiddenUser();
        } else {
            setupBackgroundDataForOpenedUser();
        }
        updateRevealBtnStatus(status);
    }

    /**
     * The name and avatar are written only when the interlocutor is not anonymous, the
     * hide-when-blocked rule does not apply and a profile has arrived; a loaded profile can also
     * be what lets the reveal dialogs show.
     */
    private void updateFullUserProfile(UserProfile userProfile) {
        if (getViewModel().getInterlocutor() != null &&
                ChatUserInfo.isAnonymousProfileStatus(getViewModel().getInterlocutor().getProfileStatus()))
            return;

        if (Preferences.isShouldHideInterlocutorInfo(getViewModel().getRoomId()) &&
                isChatOrUserBlocked())
            return;
        if (userProfile == null) return;
        getBinding().interlocutorNameTv.setText(userProfile.getFullName());
        DataInputUtils.loadAvatar(userProfile,
                getBinding().avatarImage,
                R.drawable.ic_avatar_placeholder);
        if (!isChatOrUserBlocked()) {
            tryShowRevealResultDialog();
            tryShowRevealRequestDialog();
        }
    }

    /**
     * Shows the snackbar only if the error is under one second old, so a stale timestamp that
     * LiveData delivers again to a new observer does not show it a second time.
     */
    private void snackbarErrorUpdated(Long lastShowTime) {
        if (lastShowTime == null) return;
        if (System.currentTimeMillis() - lastShowTime < 1000) showNoInternetSnack();
    }

    /**
     * "CLOSED" leaves the reveal button tappable with a transparent background; "PENDING" and
     * "DECLINED" get the same opaque, untappable "pending" look; "APPROVED" and "OPENED" hide the
     * reveal button and choose between free text and presets by isOpenedChat. Any other value
     * changes nothing.
     */
    private void updateRevealBtnStatus(String profileStatus) {
        boolean shouldHideInterlocutorInfo = Preferences.isShouldHideInterlocutorInfo(
                getViewModel().getRoomId());
        switch (profileStatus) {
            case "CLOSED":
                ViewUtils.hide(getBinding().sendMessageLayout);
                ViewUtils.setVisible(getBinding().sendPresetMessageLayout, !isChatOrUserBlocked());
                ViewUtils.setVisible(getBinding().revealIdentityBtn, !isChatOrUserBlocked());
                updateGradientStatus(true);
                getBinding().revealIdentityBtn.setClickable(true);
                getBinding().revealIdentityTv.setText(R.string.screen_message_room_reveal_identity);
                getBinding().revealIdentityBtn.getBackground().setAlpha(0);
                getBinding().revealIdentityIcon.setImageResource(R.drawable.ic_man_detective);
                break;
            case "PENDING":
                ViewUtils.show(getBinding().revealIdentityBtn);
                ViewUtils.hide(getBinding().sendMessageLayout);
                ViewUtils.setVisible(getBinding().sendPresetMessageLayout, !isChatOrUserBlocked());
                ViewUtils.setVisible(getBinding().revealIdentityBtn, !isChatOrUserBlocked());
                updateGradientStatus(true);
                getBinding().revealIdentityBtn.setClickable(false);
                getBinding().revealIdentityTv.setText(R.string.screen_message_room_reveal_identity_pending);
                getBinding().revealIdentityBtn.getBackground().setAlpha(255);
                getBinding().revealIdentityIcon.setImageResource(R.drawable.ic_hourglass_not_done);
                break;
            case "DECLINED":
                ViewUtils.show(getBinding().revealIdentityBtn);
                ViewUtils.hide(getBinding().sendMessageLayout);
                ViewUtils.setVisible(getBinding().sendPresetMessageLayout, !isChatOrUserBlocked());
                ViewUtils.setVisible(getBinding().revealIdentityBtn, !isChatOrUserBlocked());
                updateGradientStatus(true);
                getBinding().revealIdentityBtn.setClickable(false);
                getBinding().revealIdentityTv.setText(R.string.screen_message_room_reveal_identity_pending);
                getBinding().revealIdentityBtn.getBackground().setAlpha(255);
                getBinding().revealIdentityIcon.setImageResource(R.drawable.ic_hourglass_not_done);
                break;
            case "APPROVED":
            case "OPENED":
                ViewUtils.hide(getBinding().revealIdentityBtn);
                // Once revealed, the gradient stays only if this room's hide-interlocutor
                // preference is set.
                updateGradientStatus(shouldHideInterlocutorInfo);
                if (getViewModel().isOpenedChat()) {
                    ViewUtils.hide(getBinding().sendPresetMessageLayout);
                    ViewUtils.setVisible(getBinding().sendMessageLayout, !isChatOrUserBlocked());
                } else {
                    ViewUtils.hide(getBinding().sendMessageLayout);
                    ViewUtils.setVisible(getBinding().sendPresetMessageLayout, !isChatOrUserBlocked());
                }
                break;
            default:
                break;
        }
    }

    /**
     * When the gradient shows, the list gets bottom padding and clipToPadding is turned off, so
     * messages stay drawn under the gradient instead of being cut at the padding edge.
     */
    private void updateGradientStatus(boolean shouldShowGradient) {
        getBinding().messageRecyclerView.setPadding(0, 0, 0, shouldShowGradient ? extraBottomPadding : 0);
        getBinding().messageRecyclerView.setClipToPadding(!shouldShowGradient);
        ViewUtils.setVisible(getBinding().bgBottomGradient, shouldShowGradient);
    }

    /**
     * Dark, anonymous styling for the background, input area, scroll button and room-time label;
     * setupBackgroundDataForOpenedUser sets the same views to the opened colours.
     */
    private void setupBackgroundDataForHiddenUser() {
        getBinding().dataBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_two));
        getBinding().backgroundImage.setImageResource(R.drawable.bg_messages_anonymous);
        ViewUtils.show(getBinding().anonymousShadow);
        getBinding().chatLayout.setBackground(
                ContextCompat.getDrawable(this, R.drawable.bg_data_input_anoym));
        setScrollColor(R.color.white);
        getBinding().roomTimeTv.setBackgroundResource(R.drawable.bg_negative_message);
        getBinding().roomTimeTv.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    private void setupBackgroundDataForOpenedUser() {
        getBinding().dataBackground.setBackgroundColor(ContextCompat.getColor(this, R.color.topaz));
        getBinding().backgroundImage.setImageResource(R.drawable.bg_messages);
        ViewUtils.hide(getBinding().anonymousShadow);
        getBinding().chatLayout.setBackground(
                ContextCompat.getDrawable(this, R.drawable.bg_data_input));
        setScrollColor(R.color.greenish_blue);
        getBinding().roomTimeTv.setBackgroundResource(R.drawable.bg_room_time_open);
        getBinding().roomTimeTv.setTextColor(ContextCompat.getColor(this, R.color.dull_orange));
    }

    /**
     * The scroll button frame is filled with a plain ColorDrawable of the given colour resource.
     */
    private void setScrollColor(int colorResId) {
        Drawable transparentScrollBtnFrame = new ColorDrawable(getResources().getColor(colorResId));
        getBinding().scrollBtnFrame.setImageDrawable(transparentScrollBtnFrame);
    }

    /**
     * Uses the same hiding rule as onChatStatusUpdated: anonymous, or hide-preference set while
     * blocked, shows the nickname UI.
     */
    private void updateInterlocutorInfo(ChatUserInfo interlocutor) {
        if (interlocutor.isAnonymousProfile()) {
            setupAnonymousInterlocutorUi(interlocutor.getNickName());
        } else {
            if (Preferences.isShouldHideInterlocutorInfo(getViewModel().getRoomId()) &&
                    isChatOrUserBlocked()) {
                setupAnonymousInterlocutorUi(interlocutor.getNickName());
            } else {
                setupOpenedInterlocutorUi();
            }
        }
    }

    /**
     * Sets the nickname and the anonymous avatar; the opened variant below sets only button styles
     * and leaves the name and avatar to updateFullUserProfile.
     */
    private void setupAnonymousInterlocutorUi(String interlocutorNickname) {
        getBinding().interlocutorNameTv.setText(interlocutorNickname);
        getBinding().avatarImage.setImageResource(R.drawable.ic_anonymous_avatar);
        getBinding().newMessageBtn.setBackground(ContextCompat.getDrawable(this,
                R.drawable.bg_main_btn_white));
        getBinding().unblockBtnLayout.setBackground(ContextCompat.getDrawable(this,
                R.drawable.bg_main_btn_white));
        getBinding().newMessageTv.setTextColor(ContextCompat.getColor(this,
                R.color.chocolate_brown));
        getBinding().unblockTv.setTextColor(ContextCompat.getColor(this,
                R.color.chocolate_brown));
    }

    private void setupOpenedInterlocutorUi() {
        getBinding().newMessageBtn.setBackground(ContextCompat.getDrawable(this,
                R.drawable.bg_main_btn));
        getBinding().unblockBtnLayout.setBackground(ContextCompat.getDrawable(this,
                R.drawable.bg_main_btn));
        getBinding().newMessageTv.setTextColor(ContextCompat.getColor(this,
                R.color.white));
        getBinding().unblockTv.setTextColor(ContextCompat.getColor(this,
                R.color.white));
    }

    /**
     * The unblock button shows only while blocked, and a visible free-text input is hidden then.
     */
    private void updateBlockUnblockUi() {
        boolean isBlocked = isChatOrUserBlocked();
        ViewUtils.setVisible(getBinding().unblockBtnLayout, isBlocked);
        if (isBlocked && getBinding().sendMessageLayout.getVisibility() == View.VISIBLE) {
            ViewUtils.hide(getBinding().sendMessageLayout);
        }
        // Shows the preset layout when the chat is not blocked and the free-text layout is not
        // shown.
        ViewUtils.setVisible(getBinding().sendPresetMessageLayout, !isBlocked
                && getBinding().sendMessageLayout.getVisibility() != View.VISIBLE);
    }

    private boolean isChatOrUserBlocked() {
        return getViewModel().isBlockedChat();
    }

    /**
     * Called only from onChatRoomUpdated after getCurrentChatUser was checked for null.
     */
    private void tryShowNegativeTip() {
        if (getViewModel().getCurrentChatUser().getSecondsUntilNextNegative() > 0) {
            showNegativeTimer(getViewModel().getCurrentChatUser());
        } else {
            hideNegativeTimer();
        }
    }

    private void hideNegativeTimer() {
        ViewUtils.hide(getBinding().negativeTimerLayout);
        if (negativeHandler != null) {
            negativeHandler.removeCallbacksAndMessages(null);
            negativeHandler = null;
        }
    }

    /**
     * Reuses one main-looper handler and drops any pending tick before posting the next, so only
     * one tick is ever queued. Each tick re-reads the seconds from the same ChatUserInfo object,
     * and the timer hides itself once the value is not positive or the chat is opened.
     */
    private void showNegativeTimer(ChatUserInfo chatUserInfo) {
        if (negativeHandler == null) {
            negativeHandler = new Handler(Looper.getMainLooper());
        } else {
            negativeHandler.removeCallbacksAndMessages(null);
        }
        long seconds = chatUserInfo.getSecondsUntilNextNegative();
        if (seconds > 0 && !getViewModel().isOpenedChat()) {
            ViewUtils.show(getBinding().negativeTimerLayout);
            String timeText = DateUtils.getTimerLeftText(seconds);
            CharSequence msgText = getNegativeMessageText(timeText);
            getBinding().negativeMsgTv.setText(msgText);
            negativeHandler.postDelayed(() -> showNegativeTimer(chatUserInfo), 1000);
        } else {
            hideNegativeTimer();
        }
    }

    /**
     * Assumes the time text ends the formatted string: for "Next in 05:00" (length 13) and time
     * text "05:00" (length 5) the span covers 8 to 13. The pixel dimension is divided by density
     * because the span is created in dip units, so 36 px at density 3 gives a 12 dp size.
     */
    private CharSequence getNegativeMessageText(String timeText) {
        String rawString = getString(R.string.screen_message_room_next_negative_message);
        String formattedString = String.format(rawString, timeText);
        int timeStart = formattedString.length() - timeText.length();
        int timeEnd = formattedString.length();
        SpannableStringBuilder sb = new SpannableStringBuilder();
        float textSize = getResources().getDimension(R.dimen.font_small_x);
        float densityMultiplier = getResources().getDisplayMetrics().density;
        sb.append(formattedString);
        // An empty time text gives timeStart equal to timeEnd, so no span is set.
        if (timeEnd > timeStart && formattedString.length() > 0) {
            sb.setSpan(new AbsoluteSizeSpan((int) (textSize / densityMultiplier), true), timeStart,
                    timeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * The view model's shown-flag persists across activity recreation, so each reveal result
     * dialog is added at most once; showRevealAcceptedMessage uses the same flag, so only one of
     * the two can ever appear.
     */
    private void showRevealDeclinedMessage(String nickName) {
        if (getViewModel().getRevealResultDialogShow().getValue() != null &&
                getViewModel().getRevealResultDialogShow().getValue())
            return;
        RevealResultFragment.showFailed(getSupportFragmentManager(), R.id.container, nickName);
        getViewModel().setRevealResultDialogShow(true);
    }

    private void showRevealAcceptedMessage(String nickName, String realName) {
        if (getViewModel().getRevealResultDialogShow().getValue() != null &&
                getViewModel().getRevealResultDialogShow().getValue())
            return;
        RevealResultFragment.showSuccess(getSupportFragmentManager(), R.id.container, nickName, realName);
        getViewModel().setRevealResultDialogShow(true);
    }

    private void showRevealResponseDialog(String realName) {
        if (getViewModel().getRevealResponseDialogShow().getValue() != null &&
                getViewModel().getRevealResponseDialogShow().getValue())
            return;
        RevealIdentityFragment.show(getSupportFragmentManager(), R.id.container
                , realName, "RESPONSE_DIALOG_TYPE");
        getViewModel().setRevealResponseDialogShow(true);
    }

    /**
     * Offers the response dialog when the current user's status is "PENDING", the previous check
     * was not "DECLINED" and the full profile has loaded; the status is recorded on every call,
     * even when nothing is shown.
     */
    private void tryShowRevealRequestDialog() {
        ChatUserInfo chatUserInfo = getViewModel().getCurrentChatUser();
        if (chatUserInfo != null) {
            if (chatUserInfo.getProfileStatus().equals("PENDING") &&
                    !lastCheckedUserProfileRequestStatus.equals("DECLINED") &&
                    getViewModel().getFullProfile().getValue() != null) {
                showRevealResponseDialog(getViewModel().getFullProfile().getValue().getFullName());
            }
            lastCheckedUserProfileRequestStatus = chatUserInfo.getProfileStatus();
        }
    }

    /**
     * Reacts only when the previous check was "PENDING" or had not happened yet; for example
     * "PENDING" then "DECLINED" shows the declined message, while "APPROVED" then "APPROVED" shows
     * nothing. Without a loaded profile, the accepted message waits for an async profile fetch.
     */
    private void tryShowRevealResultDialog() {
        ChatUserInfo interlocutor = getViewModel().getInterlocutor();
        if (interlocutor == null) return;
        if (lastCheckedUserProfileResponseStatus.equals("PENDING") ||
                lastCheckedUserProfileResponseStatus.isEmpty()) {
            if (interlocutor.getProfileStatus().equals("DECLINED")) {
                showRevealDeclinedMessage(interlocutor.getNickName());
            } else if (interlocutor.getProfileStatus().equals("APPROVED")) {
                if (getViewModel().getFullProfile().getValue() != null) {
                    showRevealAcceptedMessage(interlocutor.getNickName(), getViewModel().getFullProfile().getValue().getFullName());
                } else {
                    // The callback may run after later checks have already shown the dialog; the
                    // shown-flag in showRevealAcceptedMessage keeps it from appearing twice.
                    getViewModel().getFullInterlocutorProfile(AsyncCompleteListener.create(value -> {
                        showRevealAcceptedMessage(interlocutor.getNickName(), value.getFullName());
                    }));
                }
            }
        }
        lastCheckedUserProfileResponseStatus = interlocutor.getProfileStatus();
    }

    @Override
    public void onRetry() {
        getViewModel().onRetry();
    }

    /**
     * While the free-text input is on screen this only shows or hides the inline emoji grid;
     * otherwise it opens the emoji search in AddChatActivity.
     */
    @Override
    public void showSearchEmojiScreen(String textFilter, boolean shouldReturn) {
        /* TOGGLE THE EMOJI PICKER WHILE THE FREE TEXT INPUT IS SHOWN */
        if(getBinding().sendMessageLayout.getVisibility() == View.VISIBLE) {
           getBinding().addEmojiLayout.setVisibility(getBinding().addEmojiLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            AddChatActivity.launchFromChat(this, textFilter, shouldReturn);
        }
    }

    @Override
    public void showSearchCategoryScreen(String textFilter, boolean shouldReturn) {
        /* TOGGLE THE EMOJI PICKER WHILE THE FREE TEXT INPUT IS SHOWN */
        if(getBinding().sendMessageLayout.getVisibility() == View.VISIBLE) {
            getBinding().addEmojiLayout.setVisibility(getBinding().addEmojiLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            AddChatActivity.launchFromChat2(this, textFilter, shouldReturn);
        }

    }

    @Override
    public ChooseEmojiFragment.ChooseEmojiFragmentListener getChooseEmojiFragmentListener() {
        return getViewModel().getChooseEmojiFragmentListener();
    }

    @Override
    public void showProfileScreen(String id, boolean isCurrentUser, UserProfile currentUserProfile, boolean isBlackListed) {
        ProfileActivity.launchOtherProfileScreenForResult(this,id, isCurrentUser,  currentUserProfile,  isBlackListed);
    }

    @Override
    public void showHiddenProfileScreen(String id, boolean isCurrentUser, String uniqueId, String nickName) {
        ProfileActivity.showOtherProfileHiddenScreenForResult(this, id, isCurrentUser, uniqueId, nickName);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_room;
    }

    @Override
    protected MessageRoomViewModel.MessageRoomViewAction createViewActionHandler() {
        return this;
    }

    /**
     * A RESULT_OK result for code 123 becomes this screen's own result. For code 420, an
     * "EMOJI_CODE" extra is appended to the input in the same entity form as a grid pick, which
     * also passes through the text watcher.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
        } else if(requestCode==420){
            //RESULT CARRYING A PICKED EMOJI CODE
            if(data!=null && data.getStringExtra("EMOJI_CODE")!=null) {
                getBinding().addMessageEt.append("&#x" + data.getStringExtra("EMOJI_CODE") + ";");
            }
        }
    }

    /**
     * Guarded by its own shown-flag in the view model, separate from the response and result
     * flags.
     */
    @Override
    public void showRevealRequestDialog(String realName) {
        if (getViewModel().getRevealRequestDialogShow().getValue() != null &&
                getViewModel().getRevealRequestDialogShow().getValue())
            return;
        RevealIdentityFragment.show(getSupportFragmentManager(),
                R.id.container, realName, "REQUEST_DIALOG_TYPE");
        getViewModel().setRevealRequestDialogShow(true);
    }

    /**
     * The message text depends on whether the message is the user's own; only the positive button
     * acts, and the keyboard is closed after the dialog is shown.
     */
    @Override
    public void showAcceptDeleteDialog(MessageItem item, boolean isMyMessage) {
        AlertDialog deleteDialog = new AlertDialog.Builder(this)
                .setMessage(getString(
                        isMyMessage ?
                                R.string.remove_message_screen_title_for_me :
                                R.string.remove_message_screen_title_for_all
                ))
                .setPositiveButton(getString(R.string.delete_button),
                        (dialog, which) -> getViewModel().onDeleteMessageAccepted(item))
                .setNegativeButton(getString(R.string.cancel_button), (dialog, which) -> {

                }).create();
        deleteDialog.show();
        DeviceUtils.closeKeyboard(getBinding().dataBackground);

    }

    @Override
    public void scrollToStart() {
        // Position 0 is the newest message, drawn at the bottom by the reversed layout.
        getBinding().messageRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void hideSearchEmojiScreen() {
        getBinding().addEmojiLayout.setVisibility(View.GONE);
    }

    @Override
    public AcceptDialogMessageFragment.AcceptDialogListener getAcceptMessageDialogListener() {
        return getViewModel().getAcceptMessageDialogListener();
    }

    @Override
    public DialogMessageFragment.MessageDialogListener getMessageDialogListener() {
        return getViewModel().getMessageDialogListener();
    }

    /**
     * Drops any queued timer tick so showNegativeTimer cannot run against this activity's views
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (negativeHandler != null) {
            negativeHandler.removeCallbacksAndMessages(null);
            negativeHandler = null;
        }
    }
}
