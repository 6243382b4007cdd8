/*
 * Base type for the enter-birthday screen's binding. It holds public final references to eight
 * views and a bindable EnterBirthdayViewModel. The subclass supplies setViewModel and the actual
 * binding logic. The static inflate and bind methods go through ViewDataBinding with the
 * fragment_enter_birthday layout and cast the result back to this type.
 */
package com.lanmenia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.screen.authorization.fragments.enter_birthday.EnterBirthdayViewModel;

public abstract class FragmentEnterBirthdayBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setViewModel and returned as-is by getViewModel. It is null
     * until a view model is set.
     */
    @Bindable
    protected EnterBirthdayViewModel mViewModel;
    // views
    public final android.widget.FrameLayout container;
    public final android.view.View dataDivider;
    public final com.google.android.material.textfield.TextInputEditText editBirthday;
    public final android.widget.ImageView headerLayout;
    public final com.google.android.material.textfield.TextInputLayout layoutEditBirthday;
    public final android.widget.LinearLayout nextBtn;
    public final android.widget.TextView subtitleTv;
    public final android.widget.TextView titleTv;

    /**
     * Each view is handed in already located and cast by the subclass. _localFieldCount tells
     * ViewDataBinding how many observable fields to track, and the enter-birthday subclass passes
     * 0.
     */
    protected FragmentEnterBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container, android.view.View dataDivider, com.google.android.material.textfield.TextInputEditText editBirthday, android.widget.ImageView headerLayout, com.google.android.material.textfield.TextInputLayout layoutEditBirthday, android.widget.LinearLayout nextBtn, android.widget.TextView subtitleTv, android.widget.TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.dataDivider = dataDivider;
        this.editBirthday = editBirthday;
        this.headerLayout = headerLayout;
        this.layoutEditBirthday = layoutEditBirthday;
        this.nextBtn = nextBtn;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
    }


    public abstract void setViewModel(@Nullable com.lanmenia.app.screen.authorization.fragments.enter_birthday.EnterBirthdayViewModel viewModel);

    @Nullable
    public com.lanmenia.app.screen.authorization.fragments.enter_birthday.EnterBirthdayViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the app-wide default binding component. root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static FragmentEnterBirthdayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEnterBirthdayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflating fragment_enter_birthday through ViewDataBinding
        // produces this type's concrete subclass.
        return (FragmentEnterBirthdayBinding) ViewDataBinding.inflateInternal(inflater, com.lanmenia.app.R.layout.fragment_enter_birthday, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * hierarchy itself.
     */
    @NonNull
    public static FragmentEnterBirthdayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEnterBirthdayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentEnterBirthdayBinding) ViewDataBinding.inflateInternal(inflater, com.lanmenia.app.R.layout.fragment_enter_birthday, null, false, bindingComponent);
    }
    /**
     * For a view that is already inflated from fragment_enter_birthday. It uses the default
     * binding component, like the other overloads without one.
     */
    @NonNull
    public static FragmentEnterBirthdayBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEnterBirthdayBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Passes the layout id so ViewDataBinding builds the binding that matches this layout for
        // the given view.
        return (FragmentEnterBirthdayBinding)bind(bindingComponent, view, com.lanmenia.app.R.layout.fragment_enter_birthday);
    }
}
