/*
 * Typed holder for the choose-anonymity layout. It exposes the layout's five views as final fields
 * and offers static inflate and bind factories, all of which resolve to
 * R.layout.fragment_choose_anonymity. It has no bindable variable, so it only gives typed access
 * to views.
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

public abstract class FragmentChooseAnonymityBinding extends ViewDataBinding {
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
   * Each view is assigned once here by the concrete subclass after mapping; _localFieldCount sizes
   * the superclass's table of observed fields.
   */
  protected FragmentChooseAnonymityBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static FragmentChooseAnonymityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; the component overloads are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseAnonymityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding object attached to the new view
    // tree.
    return ViewDataBinding.<FragmentChooseAnonymityBinding>inflateInternal(inflater, R.layout.fragment_choose_anonymity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseAnonymityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseAnonymityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root view is detached and the caller must
    // add it.
    return ViewDataBinding.<FragmentChooseAnonymityBinding>inflateInternal(inflater, R.layout.fragment_choose_anonymity, null, false, component);
  }

  public static FragmentChooseAnonymityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseAnonymityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated; the cast relies on the view coming from this same
    // layout.
    return (FragmentChooseAnonymityBinding)bind(component, view, R.layout.fragment_choose_anonymity);
  }
}
