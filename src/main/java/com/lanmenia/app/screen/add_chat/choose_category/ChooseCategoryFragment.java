/*
 * Shows a searchable, swipe-to-refresh list of message categories under an emoji image, and passes
 * the user's choices to a ChooseCategoryFragmentListener supplied by the parent fragment or the
 * host activity. build stores the emoji code and a from-chat flag as arguments. createViewModel
 * hands those arguments and the activity's AddChatViewModel to ChooseCategoryViewModel, whose
 * categories LiveData fills the adapter. Clicks and expand toggles go to the view model, which
 * posts them back as CategoryViewAction calls handled here; these move the search bar, with
 * animation, between the toolbar and a third of the screen, and notify the listener. The collapsed
 * or expanded state lives in the shared AddChatViewModel, and setupView restores the bar position
 * from it.
 */
package com.lanmenia.app.screen.add_chat.choose_category;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.FragmentChooseCategoryBinding;
import com.lanmenia.app.model.Category;
import com.lanmenia.app.screen.add_chat.AddChatActivity;
import com.lanmenia.app.screen.add_chat.AddChatViewModel;
import com.lanmenia.app.screen.add_chat.choose_category.ChooseCategoryViewModel.CategoryViewAction;
import com.lanmenia.app.screen.add_chat.choose_category.adapter.CategoryAdapter;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.utils.DeviceUtils;
import com.lanmenia.app.utils.EmojiUtils;
import com.lanmenia.app.utils.LayoutAnimationUtils;
import com.lanmenia.app.utils.ViewUtils;
import com.lanmenia.app.utils.view_utils.EditTextDebounce;
import com.lanmenia.app.utils.view_utils.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

