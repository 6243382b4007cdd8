/*
 * Shows a subscription ViewPager with three indicator dots and reports page changes to a
 * SubscriptionViewModel. Page selections flow from the pager listener into the view model's
 * onPageSelected, and updatePageIndicator, part of the view action interface this activity
 * implements, enlarges the dot for a given page while shrinking the other two. onStart also sizes
 * the dots from the pager's current page, and showSubscribeDetailScreen moves on to the detail
 * screen. The activity returns itself as the view action handler, so view model calls land on
 * these methods.
 */
package com.lanmenia.app.screen.subscription.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.lanmenia.app.R;
import com.lanmenia.app.base.activity.BaseViewModelActivity;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.ActivitySubscriptionBinding;
import com.lanmenia.app.screen.subscription.adapter.SubscriptionAdapter;

public class SubscriptionActivity extends BaseViewModelActivity<SubscriptionViewModel.SubscriptionViewAction, SubscriptionViewModel,
        ActivitySubscriptionBinding> implements SubscriptionViewModel.SubscriptionViewAction {

    public static void launch(Context context) {
        final Intent intent = new Intent(context, SubscriptionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subscription;
    }

    @Override
    protected SubscriptionViewModel createViewModel() {
        return ViewModelProviders.of(this, new GenericViewModelFactory<SubscriptionViewModel>() {
            @Override
            protected SubscriptionViewModel createInstance() {
                // The view model receives the launch intent; ViewModelProviders hands back an
                // existing instance across configuration changes instead of calling this again.
                return new SubscriptionViewModel(getIntent());
            }
        }).get(SubscriptionViewModel.class);
    }

    //--------------------------------------------------------------------------------------------------------
    // [ activity ]
    //--------------------------------------------------------------------------------------------------------

    @Override
    protected void setupView() {
        // Setup ViewPager

        SubscriptionAdapter adapter = new SubscriptionAdapter(getSupportFragmentManager());
        getBinding().viewPager.setAdapter(adapter);
        // Of the three listener callbacks, only page selection is forwarded to the view model;
        // scroll progress and scroll state are ignored.
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                getViewModel().onPageSelected(position);
            }
        });
        // Page 0 is shown and reported to the view model directly, so the starting page is
        // registered without waiting for a swipe.
        getBinding().viewPager.setCurrentItem(0);
        getViewModel().onPageSelected(0);
    }

    @Override
    public void updatePageIndicator(int position) {
        // The selected dot gets margin_xlarge and the other two margin_large; a position outside 0
        // to 2 leaves all three dots as they were.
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

        // Update initial page indicator
        int currentItem = getBinding().viewPager.getCurrentItem();
        // Re-syncs the dots with the pager's current page each time the activity starts, for
        // example when returning from another screen or when the pager restored a later page.
        updatePageIndicator(currentItem);
    }

    private void setIndicatorSize(int dimen, ImageView view) {
        // The same dimension is used for width and height, so each dot is square, and
        // margin_medium on the left and right spaces the dots apart. These new params replace the
        // view's existing ones instead of changing them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelOffset(dimen),
                getResources().getDimensionPixelOffset(dimen)
        );
        params.setMargins(getResources().getDimensionPixelOffset(R.dimen.margin_medium), 0,
                getResources().getDimensionPixelOffset(R.dimen.margin_medium), 0);
        view.setLayoutParams(params);
    }

    @Override
    protected SubscriptionViewModel.SubscriptionViewAction createViewActionHandler() {
        return this;
    }

    @Override
    public void showSubscribeDetailScreen() {
        // The detail screen is started before finishScreen is called on this one.
        SubscriptionDetailActivity.launch(this);
        finishScreen();
    }
}
