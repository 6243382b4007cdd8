/*
 * Backs the screen for choosing a preset text. It turns preset categories into flat lists of
 * header and text rows, exposed through three LiveData fields. The constructor reads the launch
 * arguments and checks them against the personalities response cached in Preferences to pick a
 * path: a category that names a personality, a named personality, or a network load of preset
 * messages. Network loads go through CloudFunctionsApiRepository, whose callbacks end the loading
 * state, report completion to the view and post the rows. Clicks become view actions sent through
 * postAction after premium and allowNegative checks. Punctuation, selected preset id and screen
 * state are read and written on the AddChatViewModel when one is set.
 */
package com.lanmenia.app.screen.add_chat.choose_text;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.adapter.holder.header_list.HeaderItem;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.PresetCategory;
import com.lanmenia.app.model.PresetText;
import com.lanmenia.app.screen.add_chat.AddChatViewModel;
import com.lanmenia.app.screen.add_chat.choose_text.adapter.PresetMessagesTextHeaderItem;
import com.lanmenia.app.utils.ConvertUtils;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.cloud_functions.model.PresetMessageModel;
import com.lanmenia.app.utils.network.cloud_functions.response.PresetMessagesCategoryWrapper;
import com.lanmenia.app.utils.network.cloud_functions.response.PresetMessagesResponse;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * The type argument is the callback interface at the end of the class; every postAction call here
 * targets it.
 */
public class ChooseTextViewModel extends BaseViewModel<ChooseTextViewModel.PresetMessagesViewAction> {

  /**
   * Rows built from the grouped preset messages, or from the single personality chosen in the
   * constructor.
   */
  private final MutableLiveData<List<PresetMessagesTextHeaderItem>> presetMessages =
      new MutableLiveData<>();
  /**
   * Rows built from the personalities response, filled only on the path where the category name
   * matches a personality.
   */
  private final MutableLiveData<List<PresetMessagesTextHeaderItem>> presetPersonalities =
      new MutableLiveData<>();
  /**
   * Once this holds a value, onListItemLongClicked returns early, so both personality paths in the
   * constructor turn off long press.
   */
  private final MutableLiveData<List<PresetMessagesTextHeaderItem>> presetCategories =
      new MutableLiveData<>();
  /**
   * These four are filled by parseArguments before anything else in the constructor reads them.
   */
  private boolean fromChat;
  private boolean allowNegative;
  private String personalityName;
  private String categoryName;
  /**
   * May be null; every delegating method below checks for that and then does nothing or returns a
   * default.
   */
  private AddChatViewModel addChatViewModel;

  /**
   * parseArguments has to run first because personalityName and categoryName choose the branch
   * below.
   */
  public ChooseTextViewModel(AddChatViewModel addChatViewModel, Bundle args) {
    parseArguments(args);
    this.addChatViewModel = addChatViewModel;

    // Throws NullPointerException if no personalities response is cached, so the cache must be
    // filled before this screen opens.
    PresetMessagesResponse presetPersonalities =
        Objects.requireNonNull(Preferences.getPersonalitiesResponse());
    List<String> personalitiesList =
        presetPersonalities.getPresetMessageCategories().stream()
            .map(PresetMessagesCategoryWrapper::getName)
            .collect(Collectors.toList());

        // contains is case-sensitive but the filter below ignores case, so a category must match a
        // personality name exactly to take this branch.
        if (personalityName == null && personalitiesList.contains(categoryName)) {
            // The network load fills presetPersonalities later, while the two lists below are set
            // at once from the cached data.
            loadPresetPersonalitiesList(null, true, false);

            Optional<PresetMessagesCategoryWrapper> subcategory =
                    presetPersonalities.getPresetMessageCategories().stream()
                            .filter(model -> model.getName().equalsIgnoreCase(categoryName))
                            .findFirst();

            PresetMessagesResponse response = new PresetMessagesResponse();
            response.setPresetMessageCategories(
                    subcategory == null ? new ArrayList<>() : List.of(subcategory.get()));

            // createDataArray is called once per field, so the two lists hold separate row objects
            // and selection marks on one do not show in the other.
            presetCategories.setValue(createDataArray(response));
            presetMessages.setValue(createDataArray(response));
            return;
        } else if (personalityName != null && personalitiesList.contains(personalityName)) {
            Optional<PresetMessagesCategoryWrapper> categoryWrapper =
                    presetPersonalities.getPresetMessageCategories().stream()
                            .filter(model -> model.getName().equalsIgnoreCase(personalityName))
                            .findFirst();

            PresetMessagesResponse response = new PresetMessagesResponse();
            response.setPresetMessageCategories(
                    categoryWrapper == null
                            ? new ArrayList<>()
                            : List.of(categoryWrapper.get()));

            presetCategories.setValue(createDataArray(response));
            presetMessages.setValue(createDataArray(response));
            return;
        } else {
            // Loads with the general loader (isSearchLoading false) and no search query.
            loadPresetMessagesList(null, true, false);
            // postValue delivers its value later, so this copies what presetMessages holds before
            // the load, which is null on a new instance; presetCategories then stays null and long
            // press stays enabled.
            presetCategories.setValue(presetMessages.getValue());
        }
    }

