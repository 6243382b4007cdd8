/*
 * Abstract binding for the image-loader layout. It exposes five TextViews (title, view, upload,
 * remove and cancel) plus the FrameLayout frame, and holds no view model. Its static inflate and
 * bind methods all resolve to R.layout.fragment_image_loader through ViewDataBinding helpers,
 * while a subclass supplies the views through the protected constructor.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

public abstract class FragmentImageLoaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView removePhotoBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView uploadPhotoBtn;

  @NonNull
  public final TextView viewPhotoBtn;

  /**
   * Takes the views in the order cancel, frame, remove, title, upload, view. Five of them share
   * the TextView type, so passing them in another order still compiles but silently swaps the
   * fields.
   */
  protected FragmentImageLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, FrameLayout frame, TextView removePhotoBtn, TextView titleTv,
      TextView uploadPhotoBtn, TextView viewPhotoBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.frame = frame;
    this.removePhotoBtn = removePhotoBtn;
    this.titleTv = titleTv;
    this.uploadPhotoBtn = uploadPhotoBtn;
    this.viewPhotoBtn = viewPhotoBtn;
  }

  @NonNull
  public static FragmentImageLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form, which does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageLoaderBinding>inflateInternal(inflater, R.layout.fragment_image_loader, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentImageLoaderBinding>inflateInternal(inflater, R.layout.fragment_image_loader, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_image_loader.
   */
  public static FragmentImageLoaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageLoaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImageLoaderBinding)bind(component, view, R.layout.fragment_image_loader);
  }
}
