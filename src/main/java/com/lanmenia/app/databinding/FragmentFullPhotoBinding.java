/*
 * Abstract binding for the full-photo layout. It exposes the close button and photo ImageViews,
 * and offers static inflate and bind entry points that all resolve to R.layout.fragment_full_photo
 * through ViewDataBinding helpers. A subclass supplies the views through the protected
 * constructor.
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

public abstract class FragmentFullPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView photoImage;

  /**
   * The subclass passes in the views it found in the layout, with _localFieldCount as the number
   * of observable slots it needs.
   */
  protected FragmentFullPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, ImageView photoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.photoImage = photoImage;
  }

  @NonNull
  public static FragmentFullPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form, which does the
    // inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFullPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFullPhotoBinding>inflateInternal(inflater, R.layout.fragment_full_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFullPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFullPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout params are applied to the
    // root.
    return ViewDataBinding.<FragmentFullPhotoBinding>inflateInternal(inflater, R.layout.fragment_full_photo, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_full_photo, using the default component.
   */
  public static FragmentFullPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFullPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFullPhotoBinding)bind(component, view, R.layout.fragment_full_photo);
  }
}
