/*
 * Typed handle on the activity_message_room layout. It holds twenty-nine of the layout's views as
 * non-null final fields, plus a bindable MessageRoomViewModel slot. The static inflate and bind
 * overloads go through ViewDataBinding with R.layout.activity_message_room. A subclass must find
 * the views, pass them to the constructor and implement setViewModel.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.kovar.lanmenia.EmojiEditText;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.room.MessageRoomViewModel;
import com.lanmenia.app.widget.AutofitTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Besides the standard Android widgets, the fields use EmojiEditText, AutofitTextView and the
 * CircleImageView library type, so those classes must be available wherever this binding is used.
 */
public abstract class ActivityMessageRoomBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addEmojiLayout;

  @NonNull
  public final RecyclerView addEmojiList;

  /**
   * Typed as EmojiEditText, so callers can use that class's own methods without a cast.
   */
  @NonNull
  public final EmojiEditText addMessageEt;

  /**
   * anonymousShadow and bgBottomGradient are plain View fields, so only the base View API is
   * available on them without a cast.
   */
  @NonNull
  public final View anonymousShadow;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View bgBottomGradient;

  @NonNull
  public final ImageView blockImg;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final FrameLayout chatLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout dataBackground;

  @NonNull
  public final TextView interlocutorNameTv;

  @NonNull
  public final RecyclerView messageRecyclerView;

  @NonNull
  public final TextView negativeMsgTv;

  @NonNull
  public final LinearLayout negativeTimerLayout;

  @NonNull
  public final LinearLayout newMessageBtn;

  @NonNull
  public final TextView newMessageTv;

  @NonNull
  public final LinearLayout revealIdentityBtn;

  @NonNull
  public final ImageView revealIdentityIcon;

  @NonNull
  public final TextView revealIdentityTv;

  @NonNull
  public final TextView roomTimeTv;

  @NonNull
  public final FrameLayout scrollBtn;

  @NonNull
  public final CircleImageView scrollBtnFrame;

  @NonNull
  public final TextView sendMessageBtn;

  @NonNull
  public final FrameLayout sendMessageLayout;

  @NonNull
  public final LinearLayout sendPresetMessageLayout;

  @NonNull
  public final FrameLayout unblockBtnLayout;

  /**
   * Typed as the app's AutofitTextView rather than TextView, unlike the other text fields.
   */
  @NonNull
  public final AutofitTextView unblockTv;

  /**
   * Starts out null and changes only through the subclass's setViewModel; getViewModel returns it
   * as-is.
   */
  @Bindable
  protected MessageRoomViewModel mViewModel;

  /**
   * Twenty-nine views are matched by position, in alphabetical order of their field names. Adding
   * or removing a view means changing this signature and the subclass's casts together.
   */
  protected ActivityMessageRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addEmojiLayout, RecyclerView addEmojiList, EmojiEditText addMessageEt,
      View anonymousShadow, CircleImageView avatarImage, ImageView backgroundImage,
      View bgBottomGradient, ImageView blockImg, LinearLayout btnLayout, FrameLayout chatLayout,
      FrameLayout container, FrameLayout dataBackground, TextView interlocutorNameTv,
      RecyclerView messageRecyclerView, TextView negativeMsgTv, LinearLayout negativeTimerLayout,
      LinearLayout newMessageBtn, TextView newMessageTv, LinearLayout revealIdentityBtn,
      ImageView revealIdentityIcon, TextView revealIdentityTv, TextView roomTimeTv,
      FrameLayout scrollBtn, CircleImageView scrollBtnFrame, TextView sendMessageBtn,
      FrameLayout sendMessageLayout, LinearLayout sendPresetMessageLayout,
      FrameLayout unblockBtnLayout, AutofitTextView unblockTv) {
    // The field count goes to ViewDataBinding, which sizes its observer slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.addEmojiLayout = addEmojiLayout;
    this.addEmojiList = addEmojiList;
    this.addMessageEt = addMessageEt;
    this.anonymousShadow = anonymousShadow;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.bgBottomGradient = bgBottomGradient;
    this.blockImg = blockImg;
    this.btnLayout = btnLayout;
    this.chatLayout = chatLayout;
    this.container = container;
    this.dataBackground = dataBackground;
    this.interlocutorNameTv = interlocutorNameTv;
    this.messageRecyclerView = messageRecyclerView;
    this.negativeMsgTv = negativeMsgTv;
    this.negativeTimerLayout = negativeTimerLayout;
    this.newMessageBtn = newMessageBtn;
    this.newMessageTv = newMessageTv;
    this.revealIdentityBtn = revealIdentityBtn;
    this.revealIdentityIcon = revealIdentityIcon;
    this.revealIdentityTv = revealIdentityTv;
    this.roomTimeTv = roomTimeTv;
    this.scrollBtn = scrollBtn;
    this.scrollBtnFrame = scrollBtnFrame;
    this.sendMessageBtn = sendMessageBtn;
    this.sendMessageLayout = sendMessageLayout;
    this.sendPresetMessageLayout = sendPresetMessageLayout;
    this.unblockBtnLayout = unblockBtnLayout;
    this.unblockTv = unblockTv;
  }

  /**
   * The subclass decides how a new model triggers a rebind; null must be accepted.
   */
  public abstract void setViewModel(@Nullable MessageRoomViewModel viewModel);

  @Nullable
  public MessageRoomViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMessageRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component to DataBindingUtil's current default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageRoomBinding>inflateInternal(inflater, R.layout.activity_message_room, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the tree standalone, without the root's
    // parent-dependent layout_ attributes.
    return ViewDataBinding.<ActivityMessageRoomBinding>inflateInternal(inflater, R.layout.activity_message_room, null, false, component);
  }

  public static ActivityMessageRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view from activity_message_room.
    return (ActivityMessageRoomBinding)bind(component, view, R.layout.activity_message_room);
  }
}
