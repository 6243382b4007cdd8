/*
 * Exposes the seven views of one chat-list row as final fields and provides inflate and bind entry
 * points for view_chat. Overloads without a component hand DataBindingUtil's default component to
 * their deprecated versions, which call ViewDataBinding directly. A subclass resolves the views
 * and passes them to the protected constructor in its parameter order.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for view_chat, one row of the chat list. The row view fills it from its ChatItem.
 */
public abstract class ViewChatBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView blockImg;

  @NonNull
  public final ImageView emojiImg;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView unreadTv;

  /**
   * Two parameters are ImageViews and four are TextViews, so the order must be kept exactly; a
   * swap compiles and only shows up on screen.
   */
  protected ViewChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, ImageView blockImg, ImageView emojiImg, TextView messageTv,
      TextView nameTv, TextView timeTv, TextView unreadTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.blockImg = blockImg;
    this.emojiImg = emojiImg;
    this.messageTv = messageTv;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
    this.unreadTv = unreadTv;
  }

  @NonNull
  public static ViewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the list as root with attachToRoot false to give the row the list's layout params
    // without attaching it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewChatBinding>inflateInternal(inflater, R.layout.view_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row's own root layout params are not applied.
    return ViewDataBinding.<ViewChatBinding>inflateInternal(inflater, R.layout.view_chat, null, false, component);
  }

  public static ViewChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view to ViewChatBinding.
    return (ViewChatBinding)bind(component, view, R.layout.view_chat);
  }
}
