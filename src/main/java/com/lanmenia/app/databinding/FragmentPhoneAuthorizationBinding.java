/*
 * Provides typed access to the views of the fragment_phone_authorization layout and holds the
 * bindable phone authorization view model. A concrete subclass locates the views, hands them to
 * the protected constructor and implements setViewModel. The static inflate and bind methods are
 * how callers get an instance. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. That overload ends in
 * ViewDataBinding.inflateInternal or the base bind call with
 * R.layout.fragment_phone_authorization.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.authorization.fragments.phone.PhoneAuthorizationViewModel;
import com.lanmenia.app.widget.AutofitTextView;

public abstract class FragmentPhoneAuthorizationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView authHeaderImage;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout countryCodeLayout;

  @NonNull
  public final TextView countryCodeTv;

  @NonNull
  public final CardView countryCodesFrame;

  @NonNull
  public final RecyclerView countryCodesRv;

  @NonNull
  public final View countrySpinnerBackgroundLayout;

  @NonNull
  public final View dataDivider;

  @NonNull
  public final AutofitTextView disclaimerTv;

  @NonNull
  public final AppCompatEditText phoneEt;

  @NonNull
  public final LinearLayout phoneNumberEditLayout;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final AutofitTextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected PhoneAuthorizationViewModel mViewModel;

  /**
   * Receives views the subclass has already located from the inflated hierarchy. _localFieldCount
   * sizes the base class's table of observed fields; the subclass below passes 1 for the phone
   * LiveData.
   */
  protected FragmentPhoneAuthorizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView authHeaderImage, FrameLayout container,
      LinearLayout countryCodeLayout, TextView countryCodeTv, CardView countryCodesFrame,
      RecyclerView countryCodesRv, View countrySpinnerBackgroundLayout, View dataDivider,
      AutofitTextView disclaimerTv, AppCompatEditText phoneEt, LinearLayout phoneNumberEditLayout,
      TextView phoneNumberTv, AutofitTextView subtitleTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authHeaderImage = authHeaderImage;
    this.container = container;
    this.countryCodeLayout = countryCodeLayout;
    this.countryCodeTv = countryCodeTv;
    this.countryCodesFrame = countryCodesFrame;
    this.countryCodesRv = countryCodesRv;
    this.countrySpinnerBackgroundLayout = countrySpinnerBackgroundLayout;
    this.dataDivider = dataDivider;
    this.disclaimerTv = disclaimerTv;
    this.phoneEt = phoneEt;
    this.phoneNumberEditLayout = phoneNumberEditLayout;
    this.phoneNumberTv = phoneNumberTv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  /**
   * Implemented by the subclass, which stores the model, sets a dirty bit and requests a rebind.
   * Null is accepted and clears the model.
   */
  public abstract void setViewModel(@Nullable PhoneAuthorizationViewModel viewModel);

  @Nullable
  public PhoneAuthorizationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPhoneAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, which may be null if none
    // was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters, but the inflated view is not
    // added to it. The caller then adds binding.getRoot() itself.
    return ViewDataBinding.<FragmentPhoneAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_phone_authorization, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhoneAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form without a parent: the default component is filled in here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the returned root view has no parent
    // layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<FragmentPhoneAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_phone_authorization, null, false, component);
  }

  @NonNull
  public static FragmentPhoneAuthorizationBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneAuthorizationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is narrowed by this cast.
    return (FragmentPhoneAuthorizationBinding)bind(component, view, R.layout.fragment_phone_authorization);
  }
}
