/*
 * Holds the seven views of one message, two LinearLayouts, two ImageViews and three TextViews, and
 * offers inflate and bind factories for view_message. Overloads without a component hand
 * DataBindingUtil's default component to their deprecated versions, which call ViewDataBinding
 * directly. A subclass passes the views in through the protected constructor.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

/**
 * Binding for view_message, one message of a room. frameLayout is the root LinearLayout, so its gravity picks the side.
 */
public abstract class ViewMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView emjTimeTv;

  /**
   * An ImageView despite the Tv suffix, so give it an image, not text.
   */
  @NonNull
  public final ImageView emojiTv;

  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView timeTv;

  /**
   * Three TextViews, two ImageViews and two LinearLayouts share types, so the argument order must
   * be kept exactly; a swap still compiles.
   */
  protected ViewMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emjTimeTv, ImageView emojiTv, LinearLayout frameLayout, LinearLayout messageLayout,
      TextView messageTv, ImageView statusImage, TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emjTimeTv = emjTimeTv;
    this.emojiTv = emojiTv;
    this.frameLayout = frameLayout;
    this.messageLayout = messageLayout;
    this.messageTv = messageTv;
    this.statusImage = statusImage;
    this.timeTv = timeTv;
  }

  @NonNull
  public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the view is also added
    // to root.
    return ViewDataBinding.<ViewMessageBinding>inflateInternal(inflater, R.layout.view_message, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout params on the message's root element are not applied.
    return ViewDataBinding.<ViewMessageBinding>inflateInternal(inflater, R.layout.view_message, null, false, component);
  }

  public static ViewMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from view_message, cast to this type.
    return (ViewMessageBinding)bind(component, view, R.layout.view_message);
  }
}
