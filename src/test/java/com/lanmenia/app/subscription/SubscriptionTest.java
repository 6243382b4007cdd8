/*
 * Walks the subscription screens as a user would: the three-page intro and its dots, the detail
 * screen's texts, price label and messages, the terms viewer, and the store link for a paid user.
 * It also feeds purchases and expiries into the shared billing lifecycle and checks what is saved,
 * shown and logged. Billing is unavailable under test, so store calls fail and the screens'
 * failure paths are exercised. The Billing rule resets the app-wide billing client before and
 * after each test.
 */
package com.lanmenia.app.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanmenia.app.R;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.screen.privacy.PrivacyTcActivity;
import com.lanmenia.app.screen.subscription.activity.SubscriptionActivity;
import com.lanmenia.app.screen.subscription.activity.SubscriptionDetailActivity;
import com.lanmenia.app.support.AppDriver;
import com.lanmenia.app.utils.DateUtils;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    @Rule
    public final Billing billing = new Billing();

    private final AppDriver app = AppDriver.freshInstall();

    /**
     * Formats a string resource with its arguments, as the screens do.
     */
    private static String text(int res, Object... args) {
        return RuntimeEnvironment.getApplication().getString(res, args);
    }

    /**
     * The active page's dot is margin_xlarge wide and the others margin_large, so a dot's width
     * tells which page is current.
     */
    private int dot(int id) {
        return app.<View>view(id).getLayoutParams().width;
    }

    @Test
    public void introPagesWithDotsThenSubscribeOpensDetailAndIntroIsNotShownAgain() {
        app.signUp("2015550301", "Ivy", "Intro");
        Activity settings = Billing.openSubscriptionFromSettings(app);
        Activity intro = app.current(SubscriptionActivity.class);
        ViewPager pager = app.view(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        int big = intro.getResources().getDimensionPixelOffset(R.dimen.margin_xlarge);
        int small = intro.getResources().getDimensionPixelOffset(R.dimen.margin_large);
        assertEquals(big, dot(R.id.page_indicator_0));
        assertEquals(small, dot(R.id.page_indicator_2));
        assertTrue(app.shows(R.string.subscription_screen_page_0_title));

        pager.setCurrentItem(2);
        AppDriver.idle();
        assertTrue(app.shows(R.string.subscription_screen_page_2_title));
        assertEquals(small, dot(R.id.page_indicator_0));
        assertEquals(big, dot(R.id.page_indicator_2));

        // Subscribe goes on to the detail screen and finishes the intro.
        app.clickText(R.string.subscription_screen_subscribe);
        app.current(SubscriptionDetailActivity.class);
        assertTrue(intro.isFinishing());

        // The settings screen is no longer the newest one, so its row is tapped there. The detail
        // screen opens directly, without the intro.
        Billing.clickTextOn(settings, R.string.profile_settings_screen_subscription);
        app.current(SubscriptionDetailActivity.class);
    }

    @Test
    public void detailShowsOfferAndPriceAndAnswersUnavailableBillingWithMessages() throws Exception {
        app.signUp("2015550302", "Dan", "Detail");
        // Marking the intro as seen makes the settings row open the detail screen directly.
        Preferences.setSubscriptionScreenShowed(true);
        Billing.openSubscriptionFromSettings(app);
        app.current(SubscriptionDetailActivity.class);
        assertTrue(app.shows(R.string.subscription_final_screen_title));
        assertTrue(app.shows(R.string.subscription_final_screen_description));
        // With billing unavailable, opening the detail screen shows the no-purchase toast.
        assertEquals(text(R.string.subscription_final_screen_no_purchase), ShadowToast.getTextOfLatestToast());
        TextView subscribe = app.view(R.id.subscribe_tv);
        assertEquals(text(R.string.subscription_screen_subscribe), subscribe.getText().toString());

        ShadowToast.reset();
        // With no product details yet, subscribing only shows the error toast.
        app.click(R.id.subscribe_btn);
        assertEquals(text(R.string.something_was_wrong_error), ShadowToast.getTextOfLatestToast());

        // Posting the product relabels the button with its price: 19,990,000 micros / 1,000,000 =
        // 19.99, shown as "$ 19.99".
        billing.lifecycle.premiumSubProductWithProductDetails.postValue(Billing.yearlyProduct(19_990_000, "USD"));
        AppDriver.idle();
        assertEquals(text(R.string.subscription_final_screen_subscribe_for, "$ 19.99"), subscribe.getText().toString());
        ShadowToast.reset();
        // Even with a product known, buying fails here, and the user stays unpaid.
        app.click(R.id.subscribe_btn);
        assertEquals(text(R.string.something_was_wrong_error), ShadowToast.getTextOfLatestToast());
        assertFalse(Preferences.isPremiumUser());
    }

    @Test
    public void termsOpenTheViewerAndAPaidUserManagesTheSubscriptionInTheStore() {
        app.signUp("2015550303", "Max", "Manage");
        Preferences.setSubscriptionScreenShowed(true);
        Billing.openSubscriptionFromSettings(app);
        app.click(R.id.privacy_policy_tv);
        app.current(PrivacyTcActivity.class);

        // A stored expiry five months ahead makes the relaunched app treat the user as paid. The
        // detail screen then shows that date.
        DateTime expiry = DateTime.now().plusMonths(5);
        Billing.setExpiry(expiry);
        app.launch();
        Billing.openSubscriptionFromSettings(app);
        app.current(SubscriptionDetailActivity.class);
        AppDriver.idle();
        assertTrue(app.shows(R.string.subscription_final_screen_purchase_info, DateUtils.getDateString(expiry.toDate())));
        assertEquals(new Timestamp(expiry.toDate()), Billing.storedExpiry());
        assertTrue(Preferences.isPremiumUser());

        // Manage sends an intent with no component, which follow() records in external. It is a
        // VIEW intent whose data names the app's package.
        app.click(R.id.manage_btn);
        app.follow();
        Intent store = app.external.get(app.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains(app.current().getPackageName()));
    }

    @Test
    public void purchaseFromTheStoreIsSavedShownAndAcknowledgedByItsResult() throws Exception {
        app.signUp("2015550304", "Pia", "Paid");
        Preferences.setSubscriptionScreenShowed(true);
        Billing.openSubscriptionFromSettings(app);
        app.current(SubscriptionDetailActivity.class);
        // Clears earlier logs so only this purchase's acknowledgment attempts are counted.
        ShadowLog.clear();
        long bought = DateTime.now().minusMonths(13).getMillis();
        Purchase purchase = new Purchase("{\"productId\":\"year_premium\",\"purchaseTime\":" + bought
                + ",\"purchaseState\":0,\"purchaseToken\":\"tok-1\",\"acknowledged\":false}", "sig");
        billing.lifecycle.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        // A yearly purchase made 13 months ago is one month past its first year, so the expected
        // expiry is bought + 24 months, eleven months ahead.
        DateTime expiry = new DateTime(bought).plusMonths(24);
        AppDriver.waitFor("saved expiry", () -> new Timestamp(expiry.toDate()).equals(Billing.storedExpiry()));
        AppDriver.waitFor("subscribed view", () -> app.shows(R.string.subscription_final_screen_purchase_info, DateUtils.getDateString(expiry.toDate())));
        // A purchase delivered through the listener is reported as restored.
        assertEquals(text(R.string.subscription_final_screen_purchase_restored), ShadowToast.getTextOfLatestToast());
        assertTrue(Preferences.isPremiumUser());

        // Runs ten seconds of main-looper time so the acknowledgment retries run. The purchase is
        // unacknowledged, and each attempt fails as disconnected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        List<String> acks = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingLifecycle")) acks.add(item.msg);
        // Three failed attempts are logged, followed by a final failure line for token tok-1.
        assertEquals(3, acks.stream().filter(m -> m.startsWith("acknowledgePurchase: " + BillingResponseCode.SERVICE_DISCONNECTED)).count());
        assertTrue(acks.toString(), acks.contains("Failed to acknowledge for token tok-1 - code: " + BillingResponseCode.SERVICE_DISCONNECTED));
    }

    @Test
    public void failedSaveHidesTheLoadingAndAClosedScreenStopsListening() {
        app.signUp("2015550305", "Fay", "Fail");
        Preferences.setSubscriptionScreenShowed(true);
        // A detail screen built and destroyed on its own must leave no observers on the
        // lifecycle's LiveData.
        ActivityController<SubscriptionDetailActivity> closed = Robolectric.buildActivity(SubscriptionDetailActivity.class).setup();
        closed.get().finish();
        closed.pause().stop().destroy();
        assertFalse(billing.lifecycle.expiryDate.hasObservers());
        assertFalse(billing.lifecycle.premiumSubProductWithProductDetails.hasObservers());

        Billing.openSubscriptionFromSettings(app);
        app.current(SubscriptionDetailActivity.class);
        // Deleting the user's document makes saving the posted expiry fail. The loading dialog
        // must still close, a toast appears, and the user stays unpaid.
        FirebaseFirestore.getInstance().collection("users").document(Billing.uid()).delete();
        billing.lifecycle.expiryDate.postValue(DateTime.now().plusYears(1));
        AppDriver.idle();
        // The newest dialog right after the post is taken to be the screen's loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppDriver.waitFor("loading hidden", () -> !loading.isShowing());
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertFalse(Preferences.isPremiumUser());
    }
}
