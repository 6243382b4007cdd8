/*
 * Gives screen code typed handles to the message-dialog layout: a close-button image, a title
 * icon, a title text, a description text and the root frame. Each inflate or bind overload reaches
 * ViewDataBinding with R.layout.fragment_message_dialog. A subclass passes the five views to the
 * protected constructor, which stores them in final fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

/**
 * Binding for fragment_message_dialog: the views the screen code reaches, no variables.
 */
public abstract class FragmentMessageDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView titleTv;

  /**
   * Arguments follow the alphabetical order of the fields. closeBtn and titleIcon are both
   * ImageView, and descriptionTv and titleTv are both TextView, so a subclass that swapped either
   * pair would still compile but bind the wrong view.
   */
  protected FragmentMessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn,
      TextView descriptionTv,
      FrameLayout root,
      ImageView titleIcon,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.descriptionTv = descriptionTv;
    this.root = root;
    this.titleIcon = titleIcon;
    this.titleTv = titleTv;
  }

  @NonNull
  public static FragmentMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand for the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageDialogBinding>inflateInternal(inflater, R.layout.fragment_message_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller must attach it.
    return ViewDataBinding.<FragmentMessageDialogBinding>inflateInternal(inflater, R.layout.fragment_message_dialog, null, false, component);
  }

  public static FragmentMessageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class built for view, and the result is cast to this type.
    return (FragmentMessageDialogBinding)bind(component, view, R.layout.fragment_message_dialog);
  }
}
