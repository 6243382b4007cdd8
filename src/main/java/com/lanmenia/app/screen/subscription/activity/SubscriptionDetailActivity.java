/*
 * Drives the subscription screen: it shows either a purchase offer or the current subscription,
 * and it starts the Play billing purchase flow. On creation the activity asks the billing
 * lifecycle for product details and existing purchases. The view model watches the billing
 * LiveData and sends actions back to this activity, which implements the view action interface;
 * these set the price text, open the manage screen or start a purchase. The view model also
 * publishes the stored subscription expiry, which this activity observes to switch between the two
 * layouts.
 */
package com.lanmenia.app.screen.subscription.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.lanmenia.app.R;
import com.lanmenia.app.application.App;
import com.lanmenia.app.base.activity.BaseViewModelActivity;
import com.lanmenia.app.base.viewmodel.GenericViewModelFactory;
import com.lanmenia.app.databinding.ActivitySubscriptionDetailBinding;
import com.lanmenia.app.screen.privacy.PrivacyTcActivity;
import com.lanmenia.app.utils.DateUtils;
import com.lanmenia.app.utils.UserUtils;
import com.lanmenia.app.utils.ViewUtils;
import com.google.common.collect.ImmutableList;

import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Acts as both the screen and its own view action handler, so every action the view model posts
 * runs one of the methods below.
 */
