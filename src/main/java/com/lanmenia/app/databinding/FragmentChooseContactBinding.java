/*
 * Typed holder for the choose-contact layout with a single ChooseContactViewModel variable. It
 * exposes the back button, a fast-scroll contact list with an alphabet index, the container and
 * the title as views. Two included layouts appear as nested bindings. The concrete subclass passes
 * the mapped views to the protected constructor and implements setViewModel. Static inflate and
 * bind factories all resolve to R.layout.fragment_choose_contact.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.add_chat.contacts.ChooseContactViewModel;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public abstract class FragmentChooseContactBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  /**
   * A RecyclerView subclass from the alphabets index fast-scroll library, shown with an alphabet
   * index for jumping through contacts.
   */
  @NonNull
  public final IndexFastScrollRecyclerView contactsList;

  @NonNull
  public final FrameLayout container;

  /**
   * newContact and searchLayout are nested bindings for included layouts, not plain views; their
   * views are reached through them.
   */
  @NonNull
  public final ItemContactBinding newContact;

  @NonNull
  public final ViewSearchInputBinding searchLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Written only by the subclass's setViewModel; null until one is set.
   */
  @Bindable
  protected ChooseContactViewModel mViewModel;

  /**
   * Called once by the subclass with views from its bindings array; _localFieldCount sizes the
   * superclass's observer table.
   */
  protected FragmentChooseContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, IndexFastScrollRecyclerView contactsList, FrameLayout container,
      ItemContactBinding newContact, ViewSearchInputBinding searchLayout, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contactsList = contactsList;
    this.container = container;
    this.newContact = newContact;
    this.searchLayout = searchLayout;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ChooseContactViewModel viewModel);

  @Nullable
  public ChooseContactViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChooseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; the component overloads are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseContactBinding>inflateInternal(inflater, R.layout.fragment_choose_contact, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller must attach the returned root view.
    return ViewDataBinding.<FragmentChooseContactBinding>inflateInternal(inflater, R.layout.fragment_choose_contact, null, false, component);
  }

  public static FragmentChooseContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout.
    return (FragmentChooseContactBinding)bind(component, view, R.layout.fragment_choose_contact);
  }
}
