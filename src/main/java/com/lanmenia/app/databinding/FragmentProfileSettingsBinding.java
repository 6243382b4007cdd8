/*
 * Provides typed access to the views of the fragment_profile_settings layout, such as its header,
 * avatar, texts and settings rows, and holds the bindable profile settings view model. A concrete
 * subclass locates the views, passes them through the protected constructor and implements
 * setViewModel. Instances come from the static inflate and bind methods. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() on, ending in inflateInternal or
 * the base bind call with R.layout.fragment_profile_settings.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.profile.fragments.settings.ProfileSettingsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentProfileSettingsBinding extends ViewDataBinding {
  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the layout's avatar view must be of
   * that class for the binding's casts to hold.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout blockedLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View dataDivider;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout faqLayout;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final LinearLayout logOutLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final FrameLayout profileLayout;

  @NonNull
  public final LinearLayout reportAbuseLayout;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView versionInfoTv;

  /**
   * Null until setViewModel is called, so getViewModel may return null.
   */
  @Bindable
  protected ProfileSettingsViewModel mViewModel;

  /**
   * Views arrive already located from the inflated hierarchy; _localFieldCount sizes the base
   * class's table of observed fields.
   */
  protected FragmentProfileSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView avatarImage, LinearLayout blockedLayout,
      FrameLayout container, View dataDivider, LinearLayout deleteLayout, LinearLayout faqLayout,
      FrameLayout headerLayout, LinearLayout logOutLayout, TextView nameTv,
      LinearLayout privacyLayout, FrameLayout profileLayout, LinearLayout reportAbuseLayout,
      LinearLayout termsLayout, TextView versionInfoTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.blockedLayout = blockedLayout;
    this.container = container;
    this.dataDivider = dataDivider;
    this.deleteLayout = deleteLayout;
    this.faqLayout = faqLayout;
    this.headerLayout = headerLayout;
    this.logOutLayout = logOutLayout;
    this.nameTv = nameTv;
    this.privacyLayout = privacyLayout;
    this.profileLayout = profileLayout;
    this.reportAbuseLayout = reportAbuseLayout;
    this.termsLayout = termsLayout;
    this.versionInfoTv = versionInfoTv;
  }

  /**
   * Implemented by the concrete subclass; null is accepted.
   */
  public abstract void setViewModel(@Nullable ProfileSettingsViewModel viewModel);

  @Nullable
  public ProfileSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null if none was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and it receives the view only when attachToRoot is true.
    return ViewDataBinding.<FragmentProfileSettingsBinding>inflateInternal(inflater, R.layout.fragment_profile_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root view itself.
    return ViewDataBinding.<FragmentProfileSettingsBinding>inflateInternal(inflater, R.layout.fragment_profile_settings, null, false, component);
  }

  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (FragmentProfileSettingsBinding)bind(component, view, R.layout.fragment_profile_settings);
  }
}
