/*
 * Exposes the ten views of the accept-message dialog as public final fields: two LinearLayout
 * rows, each with an icon and label, a close image, a title with its icon, and a description.
 * Static factories create the binding for R.layout.fragment_accept_message_dialog. Overloads
 * without a component pass DataBindingUtil's default one to the deprecated overloads, which call
 * ViewDataBinding. The fields are assigned once in the constructor and cannot be reassigned
 * afterwards.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

/**
 * Binding for fragment_accept_message_dialog: the views the screen code reaches, no variables.
 */
public abstract class FragmentAcceptMessageDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout acceptBtn;

  @NonNull
  public final ImageView acceptIcon;

  @NonNull
  public final TextView acceptTv;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView titleTv;

  protected FragmentAcceptMessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout acceptBtn,
      ImageView acceptIcon,
      TextView acceptTv,
      LinearLayout cancelBtn,
      ImageView cancelIcon,
      TextView cancelTv,
      ImageView closeBtn,
      TextView descriptionTv,
      ImageView titleIcon,
      TextView titleTv) {
    // _localFieldCount is passed straight to ViewDataBinding as the number of observable fields
    // the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.acceptIcon = acceptIcon;
    this.acceptTv = acceptTv;
    this.cancelBtn = cancelBtn;
    this.cancelIcon = cancelIcon;
    this.cancelTv = cancelTv;
    this.closeBtn = closeBtn;
    this.descriptionTv = descriptionTv;
    this.titleIcon = titleIcon;
    this.titleTv = titleTv;
  }

  @NonNull
  public static FragmentAcceptMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcceptMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_accept_message_dialog and returns the binding created for
    // its root.
    return ViewDataBinding.<FragmentAcceptMessageDialogBinding>inflateInternal(inflater, R.layout.fragment_accept_message_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAcceptMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAcceptMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned binding's root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<FragmentAcceptMessageDialogBinding>inflateInternal(inflater, R.layout.fragment_accept_message_dialog, null, false, component);
  }

  public static FragmentAcceptMessageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAcceptMessageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from fragment_accept_message_dialog for the cast to
    // hold.
    return (FragmentAcceptMessageDialogBinding)bind(component, view, R.layout.fragment_accept_message_dialog);
  }
}
