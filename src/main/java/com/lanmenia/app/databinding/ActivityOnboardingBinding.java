/*
 * Declares the typed binding for the activity_onboarding layout. It exposes the view pager and
 * three page-indicator images as fields and holds the bindable onboarding view model. It also
 * offers static factories that either inflate the layout or bind an already inflated view. The
 * factories get their result from ViewDataBinding and cast it to this type, so the layout's
 * binding must be a subclass of this one.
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
import com.lanmenia.app.screen.onboarding.activity.OnBoardingViewModel;

public abstract class ActivityOnboardingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView pageIndicator0;
    @NonNull
    public final ImageView pageIndicator1;
    @NonNull
    public final ImageView pageIndicator2;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Written by the subclass's setViewModel; the getter returns null until then.
     */
    @Bindable
    protected OnBoardingViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observed fields to track. The subclass passes
     * 0.
     */
    protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView pageIndicator0, ImageView pageIndicator1, ImageView pageIndicator2
            , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageIndicator0 = pageIndicator0;
        this.pageIndicator1 = pageIndicator1;
        this.pageIndicator2 = pageIndicator2;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable com.lanmenia.app.screen.onboarding.activity.OnBoardingViewModel viewModel);

    @Nullable
    public com.lanmenia.app.screen.onboarding.activity.OnBoardingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. root and attachToRoot mean the same as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityOnboardingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view itself.
        return (ActivityOnboardingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
    }

    @NonNull
    public static ActivityOnboardingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_onboarding layout, or the cast fails.
        return (ActivityOnboardingBinding) bind(component, view, com.lanmenia.app.R.layout.activity_onboarding);
    }
}
