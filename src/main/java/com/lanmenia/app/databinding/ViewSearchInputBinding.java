/*
 * Gives typed access to the two child views of the search input layout, an editable text field and
 * a hint label. Instances come either from inflating that layout or from binding a view already
 * inflated from it. Every inflate overload funnels into ViewDataBinding.inflateInternal with the
 * same layout resource, and both bind overloads reach ViewDataBinding.bind, so the object returned
 * is a concrete subclass such as ViewSearchInputBindingImpl.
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

public abstract class ViewSearchInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final TextView searchTextHint;

  /**
   * Subclasses pass in the views they located under the root, and _localFieldCount is forwarded to
   * ViewDataBinding unchanged.
   */
  protected ViewSearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText searchEdit, TextView searchTextHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.searchTextHint = searchTextHint;
  }

  @NonNull
  public static ViewSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers without one can use the shorter overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ViewSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is unchecked because inflateInternal returns whatever binding is mapped to this
    // layout; with attachToRoot false, a non-null root only lends layout parameters.
    return (ViewSearchInputBinding)ViewDataBinding.<ViewSearchInputBinding>inflateInternal(inflater, R.layout.view_search_input, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ViewSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the inflated root gets no parent layout parameters and is
    // attached nowhere.
    return (ViewSearchInputBinding)ViewDataBinding.<ViewSearchInputBinding>inflateInternal(inflater, R.layout.view_search_input, null, false, component);
  }

  public static ViewSearchInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static ViewSearchInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout id so the binding runtime can match the view to the right binding class.
    return (ViewSearchInputBinding)bind(component, view, R.layout.view_search_input);
  }
}
