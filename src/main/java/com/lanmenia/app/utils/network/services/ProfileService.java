/*
 * Retrofit endpoint that posts a subscription purchase as the request body with the Authorization
 * header; the Response<Void> carries only status and headers.
 */
package com.lanmenia.app.utils.network.services;

import com.lanmenia.app.utils.network.entity.SubscriptionRequest;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ProfileService {

    @POST("/users/subscriptions")
    Observable<Response<Void>> sendPurchase(@Header("Authorization") String auth, @Body SubscriptionRequest subscriptionRequest);
}
