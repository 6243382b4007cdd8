/*
 * Declares the typed binding for the activity_privacy_tc layout. It exposes four views and has no
 * bindable variables. It also offers static factories that inflate the layout or bind an existing
 * view, with ViewDataBinding's result cast to this type.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

public abstract class ActivityPrivacyTcBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View dataSection;
    /**
     * This field is the layout's top ConstraintLayout. It is not the _root constructor argument,
     * and it is not the parent ViewGroup named root in inflate.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Space spaceToolbarBar;

    /**
     * The subclass passes 0 for _localFieldCount, because nothing in this layout is observed.
     */
    protected ActivityPrivacyTcBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container, View dataSection, ConstraintLayout root, Space spaceToolbarBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.dataSection = dataSection;
        this.root = root;
        this.spaceToolbarBar = spaceToolbarBar;
    }

    @NonNull
    public static ActivityPrivacyTcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacyTcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityPrivacyTcBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy_tc, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPrivacyTcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacyTcBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root view is not added to any
        // hierarchy.
        return (ActivityPrivacyTcBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy_tc, null, false, component);
    }

    @NonNull
    public static ActivityPrivacyTcBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacyTcBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_privacy_tc layout, or the cast fails.
        return (ActivityPrivacyTcBinding) bind(component, view, com.lanmenia.app.R.layout.activity_privacy_tc);
    }
}
