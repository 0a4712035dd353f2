// Stand-in for the Play Billing Library 3.x (com.android.billingclient.api), a billing service that
// no package registry serves. It connects and lists the asked SKUs, and every billing flow ends
// unpaid; a purchase reaches onPurchasesUpdated only through a caller of its own (a test).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers on the main thread, as the real client does. There is no payment here, so a billing
 * flow always ends with BILLING_UNAVAILABLE and no purchase.
 */
public class BillingClient {
    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored in this stub.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        mainHandler.post(() -> {
            List<SkuDetails> details = new ArrayList<>();
            try {
                // Every asked SKU comes back as found, with only its id and type and no price,
                // whereas the real client returns only SKUs the store knows, with their details.
                for (String sku : params.skusList) {
                    details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", params.skuType).toString()));
                }
            } catch (JSONException e) {
                responseListener.onSkuDetailsResponse(result(BillingResponseCode.ERROR, e.getMessage()), null);
                return;
            }
            responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details);
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult unpaid = result(BillingResponseCode.BILLING_UNAVAILABLE,
                "No payment is taken here: " + params.skuDetails.getSku() + " stays unpaid");
        mainHandler.post(() -> listener.onPurchasesUpdated(unpaid, null));
        return unpaid;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        // Every token is acknowledged with OK in this stub.
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(
                result(BillingResponseCode.OK, "Acknowledged " + params.purchaseToken)));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without checks here, while the real builder throws when no listener is set or
         * pending purchases are not enabled.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }
}
