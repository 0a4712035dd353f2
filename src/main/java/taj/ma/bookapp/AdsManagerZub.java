/*
 * Runs one in-app purchase through the Play Billing library, from connection to a saved local
 * flag. The constructor lists three product ids, opens a billing connection and, once setup
 * reports OK, queries details for those INAPP products and launches the purchase screen for the
 * one whose id equals inAppType. Play reports the outcome to onPurchasesUpdated, which
 * acknowledges each PURCHASED item and writes "1" under that product's id through
 * SharedPrefManager; an ITEM_ALREADY_OWNED result is handled the same way. Progress and errors are
 * shown only as short toasts, and each new instance builds its own client and runs the whole
 * sequence again.
 */
package taj.ma.bookapp;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import taj.ma.bookapp.DataBase.SharedPrefManager;
import taj.ma.bookapp.constants.Constants;

public class AdsManagerZub implements PurchasesUpdatedListener {

    /**
     * Product id to buy; loadAllSKUs launches a flow only for a returned SkuDetails with exactly
     * this id, so an id outside skuList never opens the purchase screen.
     */
    private  String inAppType;
    private  Context context;
    /**
     * launchBillingFlow needs an Activity to host the Play purchase UI, while context is used for
     * the builder and for toasts.
     */
    private  Activity activity;
    private BillingClient billingClient;
    private List<String> skuList;
    SkuDetailsParams params;
    /**
     * Construction alone starts the connect, query and launch chain; the fields must be assigned
     * before initialize because setupBillingClient reads context.
     */
    public  AdsManagerZub( Context context,Activity activity,  String inAppType){
        skuList = new ArrayList<>();
        this.context=context;
        this.activity=activity;
        this.inAppType=inAppType;
        initialize();
    }
    private void initialize()
    {
        // All three ids are queried even though only the one matching inAppType is bought.
        skuList.add(Constants.remove_ads_ma);
        skuList.add(Constants.papers_ma_inapp);
        skuList.add(Constants.pro_ma_inapp);
        setupBillingClient();
    }

    private void setupBillingClient()
    {
        // Registering this object as listener sends every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        // startConnection returns at once; the SKU query can only run from the setup callback,
        // after the client is ready.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    customSnackBar("Setup Billing Done");
                    loadAllSKUs();
                }
                else{
                    customSnackBar("Setup Billing "+billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only a toast is shown and no reconnect is attempted here.
                customSnackBar("Setup Billing Disconnected");
            }
        });
    }

    private void loadAllSKUs()
    {
        // If the client is not connected, the query is skipped and only a toast is shown.
        if (billingClient.isReady()) {
            params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && skuDetailsList != null) {
                        // Example: with inAppType equal to Constants.pro_ma_inapp, only the
                        // SkuDetails for that id starts a flow, and the other two are passed over.
                        for (SkuDetails skuDetails : skuDetailsList) {
                            String sku = skuDetails.getSku();
                            skuDetails.getPrice();
                            if (sku.equals(inAppType)) {
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetails)
                                        .build();
                                billingClient.launchBillingFlow(activity, flowParams);
                            }
                        }
                    }
                }
            });
        }
        else {
            customSnackBar("Billing Client not ready");
        }
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A null purchases list with an OK code falls through to this branch and does nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Purchases in any other state, such as pending, are neither acknowledged nor
                // recorded.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                // The acknowledgement runs asynchronously, so the local flag below is written
                // before its result is known.
                acknowledgePurchase(purchase.getPurchaseToken());
                customSnackBar("Purchases OK");
                // The three checks are independent, so a purchase whose id matches none of the
                // constants stores nothing.
                if(purchase.getSku().equals(Constants.remove_ads_ma)){
                    SharedPrefManager.getmInstance(context).setKeyString(Constants.remove_ads_ma,"1");
                }
                if(purchase.getSku().equals(Constants.papers_ma_inapp)){
                    SharedPrefManager.getmInstance(context).setKeyString(Constants.papers_ma_inapp,"1");
                }
                if(purchase.getSku().equals(Constants.pro_ma_inapp)){
                    SharedPrefManager.getmInstance(context).setKeyString(Constants.pro_ma_inapp,"1");
                }
            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            customSnackBar("Purchases Cancel");
        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Owned items get the same acknowledge-and-flag handling as a new purchase; a null
            // list here records nothing.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                        continue;
                    }
                    acknowledgePurchase(purchase.getPurchaseToken());
                    customSnackBar("Already Purchased");
                    if (purchase.getSku().equals(Constants.remove_ads_ma)) {
                        SharedPrefManager.getmInstance(context).setKeyString(Constants.remove_ads_ma, "1");
                    }
                    if (purchase.getSku().equals(Constants.papers_ma_inapp)) {
                        SharedPrefManager.getmInstance(context).setKeyString(Constants.papers_ma_inapp, "1");
                    }
                    if (purchase.getSku().equals(Constants.pro_ma_inapp)) {
                        SharedPrefManager.getmInstance(context).setKeyString(Constants.pro_ma_inapp, "1");
                    }
                }
            }
        }
        else {
            // Handle other error responses
            customSnackBar("Purchases error");
        }
    }
    /**
     * The listener only toasts the debug message and response code; a failed acknowledgement is
     * not retried and does not undo the flag.
     */
    private void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                Toast.makeText(context, billingResult.getDebugMessage()+"_"+billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Despite the name, this shows a Toast rather than a Snackbar.
     */
    private void customSnackBar(String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
