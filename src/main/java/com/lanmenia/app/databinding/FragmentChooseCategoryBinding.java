/*
 * Typed holder for the choose-category layout, with one ChooseCategoryViewModel variable. Views
 * become final fields through the protected constructor, which the concrete subclass calls after
 * mapping the layout. The text search area is held as a nested binding rather than a view. The
 * static inflate and bind factories all resolve to R.layout.fragment_choose_category. The view
 * model is stored in a bindable field whose setter is left to the subclass, and the getter returns
 * whatever that setter last stored.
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
import com.lanmenia.app.screen.add_chat.choose_category.ChooseCategoryViewModel;

public abstract class FragmentChooseCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View bgBottomGradient;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final SwipeRefreshLayout categoriesSwipe;

  @NonNull
  public final FrameLayout container;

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
   * A nested binding for an included layout; its own views and bindings are reached through this
   * object.
   */
  @NonNull
  public final ViewChooseTextSearchInputBinding textSearchLayout;

  @NonNull
  public final ImageView toolbarTitle;

  /**
   * Written by the subclass's setViewModel, which also notifies observers of the property change.
   */
  @Bindable
  protected ChooseCategoryViewModel mViewModel;

  /**
   * Called once by the subclass with views taken from its bindings array; _localFieldCount sizes
   * the superclass's observer table.
   */
  protected FragmentChooseCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, View bgBottomGradient,
      RecyclerView categoriesList, SwipeRefreshLayout categoriesSwipe, FrameLayout container,
      ImageView screenExpand, ProgressBar searchProgress, TextView sendBtn, Group sendBtnGroup,
      ImageView sendBtnImage, ImageView sendBtnLayout, ViewChooseTextSearchInputBinding textSearchLayout,
      ImageView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bgBottomGradient = bgBottomGradient;
    this.categoriesList = categoriesList;
    this.categoriesSwipe = categoriesSwipe;
    this.container = container;
    this.screenExpand = screenExpand;
    this.searchProgress = searchProgress;
    this.sendBtn = sendBtn;
    this.sendBtnGroup = sendBtnGroup;
    this.sendBtnImage = sendBtnImage;
    this.sendBtnLayout = sendBtnLayout;
    this.textSearchLayout = textSearchLayout;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable ChooseCategoryViewModel viewModel);

  @Nullable
  public ChooseCategoryViewModel getViewModel() {
    // Returns null until setViewModel has been called with a non-null model.
    return mViewModel;
  }

  @NonNull
  public static FragmentChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; the component overloads are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseCategoryBinding>inflateInternal(inflater, R.layout.fragment_choose_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller must attach the returned root view.
    return ViewDataBinding.<FragmentChooseCategoryBinding>inflateInternal(inflater, R.layout.fragment_choose_category, null, false, component);
  }

  public static FragmentChooseCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout.
    return (FragmentChooseCategoryBinding)bind(component, view, R.layout.fragment_choose_category);
  }
}
