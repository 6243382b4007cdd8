/*
 * Base type for the enter-code screen's binding. It holds public final references to eleven views,
 * including the visible CodeEditText and a separate EditText, and a bindable EnterCodeViewModel.
 * The subclass supplies setViewModel and the binding logic. The static inflate and bind methods
 * resolve the fragment_enter_code layout through ViewDataBinding and cast the result to this type.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.screen.authorization.fragments.enter_code.EnterCodeViewModel;

public abstract class FragmentEnterCodeBinding extends ViewDataBinding {

    /**
     * Set only through the subclass's setViewModel and returned unchanged by getViewModel. It is
     * null until assigned.
     */
    @Bindable
    protected EnterCodeViewModel mViewModel;
    // views
    public final android.widget.LinearLayout bottomTip1;
    public final android.widget.TextView bottomTipTv;
    public final com.lanmenia.app.widget.CodeEditText codeEt;
    public final android.widget.EditText codeEtInvisible;
    public final android.widget.FrameLayout container;
    public final android.view.View dataDivider;
    public final com.lanmenia.app.widget.AutofitTextView disclaimerTv;
    public final android.widget.FrameLayout headerLayout;
    public final android.widget.TextView notCodeTv;
    public final com.lanmenia.app.widget.AutofitTextView subtitleTv;
    public final com.lanmenia.app.widget.AutofitTextView titleTv;

    /**
     * The subclass passes in the views, already cast. _localFieldCount is forwarded to
     * ViewDataBinding to size its table of observed fields.
     */
    protected FragmentEnterCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bottomTip1, android.widget.TextView bottomTipTv, com.lanmenia.app.widget.CodeEditText codeEt, android.widget.EditText codeEtInvisible, android.widget.FrameLayout container, android.view.View dataDivider, com.lanmenia.app.widget.AutofitTextView disclaimerTv, android.widget.FrameLayout headerLayout, android.widget.TextView notCodeTv, com.lanmenia.app.widget.AutofitTextView subtitleTv, com.lanmenia.app.widget.AutofitTextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTip1 = bottomTip1;
        this.bottomTipTv = bottomTipTv;
        this.codeEt = codeEt;
        this.codeEtInvisible = codeEtInvisible;
        this.container = container;
        this.dataDivider = dataDivider;
        this.disclaimerTv = disclaimerTv;
        this.headerLayout = headerLayout;
        this.notCodeTv = notCodeTv;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
    }


    /**
     * The subclass has to record the model in mViewModel so that getViewModel returns it.
     */
    public abstract void setViewModel(@Nullable com.lanmenia.app.screen.authorization.fragments.enter_code.EnterCodeViewModel viewModel);

    @Nullable
    public com.lanmenia.app.screen.authorization.fragments.enter_code.EnterCodeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the deprecated overload with the default binding component. root and
     * attachToRoot follow LayoutInflater.inflate.
     */
    @NonNull
    public static FragmentEnterCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEnterCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns this type because inflating fragment_enter_code through ViewDataBinding produces
        // the enter-code binding subclass.
        return (FragmentEnterCodeBinding) ViewDataBinding.inflateInternal(inflater, com.lanmenia.app.R.layout.fragment_enter_code, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent or attachment, so the caller must place the returned root view
     * itself.
     */
    @NonNull
    public static FragmentEnterCodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEnterCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentEnterCodeBinding) ViewDataBinding.inflateInternal(inflater, com.lanmenia.app.R.layout.fragment_enter_code, null, false, bindingComponent);
    }
    /**
     * Binds a view that was already inflated from fragment_enter_code, using the default binding
     * component.
     */
    @NonNull
    public static FragmentEnterCodeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEnterCodeBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to build for the view it is
        // given.
        return (FragmentEnterCodeBinding)bind(bindingComponent, view, com.lanmenia.app.R.layout.fragment_enter_code);
    }
}
