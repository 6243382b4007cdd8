/*
 * Holds a subscription page's index as LiveData, read from the arguments bundle given at
 * construction.
 */
package com.lanmenia.app.screen.subscription.fragment;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;

public class SubscriptionFragmentViewModel extends BaseViewModel<SubscriptionFragmentViewModel.SubscriptionFragmentViewAction> {

    private MutableLiveData<Integer> position = new MutableLiveData<>();

    public SubscriptionFragmentViewModel(Bundle extras) {
        // postValue delivers the value later on the main thread. A missing key yields 0, and a
        // null bundle throws.
        position.postValue(extras.getInt("POSITION_EXTRA"));
    }

    public interface SubscriptionFragmentViewAction extends IBaseViewAction {

    }

    public MutableLiveData<Integer> getPosition() {
        return position;
    }
}
