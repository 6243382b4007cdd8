/*
 * Typed access to the activity_subscription_detail layout. It holds public final fields for seven
 * views: title, description, purchase info and privacy policy texts, the subscribe and manage
 * buttons, and the subscribe label. A subclass passes the views into the constructor and
 * implements setViewModel. The static inflate and bind overloads without a component use
 * DataBindingUtil's default one and hand the layout id to ViewDataBinding.
 */
package com.lanmenia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenia.app.R;
import com.lanmenia.app.screen.subscription.activity.SubscriptionDetailViewModel;

/**
 * Binding for activity_subscription_detail: one field per view with an id, plus the bound SubscriptionDetailViewModel.
 */
public abstract class ActivitySubscriptionDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionTv;

    /**
     * The subscribe and manage buttons are LinearLayouts, so click handling is set on the layout
     * itself.
     */
    @NonNull
    public final LinearLayout manageBtn;

    @NonNull
    public final TextView privacyPolicyTv;

    @NonNull
    public final TextView purchaseInfoTv;

    @NonNull
    public final LinearLayout subscribeBtn;

    @NonNull
    public final TextView subscribeTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Null until the subclass's setViewModel stores one; getViewModel returns it as is.
     */
    @Bindable
    protected SubscriptionDetailViewModel mViewModel;

    /**
     * The subclass must pass the views in this order, which is alphabetical by field name.
     * Swapping two TextViews would still compile but would bind the wrong view.
     */
    protected ActivitySubscriptionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView descriptionTv
        , LinearLayout manageBtn
        , TextView privacyPolicyTv
        , TextView purchaseInfoTv
        , LinearLayout subscribeBtn
        , TextView subscribeTv
        , TextView titleTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionTv = descriptionTv;
        this.manageBtn = manageBtn;
        this.privacyPolicyTv = privacyPolicyTv;
        this.purchaseInfoTv = purchaseInfoTv;
        this.subscribeBtn = subscribeBtn;
        this.subscribeTv = subscribeTv;
        this.titleTv = titleTv;
    }

    public abstract void setViewModel(@Nullable SubscriptionDetailViewModel viewModel);

    @Nullable
    public SubscriptionDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go to the inflater as given; with a null root nothing is attached.
        return ViewDataBinding.<ActivitySubscriptionDetailBinding>inflateInternal(inflater, R.layout.activity_subscription_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller adds the returned root view.
        return ViewDataBinding.<ActivitySubscriptionDetailBinding>inflateInternal(inflater, R.layout.activity_subscription_detail, null, false, component);
    }

    @NonNull
    public static ActivitySubscriptionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySubscriptionDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by the layout id, so view is expected to be this layout's root for
        // the cast to hold.
        return (ActivitySubscriptionDetailBinding) bind(component, view, R.layout.activity_subscription_detail);
    }
}
