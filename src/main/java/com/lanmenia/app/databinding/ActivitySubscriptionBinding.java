/*
 * Typed access to the activity_subscription layout: public final fields for the ViewPager and its
 * three page-indicator images, plus the bound SubscriptionViewModel. The subclass sets the fields
 * through the constructor and implements setViewModel. The static inflate and bind overloads
 * without a component use DataBindingUtil's default one and reach ViewDataBinding through the
 * layout id.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.subscription.activity.SubscriptionViewModel;

/**
 * Binding for activity_subscription: the pager, its page indicators and the bound SubscriptionViewModel.
 */
public abstract class ActivitySubscriptionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView pageIndicator0;

    @NonNull
    public final ImageView pageIndicator1;

    @NonNull
    public final ImageView pageIndicator2;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Written by the subclass's setViewModel, which then notifies listeners of the property
     * change; it is null until set.
     */
    @Bindable
    protected SubscriptionViewModel mViewModel;

    /**
     * The subclass finds the four views by id and passes them in this order.
     */
    protected ActivitySubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView pageIndicator0
        , ImageView pageIndicator1
        , ImageView pageIndicator2
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageIndicator0 = pageIndicator0;
        this.pageIndicator1 = pageIndicator1;
        this.pageIndicator2 = pageIndicator2;
        this.viewPager = viewPager;
    }

    /**
     * Implementations store the model and request a rebind, so click handlers reach the new model.
     */
    public abstract void setViewModel(@Nullable SubscriptionViewModel viewModel);

    @Nullable
    public SubscriptionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go to the inflater as given; with a null root nothing is attached.
        return ViewDataBinding.<ActivitySubscriptionBinding>inflateInternal(inflater, R.layout.activity_subscription, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must attach the returned root view.
        return ViewDataBinding.<ActivitySubscriptionBinding>inflateInternal(inflater, R.layout.activity_subscription, null, false, component);
    }

    @NonNull
    public static ActivitySubscriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of an activity_subscription layout for the cast to hold.
        return (ActivitySubscriptionBinding) bind(component, view, R.layout.activity_subscription);
    }
}
