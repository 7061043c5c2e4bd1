/* Stand-in for Google Play Billing's BillingClient (not available here): there is no Play store here, so
   billing answers unavailable and nothing is ever paid. Only a test's own call to setTestStore gives it
   a catalog and a purchase: then a purchase flow reports that purchase, or user-cancelled when none. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static List<SkuDetails> testCatalog;
    private static Purchase testPurchase;
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: the store's products and the purchase a purchase flow reports (null: user cancels). */
    public static void setTestStore(List<SkuDetails> catalog, Purchase purchase) {
        testCatalog = catalog;
        testPurchase = purchase;
    }

    private static BillingResult result() {
        return testCatalog != null ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Google Play billing is not available");
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Calls back at once on the calling thread with the stub's result, where the library binds
        // to the Play service and answers later.
        stateListener.onBillingSetupFinished(result());
    }

    public void endConnection() {
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        if (testCatalog != null) {
            for (SkuDetails d : testCatalog) if (params.skus != null && params.skus.contains(d.getSku())) found.add(d);
        }
        responseListener.onSkuDetailsResponse(result(), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult r = result();
        if (r.getResponseCode() != BillingResponseCode.OK) return r;
        // The listener hears the outcome before this method returns, where the library reports it
        // later, after its purchase screen.
        if (listener != null) {
            if (testPurchase != null) {
                List<Purchase> list = new ArrayList<>();
                list.add(testPurchase);
                listener.onPurchasesUpdated(r, list);
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "user cancelled"), null);
            }
        }
        return r;
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        // Always an empty list, even after a test purchase, where the library lists the purchases
        // the user owns.
        responseListener.onQueryPurchasesResponse(result(), new ArrayList<>());
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        responseListener.onConsumeResponse(result(), params.purchaseToken);
    }
}
