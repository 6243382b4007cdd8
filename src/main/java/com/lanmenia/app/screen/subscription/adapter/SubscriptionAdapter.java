/*
 * Supplies a ViewPager with exactly three pages through the given fragment manager, and each page
 * is a SubscriptionFragment built with its own index.
 */
package com.lanmenia.app.screen.subscription.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanmenia.app.screen.subscription.fragment.SubscriptionFragment;

public class SubscriptionAdapter extends FragmentPagerAdapter {
    public static final int PAGE_COUNT = 3;

    public SubscriptionAdapter(FragmentManager childFragmentManager) {
        super(childFragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // The position, 0 to 2, is passed through as the fragment's argument, and the fragment
        // shows the matching panel.
        return SubscriptionFragment.build(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
