/*
 * Shows preset emojis in a six-column grid that the view model fills, and turns a selection into
 * calls on a listener supplied by the parent fragment or the activity. A tap first toggles the
 * item in the adapter, then goes to the view model, which checks premium and negativity rules and
 * posts view actions back to this fragment. The list's top margin and toolbar visibility follow a
 * screen state kept in the activity's AddChatViewModel, so the layout survives this fragment being
 * rebuilt. The listener must be set up before onStart and click handling, since it is called
 * without a null check.
 */
package com.lanmenia.app.screen.add_chat.choose_emoji;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.FragmentChooseEmojiBinding;
import com.lanmenia.app.model.EmojiModel;
import com.lanmenia.app.screen.add_chat.AddChatActivity;
import com.lanmenia.app.screen.add_chat.AddChatViewModel;
import com.lanmenia.app.screen.add_chat.choose_emoji.adapter.EmojiModelAdapter;
import com.lanmenia.app.screen.authorization.fragments.IDataFieldFragmentListener;
import com.lanmenia.app.utils.DeviceUtils;
import com.lanmenia.app.utils.LayoutAnimationUtils;
import com.lanmenia.app.utils.SubscriptionUtils;
import com.lanmenia.app.utils.ViewUtils;
import com.lanmenia.app.utils.view_utils.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

public class ChooseEmojiFragment
extends BaseViewModelFragment<
        ChooseEmojiViewModel.ChooseEmojiViewAction, ChooseEmojiViewModel, FragmentChooseEmojiBinding>
