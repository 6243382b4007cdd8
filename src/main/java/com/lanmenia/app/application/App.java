package com.lanmenia.app.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lanmenia.app.screen.subscription.activity.BillingClientLifecycle;
import com.lanmenia.app.utils.network.cloud_functions.CloudFunctionsApiRepository;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

/**
 * Sets the context that Preferences and the utils read before anything else runs, starts the
 * billing client, and fills the preset cache for a signed-in user: at start and at each sign-in.
 */
public class App extends Application {

    private static final String TAG = "App";
    /**
     * Preferences key of the stored login; it is written when the user signs in.
     */
    private static final String LOGIN_RESPONSE = "LOGIN_RESPONSE";

    private static App instance;

    private final SharedPreferences.OnSharedPreferenceChangeListener loginListener = (preferences, key) -> {
        if (LOGIN_RESPONSE.equals(key)) {
            cacheMessagePresets();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        getBillingClientLifecycle();
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(loginListener);
        cacheMessagePresets();
    }

    public static Context getContext() {
        return instance;
    }

    public static BillingClientLifecycle getBillingClientLifecycle() {
        return BillingClientLifecycle.getInstance(instance);
    }

    private static void cacheMessagePresets() {
        if (Preferences.isUserAuthorize()) {
            CloudFunctionsApiRepository.getInstance().cacheMessagePresets(AsyncRequestListener.create(
                    ignored -> {}, throwable -> Log.e(TAG, "Presets not cached", throwable)));
        }
    }
}
