// Stand-in for the Play Billing Library 3.x (com.android.billingclient.api), a billing service that
// no package registry serves. It connects and lists the asked SKUs, and every billing flow ends
// unpaid; a purchase reaches onPurchasesUpdated only through a caller of its own (a test).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
