/*
 * Lets callers inflate view_choose_text_search_input_faux, or wrap a view already inflated from
 * it, with no view fields exposed. The layout is reached only through ViewDataBinding's getRoot().
 * Overloads without a component pass DataBindingUtil's default component to their deprecated
 * versions.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

/**
 * Binding for view_choose_text_search_input_faux, a search bar look-alike with no views of its own.
 */
public abstract class ViewChooseTextSearchInputFauxBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, since nothing beyond the root is exposed.
   */
  protected ViewChooseTextSearchInputFauxBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewChooseTextSearchInputFauxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChooseTextSearchInputFauxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ViewChooseTextSearchInputFauxBinding>inflateInternal(inflater, R.layout.view_choose_text_search_input_faux, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChooseTextSearchInputFauxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChooseTextSearchInputFauxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout params on the layout's root are not applied.
    return ViewDataBinding.<ViewChooseTextSearchInputFauxBinding>inflateInternal(inflater, R.layout.view_choose_text_search_input_faux, null, false, component);
  }

  public static ViewChooseTextSearchInputFauxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChooseTextSearchInputFauxBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from this layout, cast to this type.
    return (ViewChooseTextSearchInputFauxBinding)bind(component, view, R.layout.view_choose_text_search_input_faux);
  }
}
