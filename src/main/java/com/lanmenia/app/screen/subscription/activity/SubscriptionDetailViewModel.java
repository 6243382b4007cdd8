/*
 * Connects the billing lifecycle's LiveData to the subscription screen. It turns product details
 * into a formatted lowest price. When the expiry date changes, it saves the date to Firebase and
 * local preferences, reloads the profile and republishes the stored expiry. The activity observes
 * that expiry to pick its layout. Button handlers simply post the matching view action.
 */
package com.lanmenia.app.screen.subscription.activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.ProductDetails;
import com.lanmenia.app.application.Preferences;
import com.lanmenia.app.base.viewmodel.BaseViewModel;
import com.lanmenia.app.base.viewmodel.IBaseViewAction;
import com.lanmenia.app.model.UserProfile;
import com.lanmenia.app.utils.firebase.FirebaseUserProfileUtils;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;

import java.text.DecimalFormat;
import java.util.Currency;
import java.util.List;

import org.joda.time.DateTime;

public class SubscriptionDetailViewModel
    extends BaseViewModel<SubscriptionDetailViewModel.SubscriptionDetailViewAction> {

    private final SubscriptionRepository repository = new SubscriptionRepository();

    /**
     * Fed only from the locally stored profile, never straight from billing, so the screen
     * reflects what was saved.
     */
    private MutableLiveData<DateTime> subscriptionExpired = new MutableLiveData<>();
    private MutableLiveData<ProductDetails> premiumSubProductWithProductDetails;
    private MutableLiveData<DateTime> expiryDate;

    Observer<ProductDetails> productsObserver = this::setupPriceView;
    /**
     * Runs for every new expiry the billing lifecycle emits; loading stays visible until the
     * profile reload in updateProfileAfterPurchase finishes.
     */
    Observer<DateTime> expiryDateObserver = new Observer<DateTime>() {
        @Override
        public void onChanged(DateTime newExpiryDate) {
            showLoading();

            DateTime oldExpiryDate = Preferences.getUserProfile().getSubscriptionExpiredDate();
            // Is computed before the preferences are overwritten. No stored date, or an older one,
            // plus a future new date means restored; for example, a stored past date and a new
            // date next month give true.
            Boolean isRestored = (oldExpiryDate == null || oldExpiryDate.isBefore(newExpiryDate)) && newExpiryDate.isAfterNow();
            // Preferences are updated only after Firebase accepts the date, and the profile reload
            // follows, so a server error leaves the local state unchanged.
            FirebaseUserProfileUtils.updateUserSubscriptionExpired(newExpiryDate, AsyncRequestListener.create(obj -> {
                Preferences.setUserSubscriptionExpired(newExpiryDate);
                updateProfileAfterPurchase(isRestored);
            }, SubscriptionDetailViewModel.this::handleServerError));
        }
    };

    public SubscriptionDetailViewModel(BillingClientLifecycle billingClientLifecycle) {
        // observeForever has no lifecycle owner, so the observers stay attached until onCleared
        // removes them.
        premiumSubProductWithProductDetails = billingClientLifecycle.premiumSubProductWithProductDetails;
        premiumSubProductWithProductDetails.observeForever(productsObserver);

        expiryDate = billingClientLifecycle.expiryDate;
        expiryDate.observeForever(expiryDateObserver);

        // Publishes the stored expiry right away, so the layout is correct before any billing
        // result arrives.
        updateSubscribed();
    }

    @Override
    protected void onCleared() {
        premiumSubProductWithProductDetails.removeObserver(productsObserver);
        expiryDate.removeObserver(expiryDateObserver);
    }

    public void onNoPurchasesFound() {
        postAction(SubscriptionDetailViewAction::showNoPurchasesFound);
    }

    public void onTermsBtnClicked() {
        postAction(SubscriptionDetailViewAction::showTermsScreen);
    }

    public void onNextBtnClicked() {
        postAction(SubscriptionDetailViewAction::makePurchase);
    }

    public void onManageBtnClicked() {
        postAction(SubscriptionDetailViewAction::openManageSubscriptions);
    }

    /**
     * When the product has no offers, nothing is posted and the subscribe text keeps its layout
     * default.
     */
    private void setupPriceView(ProductDetails skuDetailsList) {
        List<ProductDetails.SubscriptionOfferDetails> details = skuDetailsList.getSubscriptionOfferDetails();
        if (!details.isEmpty()) {
            long minPriceValue = Long.MAX_VALUE;
            ProductDetails.PricingPhase minPricingPhase = null;

            for (ProductDetails.SubscriptionOfferDetails offerDetail : details) {
                final List<ProductDetails.PricingPhase> pricingPhaseList =
                    offerDetail.getPricingPhases().getPricingPhaseList();
                for (ProductDetails.PricingPhase pricingPhase : pricingPhaseList) {
                    if (pricingPhase.getPriceAmountMicros() < minPriceValue) {
                        minPriceValue = pricingPhase.getPriceAmountMicros();
                        minPricingPhase = pricingPhase;
                    }
                }
            }

            // Converts micros to units with two decimals, for example 2990000 becomes "2.99"; the
            // separator follows the default locale.
            final String monthlyPriceString = new DecimalFormat("#0.00")
                .format(minPriceValue / 1E06);
            final ProductDetails.PricingPhase pricingPhase = minPricingPhase;

            // Is null only if no offer has any pricing phase, and then no price is posted.
            if (pricingPhase != null) {
                postAction(
                    action ->
                        action.setupPrice(
                            Currency.getInstance(pricingPhase.getPriceCurrencyCode()).getSymbol(),
                            monthlyPriceString)
                );
            }
        }
    }

    public void updateProfileAfterPurchase(Boolean showSuccessMsg) {
        FirebaseUserProfileUtils.getUserProfile(
            AsyncRequestListener.create(
                userProfile -> {
                    hideLoading();
                    // The success message appears only when the expiry moved forward into the
                    // future, as computed in the expiry observer.
                    if (showSuccessMsg) {
                        postAction(SubscriptionDetailViewAction::showPurchasesRestored);
                    }

                    Preferences.saveUserProfile(userProfile);
                    updateSubscribed();
                },
                this::handleServerError
            )
        );
    }

    private void updateSubscribed() {
        UserProfile userProfile = Preferences.getUserProfile();
        // postValue lets this run from the constructor or from async callbacks on any thread.
        subscriptionExpired.postValue(userProfile.getSubscriptionExpiredDate());
    }

    public void onPaymentError(int responseCode, Exception e) {
        showUnknownError();
        e.printStackTrace();
    }

    public MutableLiveData<DateTime> getSubscriptionExpired() {
        return subscriptionExpired;
    }

    public interface SubscriptionDetailViewAction extends IBaseViewAction {
        void showTermsScreen();

        void loadPrices();

        void showPurchasesRestored();

        void setupPrice(String priceCurrency, String monthlyPrice);

        void openManageSubscriptions();

        void makePurchase();

        void showNoPricesError();

        void showNoPurchasesFound();
    }
}
