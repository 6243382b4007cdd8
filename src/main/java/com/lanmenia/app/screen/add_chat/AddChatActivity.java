/*
 * Hosts the multi-step add-chat flow: the view model decides the next step and calls back through
 * the AddChatViewAction methods here, which swap fragments or show dialogs. Each fragment and
 * dialog fetches its listener from this activity, which hands out the view model's listeners, so
 * flow state lives in the view model and survives recreation. The data section's top margin and
 * the root background colour follow the current step and the view model's full-screen state. A
 * background offset observed from the view model moves the section again.
 */
package com.lanmenia.app.screen.add_chat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.base.activity.BaseAdvViewModelActivity;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.ActivityAddChatBinding;
import com.lanmenia.app.screen.add_chat.add_punctuation.AddPunctuationFragment;
import com.lanmenia.app.screen.add_chat.choose_anonymity.ChooseAnonymityFragment;
import com.lanmenia.app.screen.add_chat.choose_anonymity.ConfirmAnonymityFragment;
import com.lanmenia.app.screen.add_chat.choose_category.ChooseCategoryFragment;
import com.lanmenia.app.screen.add_chat.choose_emoji.ChooseEmojiFragment;
import com.lanmenia.app.screen.add_chat.choose_text.ChooseTextFragment;
import com.lanmenia.app.screen.add_chat.contacts.ChooseContactFragment;
import com.lanmenia.app.screen.add_chat.send_invite.SendInviteDialog;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.screen.room.MessageRoomActivity;
import com.lanmenia.app.utils.DeviceUtils;
import com.lanmenia.app.utils.LayoutAnimationUtils;

import java.util.List;

