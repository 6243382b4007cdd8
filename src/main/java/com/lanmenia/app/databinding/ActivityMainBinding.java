/*
 * Typed handle on the activity_main layout. It holds fourteen of the layout's views and one
 * bindable MainViewModel slot. The static inflate and bind overloads create or attach an
 * ActivityMainBindingImpl by way of ViewDataBinding. After creating the binding, callers pass the
 * view model in through setViewModel. The concrete class reads the view model when it binds and
 * when views are clicked.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.main.MainViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addChat;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout dataBackground;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView leftCorner;

  @NonNull
  public final FrameLayout loadingMessagesLayout;

  @NonNull
  public final FrameLayout noMessagesLayout;

  @NonNull
  public final ImageView rightCorner;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout swiper;

  /**
   * Holds the last view model passed to setViewModel. The concrete class reads it both while
   * binding and at click time.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Views are passed in by position from the subclass, so the order of these parameters and the
   * order of its casts must stay in step.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addChat, RecyclerView chatRecyclerView, FrameLayout container,
      FrameLayout dataBackground, TextView emptyText, LinearLayout footer, TextView footerText,
      FrameLayout header, ImageView leftCorner, FrameLayout loadingMessagesLayout,
      FrameLayout noMessagesLayout, ImageView rightCorner, SwipeRefreshLayout swipeRefreshLayout,
      RelativeLayout swiper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addChat = addChat;
    this.chatRecyclerView = chatRecyclerView;
    this.container = container;
    this.dataBackground = dataBackground;
    this.emptyText = emptyText;
    this.footer = footer;
    this.footerText = footerText;
    this.header = header;
    this.leftCorner = leftCorner;
    this.loadingMessagesLayout = loadingMessagesLayout;
    this.noMessagesLayout = noMessagesLayout;
    this.rightCorner = rightCorner;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swiper = swiper;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a new binding pass; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root's parent-dependent layout_ attributes are ignored.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
