/*
 * Declares the send-invite dialog's five views as public final fields, set once in the
 * constructor. Static inflate and bind factories produce a binding for
 * R.layout.dialog_send_invite. The factories without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads, which hand the work to ViewDataBinding.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

/**
 * Binding for dialog_send_invite: the invite name field and its buttons.
 */
public abstract class DialogSendInviteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView sendBtnLayout;

  @NonNull
  public final AppCompatEditText sendInviteEdit;

  @NonNull
  public final TextView sendInviteQuestion;

  @NonNull
  public final TextView sendInviteText;

  protected DialogSendInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, ImageView sendBtnLayout, AppCompatEditText sendInviteEdit,
      TextView sendInviteQuestion, TextView sendInviteText) {
    // The views arrive already resolved by the subclass constructor; this class only keeps them.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.sendBtnLayout = sendBtnLayout;
    this.sendInviteEdit = sendInviteEdit;
    this.sendInviteQuestion = sendInviteQuestion;
    this.sendInviteText = sendInviteText;
  }

  @NonNull
  public static DialogSendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the dialog layout and returns the binding created for its root.
    return ViewDataBinding.<DialogSendInviteBinding>inflateInternal(inflater, R.layout.dialog_send_invite, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSendInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is inflated detached and reached through the returned
    // binding's root.
    return ViewDataBinding.<DialogSendInviteBinding>inflateInternal(inflater, R.layout.dialog_send_invite, null, false, component);
  }

  public static DialogSendInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSendInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from dialog_send_invite for the cast to hold.
    return (DialogSendInviteBinding)bind(component, view, R.layout.dialog_send_invite);
  }
}
