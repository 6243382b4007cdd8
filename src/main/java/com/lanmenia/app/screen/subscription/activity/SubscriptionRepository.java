/*
 * Sends a purchase token to the profile service with the auth header. The request runs on the IO
 * scheduler and its result is delivered on the main thread. Errors go to logError with the same
 * listener.
 */
package com.lanmenia.app.screen.subscription.activity;

import com.lanmenia.app.base.repository.BaseApiRepository;
import com.lanmenia.app.utils.network.entity.SubscriptionRequest;
import com.lanmenia.app.utils.network.services.ProfileService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

class SubscriptionRepository extends BaseApiRepository {

    public void sendPurchase(String purchaseToken, BaseApiRepository.CompleteListener<Response<Void>> listener) {
        //noinspection ResultOfMethodCallIgnored
        createApiService(ProfileService.class)
            .sendPurchase(getAuthHeader(), new SubscriptionRequest(purchaseToken))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe(listener::onCompleted, error -> logError(error, listener));
    }

    @Override
    public void clear() {}

}
