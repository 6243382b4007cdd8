/*
 * One onboarding page that shows one of three prebuilt views, chosen by its position. build stores
 * the position in the arguments, and the view model reads it on creation and posts it to LiveData.
 * The observer here then hides all three views and reveals the matching one.
 */
package com.lanmenia.app.screen.onboarding.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.lanmenia.app.R;
import com.lanmenia.app.base.fragment.BaseViewModelFragment;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.FragmentOnboardingBinding;
import com.lanmenia.app.utils.ViewUtils;

/**
 * OnBoarding oldal
 */
public class OnBoardingFragment extends BaseViewModelFragment<OnBoardingFragmentViewModel.OnBoardingFragmentViewAction, OnBoardingFragmentViewModel, FragmentOnboardingBinding> implements OnBoardingFragmentViewModel.OnBoardingFragmentViewAction {

    public static final String ONBOARDING_POSITION_EXTRA = "ONBOARDING_POSITION_EXTRA";

    public static OnBoardingFragment build(int position) {
        OnBoardingFragment fragment = new OnBoardingFragment();
        final Bundle args = new Bundle();
        // Kept in the arguments rather than a field, so the position survives when the system
        // recreates the fragment.
        args.putInt(ONBOARDING_POSITION_EXTRA, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    protected OnBoardingFragmentViewModel createViewModel() {
        return ViewModelProviders.of(this, new GenericViewModelFactory<OnBoardingFragmentViewModel>() {
            @NonNull
            @Override
            protected OnBoardingFragmentViewModel createInstance() {
                // Runs only when no view model is stored for this fragment, so the arguments are
                // read once for its lifetime.
                return new OnBoardingFragmentViewModel(getArguments());
            }
        }).get(OnBoardingFragmentViewModel.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_onboarding;
    }

    @Override
    protected void setupObservers() {
        getViewModel().getOnboardingPosition().observe(this, position -> {
            // The LiveData starts empty, so a null value is skipped until the posted position
            // arrives.
            if (position != null) {
                updateOnboardingView(position);
            }
        });
    }

    private void updateOnboardingView(int position) {
        // All three are hidden first so at most one is visible; a position outside 0 to 2 leaves
        // the page blank.
        ViewUtils.hide(getBinding().onboarding0, getBinding().onboarding1, getBinding().onboarding2);
        switch (position) {
            case 0:
                ViewUtils.show(getBinding().onboarding0);
                break;
            case 1:
                ViewUtils.show(getBinding().onboarding1);
                break;
            case 2:
                ViewUtils.show(getBinding().onboarding2);
                break;
        }
    }

    @Nullable
    @Override
    protected OnBoardingFragmentViewModel.OnBoardingFragmentViewAction createViewActionHandler() {
        return this;
    }

}