public class AddChatActivity extends BaseAdvViewModelActivity<AddChatViewModel.AddChatViewAction,
        AddChatViewModel, ActivityAddChatBinding> implements AddChatViewModel.AddChatViewAction,
        IDataFieldFragmentListener, ChooseContactFragment.IGetChooseContactFragmentListener,
        SendInviteDialog.IGetSendInviteDialogListener, ChooseEmojiFragment.IGetChooseEmojiFragmentListener,
        ChooseTextFragment.IGetChooseTextFragmentListener, AddPunctuationFragment.IGetAddPunctuationFragmentListener,
        ChooseCategoryFragment.IGetChooseCategoryFragmentListener, UserBlockedErrorDialog.IGetUserBlockedErrorDialogListener,
        ChooseAnonymityFragment.IOnChooseAnonymityFragmentListener, ConfirmAnonymityFragment.IOnConfirmAnonymityFragmentListener {

    /**
     * The two actions differ only in the action string; the view model receives this activity's
     * intent and can branch on it.
     */
    public static final String LAUNCH_FROM_CHAT_ACTION = "LAUNCH_FROM_CHAT_ACTION";
    public static final String LAUNCH_FROM_CHAT_ACTION2 = "LAUNCH_FROM_CHAT_ACTION2";
    public static final String EXTRA_ROOM_ID = "EXTRA_ROOM_ID";
    public static final String EXTRA_ALLOW_NEGATIVE = "EXTRA_ALLOW_NEGATIVE";

    /**
     * When this extra is present, showChooseCategoryScreen finishes with RESULT_OK instead of
     * opening the category step.
     */
    public static final String INTERLOCUTOR_STATUS = "INTERLOCUTOR_STATUS";

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AddChatActivity.class));
    }

    /**
     * Puts the room id and the negative flag in the intent as extras for the view model to read.
     */
    public static void launchFromChat(Context context, String roomId, boolean isNegative) {
        Intent intent = new Intent(context, AddChatActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_ALLOW_NEGATIVE, isNegative);
        intent.setAction(LAUNCH_FROM_CHAT_ACTION);
        context.startActivity(intent);
    }

    public static void launchFromChat2(Context context, String roomId, boolean isNegative) {
        Intent intent = new Intent(context, AddChatActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_ALLOW_NEGATIVE, isNegative);
        intent.setAction(LAUNCH_FROM_CHAT_ACTION2);
        context.startActivity(intent);
    }

    @Override
    protected void setOrientation() {
        // On API level 26 no orientation is requested, leaving whatever the manifest or theme
        // declares.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected AddChatViewModel createViewModel() {
        // The factory only runs when no AddChatViewModel exists for this activity yet; it passes
        // in the launch intent so the view model can read the extras above.
        return ViewModelProviders.of(this, new GenericViewModelFactory<AddChatViewModel>() {

            @Override
            protected AddChatViewModel createInstance() {
                return new AddChatViewModel(AddChatActivity.this.getIntent());
            }
        }).get(AddChatViewModel.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_chat;
    }

    @Override
    protected AddChatViewModel.AddChatViewAction createViewActionHandler() {
        return this;
    }

    @Override
    protected void setupObservers() {
        // Base observers are set up first; the offset observer resolves to the single-int
        // changeScreenState overload.
        super.setupObservers();

        subscribeForLoading();

        getViewModel().getBgMarginOffset().observe(this, this::changeScreenState);
    }

    @Override
    public void showChooseContactScreen(boolean addToBStack) {
        showScreen(ChooseContactFragment.build(), addToBStack);
    }

    @Override
    public void showChooseEmojiScreen(boolean addToBStack, boolean onNewScreen, boolean isCatFragment) {
        showScreen(ChooseEmojiFragment.build(onNewScreen, isCatFragment), addToBStack);
    }

    @Override
    public void showInviteShare(String name, String number) {
        // The smsto scheme with ACTION_SENDTO targets messaging apps, and sms_body pre-fills the
        // invitation text addressed to the contact's name.
        Uri uri = Uri.parse("smsto:" + number);
        Intent smsSIntent = new Intent(Intent.ACTION_SENDTO, uri);
        String text = "Hi " + name + ", I want to message you on Emojiwho!" + "\r\n"
                + "It's free on the App Store and Google Play" + "\r\n"
                + "https://www.chat-app.example/download";

        smsSIntent.putExtra("sms_body", text);
        // A null title gives the system's default chooser; the new-task flag starts it in a
        // separate task.
        Intent chooser = Intent.createChooser(smsSIntent, null);
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(chooser, 1);
    }

    @Override
    public void showChooseAnonymity(boolean addToBStack) {
        // The loading dialog is hidden first so it does not stay over the anonymity dialog.
        hideLoadingDialog();
        ChooseAnonymityFragment.showDialog(getSupportFragmentManager(), "");
    }

    @Override
    public void showConfirmAnonymity(boolean isAnonymous, boolean addToBStack) {
        ConfirmAnonymityFragment.showDialog(getSupportFragmentManager(), isAnonymous);
    }

    @Override
    public void showInviteScreen(String name, boolean addToBStack, boolean isAnonymity) {
        SendInviteDialog.showDialog(getSupportFragmentManager(), name, isAnonymity);
    }

    @Override
    public void showChooseCategoryScreen(String text, boolean closeFragment, boolean addToBStack) {
        // When the step would close and the launch intent carried INTERLOCUTOR_STATUS, the
        // activity ends with RESULT_OK and an empty result intent; the return keeps the category
        // fragment from being added.
        if (closeFragment && getIntent().getStringExtra(INTERLOCUTOR_STATUS) != null) {
            setResult(RESULT_OK, new Intent());
            finish();
            return;
        }

        showScreen(ChooseCategoryFragment.build(text, closeFragment), addToBStack);
    }

    /**
     * The two overloads differ only in their last argument, a group flag or a punctuation string,
     * which is passed on to the fragment builder.
     */
    @Override
    public void showChooseTextScreen(String category, String text, boolean closeFragment, boolean addToBStack, boolean onNewScreen, boolean isGroup) {
        showScreen(ChooseTextFragment.build(category, text, closeFragment, onNewScreen, isGroup), addToBStack);
    }

    @Override
    public void showChooseTextScreen(String category, String text, boolean closeFragment, boolean addToBStack, boolean onNewScreen, String punctuation) {
        showScreen(ChooseTextFragment.build(category, text, closeFragment, onNewScreen, punctuation), addToBStack);
    }

    @Override
    public void onScreenOpened(String fragmentName) {
        // Fragments report themselves by simple class-name strings, and an unrecognised name
        // changes nothing. The contact step uses a fixed margin, while the other three reapply the
        // stored full-screen state without animating the colour.
        if (fragmentName.equals("ChooseContactFragment")) {
            setupDataMargin(getBinding().getRoot(), getBinding().dataSection, getResources()
                    .getDimensionPixelSize(R.dimen.data_field_margin_top_add_chat_choose_contact));
        } else if (fragmentName.equals("ChooseEmojiFragment")) {
            changeScreenState(getResources().getDimensionPixelSize(R.dimen.data_field_margin_top_add_chat_choose_emoji_full_screen),
                    getViewModel().isScreenState(), false);
        } else if (fragmentName.equals("ChooseCategoryFragment")) {
            changeScreenState(getResources().getDimensionPixelSize(R.dimen.data_field_margin_top_add_chat_choose_category_full_screen),
                    getViewModel().isScreenState(), false);
        } else if (fragmentName.equals("ChooseTextFragment")) {
            changeScreenState(getResources().getDimensionPixelSize(R.dimen.data_field_margin_top_add_chat_choose_text_full_screen),
                    getViewModel().isScreenState(), false);
        }
    }

    /**
     * Unlike onScreenOpened, these three pass true, so the border colour animates.
     */
    @Override
    public void changeScreenStateForEmojiScreen(boolean isState) {
        changeScreenState(getResources().getDimensionPixelSize(R.dimen.data_field_margin_top_add_chat_choose_emoji_full_screen), isState, true);
    }

    @Override
    public void changeScreenStateForChooseCategoryScreen(boolean isState) {
        changeScreenState(getResources().getDimensionPixelSize(R.dimen.data_field_margin_top_add_chat_choose_category_full_screen), isState, true);
    }

    @Override
    public void changeScreenStateForChooseTextScreen(boolean isState) {
        changeScreenState(getResources().getDimensionPixelSize(R.dimen.data_field_margin_top_add_chat_choose_text_full_screen), isState, true);
    }

    private void changeScreenState(int defMargin, boolean isState, boolean showKeyboard) {
        // Full-screen state pins the section at a third of the screen height; otherwise the step's
        // dimension plus the view model's background offset is used, e.g. a 300 px dimension and a
        // 40 px offset give 340 px.
        int margin = isState ? getSectionMargin() :
                defMargin + getViewModel().getBgMarginOffsetValue();
        // Start and end colours swap between the two states, so entering full screen animates from
        // topaz to black_50 and leaving it animates back.
        int startBorderColor = isState ? R.color.topaz : R.color.black_50;
        int endBorderColor = isState ? R.color.black_50 : R.color.topaz;
        setupDataMargin(getBinding().getRoot(), getBinding().dataSection, margin);

        // Here showKeyboard only chooses between setting the end colour at once and animating from
        // the start colour.
        if (!showKeyboard) {
            getBinding().root.setBackgroundResource(endBorderColor);
        } else {
            LayoutAnimationUtils.updateViewColorAnimated(getBinding().root,
                    startBorderColor, endBorderColor, null);
        }
    }

    /**
     * Called by the offset observer with the emitted offset as defMargin, paired with the view
     * model's current full-screen state.
     */
    private void changeScreenState(int defMargin) {
        auWithBgMargin(defMargin, getViewModel().isScreenState());
    }

    // Shifts the data section by the background offset unless the full-screen state is active
    private void auWithBgMargin(int defMargin, boolean isState) {
        if (isState) {
            return;
        }

        // The choose-text full-screen dimension is added whichever step is showing, e.g. an offset
        // of 40 px with that dimension at 300 px gives 340 px.
        int margin = defMargin + getResources().getDimensionPixelSize(R.dimen.data_field_margin_top_add_chat_choose_text_full_screen);
        setupDataMargin(getBinding().getRoot(), getBinding().dataSection, margin, true);
    }

    private int getSectionMargin() {
        // Float division then truncation: a 1920 px screen gives 640, and a 2000 px screen gives
        // 666.
        return (int) (DeviceUtils.getScreenHeight() / 3f);
    }

    @Override
    public void showNewChatRoom(String roomId) {
        // This flow is closed only after the room screen has been started.
        MessageRoomActivity.showNewChatRoom(this, roomId);
        finishScreen();
    }

    @Override
    public void updatePunctuationUi(String punctuation) {
        // Only fragments attached directly to this activity's manager are checked; every
        // ChooseTextFragment among them is updated, and if there is none, nothing happens.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragments) {
            if (fragment instanceof ChooseTextFragment) {
                ((ChooseTextFragment) fragment).updatePunctuationsUi(punctuation);
            }
        }
    }

    @Override
    public ChooseContactFragment.ChooseContactFragmentListener getChooseContactFragmentListener() {
        // Like the other listener getters here, this returns the view model's listener so fragment
        // callbacks reach the view model.
        return getViewModel().getChooseContactFragmentListener();
    }

    @Override
    public SendInviteDialog.SendInviteDialogListener getSendInviteDialogListener() {
        return getViewModel().getSendInviteDialogListener();
    }

    @Override
    public ChooseEmojiFragment.ChooseEmojiFragmentListener getChooseEmojiFragmentListener() {
        return getViewModel().getChooseEmojiFragmentListener();
    }

    @Override
    public ChooseTextFragment.ChooseTextFragmentListener getChooseTextFragmentListener() {
        return getViewModel().getChooseTextFragmentListener();
    }

    @Override
    public AddPunctuationFragment.AddPunctuationFragmentListener getAddPunctuationFragmentListener() {
        return getViewModel().getAddPunctuationFragmentListener();
    }

    /**
     * Exposes the view model directly for callers that need more than the listener getters.
     */
    public AddChatViewModel getAddChatViewModel() {
        return getViewModel();
    }

    @Override
    public ChooseCategoryFragment.ChooseCategoryFragmentListener getChooseCategoryFragmentListener() {
        return getViewModel().getCategoryFragmentListener();
    }

    @Override
    public UserBlockedErrorDialog.UserBlockedErrorDialogListener getUserBlockedErrorDialogListener() {
        return getViewModel().getUserBlockedErrorDialogListener();
    }

    @Override
    public ChooseAnonymityFragment.OnChooseAnonymityFragmentListener getOnChooseAnonymityFragmentListener() {
        return getViewModel().getOnChooseAnonymityFragmentListener();
    }

    @Override
    public ConfirmAnonymityFragment.OnConfirmAnonymityFragmentListener getOnConfirmAnonymityFragmentListener() {
        return getViewModel().getOnConfirmAnonymityFragmentListener();
    }
}
