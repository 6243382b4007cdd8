/*
 * Gives typed access to the single title TextView of item_choose_text_header, either by inflating
 * the layout anew or by wrapping an existing view through bind. The overloads form pairs. The
 * public form fills in DataBindingUtil.getDefaultComponent() and forwards to the deprecated form,
 * which calls ViewDataBinding with R.layout.item_choose_text_header. The chooseTextHeader field is
 * final and is assigned once, during construction.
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
 * Binding for item_choose_text_header, the group title of the preset texts.
 */
public abstract class ItemChooseTextHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseTextHeader;

  /**
   * The subclass supplies the TextView that it found as the layout's root.
   */
  protected ItemChooseTextHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chooseTextHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseTextHeader = chooseTextHeader;
  }

  /**
   * Follows LayoutInflater rules: the tree joins root only when attachToRoot is true; otherwise a
   * non-null root only provides layout parameters.
   */
  @NonNull
  public static ItemChooseTextHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseTextHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChooseTextHeaderBinding>inflateInternal(inflater, R.layout.item_choose_text_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseTextHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseTextHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChooseTextHeaderBinding>inflateInternal(inflater, R.layout.item_choose_text_header, null, false, component);
  }

  public static ItemChooseTextHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseTextHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having come from item_choose_text_header.
    return (ItemChooseTextHeaderBinding)bind(component, view, R.layout.item_choose_text_header);
  }
}
