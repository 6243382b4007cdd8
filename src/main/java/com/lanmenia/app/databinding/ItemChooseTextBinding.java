/*
 * Gives typed access to the three child views of the item_choose_text layout and offers two ways
 * to get them: inflate builds a new view tree from the layout, while bind wraps a tree that
 * already exists. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. Only those twins call into
 * ViewDataBinding, passing R.layout.item_choose_text. The view fields are final and are set once
 * in the constructor, so they can be read as soon as inflate or bind returns.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

/**
 * Binding for item_choose_text, one preset text row; blockedView covers a premium row.
 */
public abstract class ItemChooseTextBinding extends ViewDataBinding {
  @NonNull
  public final View blockedView;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final TextView presetEmoji;

  /**
   * A subclass passes in views it has already located. The count of observed local fields goes to
   * the base class.
   */
  protected ItemChooseTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View blockedView, TextView chooseText, TextView presetEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockedView = blockedView;
    this.chooseText = chooseText;
    this.presetEmoji = presetEmoji;
  }

  /**
   * When attachToRoot is true, the new tree is added to root. When it is false, a non-null root
   * only supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ItemChooseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChooseTextBinding>inflateInternal(inflater, R.layout.item_choose_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the returned root is detached from any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChooseTextBinding>inflateInternal(inflater, R.layout.item_choose_text, null, false, component);
  }

  public static ItemChooseTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast matches because the layout id passed along is item_choose_text.
    return (ItemChooseTextBinding)bind(component, view, R.layout.item_choose_text);
  }
}
