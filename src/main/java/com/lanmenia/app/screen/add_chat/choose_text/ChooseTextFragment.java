/*
 * Shows a searchable, refreshable list of preset messages for a chosen emoji and reports the
 * user's pick to a host listener. The fragment is both the view and the action handler of
 * ChooseTextViewModel. It forwards clicks, searches and refreshes to the view model, and the view
 * model calls back through methods such as changeSelectedText, showPunctuationScreen and
 * changeScreenStateForChooseTextScreen. Each new list from the view model goes into the adapter,
 * and then the remembered selection and punctuation are applied again. The search bar's top margin
 * and transition background switch between an expanded position under the toolbar and a collapsed
 * one lower down, and the view model's screen state records which one is current.
 */
package com.lanmenia.app.screen.add_chat.choose_text;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.FragmentChooseTextBinding;
import com.lanmenia.app.screen.add_chat.AddChatActivity;
import com.lanmenia.app.screen.add_chat.AddChatViewModel;
import com.lanmenia.app.screen.add_chat.add_punctuation.AddPunctuationFragment;
import com.lanmenia.app.screen.add_chat.choose_text.adapter.PresetMessagesAdapter;
import com.lanmenia.app.screen.add_chat.choose_text.adapter.PresetMessagesTextHeaderItem;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.utils.DeviceUtils;
import com.lanmenia.app.utils.EmojiUtils;
import com.lanmenia.app.utils.LayoutAnimationUtils;
import com.lanmenia.app.utils.SubscriptionUtils;
import com.lanmenia.app.utils.ViewUtils;
import com.lanmenia.app.utils.view_utils.EditTextDebounce;
import com.lanmenia.app.utils.view_utils.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

