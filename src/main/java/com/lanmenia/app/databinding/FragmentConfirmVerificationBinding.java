/*
 * Exposes one view field, noBtn, for the confirm-verification layout. All four inflate overloads
 * and both bind overloads route to ViewDataBinding with R.layout.fragment_confirm_verification.
 * The overloads without a component parameter fill in DataBindingUtil's default component.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

/**
 * Binding for fragment_confirm_verification: the views the screen code reaches, no variables.
 */
public abstract class FragmentConfirmVerificationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noBtn;

  /**
   * A subclass passes the mapped no-button view here, and the field is final, so it is set once at
   * construction.
   */
  protected FragmentConfirmVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noBtn = noBtn;
  }

  @NonNull
  public static FragmentConfirmVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true; either way a non-null
    // root provides layout params.
    return ViewDataBinding.<FragmentConfirmVerificationBinding>inflateInternal(inflater, R.layout.fragment_confirm_verification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfirmVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<FragmentConfirmVerificationBinding>inflateInternal(inflater, R.layout.fragment_confirm_verification, null, false, component);
  }

  public static FragmentConfirmVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfirmVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to come from this layout, since the layout id picks the binding class that is
    // then cast.
    return (FragmentConfirmVerificationBinding)bind(component, view, R.layout.fragment_confirm_verification);
  }
}
