/*
 * Fetches this device's Firebase Cloud Messaging token, and registers a token with a device id
 * through the cloud-functions repository; both results are adapted to AsyncRequestListener.
 */
package com.lanmenia.app.utils.firebase;

import android.text.TextUtils;

import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseTokenUtils {

    /**
     * Private constructor, so the class is used only through its static helpers.
     */
    private FirebaseTokenUtils(){}

    public static void updateFirebaseToken(String token, String deviceId, AsyncRequestListener<Void> listener) {
        // The repository's result value is dropped and the caller receives null on success; errors
        // pass through unchanged.
        CloudFunctionsApiRepository.getInstance().addDevice(token, deviceId, AsyncRequestListener.create(value -> listener.onRequestCompleted(null),
                listener::onRequestError));
    }

    public static void getFirebaseToken(AsyncRequestListener<String> listener) {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(result -> {
            // A null or empty token is reported as an error rather than a success.
            if (!TextUtils.isEmpty(result)) {
                listener.onRequestCompleted(result);
                return;
            }
            listener.onRequestError(new Exception("token should not be null..."));
        }).addOnFailureListener(listener::onRequestError);
    }
}
