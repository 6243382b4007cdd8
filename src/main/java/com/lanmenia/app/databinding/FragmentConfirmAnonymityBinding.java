/*
 * Declares typed handles for the confirm-anonymity layout: title and description texts, the no and
 * yes button rows, and the root frame. Callers get an instance from an inflate overload or from
 * bind. Each overload routes to ViewDataBinding with R.layout.fragment_confirm_anonymity. A
 * subclass such as FragmentConfirmAnonymityBindingImpl fills the final fields through the
 * protected constructor.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

/**
 * Binding for fragment_confirm_anonymity. It holds its id'd views and has no variables.
 */
public abstract class FragmentConfirmAnonymityBinding extends ViewDataBinding {
  @NonNull
  public final TextView anonymityDesc;

  @NonNull
  public final TextView anonymityTitle;

  @NonNull
  public final LinearLayout noBtn;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout yesBtn;

  /**
   * _localFieldCount goes up to ViewDataBinding, which sizes its table of observed fields by it;
   * FragmentConfirmAnonymityBindingImpl passes 0 because it observes nothing.
   */
  protected FragmentConfirmAnonymityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView anonymityDesc, TextView anonymityTitle, LinearLayout noBtn, FrameLayout root,
      LinearLayout yesBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anonymityDesc = anonymityDesc;
    this.anonymityTitle = anonymityTitle;
    this.noBtn = noBtn;
    this.root = root;
    this.yesBtn = yesBtn;
  }

  @NonNull
  public static FragmentConfirmAnonymityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is whatever the app last set as
    // default, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmAnonymityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads let a caller pass its own component. The inflated view joins root
    // only when attachToRoot is true, but a non-null root still supplies layout params.
    return ViewDataBinding.<FragmentConfirmAnonymityBinding>inflateInternal(inflater, R.layout.fragment_confirm_anonymity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfirmAnonymityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmAnonymityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and attachToRoot false, so the returned root view is
    // detached and the caller must add it somewhere.
    return ViewDataBinding.<FragmentConfirmAnonymityBinding>inflateInternal(inflater, R.layout.fragment_confirm_anonymity, null, false, component);
  }

  public static FragmentConfirmAnonymityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfirmAnonymityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for view, and the cast relies
    // on that class being this type.
    return (FragmentConfirmAnonymityBinding)bind(component, view, R.layout.fragment_confirm_anonymity);
  }
}
