/*
 * Three-page intro pager that enlarges one of three dots to mark the current page, and can open an
 * SMS dialog or move on to authorization. Page changes go from the ViewPager listener to
 * OnBoardingViewModel.onPageSelected, which posts updatePageIndicator back to this activity as the
 * view-action handler. The launch intent's action is read by the view model after onCreate, and
 * navigation also comes back as posted calls.
 */
package com.lanmenia.app.screen.onboarding.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.lanmenia.app.R;
import com.lanmenia.app.base.activity.BaseViewModelActivity;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.ActivityOnboardingBinding;
import com.lanmenia.app.screen.authorization.activity.AuthorizationdActivity;
import com.lanmenia.app.screen.onboarding.adapter.OnBoardingAdapter;
import com.lanmenia.app.screen.profile.fragments.delete.SmsIgnoredFragment;

/**
 * OnBoarding elmagyarázó képernyő.
 */
public class OnBoardingActivity extends BaseViewModelActivity<OnBoardingViewModel.OnBoardingViewAction, OnBoardingViewModel, ActivityOnboardingBinding> implements OnBoardingViewModel.OnBoardingViewAction {

    /**
     * Intent action checked by OnBoardingViewModel.checkAction; when present, the SMS ignored
     * dialog opens over the pager.
     */
    public static final String ACTION_SHOW_SMS_IGNORED = "ACTION_SHOW_SMS_IGNORED";

    private OnBoardingAdapter adapter;

    public static void launch(Context context) {
        Intent launchIntent = new Intent(context, OnBoardingActivity.class);
        context.startActivity(launchIntent);
    }

    public static void showSmsIgnored(Context context) {
        Intent launchIntent = new Intent(context, OnBoardingActivity.class);
        // CLEAR_TASK with NEW_TASK removes the activities already in the task and starts this one
        // as its root, and lets a non-activity context start it.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.setAction(ACTION_SHOW_SMS_IGNORED);
        context.startActivity(launchIntent);
    }

    @Override
    protected OnBoardingViewModel createViewModel() {
        // The factory runs only when the provider holds no view model for this activity, so a
        // recreated activity reuses the stored instance.
        return ViewModelProviders.of(this, new GenericViewModelFactory<OnBoardingViewModel>() {
            @NonNull
            @Override
            protected OnBoardingViewModel createInstance() {
                return new OnBoardingViewModel(getIntent());
            }
        }).get(OnBoardingViewModel.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_onboarding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action is checked on every onCreate, so a recreated activity with
        // ACTION_SHOW_SMS_IGNORED posts the dialog action again.
        getViewModel().onCreateFinished(getIntent());
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();
        subscribeForLoading();
    }

    @Override
    protected void setupView() {
        adapter = new OnBoardingAdapter(getSupportFragmentManager());
        getBinding().viewPager.setAdapter(adapter);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                getViewModel().onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // ViewPager does not report the page already on screen to a newly added listener, so page
        // 0 is pushed to the view model by hand to size the first dot.
        getBinding().viewPager.setCurrentItem(0);
        getViewModel().onPageSelected(0);
    }

    @Override
    public void updatePageIndicator(int position) {
        // Position picks the dot that gets margin_xlarge while the other two get margin_large; for
        // example position 1 enlarges pageIndicator1 and shrinks 0 and 2. A position outside 0 to
        // 2 leaves the sizes unchanged.
        switch (position) {
            case 0:
                setIndicatorSize(R.dimen.margin_xlarge, getBinding().pageIndicator0);
                setIndicatorSize(R.dimen.margin_large, getBinding().pageIndicator1);
                setIndicatorSize(R.dimen.margin_large, getBinding().pageIndicator2);
                break;
            case 1:
                setIndicatorSize(R.dimen.margin_xlarge, getBinding().pageIndicator1);
                setIndicatorSize(R.dimen.margin_large, getBinding().pageIndicator2);
                setIndicatorSize(R.dimen.margin_large, getBinding().pageIndicator0);
                break;
            case 2:
                setIndicatorSize(R.dimen.margin_xlarge, getBinding().pageIndicator2);
                setIndicatorSize(R.dimen.margin_large, getBinding().pageIndicator0);
                setIndicatorSize(R.dimen.margin_large, getBinding().pageIndicator1);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reads the pager's actual current item, so the dots match the visible page each time the
        // screen starts.
        updatePageIndicator(getBinding().viewPager.getCurrentItem());
    }

    private void setIndicatorSize(int size, ImageView indicator) {
        // Square params of the given dimension with margin_medium left and right, replacing the
        // indicator's previous layout params.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(size), getResources().getDimensionPixelOffset(size));
        params.setMargins(getResources().getDimensionPixelOffset(R.dimen.margin_medium), 0, getResources().getDimensionPixelOffset(R.dimen.margin_medium), 0);
        indicator.setLayoutParams(params);
    }

    @Override
    public void showAuthorizationScreen() {
        // Posted only from onGoBtnClicked, after the onboarding flag has been stored.
        AuthorizationdActivity.launch(this);
        finishScreen();
    }

    @Override
    public void showSmsIgnoredDialog() {
        SmsIgnoredFragment.show(getSupportFragmentManager(), R.id.container);
    }

    @Nullable
    @Override
    protected OnBoardingViewModel.OnBoardingViewAction createViewActionHandler() {
        return this;
    }

}
