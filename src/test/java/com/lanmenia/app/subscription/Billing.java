package com.lanmenia.app.subscription;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.StubStore;
import com.lanmenia.app.R;
import com.lanmenia.app.application.App;
import com.lanmenia.app.screen.profile.activity.ProfileActivity;
import com.lanmenia.app.screen.subscription.activity.BillingClientLifecycle;
import com.lanmenia.app.support.AppDriver;

import org.joda.time.DateTime;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collections;

/** Helpers of the subscription tests: a new billing client per test, the way to the screens, test-only paid state. */
final class Billing extends ExternalResource {
    BillingClientLifecycle lifecycle;

    /** The app-wide billing client lives in a static: each test gets its own (billing unavailable here). */
    @Override
    protected void before() throws Exception {
        forget();
        lifecycle = App.getBillingClientLifecycle();
        AppDriver.idle();
    }

    @Override
    protected void after() {
        try {
            forget();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void forget() throws Exception {
        Field instance = BillingClientLifecycle.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** main → settings icon → subscription row; returns the settings screen. */
    static Activity openSubscriptionFromSettings(AppDriver app) {
        AppDriver.click(((ViewGroup) app.view(R.id.header)).getChildAt(1));
        Activity settings = app.current(ProfileActivity.class);
        app.clickText(R.string.profile_settings_screen_subscription);
        app.follow();
        return settings;
    }

    /** Taps the row showing this text on a screen that is no longer the newest one. */
    static void clickTextOn(Activity screen, int stringRes) {
        String text = RuntimeEnvironment.getApplication().getString(stringRes);
        View found = AppDriver.find(screen.getWindow().getDecorView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
        assertNotNull(text, found);
        while (!found.isClickable()) found = (View) found.getParent();
        AppDriver.click(found);
    }

    static String uid() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** Test-only paid state: the expiry the server side would hold in users/{uid}. */
    static void setExpiry(DateTime expiry) {
        FirebaseFirestore.getInstance().collection("users").document(uid())
                .update(Collections.singletonMap("subscription_expire_timestamp", new Timestamp(expiry.toDate())));
        AppDriver.idle();
    }

    static Object storedExpiry() {
        return StubStore.documents("users").get(uid()).get("subscription_expire_timestamp");
    }

    /** Product details as the store would answer them: one offer, one yearly phase. */
    static ProductDetails yearlyProduct(long micros, String currency) throws Exception {
        String json = "{\"productId\":\"year_premium\",\"type\":\"subs\",\"title\":\"Premium\",\"name\":\"Premium\",\"description\":\"\","
                + "\"subscriptionOfferDetails\":[{\"basePlanId\":\"year\",\"offerIdToken\":\"offer-1\",\"offerTags\":[],"
                + "\"pricingPhases\":[{\"priceAmountMicros\":" + micros + ",\"priceCurrencyCode\":\"" + currency + "\","
                + "\"formattedPrice\":\"\",\"billingPeriod\":\"P1Y\",\"recurrenceMode\":1,\"billingCycleCount\":0}]}]}";
        Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
        c.setAccessible(true);
        return c.newInstance(json);
    }
}
