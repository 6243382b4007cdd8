/*
 * Exposes the avatar, name and time views of a removed-chat row and provides inflate and bind
 * factories for view_removed_chat. Unlike ViewChatBinding it has no message, emoji, block or
 * unread fields, so code that fills both row kinds must not expect them here. Overloads without a
 * component forward DataBindingUtil's default component to their deprecated counterparts.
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
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for view_removed_chat, a chat-list row whose chat the other side removed.
 */
public abstract class ViewRemovedChatBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  /**
   * nameTv and timeTv share a type, so the caller must keep their order; a swap compiles.
   */
  protected ViewRemovedChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, TextView nameTv, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
  }

  @NonNull
  public static ViewRemovedChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the list as root with attachToRoot false to give the row the list's layout params
    // without attaching it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRemovedChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRemovedChatBinding>inflateInternal(inflater, R.layout.view_removed_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRemovedChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRemovedChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout params on the row's root element are not applied.
    return ViewDataBinding.<ViewRemovedChatBinding>inflateInternal(inflater, R.layout.view_removed_chat, null, false, component);
  }

  public static ViewRemovedChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRemovedChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from view_removed_chat, cast to this type.
    return (ViewRemovedChatBinding)bind(component, view, R.layout.view_removed_chat);
  }
}
