/*
 * Keeps the age gate layout's single close ImageView as a public final field. Static inflate and
 * bind factories create a binding for R.layout.fragment_age_gate. The overloads without a
 * component pass DataBindingUtil's default one to the deprecated overloads, which call
 * ViewDataBinding.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

/**
 * Binding for fragment_age_gate: the views the screen code reaches, no variables.
 */
public abstract class FragmentAgeGateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  protected FragmentAgeGateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn) {
    // The close view arrives already resolved by the subclass; this constructor only stores it.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
  }

  @NonNull
  public static FragmentAgeGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAgeGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAgeGateBinding>inflateInternal(inflater, R.layout.fragment_age_gate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAgeGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAgeGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned binding's root is detached.
    return ViewDataBinding.<FragmentAgeGateBinding>inflateInternal(inflater, R.layout.fragment_age_gate, null, false, component);
  }

  public static FragmentAgeGateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAgeGateBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from fragment_age_gate for the cast to hold.
    return (FragmentAgeGateBinding)bind(component, view, R.layout.fragment_age_gate);
  }
}
