/*
 * Holds the page position read from the fragment arguments as LiveData for OnBoardingFragment to
 * observe.
 */
package com.lanmenia.app.screen.onboarding.fragment;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;

public class OnBoardingFragmentViewModel extends BaseViewModel<OnBoardingFragmentViewModel.OnBoardingFragmentViewAction> {

    private MutableLiveData<Integer> onboardingPosition = new MutableLiveData<>();

    public OnBoardingFragmentViewModel(Bundle arguments) {
        parseArguments(arguments);
    }

    private void parseArguments(Bundle arguments) {
        // getInt returns 0 when the key is missing, so a page without the extra shows the first
        // view.
        final int position = arguments.getInt(OnBoardingFragment.ONBOARDING_POSITION_EXTRA);
        // postValue delivers on the main thread later, after the fragment has started observing.
        onboardingPosition.postValue(position);
    }

    public MutableLiveData<Integer> getOnboardingPosition() {
        return onboardingPosition;
    }

    public interface OnBoardingFragmentViewAction extends IBaseViewAction {
    }

}