    public MutableLiveData<List<PresetMessagesTextHeaderItem>> getPresetMessages() {
        return presetMessages;
    }

    public MutableLiveData<List<PresetMessagesTextHeaderItem>> getPresetPersonalities() {
        return presetPersonalities;
    }

    public MutableLiveData<List<PresetMessagesTextHeaderItem>> getPresetCategories() {
        return presetCategories;
    }

    /**
     * The bundle must be non-null. Missing keys default to false for FROM_CHAT, true for
     * EXTRA_ALLOW_NEGATIVE and null for both names.
     */
    private void parseArguments(Bundle bundle){
        fromChat = bundle.getBoolean("FROM_CHAT", false);
        allowNegative = bundle.getBoolean("EXTRA_ALLOW_NEGATIVE", true);
        personalityName = bundle.getString("PERSONALITY_NAME");
        categoryName = bundle.getString("CATEGORY_NAME");
    }

  /**
   * query null asks for no search filter. setLoading is only passed on to onLoadFinished, and
   * isSearchLoading picks the search spinner instead of the general one, both when showing and
   * hiding it.
   */
  private void loadPresetMessagesList(String query, boolean setLoading, boolean isSearchLoading) {
    showLoading(isSearchLoading);
    CloudFunctionsApiRepository.getInstance()
        .getPresetMessages(
            categoryName,
            query,
            AsyncRequestListener.create(
                response -> {
                  // Both callbacks first end loading and report completion, so the spinner goes
                  // away whether or not the request succeeds.
                  hideLoading(isSearchLoading);
                  postAction(action -> action.onLoadFinished(setLoading));
                  // Example: category "X" holds presets with header "A" and with no header. This
                  // gives groups "A" and "X". If two categories produce the same key, their
                  // presets are combined into one group.
                  Map<String, List<PresetMessageModel>> map = new HashMap<>();
                  for (PresetMessagesCategoryWrapper item : response.getPresetMessageCategories()) {
                    Map<String, List<PresetMessageModel>> groups =
                        item.getPresets().stream()
                            .collect(
                                Collectors.groupingBy(
                                    it -> {
                                      if (it.getHeader() != null) {
                                        return it.getHeader();
                                      }
                                      return item.getName();
                                    }));
                    // Presets already stored under the same key are put in front before putAll
                    // replaces the entry. With categories X [p1 header A] then Y [p3 header A],
                    // group A ends as [p1, p3].
                    groups.forEach(
                        (key, presets) -> presets.addAll(0, map.getOrDefault(key, new ArrayList<>())));
                    map.putAll(groups);
                  }

                  PresetMessagesResponse result = new PresetMessagesResponse();
                  // The groups come from a HashMap, so their order in the result does not follow
                  // the order of the response.
                  result.setPresetMessageCategories(
                      map.entrySet().stream()
                          .map(
                              entry -> {
                                PresetMessagesCategoryWrapper item =
                                    new PresetMessagesCategoryWrapper();
                                item.setName(entry.getKey());
                                item.setPresets(entry.getValue());
                                return item;
                              })
                          .collect(Collectors.toList()));

                  // postValue can be called from whatever thread runs the listener callback.
                  presetMessages.postValue(createDataArray(result));
                },
                e -> {
                  hideLoading(isSearchLoading);
                  postAction(action -> action.onLoadFinished(setLoading));
                  handleServerError(e);
                }));
  }

