/*
 * Supplies the onboarding pager with one OnBoardingFragment per position, each built with its
 * index as an argument.
 */
package com.lanmenia.app.screen.onboarding.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanmenia.app.screen.onboarding.fragment.OnBoardingFragment;

public class OnBoardingAdapter extends FragmentPagerAdapter {

    /**
     * Must stay in step with the three dots and the three page views, which only handle positions
     * 0 to 2.
     */
    public static final int PAGE_COUNT = 3;

    public OnBoardingAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return OnBoardingFragment.build(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
