/*
 * Declares typed references to the views of the choose-text layout, including an included
 * search-input binding, and a slot for its ChooseTextViewModel. A subclass supplies every
 * reference through the protected constructor and implements setViewModel. The static inflate and
 * bind overloads all use R.layout.fragment_choose_text, with the default binding component or with
 * one the caller passes.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.add_chat.choose_text.ChooseTextViewModel;

public abstract class FragmentChooseTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final View bgBottomGradient;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView presetMessagesList;
    @NonNull
    public final SwipeRefreshLayout presetMessagesSwipe;
    @NonNull
    public final ImageView screenExpand;
    @NonNull
    public final ProgressBar searchProgress;
    @NonNull
    public final TextView sendBtn;
    @NonNull
    public final Group sendBtnGroup;
    @NonNull
    public final ImageView sendBtnImage;
    @NonNull
    public final ImageView sendBtnLayout;
    /**
     * A binding of its own, not a plain view, so the subclass must forward invalidation, lifecycle
     * owner and pending checks to it.
     */
    @NonNull
    public final ViewChooseTextSearchInputBinding textSearchLayout;
    /**
     * Typed as an ImageView, not a TextView as in the sibling screens, so code that expects text
     * on this view must not assume a TextView.
     */
    @NonNull
    public final ImageView toolbarTitle;
    /**
     * Read by subclasses when binding and returned by getViewModel; null until setViewModel is
     * called.
     */
    @Bindable
    protected ChooseTextViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks, here
     * used for the included search input.
     */
    protected FragmentChooseTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backButton, View bgBottomGradient, FrameLayout container,
        RecyclerView presetMessagesList, SwipeRefreshLayout presetMessagesSwipe,
        ImageView screenExpand, ProgressBar searchProgress, TextView sendBtn, Group sendBtnGroup,
        ImageView sendBtnImage, ImageView sendBtnLayout,
        ViewChooseTextSearchInputBinding textSearchLayout, ImageView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.bgBottomGradient = bgBottomGradient;
        this.container = container;
        this.presetMessagesList = presetMessagesList;
        this.presetMessagesSwipe = presetMessagesSwipe;
        this.screenExpand = screenExpand;
        this.searchProgress = searchProgress;
        this.sendBtn = sendBtn;
        this.sendBtnGroup = sendBtnGroup;
        this.sendBtnImage = sendBtnImage;
        this.sendBtnLayout = sendBtnLayout;
        this.textSearchLayout = textSearchLayout;
        this.toolbarTitle = toolbarTitle;
    }

    public abstract void setViewModel(@Nullable ChooseTextViewModel viewModel);

    @Nullable
    public ChooseTextViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentChooseTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChooseTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Follows LayoutInflater rules: attachToRoot true adds the layout to root, false uses root
        // only for layout parameters.
        return ViewDataBinding.<FragmentChooseTextBinding>inflateInternal(inflater, R.layout.fragment_choose_text, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChooseTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChooseTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached, with no parent to supply layout parameters.
        return ViewDataBinding.<FragmentChooseTextBinding>inflateInternal(inflater, R.layout.fragment_choose_text, null, false, component);
    }

    /**
     * For a view already inflated from this layout.
     */
    public static FragmentChooseTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChooseTextBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id selects which binding is created, and the result is cast to this type.
        return (FragmentChooseTextBinding)bind(component, view, R.layout.fragment_choose_text);
    }
}
