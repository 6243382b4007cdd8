/*
 * Declares typed references to the views of the choose-emoji layout and a slot for its
 * ChooseEmojiViewModel, plus static factories that inflate or bind that layout. A subclass
 * supplies the views through the protected constructor and implements setViewModel. Every inflate
 * and bind overload uses R.layout.fragment_choose_emoji, either with the default binding component
 * or with one passed by the caller.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.add_chat.choose_emoji.ChooseEmojiViewModel;

public abstract class FragmentChooseEmojiBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final View bgBottomGradient;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView emojiList;
    @NonNull
    public final TextView emojiTitle;
    @NonNull
    public final TextView nextBtn;
    @NonNull
    public final Group nextBtnGroup;
    @NonNull
    public final ImageView nextBtnImage;
    @NonNull
    public final ImageView nextBtnLayout;
    @NonNull
    public final ImageView screenExpand;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Read by subclasses when binding and returned by getViewModel; stays null until setViewModel
     * is called.
     */
    @Bindable
    protected ChooseEmojiViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks; the
     * views arrive already cast and are final for the binding's lifetime.
     */
    protected FragmentChooseEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backButton, View bgBottomGradient, FrameLayout container, RecyclerView emojiList,
        TextView emojiTitle, TextView nextBtn, Group nextBtnGroup, ImageView nextBtnImage,
        ImageView nextBtnLayout, ImageView screenExpand, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.bgBottomGradient = bgBottomGradient;
        this.container = container;
        this.emojiList = emojiList;
        this.emojiTitle = emojiTitle;
        this.nextBtn = nextBtn;
        this.nextBtnGroup = nextBtnGroup;
        this.nextBtnImage = nextBtnImage;
        this.nextBtnLayout = nextBtnLayout;
        this.screenExpand = screenExpand;
        this.toolbarTitle = toolbarTitle;
    }

    public abstract void setViewModel(@Nullable ChooseEmojiViewModel viewModel);

    @Nullable
    public ChooseEmojiViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentChooseEmojiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so callers that never configured one
        // still go through the same path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChooseEmojiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Follows LayoutInflater rules: with attachToRoot true the layout is added to root, with
        // false root only supplies layout parameters.
        return ViewDataBinding.<FragmentChooseEmojiBinding>inflateInternal(inflater, R.layout.fragment_choose_emoji, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChooseEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChooseEmojiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached, with no parent to supply layout parameters.
        return ViewDataBinding.<FragmentChooseEmojiBinding>inflateInternal(inflater, R.layout.fragment_choose_emoji, null, false, component);
    }

    /**
     * For a view already inflated from this layout, such as a fragment's existing root.
     */
    public static FragmentChooseEmojiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChooseEmojiBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id selects which binding is created, and the result is cast to this type.
        return (FragmentChooseEmojiBinding)bind(component, view, R.layout.fragment_choose_emoji);
    }
}