public class ChooseCategoryFragment extends BaseViewModelFragment
        <CategoryViewAction, ChooseCategoryViewModel, FragmentChooseCategoryBinding>
        implements CategoryViewAction {


    /**
     * Argument key; public so the view model reads the same flag.
     */
    public static final String FROM_CHAT = "FROM_CHAT";
    private static final String EMOJI_CODE = "EMOJI_CODE";

    private LayoutAnimationUtils.AnimationSearchPBHelper searchPBHelper;

    /**
     * dp added below the screen third when the search bar sits in its lowered, collapsed position.
     */
    private static final int SEARCH_BAR_OFFSET = 120;
    /**
     * A positive direction for canScrollVertically checks whether the list can scroll down.
     */
    private static final int DIRECTION_DOWN = 1;

    private CategoryAdapter categoriesAdapter;
    private ChooseCategoryFragmentListener listener;

    /**
     * Taken from AddChatActivity in both createViewModel and onAttach; null when the host is
     * another activity.
     */
    private AddChatViewModel activityVM;


    /**
     * Runs once typing settles and reloads the category list through the view model.
     */
    private EditTextDebounce.DebounceCallback mDebounceCallback = new EditTextDebounce.DebounceCallback() {
        @Override
        public void onFinished(String text) {
            getViewModel().onRefresh();
        }
    };

    public interface IGetChooseCategoryFragmentListener {
        ChooseCategoryFragmentListener getChooseCategoryFragmentListener();
    }

    public interface ChooseCategoryFragmentListener extends IDataFieldFragmentListener {
        void onSendButtonClicked();

        /**
         * Callback for passing selected category to parent activity or fragment
         * @param category - category name
         */
        void onCategorySelected(String category);

        void onCategorySearched(String query);
        boolean needShowSendButton();

        /**
         * Callback for setting new value of screen state
         *
         * @param screenState - new state of the screen
         */
        void onScreenStateChanged(boolean screenState);
    }

    /**
     * The fragment has to be created this way, since setupView reads EMOJI_CODE from the arguments
     * and the view model reads FROM_CHAT.
     */
    public static ChooseCategoryFragment build(String emojiCode, boolean fromChat) {
        ChooseCategoryFragment chooseCategoryFragment = new ChooseCategoryFragment();
        Bundle args = new Bundle();
        args.putString(EMOJI_CODE, emojiCode);
        args.putBoolean(FROM_CHAT, fromChat);
        chooseCategoryFragment.setArguments(args);
        return chooseCategoryFragment;
    }

    /**
     * Redraws every row from the adapter's current data without loading anything.
     */
    public void onRestart() {
        FragmentChooseCategoryBinding fragmentChooseCategoryBinding = getBinding();
        fragmentChooseCategoryBinding.categoriesList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Creates a view model for the fragment
     *
     * @return the created view model
     */
    @Override
    protected ChooseCategoryViewModel createViewModel() {
        // finalActivityVM copies the field into an effectively final local so the anonymous
        // factory can capture it. ViewModelProviders calls createInstance only when no
        // ChooseCategoryViewModel exists yet for this fragment, so a retained view model keeps the
        // AddChatViewModel it was built with.
        if (getActivity() instanceof AddChatActivity) {
            activityVM = ((AddChatActivity) getActivity()).getAddChatViewModel();
        }
        AddChatViewModel finalActivityVM = activityVM;
        return ViewModelProviders.of(this, new GenericViewModelFactory<ChooseCategoryViewModel>() {
            @Override
            protected ChooseCategoryViewModel createInstance() {
                return new ChooseCategoryViewModel(finalActivityVM, getArguments());
            }
        }).get(ChooseCategoryViewModel.class);
    }

    /**
     * Required empty public constructor
     */
    public ChooseCategoryFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getActivity() instanceof AddChatActivity) {
            activityVM = ((AddChatActivity) getActivity()).getAddChatViewModel();
        }

        // A retained view model that was built without an AddChatViewModel gets one here; one that
        // already has it is left unchanged.
        if(getViewModel() != null && getViewModel().getActivityVM() == null){
            getViewModel().setActivityVM(activityVM);
        }
    }

    /**
     * Sets up the view for the fragment
     */
    @Override
    protected void setupView() {
        String emojiCode = getArguments().getString(EMOJI_CODE);
        FragmentChooseCategoryBinding binding = getBinding();
        binding.toolbarTitle.setImageDrawable(EmojiUtils.showImgEmoji(emojiCode));

        categoriesAdapter = new CategoryAdapter(new ArrayList<>());
        getBinding().categoriesList.setAdapter(categoriesAdapter);
        getBinding().categoriesSwipe.setColorSchemeResources(R.color.colorAccent);


        // From a chat, the expand toggle is shown, selected as the opposite of the stored screen
        // state, and the send group is hidden. Otherwise the listener decides whether the send
        // group shows, so the listener must already be set here.
        if (getViewModel().isFromChat()) {
            ViewUtils.show(getBinding().screenExpand);
            boolean isExpanded = !getViewModel().isScreenState();
            getBinding().screenExpand.setSelected(isExpanded);
            getBinding().sendBtnGroup.setVisibility(View.GONE);
        } else {
            ViewUtils.setVisible(getBinding().sendBtnGroup, listener.needShowSendButton());
        }

        // A screen state of true means collapsed: the bar is lowered at once, without animation,
        // and gets the reversed transition background. Otherwise it keeps its layout margin and
        // the forward transition.
        if(getViewModel().isScreenState()) {
            getBinding().textSearchLayout.bgView.setBackgroundResource(R.drawable.transition_search_bar_rev);
            setSearchBarMargin(getViewMargin(SEARCH_BAR_OFFSET));
        } else {
            getBinding().textSearchLayout.bgView.setBackgroundResource(R.drawable.transition_search_bar);
        }

        setupSearchProgressHelper();

        // Typing in the search field triggers mDebounceCallback, with 500 as the debounce delay.
        EditTextDebounce.create(getBinding().textSearchLayout.searchEdit)
                .watch(mDebounceCallback, 500);
    }

    private void setupSearchProgressHelper() {
        // Configures the helper to move the swipe layout from Y 0 to the end Y and to show or hide
        // the progress bar.
        searchPBHelper = new LayoutAnimationUtils.AnimationSearchPBHelper();
        searchPBHelper.setStartY(0);
        // Uses the progress bar's height. The end Y is read after layout, once that height is
        // known.
        getBinding().searchProgress.post(() -> searchPBHelper.setEndY(getSearchProgressEndY()));
        searchPBHelper.setViewToMove(getBinding().categoriesSwipe);
        searchPBHelper.setViewToShowHide(getBinding().searchProgress);
    }

    /**
     * Example: a progress bar 40 px high with an 8 px top margin gives an end Y of 48.
     */
    private int getSearchProgressEndY() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().searchProgress.getLayoutParams();
        Log.d(TAG, "Margin: " + (getBinding().searchProgress.getHeight() + params.topMargin));
        return getBinding().searchProgress.getHeight() + params.topMargin;
    }

    /**
     * Sets up data observers for the fragment
     */
    @Override
    protected void setupObservers() {
        super.setupObservers();
        subscribeForLoading();
        getViewModel().getCategories().observe(this, this::setupCategoryList);
    }

    private void setupCategoryList(List<Category> categories) {
        // Stops the swipe spinner only when a pull-to-refresh started it, then replaces the
        // adapter's data.
        if(getBinding().categoriesSwipe.isRefreshing())
            getBinding().categoriesSwipe.setRefreshing(false);

        categoriesAdapter.setCategories(categories);
    }

    /**
     * Sets up the listeners for the fragment, e.g. click listeners
     */
    @Override
    protected void setupListeners() {
        // Not focusable, so a tap does not put the cursor in the field here; the click listener
        // below hands the tap to the listener instead.
        getBinding().textSearchLayout.searchEdit.setFocusable(false);

        ItemClickSupport.addTo(getBinding().categoriesList).setDebounceClickListener(this);

        // The position and the adapter's item go to the view model, which posts them back as
        // onCategoryItemClicked with the category name.
        ItemClickSupport.addTo(getBinding().categoriesList).setOnItemClickListener(
                (recyclerView, position, v) -> getViewModel().onListItemClicked(position, categoriesAdapter.getItem(position)));

        getBinding().categoriesSwipe.setOnRefreshListener(() -> getViewModel().onRefresh());

        // The toggle flips its own selected state, and the view model posts
        // changeScreenStateForChooseCategoryScreen with the new value.
        getBinding().screenExpand.setOnClickListener(view -> {
            boolean isExpanded = !view.isSelected();
            view.setSelected(isExpanded);
            getViewModel().onExpandButtonClicked(isExpanded);
        });

        //Hide the bottom gradient when the category list can't scroll further down
        getBinding().categoriesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked on every scroll-state change, so the gradient also updates when a fling
                // stops at the end of the list.
                if (!recyclerView.canScrollVertically(DIRECTION_DOWN)) {
                    ViewUtils.hide(getBinding().bgBottomGradient);
                } else {
                    ViewUtils.show(getBinding().bgBottomGradient);
                }
            }
        });

        getBinding().textSearchLayout.searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty query; the search itself happens in the listener.
                listener.onCategorySearched("");
            }
        });
    }

    @Override
    public void changeScreenStateForChooseCategoryScreen(boolean isExpanded) {
        // Expanding animates the bar up to the toolbar height; collapsing animates it down to a
        // third of the screen plus the offset. Both reverse the background transition over 250 ms.
        if(isExpanded) {
            setSearchBarMargin(getResources().getDimensionPixelOffset(R.dimen.default_toolbar_height),
                    new LayoutAnimationUtils.AnimationViewListener() {
                        @Override
                        public void onAnimationStart() {
                            ((TransitionDrawable)getBinding().textSearchLayout.bgView.getBackground()).reverseTransition(250);
                        }

                        @Override
                        public void onAnimationEnd() {

                        }
                    });
        } else {
            setSearchBarMargin(getViewMargin(SEARCH_BAR_OFFSET), new LayoutAnimationUtils.AnimationViewListener() {
                @Override
                public void onAnimationStart() {
                    ((TransitionDrawable)getBinding().textSearchLayout.bgView.getBackground()).reverseTransition(250);
                }

                @Override
                public void onAnimationEnd() {

                }
            });
        }
        // The state is stored inverted, so isExpanded=true stores false, matching the meaning of
        // true as collapsed used in setupView.
        getViewModel().setScreenState(!isExpanded);
        listener.onScreenStateChanged(!isExpanded);
    }

    @Override
    public void onSendButtonClicked() {
        // Delegates to the base class's filterClicks on the send button, which then calls the
        // listener.
        filterClicks(getBinding().sendBtn, view -> listener.onSendButtonClicked());
    }

    @Override
    public void onCategoryItemClicked(int position, String categoryName) {
        listener.onCategorySelected(categoryName);
    }


    @Override
    protected CategoryViewAction createViewActionHandler() {
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_category;
    }

    @Override
    protected void setupFragmentListener() {
        super.setupFragmentListener();
        // One of the two must implement the interface, because setupView, onStart and the click
        // handlers call listener without a null check.
        if (getParentFragment() instanceof IGetChooseCategoryFragmentListener) {
            listener =
                    ((IGetChooseCategoryFragmentListener) getParentFragment()).getChooseCategoryFragmentListener();
        } else if (getActivity() instanceof IGetChooseCategoryFragmentListener) {
            listener =
                    ((IGetChooseCategoryFragmentListener) getActivity()).getChooseCategoryFragmentListener();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports this screen under TAG each time it starts.
        listener.onScreenOpened(TAG);
    }

    /**
     * Sets the top margin at once, without animation; only setupView uses it, for the starting
     * position.
     */
    private void setSearchBarMargin(int dpMargin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)
                getBinding().textSearchLayout.getRoot().getLayoutParams();
        marginLayoutParams.topMargin = dpMargin;
        getBinding().textSearchLayout.getRoot().setLayoutParams(marginLayoutParams);
    }

    /**
     * Animates from the bar's current top margin to the target, so repeated toggles start from
     * wherever the bar is.
     */
    private void setSearchBarMargin(int dpMargin, LayoutAnimationUtils.AnimationViewListener animationListener) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)
                getBinding().textSearchLayout.getRoot().getLayoutParams();
        LayoutAnimationUtils.updateViewMarginAnimated(getBinding().textSearchLayout.getRoot(),
                marginLayoutParams.topMargin, dpMargin, animationListener);
    }


    //Return top margin in pixels: a third of the screen height plus the given dp offset
    private int getViewMargin(int dpCor) {
        float screenThird = DeviceUtils.getScreenHeight()/ 3.0f;
        // Example: a 1920 px screen gives a third of 640 px; if that converts to 213 dp, adding
        // 120 gives 333 dp, which is converted back to pixels. Each int cast drops the fraction.
        int dpMargin = (int) DeviceUtils.pixelsToDp((int) screenThird, getContext()) + dpCor;

        return (int) DeviceUtils.dpToPixels(dpMargin, getContext());
    }


    public void onLanguageChanged(){
        // Only raises the view model's flag; the list reloads on the view model's next onStart.
        getViewModel().onLanguageChanged();
    }


}