implements ChooseEmojiViewModel.ChooseEmojiViewAction {

    /**
     * Argument key also read by ChooseEmojiViewModel.parseArguments; the two must stay equal.
     */
    public static final String FROM_CHAT = "FROM_CHAT";

    /**
     * Positive direction for canScrollVertically means downward.
     */
    private final static int DIRECTION_DOWN = 1;
    /**
     * Added in dp to a third of the screen height before converting back to pixels.
     */
    private final static int LIST_OFFSET = 64; //DP

    private EmojiModelAdapter emojisAdapter;

    private ChooseEmojiFragmentListener listener;

    private AddChatViewModel activityVM;

    public static ChooseEmojiFragment build(boolean fromChat, boolean allowNegative) {
        ChooseEmojiFragment fragment = new ChooseEmojiFragment();
        Bundle args = new Bundle();
        args.putBoolean(FROM_CHAT, fromChat);
        // This literal key is read back by ChooseEmojiViewModel, where a missing value defaults to
        // true.
        args.putBoolean("EXTRA_ALLOW_NEGATIVE", allowNegative);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Requires setupView to have run, because the adapter is attached there.
     */
    public void onRestart() {
        getBinding().emojiList.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected ChooseEmojiViewModel createViewModel() {
        if (getActivity() instanceof AddChatActivity)
            activityVM = ((AddChatActivity) getActivity()).getAddChatViewModel();

        // Local copy lets the anonymous factory capture the value seen now. ViewModelProviders
        // reuses an existing view model for this fragment, so createInstance runs only when none
        // exists yet.
        AddChatViewModel finalActivityVM = activityVM;
        return ViewModelProviders.of(this, new GenericViewModelFactory<ChooseEmojiViewModel>() {
            @Override
            protected ChooseEmojiViewModel createInstance() {
                return new ChooseEmojiViewModel(finalActivityVM, getArguments());
            }
        }).get(ChooseEmojiViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof AddChatActivity)
            activityVM = ((AddChatActivity) getActivity()).getAddChatViewModel();

        // A reused view model may have been built without an activity view model; it is filled in
        // only when missing, never replaced.
        if (getViewModel() != null && getViewModel().getActivityVM() == null)
            getViewModel().setActivityVM(activityVM);
    }

    @Override
    protected void setupView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);
        getBinding().emojiList.setLayoutManager(layoutManager);

        // Starts empty; the emoji LiveData observer supplies the real list.
        emojisAdapter = new EmojiModelAdapter(new ArrayList<>(), getViewModel().isAllowNegative());
        getBinding().emojiList.setAdapter(emojisAdapter);
        // In chat mode the button becomes a send button, and INVISIBLE keeps its layout space
        // while hidden.
        if(getViewModel().isFromChat()){
            getBinding().nextBtn.setText(getString(R.string.send_button));
            getBinding().nextBtnImage.setImageResource(R.drawable.ic_envelope);
            getBinding().nextBtn.setVisibility(View.INVISIBLE);
        }

        // The button group stays hidden until an emoji is selected.
        ViewUtils.hide(getBinding().nextBtnGroup);
        setupScreenState();
    }

    private void setListMargin(int margin){
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) getBinding().emojiList.getLayoutParams();
        layoutParams.topMargin = margin;
        // Reassigning the params makes the list lay itself out again with the new margin.
        getBinding().emojiList.setLayoutParams(layoutParams);
    }

    private int getListMargin(){
        // If a third of the screen converts to 213 dp, the margin is 277 dp, which dpToPixels then
        // turns into pixels.
        int margin =
                (int) DeviceUtils.pixelsToDp((int) (DeviceUtils.getScreenHeight() / 3.0f), getContext())
                + LIST_OFFSET;
        return (int) DeviceUtils.dpToPixels(margin, getContext());
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();

        subscribeForLoading();
        // Each new list replaces the adapter contents and recomputes whether the button group
        // shows.
        getViewModel().getEmojiList().observe(ChooseEmojiFragment.this, this::setupEmojiList);
    }

    private void setupScreenState(){
        if(getViewModel().isFromChat()){

            ViewUtils.show(getBinding().screenExpand);
            boolean state = !getViewModel().isScreenState();
            getBinding().screenExpand.setSelected(state);
        }
        // Screen state true means the toolbar is faded out, the emoji title shown and the list
        // pushed down by getListMargin.
        if(getViewModel().isScreenState()){
            ViewUtils.setAlpha(0.0f, getBinding().backButton, getBinding().toolbarTitle);
            ViewUtils.show(getBinding().emojiTitle);
            setListMargin(getListMargin());
        }
    }

    private void setupEmojiList(List<EmojiModel> emojiModels) {
        emojisAdapter.setEmojis(emojiModels);

        ViewUtils.setVisible(getBinding().nextBtnGroup, emojisAdapter.isExistSelectedEmoji());
    }

    @Override
    protected void setupListeners() {
        ItemClickSupport.addTo(getBinding().emojiList).setDebounceClickListener(this);
        ItemClickSupport.addTo(getBinding().emojiList)
                .setOnItemClickListener((recyclerView, position, v) -> {
                    // The boolean clickEmoji returns reaches changeEmojiSelectedState as
                    // withAnimation; when it is false that action does nothing.
                    boolean isSelected = emojisAdapter.clickEmoji(position);
                    getViewModel().onListItemClicked(
                            position, isSelected, emojisAdapter.getItem(position));
                });

        getBinding().emojiList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when the scroll state changes, so the gradient disappears once the
                // list cannot scroll further down.
                if (!recyclerView.canScrollVertically(DIRECTION_DOWN))
                    ViewUtils.hide(getBinding().bgBottomGradient);
                else
                    ViewUtils.show(getBinding().bgBottomGradient);
            }
        });

        getBinding().screenExpand.setOnClickListener((v)->{
            // Flips the toggle before notifying, so the view model receives the new value and
            // posts changeScreenStateForEmojiScreen back.
            final boolean isSelected = !v.isSelected();
            v.setSelected(isSelected);
            getViewModel().onExpandButtonClicked(isSelected);
        });
    }

    @Override
    public void onNextBtnClicked() {
        // Chat mode sends directly; otherwise the listener moves on to the next step.
        if(getViewModel().isFromChat()) {
            filterClicks(
                    getBinding().nextBtn,
                    v -> listener.onSendButtonClicked());
        } else {
            filterClicks(getBinding().nextBtn, v -> listener.onNextBtnClicked());
        }
    }

    @Override
    public void changeEmojiSelectedState(int position, boolean withAnimation) {
        if (withAnimation) {
            // Button visibility follows this one item's selection, and the listener hears only
            // selections, never deselections.
            ViewUtils.setVisible(
                    getBinding().nextBtnGroup, emojisAdapter.getItem(position).isSelected());
            EmojiModel selectedEmojiModel = emojisAdapter.getItem(position);
            if (selectedEmojiModel.isSelected()) listener
                    .onEmojiSelected(selectedEmojiModel.getCode());
        }
    }

    @Override
    public void showSubscriptionScreen() {
        SubscriptionUtils.showSubscriptionScreen(getContext());
    }

    @Override
    public void changeScreenStateForEmojiScreen(boolean selected) {
        // Selected fades from 0 to 1 and uses the full-screen margin dimension; unselected does
        // the reverse with the computed margin.
        final float startValue = selected ? 0.0f : 1.0f;
        final float endValue = selected ? 1.0f : 0.0f;

        final int newMargin = selected
                ? getResources().getDimensionPixelOffset(R.dimen.data_field_margin_top_add_chat_choose_emoji_list_full_screen)
                : getListMargin();
        final ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) getBinding().emojiList.getLayoutParams();
        lp.topMargin = newMargin;

        LayoutAnimationUtils.animateEmojiViews(
                getBinding().backButton,getBinding().toolbarTitle, getBinding().emojiTitle,
                startValue, endValue,
                new LayoutAnimationUtils.AnimationViewListener() {

                    @Override
                    public void onAnimationStart() {
                        // The new margin is applied only as the animation starts, together with
                        // revealing the emoji title.
                        getBinding().emojiList.setLayoutParams(lp);
                        ViewUtils.show(getBinding().emojiTitle);
                    }

                    @Override public void onAnimationEnd() { }
                });

        // The stored state is the negation of selected, matching setupScreenState, which selects
        // the toggle when the state is false.
        getViewModel().setScreenState(!selected);
        listener.onScreenStateChanged(!selected);
    }

    @Override
    protected void setupFragmentListener() {
        super.setupFragmentListener();
        // A parent fragment takes precedence over the activity; if neither implements the
        // interface the listener stays null.
        if (getParentFragment() instanceof IGetChooseEmojiFragmentListener) {
            listener = ((IGetChooseEmojiFragmentListener) getParentFragment())
                    .getChooseEmojiFragmentListener();
        } else if (getActivity() instanceof IGetChooseEmojiFragmentListener) {
            listener = ((IGetChooseEmojiFragmentListener) getActivity())
                    .getChooseEmojiFragmentListener();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports this screen to the listener each time the fragment becomes visible.
        listener.onScreenOpened(TAG);
    }

    @Override
    protected ChooseEmojiViewModel.ChooseEmojiViewAction createViewActionHandler() {
        // View actions posted by the view model are delivered to this fragment.
        return this;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_choose_emoji;
    }

    /**
     * Implemented by the host that supplies the listener to this fragment.
     */
    public interface IGetChooseEmojiFragmentListener {
        ChooseEmojiFragmentListener getChooseEmojiFragmentListener();
    }

    public interface ChooseEmojiFragmentListener extends IDataFieldFragmentListener {
        void onNextBtnClicked();
        void onSendButtonClicked();
        void onScreenStateChanged(boolean isFullScreen);
        void onEmojiSelected(String emojiCode);
    }
}
