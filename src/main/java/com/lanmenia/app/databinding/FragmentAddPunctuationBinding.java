/*
 * Declares the punctuation screen's views, one TextView and five CheckedTextViews, together with
 * the AddPunctuationViewModel slot. A subclass fills that slot through setViewModel, and
 * getViewModel reads back the last value set. Static inflate and bind factories create the binding
 * for R.layout.fragment_add_punctuation. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones, which delegate to ViewDataBinding.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.add_chat.add_punctuation.AddPunctuationViewModel;

/**
 * Binding for fragment_add_punctuation. A click on the root closes the screen through the view model.
 */
public abstract class FragmentAddPunctuationBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView punctuationExclamation;

  @NonNull
  public final CheckedTextView punctuationQuestion;

  @NonNull
  public final CheckedTextView punctuationQuestionExclamation;

  @NonNull
  public final TextView punctuationSelectedText;

  @NonNull
  public final CheckedTextView punctuationThreeDots;

  @NonNull
  public final CheckedTextView punctuationTripleExclamation;

  @Bindable
  protected AddPunctuationViewModel mViewModel;

  /**
   * The views arrive already resolved by the subclass and are stored once; they cannot be
   * reassigned.
   */
  protected FragmentAddPunctuationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView punctuationExclamation, CheckedTextView punctuationQuestion,
      CheckedTextView punctuationQuestionExclamation, TextView punctuationSelectedText,
      CheckedTextView punctuationThreeDots, CheckedTextView punctuationTripleExclamation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.punctuationExclamation = punctuationExclamation;
    this.punctuationQuestion = punctuationQuestion;
    this.punctuationQuestionExclamation = punctuationQuestionExclamation;
    this.punctuationSelectedText = punctuationSelectedText;
    this.punctuationThreeDots = punctuationThreeDots;
    this.punctuationTripleExclamation = punctuationTripleExclamation;
  }

  /**
   * Callers set the view model through this method rather than through mViewModel, so the subclass
   * can record the change.
   */
  public abstract void setViewModel(@Nullable AddPunctuationViewModel viewModel);

  @Nullable
  public AddPunctuationViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static FragmentAddPunctuationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddPunctuationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_add_punctuation and returns the binding created for its
    // root.
    return ViewDataBinding.<FragmentAddPunctuationBinding>inflateInternal(inflater, R.layout.fragment_add_punctuation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddPunctuationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddPunctuationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is inflated detached and reached through the returned
    // binding's root.
    return ViewDataBinding.<FragmentAddPunctuationBinding>inflateInternal(inflater, R.layout.fragment_add_punctuation, null, false, component);
  }

  public static FragmentAddPunctuationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddPunctuationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from fragment_add_punctuation for the cast to hold.
    return (FragmentAddPunctuationBinding)bind(component, view, R.layout.fragment_add_punctuation);
  }
}
