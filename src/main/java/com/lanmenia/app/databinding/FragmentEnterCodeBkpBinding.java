/*
 * Declares the view fields and the view-model slot for the fragment_enter_code_bkp layout. Static
 * factories either inflate that layout or wrap an already inflated view. Each factory ends in
 * ViewDataBinding.inflateInternal or bind, which build the concrete binding; that binding fills
 * the fields through the constructor and implements setViewModel.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.authorization.fragments.enter_code.EnterCodeViewModel;
import com.lanmenia.app.widget.AutofitTextView;
import com.lanmenia.app.widget.CodeEditText;

public abstract class FragmentEnterCodeBkpBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomTip1;
    @NonNull
    public final TextView bottomTipTv;
    @NonNull
    public final CodeEditText codeEt;
    @NonNull
    public final EditText codeEtInvisible;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View dataDivider;
    @NonNull
    public final FrameLayout headerLayout;
    @NonNull
    public final TextView notCodeTv;
    @NonNull
    public final AutofitTextView subtitleTv;
    @NonNull
    public final AutofitTextView titleTv;
    /**
     * Stays null until a view model is stored; getViewModel returns it as is.
     */
    @Bindable
    protected EnterCodeViewModel mViewModel;

    /**
     * Views arrive by position in the alphabetical order of the field names and are stored one to
     * one, so a subclass must pass them in exactly this order. _localFieldCount is the number of
     * observable objects it will watch.
     */
    protected FragmentEnterCodeBkpBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bottomTip1, TextView bottomTipTv, CodeEditText codeEt,
        EditText codeEtInvisible, FrameLayout container, View dataDivider,
        FrameLayout headerLayout, TextView notCodeTv, AutofitTextView subtitleTv,
        AutofitTextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTip1 = bottomTip1;
        this.bottomTipTv = bottomTipTv;
        this.codeEt = codeEt;
        this.codeEtInvisible = codeEtInvisible;
        this.container = container;
        this.dataDivider = dataDivider;
        this.headerLayout = headerLayout;
        this.notCodeTv = notCodeTv;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
    }

    public abstract void setViewModel(@Nullable EnterCodeViewModel viewModel);

    @Nullable
    public EnterCodeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEnterCodeBkpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot false, the parent is used only
        // to resolve the root's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEnterCodeBkpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // R.layout.fragment_enter_code_bkp fixes which layout is inflated; the component may be
        // null and is passed on unchanged.
        return ViewDataBinding.<FragmentEnterCodeBkpBinding>inflateInternal(inflater, R.layout.fragment_enter_code_bkp, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEnterCodeBkpBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the layout file are not applied, so
        // the caller sets them when adding the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEnterCodeBkpBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentEnterCodeBkpBinding>inflateInternal(inflater, R.layout.fragment_enter_code_bkp, null, false, component);
    }

    public static FragmentEnterCodeBkpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEnterCodeBkpBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Wraps a view already inflated from fragment_enter_code_bkp; the returned binding is cast
        // to this type.
        return (FragmentEnterCodeBkpBinding)bind(component, view, R.layout.fragment_enter_code_bkp);
    }
}
