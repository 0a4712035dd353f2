// Stand-in for the Play Billing Library 3.x (com.android.billingclient.api), a billing service that
// no package registry serves. It connects and lists the asked SKUs, and every billing flow ends
// unpaid; a purchase reaches onPurchasesUpdated only through a caller of its own (a test).
package com.android.billingclient.api;

public class BillingFlowParams {
    SkuDetails skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
