/*
 * Holds the edit-gender layout's cancel and save text buttons, its gender NumberPicker and its
 * root frame for screen code to wire up. The inflate and bind overloads all reach ViewDataBinding
 * with R.layout.fragment_edit_gender. The protected constructor receives the four views from a
 * subclass such as FragmentEditGenderBindingImpl.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

/**
 * Binding for fragment_edit_gender: the views the screen code reaches, no variables.
 */
public abstract class FragmentEditGenderBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final NumberPicker genderPicker;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView saveBtn;

  /**
   * The subclass passes array slots 1, 2, 0 and 3 in this order, matching cancelBtn, genderPicker,
   * root and saveBtn. The two TextView arguments would compile even if swapped.
   */
  protected FragmentEditGenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn,
      NumberPicker genderPicker,
      FrameLayout root,
      TextView saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.genderPicker = genderPicker;
    this.root = root;
    this.saveBtn = saveBtn;
  }

  @NonNull
  public static FragmentEditGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, the same as calling the deprecated
    // overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditGenderBinding>inflateInternal(inflater, R.layout.fragment_edit_gender, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached and without layout params from a
    // container.
    return ViewDataBinding.<FragmentEditGenderBinding>inflateInternal(inflater, R.layout.fragment_edit_gender, null, false, component);
  }

  public static FragmentEditGenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditGenderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for view, and the result is cast to
    // this type.
    return (FragmentEditGenderBinding)bind(component, view, R.layout.fragment_edit_gender);
  }
}
