/*
 * Exposes three views of the search input layout: a plain background View, an AppCompatEditText
 * for typing and a TextView for an extended hint. Static factories inflate
 * view_choose_text_search_input or attach to an existing view from it. Overloads without a
 * component pass DataBindingUtil's default component to their deprecated versions, which call
 * ViewDataBinding. A concrete subclass supplies the views in constructor order.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

/**
 * Binding for view_choose_text_search_input. bgView carries the search bar transition background.
 */
public abstract class ViewChooseTextSearchInputBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so cast it before making any type-specific call.
   */
  @NonNull
  public final View bgView;

  /**
   * This binding does not manage the field's text; callers read and write it directly.
   */
  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final TextView searchTextHintExtended;

  protected ViewChooseTextSearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, AppCompatEditText searchEdit, TextView searchTextHintExtended) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.searchEdit = searchEdit;
    this.searchTextHintExtended = searchTextHintExtended;
  }

  @NonNull
  public static ViewChooseTextSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChooseTextSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // also added to it.
    return ViewDataBinding.<ViewChooseTextSearchInputBinding>inflateInternal(inflater, R.layout.view_choose_text_search_input, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChooseTextSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChooseTextSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout params on the layout's root are ignored.
    return ViewDataBinding.<ViewChooseTextSearchInputBinding>inflateInternal(inflater, R.layout.view_choose_text_search_input, null, false, component);
  }

  public static ViewChooseTextSearchInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChooseTextSearchInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from view_choose_text_search_input, cast to this
    // type.
    return (ViewChooseTextSearchInputBinding)bind(component, view, R.layout.view_choose_text_search_input);
  }
}
