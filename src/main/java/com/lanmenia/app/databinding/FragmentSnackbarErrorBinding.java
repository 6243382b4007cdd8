/*
 * Gives access to the icon and message text view of the snackbar error layout and provides static
 * factories that inflate it or bind an existing view of it. Factories without a component use
 * DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * inflateInternal or bind with R.layout.fragment_snackbar_error. No root view field is declared
 * here, so callers reach the root through the binding itself.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

public abstract class FragmentSnackbarErrorBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView messageTv;

    /**
     * icon and messageTv arrive already found; _localFieldCount sets how many observable fields
     * ViewDataBinding tracks.
     */
    protected FragmentSnackbarErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView messageTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.messageTv = messageTv;
    }

    public static FragmentSnackbarErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing attachToRoot true also adds the inflated view to root; false leaves adding it to the
     * caller.
     */
    public static FragmentSnackbarErrorBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSnackbarErrorBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentSnackbarErrorBinding>inflateInternal(inflater, R.layout.fragment_snackbar_error, root, attachToRoot, component);
    }

    /**
     * Uses no parent, so the inflated root gets no container layout parameters.
     */
    @Deprecated
    public static FragmentSnackbarErrorBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentSnackbarErrorBinding>inflateInternal(inflater, R.layout.fragment_snackbar_error, null, false, component);
    }

    /**
     * view must be the root of an inflated fragment_snackbar_error layout; the binding found is
     * cast to this type.
     */
    public static FragmentSnackbarErrorBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSnackbarErrorBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSnackbarErrorBinding)bind(component, view, R.layout.fragment_snackbar_error);
    }
}
