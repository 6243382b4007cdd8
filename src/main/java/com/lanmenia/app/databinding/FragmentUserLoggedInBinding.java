/*
 * Declares the binding type for the logged-in layout: four final view fields (avatar, change and
 * next controls, name text) that the concrete subclass fills once, plus static factories.
 * Overloads without a component obtain DataBindingUtil's default and forward. Inflating therefore
 * always goes through inflateInternal with R.layout.fragment_user_logged_in, and binding goes
 * through the base class bind with that id.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_user_logged_in: the views the screen code reaches, no variables.
 */
public abstract class FragmentUserLoggedInBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView changeBtn;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout nextBtn;

  /**
   * The subclass passes 0 for _localFieldCount, as nothing here is observed.
   */
  protected FragmentUserLoggedInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage,
      TextView changeBtn,
      TextView nameTv,
      LinearLayout nextBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.changeBtn = changeBtn;
    this.nameTv = nameTv;
    this.nextBtn = nextBtn;
  }

  @NonNull
  public static FragmentUserLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params; when true, the new view is
    // added to it.
    return ViewDataBinding.<FragmentUserLoggedInBinding>inflateInternal(inflater, R.layout.fragment_user_logged_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the view unattached and without parent layout params.
    return ViewDataBinding.<FragmentUserLoggedInBinding>inflateInternal(inflater, R.layout.fragment_user_logged_in, null, false, component);
  }

  public static FragmentUserLoggedInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserLoggedInBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view inflated from fragment_user_logged_in; the layout id tells the
    // base class which type to build.
    return (FragmentUserLoggedInBinding)bind(component, view, R.layout.fragment_user_logged_in);
  }
}