public class ChooseTextFragment
        extends BaseViewModelFragment<ChooseTextViewModel.PresetMessagesViewAction, ChooseTextViewModel, FragmentChooseTextBinding>
        implements ChooseTextViewModel.PresetMessagesViewAction {
    /**
     * Argument bundle keys; the whole bundle is also passed to ChooseTextViewModel when it is
     * created.
     */
    public static final String CATEGORY_NAME = "CATEGORY_NAME";
    private static final String EMOJI_CODE = "EMOJI_CODE";
    /**
     * Positive direction for canScrollVertically, meaning downward.
     */
    private static final int DIRECTION_DOWN = 1;
    /**
     * Extra dp added below one third of the screen height to give the collapsed search bar margin.
     */
    private static final int SEARCH_BAR_OFFSET = 120;
    public static final String PERSONALITY_NAME = "PERSONALITY_NAME";

    private AddChatViewModel activityVM;
    private ChooseTextFragmentListener listener;
    private PresetMessagesAdapter presetMessagesAdapter;
    private LayoutAnimationUtils.AnimationSearchPBHelper searchPBHelper;
    private EditTextDebounce.DebounceCallback mDebounceCallback = text -> {
    };

    /**
     * Row the punctuation screen was opened for; updatePunctuationsUi writes to this row, and
     * changeSelectedText resets it to 0.
     */
    private int punctuationPosition;

    public ChooseTextFragment() {
    }

    /**
     * Redraws every row from the adapter's current items without fetching new data.
     */
    public void onRestart() {
        getBinding().presetMessagesList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Sets FOCUS_SEARCH to false and adds PERSONALITY_NAME only for a non-null name, so a null
     * name leaves that key absent.
     */
    public static ChooseTextFragment build(String emojiCode,
                                           String categoryName, boolean fromChat,
                                           boolean allowNegative,
                                           String personalityName) {
        ChooseTextFragment fragment = new ChooseTextFragment();
        Bundle arguments = new Bundle();
        arguments.putString(EMOJI_CODE, emojiCode);
        arguments.putString(CATEGORY_NAME, categoryName);
        arguments.putBoolean("FROM_CHAT", fromChat);
        arguments.putBoolean("EXTRA_ALLOW_NEGATIVE", allowNegative);
        if (personalityName != null)
            arguments.putString(PERSONALITY_NAME, personalityName);
        arguments.putBoolean("FOCUS_SEARCH", false);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Variant without a personality name that lets the caller ask for immediate focus on the
     * search field.
     */
    public static ChooseTextFragment build(String emojiCode,
                                           String categoryName, boolean fromChat,
                                           boolean allowNegative,
                                           boolean focusSearch) {
        ChooseTextFragment fragment = new ChooseTextFragment();
        Bundle arguments = new Bundle();
        arguments.putString(EMOJI_CODE, emojiCode);
        arguments.putString(CATEGORY_NAME, categoryName);
        arguments.putBoolean("FROM_CHAT", fromChat);
        arguments.putBoolean("FOCUS_SEARCH", focusSearch);
        arguments.putBoolean("EXTRA_ALLOW_NEGATIVE", allowNegative);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * ViewModelProviders returns the view model already stored for this fragment when one exists.
     * The factory, and the activity view model it captures, is therefore used only on first
     * creation.
     */
    @Override
    protected ChooseTextViewModel createViewModel() {
        if (getActivity() instanceof AddChatActivity) {
            activityVM = ((AddChatActivity) getActivity()).getAddChatViewModel();
        }

        final AddChatViewModel finalActivityVM = activityVM;
        return ViewModelProviders.of(this, new GenericViewModelFactory<ChooseTextViewModel>() {
            @Override
            protected ChooseTextViewModel createInstance() {
                return new ChooseTextViewModel(finalActivityVM, ChooseTextFragment.this.getArguments());
            }
        }).get(ChooseTextViewModel.class);
    }

    /**
     * Runs on each attach. The activity view model is copied into the view model only when the
     * view model has none, for example when it was created while the host was not an
     * AddChatActivity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // receive AddChatVM from Activity
        if (getActivity() instanceof AddChatActivity) {
            activityVM = ((AddChatActivity) getActivity()).getAddChatViewModel();
        }
        // save AddChatVM to ChooseTextVM
        if (getViewModel() != null && getViewModel().getActivityVM() == null) {
            getViewModel().setActivityVM(activityVM);
        }
    }

    @Override
    protected void setupView() {
        // EXTRA_ALLOW_NEGATIVE defaults to true when absent; both build methods always set it.
        String emojiCode = getArguments().getString(EMOJI_CODE);
        getBinding().toolbarTitle.setImageDrawable(EmojiUtils.showImgEmoji(emojiCode));
        boolean allow_negative = getArguments().getBoolean("EXTRA_ALLOW_NEGATIVE", true);
        presetMessagesAdapter = new PresetMessagesAdapter(new ArrayList<>(), allow_negative);
        getBinding().presetMessagesList.setAdapter(presetMessagesAdapter);
        getBinding().presetMessagesSwipe.setColorSchemeResources(R.color.colorAccent);
        // When opened from a chat, the expand button is shown and its selected state is the
        // inverse of the view model's screen state. The send group stays hidden until
        // changeSelectedText sees a selected item.
        if (getViewModel().isFromChat()) {
            ViewUtils.show(getBinding().screenExpand);
            boolean isSelected = !getViewModel().isScreenState();
            getBinding().screenExpand.setSelected(isSelected);
            getBinding().sendBtnGroup.setVisibility(View.GONE);
        }
        // A true screen state is the collapsed layout, so the bar starts at the third-of-screen
        // margin without animation. changeScreenStateForChooseTextScreen casts this background to
        // TransitionDrawable, so both resources set here must be transitions.
        if (getViewModel().isScreenState()) {
            getBinding().textSearchLayout.bgView.setBackgroundResource(R.drawable.transition_search_bar_rev);
            setSearchBarMargin(getViewMargin(SEARCH_BAR_OFFSET));
        } else {
            getBinding().textSearchLayout.bgView.setBackgroundResource(R.drawable.transition_search_bar);
        }
        // Forces the soft keyboard open before focusing the search field when the caller asked for
        // it.
        if (getArguments().getBoolean("FOCUS_SEARCH")) {
            DeviceUtils.showSoftKeyboardForced(getContext());
            getBinding().textSearchLayout.searchEdit.requestFocus();
        }
        setupSearchProgressHelper();
        EditTextDebounce.create(getBinding().textSearchLayout.searchEdit).watch(mDebounceCallback, 500);
    }

    /**
     * Configures the helper with the swipe layout as the view to move and the progress bar as the
     * view to show or hide, between Y 0 and the progress bar's full vertical extent.
     */
    private void setupSearchProgressHelper() {
        searchPBHelper = new LayoutAnimationUtils.AnimationSearchPBHelper();
        searchPBHelper.setStartY(0);
        searchPBHelper.setEndY(getSearchProgressEndY());
        searchPBHelper.setViewToMove(getBinding().presetMessagesSwipe);
        searchPBHelper.setViewToShowHide(getBinding().searchProgress);
    }

    /**
     * Returns the progress bar's height plus its top margin. showSearchLoading and
     * hideSearchLoading call this again each time instead of using the value stored during setup.
     */
    private int getSearchProgressEndY() {
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) getBinding().searchProgress.getLayoutParams();
        Log.d(TAG, "Margin: " + (getBinding().searchProgress.getHeight() + params.topMargin));
        return getBinding().searchProgress.getHeight() + params.topMargin;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        ItemClickSupport.addTo(getBinding().presetMessagesList).setDebounceClickListener(this);
        ItemClickSupport.addTo(getBinding().presetMessagesList).setOnItemClickListener((recyclerView, position, v) -> performItemClick(position));
        ItemClickSupport.addTo(getBinding().presetMessagesList).setOnItemLongClickListener((recyclerView, position, v) -> {
            performItemLongClick(position);
            return true;
        });

        // Pull to refresh hides any search progress and then reloads with the trimmed search text.
        getBinding().presetMessagesSwipe.setOnRefreshListener(() -> {
            hideSearchLoading();
            getViewModel().onRefresh(getBinding().textSearchLayout.searchEdit.getText().toString().trim(), false);
        });
        getBinding().textSearchLayout.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change that leaves non-empty text triggers a refresh with the trimmed text.
                // Clearing the field instead shows the extended hint and closes the keyboard
                // without refreshing.
                boolean isEmpty = TextUtils.isEmpty(s);
                ViewUtils.setVisible(getBinding().textSearchLayout.searchTextHintExtended, isEmpty);
                if (isEmpty) {
                    DeviceUtils.closeKeyboard(getBinding().textSearchLayout.searchEdit);
                } else {
                    String searchText = getBinding().textSearchLayout.searchEdit.getText().toString().trim();
                    getViewModel().onRefresh(searchText, false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // do nothing
            }
        });
        // The keyboard's search action goes through onSearchBtnClicked with true rather than
        // onRefresh with false. Returning false for other actions leaves them to default handling.
        getBinding().textSearchLayout.searchEdit.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchString = getBinding().textSearchLayout.searchEdit.getText().toString().trim();
                getViewModel().onSearchBtnClicked(searchString, true);
                return true;
            }
            return false;
        });
        // The button's selected state is toggled locally first, and the new value tells the view
        // model whether to expand.
        getBinding().screenExpand.setOnClickListener(view -> {
            boolean isSelected = !view.isSelected();
            view.setSelected(isSelected);
            getViewModel().onExpandButtonClicked(isSelected);
        });
        getBinding().presetMessagesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the bottom gradient once the list cannot scroll further down and shows it
                // otherwise. This is checked only when the scroll state changes.
                if (!recyclerView.canScrollVertically(DIRECTION_DOWN)) {
                    ViewUtils.hide(getBinding().bgBottomGradient);
                } else {
                    ViewUtils.show(getBinding().bgBottomGradient);
                }
            }
        });
    }

    /**
     * Restores the selection after the adapter receives a new list. A stored id above 0 is looked
     * up, and the matching row is selected with its punctuation applied again. If the id is not in
     * the new list, both the id and the punctuation text are cleared.
     */
    private void updateSelectPunctuationUi() {
        long selectedPresetMessageId = getViewModel().getSelectedPresetMessageId();
        if (selectedPresetMessageId > 0) {
            int selectedItemPosition = getSelectedItemPosition(selectedPresetMessageId);
            if (selectedItemPosition >= 0) {
                // select item in list
                presetMessagesAdapter.selectText(selectedItemPosition);
                String punctuationText = getViewModel().getPunctuationText();
                if (!TextUtils.isEmpty(punctuationText)) {
                    // set punctuation to item
                    presetMessagesAdapter.setPunctuation(selectedItemPosition, punctuationText);
                }
            } else {
                // reset selected preset message id and punctuation text
                getViewModel().setSelectedPresetMessageId(0);
                getViewModel().setPunctuationText(null);
            }
        }
    }

    /**
     * Linear search that returns the first adapter index whose wrapped message has this id, or -1
     * if none does. Entries without a wrapped item are skipped.
     */
    private int getSelectedItemPosition(long presetMessageId) {
        List<PresetMessagesTextHeaderItem> items = presetMessagesAdapter.getItems();
        for (PresetMessagesTextHeaderItem item : items) {
            if (item.getItem() != null && item.getItem().getId() == presetMessageId) {
                return items.indexOf(item);
            }
        }
        return -1;
    }

    /**
     * selectText returns the row's new selection state, which is passed with the item to the view
     * model.
     */
    private void performItemClick(int position) {
        boolean isSelected = presetMessagesAdapter.selectText(position);
        PresetMessagesTextHeaderItem item = presetMessagesAdapter.getItem(position);
        getViewModel().onListItemClicked(position, isSelected, item);
    }

    /**
     * A long press on an unselected row first selects it through the normal click path, and
     * isSelected then tells the view model that the press made that selection. On a row that is
     * already selected, isSelected stays false and the selection is unchanged.
     */
    private void performItemLongClick(int position) {
        boolean isSelected = false;
        PresetMessagesTextHeaderItem item = presetMessagesAdapter.getItem(position);
        if (!item.isSelected()) {
            performItemClick(position);
            isSelected = true;
        }
        getViewModel().onListItemLongClicked(position, item, isSelected);
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();
        subscribeForLoading();

        // Adapter items are replaced before updateSelectPunctuationUi runs, because it searches
        // those items.
        getViewModel().getPresetMessages().observe(this, presets -> {
            presetMessagesAdapter.setItems(presets);
            // Section with punctuation select ui logic -----------------------------------------
            updateSelectPunctuationUi();
            // End of Section with punctuation select ui logic -----------------------------------
        });
    }

    @Override
    public void onSendButtonClicked() {
        // The press reaches the listener through filterClicks on the send button.
        filterClicks(getBinding().sendBtn, v -> listener.onSendButtonClicked());
    }


    /**
     * Stops the swipe spinner only if it is running, and closes the keyboard only when asked to.
     */
    @Override
    public void onLoadFinished(boolean closeKeyboard) {
        if (getBinding().presetMessagesSwipe.isRefreshing())
            getBinding().presetMessagesSwipe.setRefreshing(false);
        if (closeKeyboard)
            DeviceUtils.closeKeyboard(getBinding().textSearchLayout.searchEdit);

    }

    @Override
    public void updateUiOnClose() {
        DeviceUtils.closeKeyboard(getView());
    }

    /**
     * Each call clears the row's punctuation, the view model's punctuation text and the stored
     * selected id. The send group follows the item's selection only when the screen was opened
     * from a chat. For list clicks, a selected item sends its text and preset id to the listener
     * and its id becomes the stored selection. A deselected item sends null and 0, and the view
     * model resets the preset.
     */
    @Override
    public void changeSelectedText(int position,
                                   @NonNull PresetMessagesTextHeaderItem item,
                                   boolean isFromList) {
        // reset punctuation by default
        punctuationPosition = 0;
        presetMessagesAdapter.setPunctuation(position, null);
        getViewModel().setPunctuationText(null);
        // reset selected preset message id by default
        getViewModel().setSelectedPresetMessageId(0);
        if (getViewModel().isFromChat()) {
            if (item.isSelected()) {
                getBinding().sendBtnGroup.setVisibility(View.VISIBLE);
            } else {
                getBinding().sendBtnGroup.setVisibility(View.GONE);
            }
        }
        if (isFromList) {
            if (item.isSelected()) {
                listener.onTextSelected(
                        item.getItem().getText(),
                        item.getItem().getPresetId());
                getViewModel().setSelectedPresetMessageId(item.getItem().getId());
            } else {
                listener.onTextSelected(null, 0);
                getViewModel().resetPreset();
            }
        }
    }


    @Override
    public void showPunctuationScreen(int position, String text, String punctuationText) {
        // Stored so that updatePunctuationsUi can later put the returned punctuation on this row.
        this.punctuationPosition = position;
        DeviceUtils.closeKeyboard(getView());
        AddPunctuationFragment.show(
                getParentFragmentManager(),
                R.id.container,
                text,
                punctuationText
        );
    }

    @Override
    public void showSubscriptionScreen() {
        SubscriptionUtils.showSubscriptionScreen(getContext());
    }

    /**
     * Expanding animates the search bar up to the toolbar height, and collapsing animates it to
     * the third-of-screen margin. Both directions reverse the background transition over 250 ms
     * when the animation starts, so the background alternates with each call. The stored screen
     * state is the inverse of isExpand, and the same value is passed to the listener.
     */
    @Override
    public void changeScreenStateForChooseTextScreen(boolean isExpand) {
        if (isExpand) {
            setSearchBarMargin(getResources().getDimensionPixelOffset(R.dimen.default_toolbar_height),
                    new LayoutAnimationUtils.AnimationViewListener() {
                        @Override
                        public void onAnimationStart() {
                            ((TransitionDrawable) getBinding().textSearchLayout.bgView.getBackground()).reverseTransition(250);
                        }

                        @Override
                        public void onAnimationEnd() {
                            // do nothing
                        }
                    });
        } else {
            setSearchBarMargin(getViewMargin(SEARCH_BAR_OFFSET), new LayoutAnimationUtils.AnimationViewListener() {
                @Override
                public void onAnimationStart() {
                    ((TransitionDrawable) getBinding().textSearchLayout.bgView.getBackground()).reverseTransition(250);
                }

                @Override
                public void onAnimationEnd() {
                    // do nothing
                }
            });

        }
        getViewModel().setScreenState(!isExpand);
        listener.onScreenStateChanged(!isExpand);
    }

    /**
     * Sets the top margin at once; setupView uses this for the initial collapsed layout.
     */
    private void setSearchBarMargin(int value) {
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) getBinding().textSearchLayout.getRoot().getLayoutParams();
        params.topMargin = value;
        getBinding().textSearchLayout.getRoot().setLayoutParams(params);
    }

    /**
     * Animates the top margin from its current value to the target.
     */
    private void setSearchBarMargin(int value, LayoutAnimationUtils.AnimationViewListener listener) {
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) getBinding().textSearchLayout.getRoot().getLayoutParams();
        LayoutAnimationUtils.updateViewMarginAnimated(
                getBinding().textSearchLayout.getRoot(),
                params.topMargin,
                value,
                listener
        );
    }

    /**
     * Converts one third of the screen height to dp, adds the dp offset, and converts the sum back
     * to pixels. The offset therefore counts in dp while the base scales with the screen, and each
     * int cast truncates.
     */
    private int getViewMargin(int offset) {
        int convertableDp = (int) (DeviceUtils.getScreenHeight() / 3f);
        int convertedDp = (int) DeviceUtils.pixelsToDp(convertableDp, getContext());
        return (int) DeviceUtils.dpToPixels(offset + convertedDp, getContext());
    }

    @Override
    protected void setupFragmentListener() {
        super.setupFragmentListener();
        if (getParentFragment() instanceof IGetChooseTextFragmentListener) {
            listener = ((IGetChooseTextFragmentListener) getParentFragment()).getChooseTextFragmentListener();
        } else if (getActivity() instanceof IGetChooseTextFragmentListener) {
            listener = ((IGetChooseTextFragmentListener) getActivity()).getChooseTextFragmentListener();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        listener.onScreenOpened(TAG);
    }

    /**
     * Receives the punctuation chosen on the punctuation screen, stores it in the view model and
     * shows it on the row recorded by showPunctuationScreen.
     */
    public void updatePunctuationsUi(String text) {
        getViewModel().setPunctuationText(text);
        presetMessagesAdapter.setPunctuation(punctuationPosition, text);
    }

    @Override
    public void showSearchLoading() {
        searchPBHelper.animateToShow(0, getSearchProgressEndY());
    }

    @Override
    public void hideSearchLoading() {
        searchPBHelper.animateToHide(getSearchProgressEndY(), 0);
    }

    /**
     * Sends the row's text and preset id to the listener as a personality selection, not a text
     * selection.
     */
    @Override
    public void onTextItemClicked(int position, @NonNull PresetMessagesTextHeaderItem item) {
        listener.onPersonalitySelected(item.getItem().getText(), item.getItem().getPresetId());
    }

    @Override
    protected ChooseTextViewModel.PresetMessagesViewAction createViewActionHandler() {
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_text;
    }

    /**
     * Implemented by the parent fragment or the activity to supply the listener.
     */
    public interface IGetChooseTextFragmentListener {
        ChooseTextFragmentListener getChooseTextFragmentListener();
    }

    public interface ChooseTextFragmentListener extends IDataFieldFragmentListener {

        /**
         * A null text with preset id 0 means the selection was cleared.
         */
        void onTextSelected(String text, long presetId);

        void onSendButtonClicked();

        boolean needShowSendButton();

        void onPersonalitySelected(String text, long presetId);

        void onScreenStateChanged(boolean screenState);
    }
}
