/*
 * Loads the preset message categories from the cloud functions repository and exposes them as
 * LiveData for ChooseCategoryFragment, turning user events into CategoryViewAction calls posted
 * back to it. A load starts in the constructor and again on each refresh. A successful load hides
 * the loading state and posts the mapped list; errors go to handleServerError. Screen state is not
 * kept here but read from and written to the activity's AddChatViewModel, when one is set. A
 * language change only raises a static flag, which the next onStart clears before reloading.
 */
package com.lanmenia.app.screen.add_chat.choose_category;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.Category;
import com.lanmenia.app.screen.add_chat.AddChatViewModel;
import com.lanmenia.app.utils.ConvertUtils;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import java.util.List;

public class ChooseCategoryViewModel extends BaseViewModel<ChooseCategoryViewModel.CategoryViewAction> {

    /**
     * Set with postValue, so the response may arrive on any thread; observers receive only the
     * latest list.
     */
    private MutableLiveData<List<Category>> categories = new MutableLiveData<>();
    /**
     * Static, so every instance shares it; whichever instance starts first after a language change
     * does the reload.
     */
    public static boolean shouldUpdateListAfterLanguageChange = false;
    private boolean fromChat;
    private AddChatViewModel addChatViewModel;

    public ChooseCategoryViewModel(AddChatViewModel addChatViewModel, Bundle arguments) {
        super();
        parseArguments(arguments);
        this.addChatViewModel = addChatViewModel;
        loadCategoriesList();
    }

    private void parseArguments(Bundle arguments){
        // Defaults to false when the key is absent, but the arguments bundle itself must not be
        // null.
        fromChat = arguments.getBoolean(ChooseCategoryFragment.FROM_CHAT, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(shouldUpdateListAfterLanguageChange){
            // Cleared before the refresh, so one language change causes one reload.
            shouldUpdateListAfterLanguageChange = false;
            onRefresh();
        }
    }

    public void onLanguageChanged(){
        shouldUpdateListAfterLanguageChange = true;
    }

    private void loadCategoriesList() {
        // Each load shows loading; only the success path here hides it, and errors are left to
        // handleServerError.
        showLoading();
        CloudFunctionsApiRepository.getInstance()
                .getPresetMessageCategories(AsyncRequestListener.create(response -> {
                            hideLoading();
                            // Each server category model is mapped to a Category with
                            // fromPresetMessageCategoryModel.
                            categories.postValue(ConvertUtils.mapList(response.getCategories(), Category::fromPresetMessageCategoryModel));
                        },
                        this::handleServerError));
    }

    public void onSendButtonClicked() {
        postAction(CategoryViewAction::onSendButtonClicked);
    }

    public void onExpandButtonClicked(boolean isExpanded) {
        // Like the other events, it reaches the fragment through postAction rather than a direct
        // call.
        postAction(viewAction -> viewAction.changeScreenStateForChooseCategoryScreen(isExpanded));
    }

    public void onRefresh() {
        loadCategoriesList();
    }

    public void onListItemClicked(int position, Category category) {
        postAction(viewAction -> viewAction.onCategoryItemClicked(position, category.getName()));
    }

    public MutableLiveData<List<Category>> getCategories() {
        return categories;
    }

    public boolean isFromChat() {
        return fromChat;
    }

    public boolean isScreenState() {
        // False without an AddChatViewModel, so the fragment then treats the screen as expanded.
        return (addChatViewModel != null) ? addChatViewModel.isScreenState() : false;
    }

    public void setScreenState(boolean screenState) {
        // Without an AddChatViewModel the new state is dropped.
        if(addChatViewModel != null) {
            addChatViewModel.setScreenState(screenState);
        }
    }

    public AddChatViewModel getActivityVM() {
        return addChatViewModel;
    }

    /**
     * Called from the fragment's onAttach when this instance was built without an
     * AddChatViewModel.
     */
    public void setActivityVM(AddChatViewModel addChatViewModel) {
        this.addChatViewModel = addChatViewModel;
    }

    public interface CategoryViewAction extends IBaseViewAction {
        void changeScreenStateForChooseCategoryScreen(boolean isExpanded);
        void onSendButtonClicked();

        void onCategoryItemClicked(int position, String categoryName);
    }
}
