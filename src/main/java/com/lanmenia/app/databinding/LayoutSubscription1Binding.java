/*
 * Gives typed access to the textDetail view of layout_subscription_1, by inflating that layout or
 * by binding a view tree that already exists. Public overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads. Those overloads call
 * ViewDataBinding with R.layout.layout_subscription_1. The single view field is final, non-null
 * and set once in the constructor.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

/**
 * Binding for layout_subscription_1, page 2 of the subscription intro.
 */
public abstract class LayoutSubscription1Binding extends ViewDataBinding {
    @NonNull
    public final TextView textDetail;

    /**
     * The subclass passes the TextView it found among the layout's children.
     */
    protected LayoutSubscription1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textDetail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textDetail = textDetail;
    }

    /**
     * Standard LayoutInflater rules apply: attachToRoot true adds the tree to root; false uses
     * root only for layout parameters.
     */
    @NonNull
    public static LayoutSubscription1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSubscription1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutSubscription1Binding>inflateInternal(inflater, R.layout.layout_subscription_1, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSubscription1Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the returned root is left detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSubscription1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutSubscription1Binding>inflateInternal(inflater, R.layout.layout_subscription_1, null, false, component);
    }

    @NonNull
    public static LayoutSubscription1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSubscription1Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from layout_subscription_1.
        return (LayoutSubscription1Binding) bind(component, view, R.layout.layout_subscription_1);
    }
}
