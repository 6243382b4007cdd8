/*
 * Reports a screen-opened event carrying the screen name to AppsFlyer and to Facebook App Events,
 * then writes it to the debug log. Both sends use the same event name and parameter key, so the
 * two services record matching events.
 */
package com.lanmenia.app.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsUtils {
    private static final String TAG = "AnalyticsUtils";

    private static final String SCREEN_KEY = "SCREEN";
    private static final String SCREEN_EVENT = "Screen opened";

    public static void trackScreen(Context context, String screenName) {
        trackScreenOnAppsFlyer(context, screenName);
        trackScreenOnFacebook(context, screenName);
        Log.d(TAG, SCREEN_EVENT + " " + screenName);
    }

    private static void trackScreenOnAppsFlyer(Context context, String screenName) {
        Map<String, Object> map = new HashMap<>();
        map.put(SCREEN_KEY, screenName);
        AppsFlyerLib.getInstance().logEvent(context, SCREEN_EVENT, map);
    }

    private static void trackScreenOnFacebook(Context context, String screenName) {
        // A new logger is created on each call rather than kept.
        AppEventsLogger facebookLogger = AppEventsLogger.newLogger(context);
        Bundle params = new Bundle();
        params.putString(SCREEN_KEY, screenName);
        facebookLogger.logEvent(SCREEN_EVENT, params);
    }
}
