/*
 * Provides typed access to the views of the fragment_privacy_tc layout, including a web view and
 * the accept button parts, and holds the bindable privacy view model. A concrete subclass passes
 * the located views through the protected constructor and implements setViewModel. The static
 * inflate and bind methods create that subclass. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the component-taking overload for
 * R.layout.fragment_privacy_tc.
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

import com.lanmenia.app.R;
import com.lanmenia.app.screen.privacy.fragments.PrivacyTcViewModel;
import com.lanmenia.app.widget.DetectBottomScrollWebView;

public abstract class FragmentPrivacyTcBinding extends ViewDataBinding {
  @NonNull
  public final TextView acceptBtn;

  @NonNull
  public final Group acceptBtnGroup;

  @NonNull
  public final ImageView acceptBtnImage;

  @NonNull
  public final ImageView acceptBtnLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DetectBottomScrollWebView privacyTcWebview;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Null until setViewModel runs; getViewModel returns whatever was last stored, null included.
   */
  @Bindable
  protected PrivacyTcViewModel mViewModel;

  /**
   * The subclass below passes 0 as _localFieldCount, since it observes nothing in this layout.
   */
  protected FragmentPrivacyTcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acceptBtn, Group acceptBtnGroup, ImageView acceptBtnImage,
      ImageView acceptBtnLayout, ImageView backButton, FrameLayout container,
      DetectBottomScrollWebView privacyTcWebview, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.acceptBtnGroup = acceptBtnGroup;
    this.acceptBtnImage = acceptBtnImage;
    this.acceptBtnLayout = acceptBtnLayout;
    this.backButton = backButton;
    this.container = container;
    this.privacyTcWebview = privacyTcWebview;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implemented by the subclass; passing null clears the model, and later clicks are then ignored.
   */
  public abstract void setViewModel(@Nullable PrivacyTcViewModel viewModel);

  @Nullable
  public PrivacyTcViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPrivacyTcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyTcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and it becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentPrivacyTcBinding>inflateInternal(inflater, R.layout.fragment_privacy_tc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivacyTcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyTcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and the caller must add it.
    return ViewDataBinding.<FragmentPrivacyTcBinding>inflateInternal(inflater, R.layout.fragment_privacy_tc, null, false, component);
  }

  @NonNull
  public static FragmentPrivacyTcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyTcBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout; the cast narrows the base class's general return
    // type.
    return (FragmentPrivacyTcBinding)bind(component, view, R.layout.fragment_privacy_tc);
  }
}
