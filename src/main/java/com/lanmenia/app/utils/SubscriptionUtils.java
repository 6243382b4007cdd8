/*
 * Chooses which subscription screen to open from stored premium state, names the two subscription
 * product ids and returns the public key held in a static field.
 */
package com.lanmenia.app.utils;

import android.content.Context;

import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.screen.subscription.activity.SubscriptionActivity;
import com.lanmenia.app.screen.subscription.activity.SubscriptionDetailActivity;

public class SubscriptionUtils {

    public static final String YEAR_SKU = "year_premium";
    public static final String MONTH_SKU = "month_premium";
    private static String base64PublicKey =
            "YOUR_BASE64_PUBLIC_KEY";

    /**
     * The offer screen opens only for a user who is not premium and has not yet seen it; everyone
     * else gets the details screen.
     */
    public static void showSubscriptionScreen(Context context) {
        if (!Preferences.isPremiumUser() && !Preferences.isSubscriptionScreenShowed()) {
            SubscriptionActivity.launch(context);
        } else {
            SubscriptionDetailActivity.launch(context);
        }

    }

    public static String getBase64PublicKey() {
        return base64PublicKey;
    }
}
