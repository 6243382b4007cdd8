/*
 * Typed handle on the activity_add_chat layout: it holds four of the layout's views as final
 * fields and offers static inflate and bind entry points. Each entry point ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_add_chat. Use inflate to create
 * a new view tree, or bind when a view from this layout already exists. ActivityAddChatBindingImpl
 * finds and casts the views and passes them to the constructor.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

public abstract class ActivityAddChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View dataSection;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Space spaceToolbarBar;

  /**
   * The views arrive already found and cast by the subclass, and arguments are matched by
   * position, so this parameter order must match the order the subclass uses.
   */
  protected ActivityAddChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, View dataSection, ConstraintLayout root, Space spaceToolbarBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dataSection = dataSection;
    this.root = root;
    this.spaceToolbarBar = spaceToolbarBar;
  }

  @NonNull
  public static ActivityAddChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddChatBinding>inflateInternal(inflater, R.layout.activity_add_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the tree is inflated on its own and
    // parent-dependent layout_ attributes on its root are not applied.
    return ViewDataBinding.<ActivityAddChatBinding>inflateInternal(inflater, R.layout.activity_add_chat, null, false, component);
  }

  public static ActivityAddChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_add_chat.
    return (ActivityAddChatBinding)bind(component, view, R.layout.activity_add_chat);
  }
}