    private void loadPresetPersonalitiesList(String query, boolean setLoading, boolean isSearchLoading) {
        showLoading(isSearchLoading);
        CloudFunctionsApiRepository.getInstance()
                .getPresetPersonalities(
                        categoryName,
                        query,
                        AsyncRequestListener.create(
                                response -> {
                                    System.out.println(response.toString());
                                    hideLoading(isSearchLoading);
                                    postAction(action -> action.onLoadFinished(setLoading));
                                    // Personality rows are posted ungrouped, one header per
                                    // wrapper as the server returned it.
                                    presetPersonalities.postValue(createDataArray(response));
                                },
                                e -> {
                                    hideLoading(isSearchLoading);
                                    postAction(action -> action.onLoadFinished(setLoading));
                                    handleServerError(e);
                                }));
    }

  /**
   * Flattens categories into rows: a HEADER row holding the category, then one row per preset with
   * a null header. Categories with 2 and 0 presets give 4 rows: H1, p, p, H2. A null preset list
   * yields only the header.
   */
  private List<PresetMessagesTextHeaderItem> createDataArray(PresetMessagesResponse response) {
    List<PresetMessagesTextHeaderItem> items = new ArrayList<>();
    for (PresetCategory model :
        ConvertUtils.mapList(
            response.getPresetMessageCategories(), PresetCategory::fromPresetMessagesCategoryWrapper)) {

      items.add(
          new PresetMessagesTextHeaderItem(null, model, HeaderItem.HEADER));
      if (model.getPresets() != null) {

        for (PresetText preset : model.getPresets()) {
          items.add(
              new PresetMessagesTextHeaderItem(preset, null));
        }
      }
    }

    return items;
  }

  /**
   * The search and general loaders are separate, so hideLoading must be called with the same flag
   * used here.
   */
  private void showLoading(boolean isSearchLoading) {
    if (isSearchLoading) {
      postAction(PresetMessagesViewAction::showSearchLoading);
    } else {
      showLoading();
    }
  }

  private void hideLoading(boolean isSearchLoading) {
    if (isSearchLoading) {
      postAction(PresetMessagesViewAction::hideSearchLoading);
    } else {
      hideLoading();
    }
  }

  public void onExpandButtonClicked(boolean screenState) {
    postAction(action -> action.changeScreenStateForChooseTextScreen(screenState));
  }

  public void onRefresh() {
    // A full reload with no query that uses the general loader.
    loadPresetMessagesList(null, true, false);
  }

  public void onRefresh(String query, boolean setLoading) {
    // A search reload that always uses the search loader; setLoading only reaches onLoadFinished.
    loadPresetMessagesList(query, setLoading, true);
  }

  public void onSearchBtnClicked(String query, boolean isLoading) {
    onRefresh(query, isLoading);
  }

  public void onSendButtonClicked() {
    postAction(PresetMessagesViewAction::onSendButtonClicked);
  }

  public void onListItemClicked(
      int id, boolean isChecked, PresetMessagesTextHeaderItem presetMessageWrapper) {

      // Header rows carry no preset, so clicks on them do nothing.
      if(presetMessageWrapper.getItem() != null) {
          // Requires the cached personalities response. Because equals compares only the preset,
          // any preset that belongs to a personality is sent to onTextItemClicked and skips the
          // selection checks below.
          List<PresetMessagesTextHeaderItem> items =
                  createDataArray(Objects.requireNonNull(Preferences.getPersonalitiesResponse()));

          if (items.contains(presetMessageWrapper)) {
              postAction(action -> action.onTextItemClicked(id, presetMessageWrapper));
              return;
          } else if (items.contains(presetMessageWrapper)
                  && !Objects.equals(presetMessageWrapper.getHeader().getName(), categoryName)) {
              postAction(action -> action.onTextItemClicked(id, presetMessageWrapper));
              return;
          }

          // Premium presets are blocked for non-premium users before the positive/negative check
          // is made.
          if (presetMessageWrapper.getItem().isPremium() && !Preferences.isPremiumUser()) {
              postAction(PresetMessagesViewAction::showSubscriptionScreen);
              return;
          }

          // A negative preset with allowNegative false is ignored with no action posted.
          if (presetMessageWrapper.getItem().isPositive() || allowNegative) {
              postAction(action -> action.changeSelectedText(id, presetMessageWrapper, isChecked));
          }
      }
  }

