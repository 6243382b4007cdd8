/*
 * Declares the typed binding for the activity_profile layout. It exposes the container, the data
 * background and the data section, and has no bindable variables. It also offers static factories
 * that inflate the layout or bind an existing view, casting ViewDataBinding's result to this type.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

public abstract class ActivityProfileBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout dataBackground;
    @NonNull
    public final View dataSection;

    /**
     * The subclass passes 0 for _localFieldCount, and the dataBackground it passes is the layout's
     * root.
     */
    protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
            , @NonNull FrameLayout container
            , @NonNull FrameLayout dataBackground
            , @NonNull View dataSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.dataBackground = dataBackground;
        this.dataSection = dataSection;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The result is not attached to any parent, so the caller must add it.
        return (ActivityProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_profile, null, false, component);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_profile layout, or the cast fails.
        return (ActivityProfileBinding) bind(component, view, R.layout.activity_profile);
    }
}
