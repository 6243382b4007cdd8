/*
 * Reads its mode flags from the fragment arguments and immediately starts loading preset emojis
 * from the cloud functions repository, publishing the mapped list through LiveData. Click and
 * button events become view actions posted to the fragment. Screen state is not stored here but
 * delegated to the AddChatViewModel when one is present; without it reads give false and writes
 * are dropped.
 */
package com.lanmenia.app.screen.add_chat.choose_emoji;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.EmojiModel;
import com.lanmenia.app.screen.add_chat.AddChatViewModel;
import com.lanmenia.app.utils.ConvertUtils;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import java.util.List;

public class ChooseEmojiViewModel extends BaseViewModel<ChooseEmojiViewModel.ChooseEmojiViewAction> {

    private AddChatViewModel addChatViewModel;

    private MutableLiveData<List<EmojiModel>> emojiList = new MutableLiveData<>();

    private boolean allowNegative;
    private boolean fromChat;

    public ChooseEmojiViewModel(AddChatViewModel activityVM, Bundle arguments) {
        // Arguments are parsed before loading starts, and loading runs once per instance because
        // the provider keeps this view model across fragment recreation.
        parseArguments(arguments);
        this.addChatViewModel = activityVM;
        loadEmojiList();
    }

    private void parseArguments(Bundle arguments){
        // A missing key allows negative emojis and leaves chat mode off.
        allowNegative = arguments.getBoolean("EXTRA_ALLOW_NEGATIVE", true);
        fromChat = arguments.getBoolean(ChooseEmojiFragment.FROM_CHAT, false);
    }

    public void onExpandButtonClicked(boolean selected){
        postAction((action) -> action.changeScreenStateForEmojiScreen(selected));
    }

    private void loadEmojiList() {
        // The loading indicator is hidden by the success callback; failures go to
        // handleServerError.
        showLoading();

        CloudFunctionsApiRepository
                .getInstance()
                .getPresetEmojis(AsyncRequestListener.create(
                        emojiModelsResponse -> {
                            hideLoading();
                            List<EmojiModel> emojiModels = ConvertUtils.mapList(
                                    emojiModelsResponse.getEmojis(), EmojiModel::fromPresetEmojiModel);

                            // postValue can be called from any thread and delivers the value on
                            // the main thread.
                            emojiList.postValue(emojiModels);
                        },
                        this::handleServerError));
    }

    public void onNextButtonClicked() {
        postAction(ChooseEmojiViewAction::onNextBtnClicked);
    }

    public void onListItemClicked(int position, boolean animationAvailable, EmojiModel emoji) {
        // Premium emojis from a non-premium user open the subscription screen and skip selection
        // entirely.
        if (emoji.isPremium() && !Preferences.isPremiumUser()) {
            postAction(ChooseEmojiViewAction::showSubscriptionScreen);
            return;
        }

        // A negative emoji is selectable only when allowed; for example, with allowNegative false
        // nothing is posted for it.
        if (emoji.isPositive() || allowNegative)
            postAction((action) -> action.changeEmojiSelectedState(position, animationAvailable));
    }

    public MutableLiveData<List<EmojiModel>> getEmojiList() {
        return emojiList;
    }

    public boolean isAllowNegative() {
        return allowNegative;
    }

    public boolean isFromChat() {
        return fromChat;
    }

    public void setFromChat(boolean fromChat) {
        // Changes only this field; the fragment arguments keep their original value.
        this.fromChat = fromChat;
    }

    public boolean isScreenState() {
        if(addChatViewModel != null)
            return addChatViewModel.isScreenState();
        return false;
    }

    public void setScreenState(boolean screenState) {
        if(addChatViewModel != null)
            addChatViewModel.setScreenState(screenState);
    }

    public AddChatViewModel getActivityVM() {
        return addChatViewModel;
    }

    public void setActivityVM(AddChatViewModel addChatViewModel) {
        this.addChatViewModel = addChatViewModel;
    }

    public interface ChooseEmojiViewAction extends IBaseViewAction {
        void changeEmojiSelectedState(int position, boolean withAnimation);
        void showSubscriptionScreen();

        void onNextBtnClicked();

        void changeScreenStateForEmojiScreen(boolean selected);
    }
}
