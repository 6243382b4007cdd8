/*
 * Exposes the fragment_subscription layout as three nested bindings, subscription0 to
 * subscription2, each a separate binding object rather than a view, plus static factories that
 * inflate the layout or bind a view of it. Overloads without a component take DataBindingUtil's
 * default component and delegate to the deprecated overloads, which end in inflateInternal or bind
 * with R.layout.fragment_subscription. The protected constructor receives the three nested
 * bindings ready-made and stores them in final fields.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;

public abstract class FragmentSubscriptionBinding extends ViewDataBinding {

    /**
     * Typed LayoutSubscription0Binding, unlike its siblings, which use the 1 and 2 types; the
     * three are set once in the constructor and never reassigned.
     */
    @NonNull
    public final LayoutSubscription0Binding subscription0;

    @NonNull
    public final LayoutSubscription1Binding subscription1;

    @NonNull
    public final LayoutSubscription2Binding subscription2;

    /**
     * _localFieldCount is handed to ViewDataBinding as the count of observable fields to track;
     * the nested bindings are stored as given.
     */
    protected FragmentSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutSubscription0Binding subscription0
        , LayoutSubscription1Binding subscription1
        , LayoutSubscription2Binding subscription2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subscription0 = subscription0;
        this.subscription1 = subscription1;
        this.subscription2 = subscription2;
    }

    public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only shapes the layout parameters of the inflated view, and
     * the caller adds it.
     */
    public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and without attaching, leaving placement to the caller.
     */
    @Deprecated
    public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentSubscriptionBinding>inflateInternal(inflater, R.layout.fragment_subscription, null, false, component);
    }

    /**
     * Expects the root view of an inflated fragment_subscription layout.
     */
    public static FragmentSubscriptionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The binding found for view and R.layout.fragment_subscription is cast to this type.
     */
    @Deprecated
    public static FragmentSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSubscriptionBinding)bind(component, view, R.layout.fragment_subscription);
    }
}
