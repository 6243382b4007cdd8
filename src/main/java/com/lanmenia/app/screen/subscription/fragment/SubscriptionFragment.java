/*
 * Shows one of three subscription panels from a single layout, chosen by an index passed in as an
 * argument. build stores the index in the argument bundle, and createViewModel hands that bundle
 * to the view model, which posts the index to LiveData. setupObservers then hides every panel and
 * reveals the one that matches the index. setupView lets each panel's detail text scroll on its
 * own.
 */
package com.lanmenia.app.screen.subscription.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.FragmentSubscriptionBinding;
import com.lanmenia.app.utils.ViewUtils;

public class SubscriptionFragment extends BaseViewModelFragment<SubscriptionFragmentViewModel.SubscriptionFragmentViewAction,
        SubscriptionFragmentViewModel,
        FragmentSubscriptionBinding> implements SubscriptionFragmentViewModel.SubscriptionFragmentViewAction {

    /**
     * Key under which build stores the page index. The view model reads the same literal key, so
     * the two must change together.
     */
    public static final String POSITION_EXTRA = "POSITION_EXTRA";

    public static Fragment build(int position) {
        SubscriptionFragment subscriptionFragment = new SubscriptionFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION_EXTRA, position);
        subscriptionFragment.setArguments(args);
        return subscriptionFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_subscription;
    }

    @Override
    protected SubscriptionFragmentViewModel createViewModel() {
        // The factory passes this fragment's arguments to the view model. ViewModelProviders
        // reuses an existing instance for this fragment, so createInstance runs only when no
        // instance exists yet.
        return ViewModelProviders.of(this, new GenericViewModelFactory<SubscriptionFragmentViewModel>() {
            @Override
            protected SubscriptionFragmentViewModel createInstance() {
                return new SubscriptionFragmentViewModel(getArguments());
            }
        }).get(SubscriptionFragmentViewModel.class);
    }

    @Override
    protected SubscriptionFragmentViewModel.SubscriptionFragmentViewAction createViewActionHandler() {
        // The fragment handles view actions itself, and the action interface declares no methods
        // of its own.
        return this;
    }

    @Override
    protected void setupView() {
        // ScrollingMovementMethod lets each detail text scroll inside its TextView instead of
        // being cut off.
        getBinding().subscription0.textDetail.setMovementMethod(new ScrollingMovementMethod());
        getBinding().subscription1.textDetail.setMovementMethod(new ScrollingMovementMethod());
        getBinding().subscription2.textDetail.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    protected void setupObservers() {
        getViewModel().getPosition().observe(this, position -> {
            // The LiveData starts empty, so a null value is skipped until the posted index
            // arrives.
            if (position != null) {
                updateOnboardingView(position);
            }
        });
    }

    private void updateOnboardingView(int position) {
        // All three panels are hidden first so that only one stays visible. An index outside 0 to
        // 2 leaves every panel hidden.
        ViewUtils.hide(getBinding().subscription0.getRoot(), getBinding().subscription1.getRoot(),
                getBinding().subscription2.getRoot());
        switch (position) {
            case 0:
                ViewUtils.show(getBinding().subscription0.getRoot());
                return;
            case 1:
                ViewUtils.show(getBinding().subscription1.getRoot());
                return;
            case 2:
                ViewUtils.show(getBinding().subscription2.getRoot());
                return;
        }
    }
}
