/*
 * Abstract binding for the avatar-loading layout. It exposes the avatar CircleImageView, the
 * container and header frames, a divider view, the next button and the title, and carries a
 * bindable LoadAvatarViewModel. setViewModel is left to the subclass, while getViewModel returns
 * mViewModel as stored. The static inflate and bind methods all resolve to
 * R.layout.fragment_load_avatar through ViewDataBinding helpers.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.authorization.fragments.avatar.LoadAvatarViewModel;
import com.lanmenia.app.widget.AutofitTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentLoadAvatarBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View dataDivider;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final LinearLayout nextBtn;

  @NonNull
  public final AutofitTextView titleTv;

  /**
   * Starts out null, and getViewModel returns it as is, so callers must expect null before a model
   * is set.
   */
  @Bindable
  protected LoadAvatarViewModel mViewModel;

  /**
   * container and headerLayout are both FrameLayout, so passing them in swapped order compiles but
   * mixes up the fields.
   */
  protected FragmentLoadAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, FrameLayout container, View dataDivider,
      FrameLayout headerLayout, LinearLayout nextBtn, AutofitTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.container = container;
    this.dataDivider = dataDivider;
    this.headerLayout = headerLayout;
    this.nextBtn = nextBtn;
    this.titleTv = titleTv;
  }

  /**
   * The subclass must implement this; getViewModel only reflects what the subclass stores in
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable LoadAvatarViewModel viewModel);

  @Nullable
  public LoadAvatarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form, which does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoadAvatarBinding>inflateInternal(inflater, R.layout.fragment_load_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoadAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentLoadAvatarBinding>inflateInternal(inflater, R.layout.fragment_load_avatar, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_load_avatar.
   */
  public static FragmentLoadAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoadAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoadAvatarBinding)bind(component, view, R.layout.fragment_load_avatar);
  }
}