public class SubscriptionDetailActivity
    extends BaseViewModelActivity<
        SubscriptionDetailViewModel.SubscriptionDetailViewAction,
        SubscriptionDetailViewModel,
        ActivitySubscriptionDetailBinding
    >
    implements SubscriptionDetailViewModel.SubscriptionDetailViewAction {

    /**
     * Read directly for billing calls and for the cached product details; the view model gets its
     * billing lifecycle from the same App accessor.
     */
    private BillingClientLifecycle billingClientLifecycle;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SubscriptionDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected SubscriptionDetailViewModel createViewModel() {
        // Goes through ViewModelProviders with a factory, so the view model is built with the
        // billing lifecycle it must observe and is kept across configuration changes.
        return ViewModelProviders
            .of(
                this,
                new GenericViewModelFactory<SubscriptionDetailViewModel>() {
                    @Override
                    protected SubscriptionDetailViewModel createInstance() {
                        return new SubscriptionDetailViewModel(App.getBillingClientLifecycle());
                    }
                }
            )
            .get(SubscriptionDetailViewModel.class);
    }

    public SubscriptionDetailActivity() {
        this.billingClientLifecycle = App.getBillingClientLifecycle();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subscription_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");
        // Queries start on each creation, so a recreated activity asks for prices and purchases
        // again.
        loadPrices();
    }

    @Override
    protected SubscriptionDetailViewModel.SubscriptionDetailViewAction createViewActionHandler() {
        return this;
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();

        subscribeForLoading();
        // Drives the choice of layout; each new expiry value re-runs onSubscribedDataChanged.
        getViewModel().getSubscriptionExpired().observe(this, this::onSubscribedDataChanged);
    }

    private void onSubscribedDataChanged(DateTime subscriptionExpired) {
        // A missing or past expiry shows the purchase layout; for example, an expiry one day from
        // now shows the subscribed layout with that date.
        if (subscriptionExpired != null && subscriptionExpired.isAfterNow()) {
            final Calendar purchaseCalendar = Calendar.getInstance();
            purchaseCalendar.setTime(subscriptionExpired.toDate());
            showSubscribedView(purchaseCalendar);
        } else {
            showPurchaseView();
        }
    }

    @Override
    public void loadPrices() {
        // Product details arrive later through the billing LiveData that the view model observes,
        // and the price reaches the screen through setupPrice. If the purchase query finds
        // nothing, the view model's onNoPurchasesFound is called.
        billingClientLifecycle.querySubscriptionProductDetails();
        billingClientLifecycle.querySubscriptionPurchases(getViewModel()::onNoPurchasesFound);
    }

    @Override
    public void showNoPricesError() {
        showMessage(R.string.something_was_wrong_error);
    }

    @Override
    public void showNoPurchasesFound() {
        showMessage(R.string.subscription_final_screen_no_purchase);
    }

    @Override
    public void setupPrice(String priceCurrency, String monthlyPrice) {
        // The template receives symbol and amount joined by a space, for example "$" and "2.99"
        // become "$ 2.99".
        getBinding()
            .subscribeTv.setText(
                String.format(
                    getString(R.string.subscription_final_screen_subscribe_for),
                    priceCurrency + " " + monthlyPrice
                )
            );
    }

    /**
     * Swaps the subscribe button and privacy link for the manage button and a line showing the
     * expiry date.
     */
    public void showSubscribedView(Calendar purchaseTime) {
        getBinding().titleTv.setText(R.string.subscription_screen_title);
        getBinding()
            .descriptionTv.setText(R.string.subscription_final_screen_description_after_purchase);
        ViewUtils.show(getBinding().purchaseInfoTv);
        getBinding()
            .purchaseInfoTv.setText(
                String.format(
                    getString(R.string.subscription_final_screen_purchase_info),
                    DateUtils.getDateString(purchaseTime.getTime())
                )
            );
        ViewUtils.hide(getBinding().subscribeBtn);
        ViewUtils.show(getBinding().manageBtn);
        ViewUtils.hide(getBinding().privacyPolicyTv);
    }

    /**
     * Exact inverse of showSubscribedView, so the two layouts never show both buttons.
     */
    public void showPurchaseView() {
        getBinding().titleTv.setText(R.string.subscription_final_screen_title);
        getBinding()
            .descriptionTv.setText(R.string.subscription_final_screen_description);
        ViewUtils.hide(getBinding().purchaseInfoTv);
        ViewUtils.show(getBinding().subscribeBtn);
        ViewUtils.hide(getBinding().manageBtn);
        ViewUtils.show(getBinding().privacyPolicyTv);
    }

    @Override
    public void showTermsScreen() {
        PrivacyTcActivity.launch(this, 1, false);
    }

    @Override
    public void makePurchase() {
        // Uses the latest cached product details; until the details query has delivered them, a
        // tap on subscribe only shows an error.
        ProductDetails productDetails = billingClientLifecycle.premiumSubProductWithProductDetails.getValue();
        if (productDetails == null) {
            showNoPricesError();
            return;
        }
        BillingResult billingResult = makePurchase(productDetails);
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);

        // An OK result only means the billing UI was launched; any other code is passed to the
        // view model, which shows a generic error.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            getViewModel().onPaymentError(responseCode, new Exception(billingResult.getDebugMessage()));
        }
    }

    public BillingResult makePurchase(ProductDetails productDetails) {
        String offerToken;
        // With no subscription offers the params are built with a null offer token.
        if (productDetails.getSubscriptionOfferDetails().isEmpty()) {
            offerToken = null;
        } else {
            offerToken = leastPricedOfferToken(productDetails.getSubscriptionOfferDetails());
        }
        Log.d(TAG, "lowest offer token " + offerToken);

        // Exactly one product is bought per flow, with the offer chosen by the lowest price phase.
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
            ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        return billingClientLifecycle.getBillingClient().launchBillingFlow(this, billingFlowParams);
    }


    /**
     * Walks every pricing phase of every offer and returns the token of the offer holding the
     * cheapest phase. For example, offers A [4990000] and B [2990000, 4990000] micros return B's
     * token. This is the same scan setupPriceView uses, so the price shown matches the offer
     * bought.
     */
    private String leastPricedOfferToken(
        List<ProductDetails.SubscriptionOfferDetails> offerDetails
    ) {
        String offerToken = null;
        if (!offerDetails.isEmpty()) {
            long minPriceValue = Long.MAX_VALUE;
            for (ProductDetails.SubscriptionOfferDetails offerDetail : offerDetails) {
                final List<ProductDetails.PricingPhase> pricingPhaseList =
                    offerDetail.getPricingPhases().getPricingPhaseList();
                for (ProductDetails.PricingPhase pricingPhase : pricingPhaseList) {
                    // The strict comparison keeps the first offer found when two phases share the
                    // lowest price.
                    if (pricingPhase.getPriceAmountMicros() < minPriceValue) {
                        minPriceValue = pricingPhase.getPriceAmountMicros();
                        offerToken = offerDetail.getOfferToken();
                    }
                }
            }
        }
        return offerToken;
    }

    @Override
    public void openManageSubscriptions() {
        UserUtils.openManageSubscriptionsScreen(this);
    }

    @Override
    public void showPurchasesRestored() {
        showMessage(R.string.subscription_final_screen_purchase_restored);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
