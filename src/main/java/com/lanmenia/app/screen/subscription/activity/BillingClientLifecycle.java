/*
 * Connects to the Play Billing library and exposes the annual premium subscription's product
 * details, the user's subscription purchases and a derived expiry date as LiveData. One
 * process-wide instance comes from getInstance, whose constructor opens the billing connection at
 * once; callers then ask for product details, current purchases or purchase history, and each
 * asynchronous callback feeds processPurchases or processProductDetails, which post to the
 * LiveData fields. Purchases arriving in onPurchasesUpdated are also acknowledged, with delayed
 * retries on recoverable errors. When an observed lifecycle owner is destroyed, a connected client
 * is ended.
 */
package com.lanmenia.app.screen.subscription.activity;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.ProductType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.joda.time.DateTime;
import org.json.JSONException;

/**
 * This is a simple Billing Client that only queries product details and subs status.
 */
public class BillingClientLifecycle
        implements DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    private static final String TAG = "BillingLifecycle";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile BillingClientLifecycle INSTANCE = null;
    /**
     * Acknowledgement stops retrying once the attempt number reaches this value, so at most three
     * attempts are made per token.
     */
    private static final int MAX_RETRY_ATTEMPT = 3;
    /**
     * Last list passed through processPurchases, used to skip reposting an identical list; it
     * starts null, so the first list is always treated as changed.
     */
    private List<Purchase> cachedPurchasesList;

    private final BillingClient billingClient;

    /**
     * Creates a billing client.
     *
     * @param applicationContext to create the billing client.
     */
    private BillingClientLifecycle(@NonNull Context applicationContext) {
        Log.d(TAG, "ON_CREATE");
        // The client reports purchase updates to this object through onPurchasesUpdated and
        // connection state through the BillingClientStateListener methods.
        billingClient = BillingClient.newBuilder(applicationContext)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        // A freshly built client is not connected; the outcome of startConnection arrives later in
        // onBillingSetupFinished.
        if (!billingClient.isReady()) {
            Log.d(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    /**
     * Product ID of the annual premium subscription.
     */
    private static final String PREMIUM_SUB = "year_premium";

    /**
     * Create a live data of each Product Details.
     */
    public final MutableLiveData<ProductDetails> premiumSubProductWithProductDetails = new MutableLiveData<>();

    /**
     * Create a live data of each user subscriptions.
     */
    public final MutableLiveData<List<Purchase>> subscriptionPurchases = new MutableLiveData<>(new ArrayList<>());

    /**
     * Create a live data of the user premium expiry date.
     */
    public final MutableLiveData<DateTime> expiryDate = new MutableLiveData<>();

    /**
     * Creates and returns an instance of BillingClientLifecycle.
     *
     * @param application
     * @return BillingLifecycle
     */
    public static BillingClientLifecycle getInstance(final Application application) {
        // The unsynchronized check avoids locking once the instance exists, and the second check
        // inside the lock stops two threads that both saw null from building two clients. Later
        // calls return the first instance whatever application is passed.
        if (INSTANCE == null) {
            synchronized (BillingClientLifecycle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BillingClientLifecycle(application);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "ON_DESTROY");
        if (billingClient.isReady()) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection");
            // BillingClient can only be used once.
            // After calling endConnection("()"), we must create a new "BillingClient".
            billingClient.endConnection();
        }
    }

    //--------------------------------------------------------------------------------------------------------
    // BillingClientStateListener, billing library LifeCycle
    //--------------------------------------------------------------------------------------------------------

    /**
     * This method is called by BillingClient when subscription data changes.
     *
     * @param purchases
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        final int responseCode = billingResult.getResponseCode();
        final String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onPurchasesUpdated: " + responseCode + " " + debugMessage);
        // Only OK leads to processing and acknowledgement; the listed error codes are just logged
        // and any other code is ignored.
        switch (responseCode) {
            case BillingResponseCode.OK:
                if (purchases == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list");
                    return;
                } else {
                    // Purchases are posted before acknowledgement starts, and every purchase is
                    // sent for acknowledgement whatever its isAcknowledged value; an exception
                    // while starting one is logged so the remaining purchases are still handled.
                    processPurchases(purchases);
                    for (Purchase purchase : purchases) {
                        //  Ack user purchase manually
                        try {
                            acknowledgePurchase(purchase.getPurchaseToken());
                        } catch (Exception e) {
                            Log.e(TAG, e.toString());
                        }
                    }
                }
                break;
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                break;
            case BillingResponseCode.DEVELOPER_ERROR:
                Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                break;
            case BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                break;
        }
    }

    /**
     * Called by the Billing Library when new purchases are detected.
     *
     * @param purchases purchases to post together with their expiry date
     */
    private void processPurchases(@Nullable final List<Purchase> purchases) {
        Log.d(TAG, "processPurchases: " + (purchases != null ? purchases.size() : 0) + " purchase(s)");
        if (null == purchases) {
            return;
        }
        // The check both compares against the cache and stores a changed list as the new cache.
        if (isUnchangedPurchaseList(purchases)) {
            Log.d(TAG, "processPurchases: Purchase list has not changed");
            return;
        }

        // Posting sits inside the loop, so each purchase posts the whole list and its own expiry
        // date; with several purchases the last one's date is posted last, and postValue may
        // deliver only the final value when calls come before the main thread runs them.
        for (Purchase purchase : purchases) {
            //  Get expiry date (purchase date + 1 year)
            Calendar calendar = Calendar.getInstance();
            // Expiry is the purchase time plus whole years, stepped forward until it is in the
            // future. Example: a purchase made 14 months ago first gets purchase plus 12 months,
            // which is 2 months ago, so the loop adds 12 more and the expiry lands 10 months from
            // now.
            calendar.setTime(new Date(purchase.getPurchaseTime()));
            //  Add one year to purchase date
            calendar.add(Calendar.MONTH, 12);
            // isAfterNow is false for an instant equal to now as well, so an expiry landing
            // exactly on the current time is pushed another year.
            while (!(new DateTime(calendar.getTime()).isAfterNow())) {
                //  Try to add another year if expiry date in the past
                calendar.add(Calendar.MONTH, 12);
            }
            DateTime dt = new DateTime(calendar.getTime());

            //  Post subscription and expiry date
            subscriptionPurchases.postValue(purchases);
            expiryDate.postValue(dt);
        }
        logAcknowledgementStatus(purchases);
    }

    /**
     * Check whether the purchases have changed before posting changes.
     */
    private boolean isUnchangedPurchaseList(@NonNull List<Purchase> purchases) {
        // List.equals compares size and elements in order, so the same purchases in a different
        // order count as changed; the cache keeps a reference to the caller's list, not a copy
        // made here.
        boolean isUnchanged = purchases.equals(cachedPurchasesList);
        if (!isUnchanged) {
            cachedPurchasesList = purchases;
        }
        return isUnchanged;
    }

    /**
     * Log the number of purchases that are acknowledge and not acknowledged.
     */
    private void logAcknowledgementStatus(List<Purchase> purchasesList) {
        // Counts are only logged; nothing else reads them.
        int ack_yes = 0;
        int ack_no = 0;
        for (Purchase purchase : purchasesList) {
            if (purchase.isAcknowledged()) {
                ack_yes++;
            } else {
                ack_no++;
            }
        }
        Log.d(TAG, "logAcknowledgementStatus: acknowledged=" + ack_yes +
                " unacknowledged=" + ack_no);
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // The setup result is only logged; neither this nor onBillingServiceDisconnected starts a
        // new connection.
        int response = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onBillingSetupFinished: " + response + " " + debugMessage);
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
    }

    //--------------------------------------------------------------------------------------------------------
    // Query Subscription Product Details
    //--------------------------------------------------------------------------------------------------------

    public void querySubscriptionProductDetails() {
        Log.d(TAG, "querySubscriptionProductDetails");

        // Asks for the single subscription product with the annual premium id.
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PREMIUM_SUB)
                .setProductType(BillingClient.ProductType.SUBS)
                .build();


        QueryProductDetailsParams.Builder queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder();
        queryProductDetailsParams.setProductList(List.of(product));

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams.build(),
                (billingResult, productDetailsList) -> {
                    // The code is wrapped in BillingResponse for classification: OK posts the
                    // details, the terrible-failure codes log a warning, and every other code,
                    // including service or billing unavailable and developer error, logs an error.
                    BillingResponse response = new BillingResponse(billingResult.getResponseCode());
                    String debugMessage = billingResult.getDebugMessage();
                    if (response.isOk()) {
                        processProductDetails(productDetailsList);
                    } else if (response.isTerribleFailure()) {
                        // These response codes are not expected.
                        Log.w(TAG, "onProductDetailsResponse - Unexpected error: "
                                + response.getCode() + " " + debugMessage);
                    } else {
                        Log.e(TAG, "onProductDetailsResponse: " + response.getCode() + " " + debugMessage);
                    }
                }
        );
    }

    private void processProductDetails(@NonNull List<ProductDetails> productDetailsList) {
        // An empty result is logged and replaced with an empty list, so postProductDetails posts
        // nothing and the LiveData keeps whatever value it held before.
        if (productDetailsList.isEmpty()) {
            final String logMessage = "processProductDetails: " + "Expected 1, "
                    + "Found null ProductDetails. "
                    + "Check to see if the products you requested are correctly published "
                    + "in the Google Play Console.";
            Log.e(TAG, logMessage);
            postProductDetails(new CopyOnWriteArrayList<>());
        } else {
            postProductDetails(productDetailsList);
        }
    }

    private void postProductDetails(List<ProductDetails> productDetailsList) {
        // Only subscription-type products are posted; if more than one comes back, each later one
        // replaces the earlier.
        for (ProductDetails productDetails : productDetailsList) {
            String productType = productDetails.getProductType();

            switch (productType) {
                case BillingClient.ProductType.SUBS:
                    premiumSubProductWithProductDetails.postValue(productDetails);
                    break;
            }
        }
    }

    //--------------------------------------------------------------------------------------------------------
    // Query purchases asynchronously
    //--------------------------------------------------------------------------------------------------------

    public void querySubscriptionPurchases(Runnable onNoPurchases) {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build(),
                (billingResult, list) -> {
                    // onNoPurchases runs before processing, and the empty list is still passed on:
                    // it posts nothing but becomes the cached list, so a later non-empty list
                    // counts as changed.
                    if (list.isEmpty()) {
                        onNoPurchases.run();
                    }
                    processPurchases(list);
                }
        );
    }

    public void queryPurchaseHistory() {
        billingClient.queryPurchaseHistoryAsync(
                QueryPurchaseHistoryParams.newBuilder().setProductType(ProductType.SUBS).build(),
                (billingResult, purchaseHistoryRecordList) -> {
                    // A null history is treated as empty, which still reaches processPurchases and
                    // updates the cache.
                    if (purchaseHistoryRecordList == null) {
                        purchaseHistoryRecordList = new ArrayList<>();
                    }
                    List<Purchase> purchases = new ArrayList<>();
                    for (PurchaseHistoryRecord record : purchaseHistoryRecordList) {
                        try {
                            // Each history record is rebuilt as a Purchase from its original JSON
                            // and signature so the same processPurchases path derives the expiry
                            // date; a record that fails to parse aborts the whole callback with a
                            // RuntimeException.
                            purchases.add(new Purchase(record.getOriginalJson(), record.getSignature()));
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    processPurchases(purchases);
                    Log.d(TAG, "queryPurchaseHistory: " + billingResult + " " + purchases);
                }
        );
    }

    //--------------------------------------------------------------------------------------------------------
    // Acknowledge purchases
    //--------------------------------------------------------------------------------------------------------

    public void acknowledgePurchase(String purchaseToken) {
        // The public entry starts the retry count at attempt 1.
        acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build(), 1);
    }

    private void acknowledgePurchase(AcknowledgePurchaseParams params, int attempt) {
        String purchaseToken = params.getPurchaseToken();
        // Outcomes: OK is logged as success, ITEM_ALREADY_OWNED is accepted, ERROR or
        // SERVICE_DISCONNECTED is retried while attempt is below MAX_RETRY_ATTEMPT, and anything
        // else is logged as a failure.
        billingClient.acknowledgePurchase(params, billingResult -> {
            BillingResponse response = new BillingResponse(billingResult.getResponseCode());
            Log.d(TAG, "acknowledgePurchase: " + response.code + " " + billingResult.getDebugMessage());
            if (response.isOk()) {
                Log.i(TAG, "Acknowledge success - token: " + purchaseToken);
            } else if (response.canFailGracefully()) {
                Log.i(TAG, "Token " + purchaseToken + " is already owned.");
            } else if (response.isRecoverableError() && attempt < MAX_RETRY_ATTEMPT) {
                // Retry to ack because there is a recoverable error.
                // Exponential backoff.
                Log.d(TAG, "Retrying(" + attempt + ") to acknowledge for token " + purchaseToken
                        + " - code: " + response.code);
                // The delay is 2^attempt times 500 ms: 1000 ms before attempt 2 and 2000 ms before
                // attempt 3, and a recoverable error on attempt 3 falls to the failure branch. The
                // retry is posted to the main looper, whichever thread ran the callback.
                new Handler(Looper.getMainLooper()).postDelayed(
                        () -> acknowledgePurchase(params, attempt + 1), (long) (Math.pow(2, attempt) * 500));
            } else {
                Log.e(TAG, "Failed to acknowledge for token " + purchaseToken + " - code: " + response.code);
            }
        });
    }

    //--------------------------------------------------------------------------------------------------------
    // Internal
    //--------------------------------------------------------------------------------------------------------

    /**
     * Classifies a billing response code.
     */
    private static final class BillingResponse {
        private final int code;

        public BillingResponse(int code) {
            this.code = code;
        }

        public boolean isOk() {
            return code == BillingResponseCode.OK;
        }

        public boolean canFailGracefully() {
            // User purchase already exists
            return code == BillingResponseCode.ITEM_ALREADY_OWNED;
        }

        public boolean isRecoverableError() {
            // ERROR and SERVICE_DISCONNECTED are the only codes that make acknowledgement retry.
            return code == BillingResponseCode.ERROR
                    || code == BillingResponseCode.SERVICE_DISCONNECTED;
        }

        public boolean isNonrecoverableError() {
            return code == BillingResponseCode.SERVICE_UNAVAILABLE
                    || code == BillingResponseCode.BILLING_UNAVAILABLE
                    || code == BillingResponseCode.DEVELOPER_ERROR;
        }

        public boolean isTerribleFailure() {
            // In the product details query these codes are logged as warnings rather than errors.
            return code == BillingResponseCode.ITEM_UNAVAILABLE
                    || code == BillingResponseCode.FEATURE_NOT_SUPPORTED
                    || code == BillingResponseCode.ITEM_NOT_OWNED
                    || code == BillingResponseCode.USER_CANCELED;
        }

        public int getCode() {
            return code;
        }
    }
}