  public void onListItemLongClicked(
      int id, PresetMessagesTextHeaderItem item, boolean isDialogAlreadyShown) {
      // Header rows cannot be long-pressed.
      if(item.getItem() == null) {
          return;
      }

      if (presetCategories.getValue() != null) {
          return;
      }

      if (item.getItem().isPremium() && !Preferences.isPremiumUser()) {
          // The subscription screen opens only when the caller says no dialog is showing yet, but
          // the press is refused in both cases.
          if (!isDialogAlreadyShown) {
              postAction(PresetMessagesViewAction::showSubscriptionScreen);
          }
          return;
      }

      if (item.getItem().isPositive() || allowNegative) {
          // The current punctuation of the row is passed so the punctuation screen can start from
          // it.
          postAction(
                  action ->
                          action.showPunctuationScreen(
                                  id, item.getItem().getText(), item.getPunctuation()));
      }
  }

  public void setPunctuationText(String termination) {
      if(addChatViewModel != null) {
          addChatViewModel.setPunctuation(termination);
      }
  }

  public String getPunctuationText() {
      if(addChatViewModel != null){
          return addChatViewModel.getPunctuation().getValue();
      }
      return null;
  }

  public void setSelectedPresetMessageId(long id) {
      if(addChatViewModel != null) {
          addChatViewModel.setSelectedPresetMessageId(id);
      }
  }

  public void resetPreset() {
      if(addChatViewModel != null) {
          addChatViewModel.resetPreset();
      }
  }

  /**
   * 0L is returned both when there is no AddChatViewModel and when no id is set, so callers cannot
   * tell these two cases apart.
   */
  public long getSelectedPresetMessageId() {
      if(addChatViewModel != null && addChatViewModel.getSelectedPresetMessageId().getValue() != null) {
          return addChatViewModel.getSelectedPresetMessageId().getValue();
      }else {
          return 0L;
      }
  }

    public boolean isFromChat() {
        return fromChat;
    }

    @Override
    public void onBackClicked() {
    // The view is told to update before the base class handles the back press.
    postAction(PresetMessagesViewAction::updateUiOnClose);
    super.onBackClicked();
  }

    public boolean isScreenState(){
        if(addChatViewModel != null) {
            return addChatViewModel.isScreenState();
        }
        return false;
    }

    public void setScreenState(boolean value){
        if(addChatViewModel != null) {
            addChatViewModel.setScreenState(value);
        }
    }

    public AddChatViewModel getActivityVM() {
        return addChatViewModel;
    }

    public void setActivityVM(AddChatViewModel addChatViewModel) {
        this.addChatViewModel = addChatViewModel;
    }

    /**
     * Callbacks the view implements; the view model reaches them only through postAction.
     */
    public interface PresetMessagesViewAction extends IBaseViewAction {
    void onTextItemClicked(int id, PresetMessagesTextHeaderItem presetMessageWrapper);

    void showSubscriptionScreen();

    void onSendButtonClicked();

    void showPunctuationScreen(int id, String text, String selectedPunctuation);

    void changeSelectedText(
        int id, PresetMessagesTextHeaderItem presetMessageWrapper, boolean isChecked);

    void onLoadFinished(boolean setLoading);

    void showSearchLoading();

    void hideSearchLoading();

    void changeScreenStateForChooseTextScreen(boolean value);

    void updateUiOnClose();
  }
}
