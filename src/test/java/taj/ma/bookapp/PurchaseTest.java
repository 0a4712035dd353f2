/*
 * Checks InAppActivity and the AdsManagerZub purchase handler with a billing client whose flows
 * end unpaid. Each buy button sets up billing and ends with an error, leaving every flag at "0".
 * Purchases passed straight to onPurchasesUpdated set a flag only when purchased or already owned.
 * Flags are read through SharedPrefManager with "0" as the default; the reader consults the same
 * store to unlock papers.
 */
package taj.ma.bookapp;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;

import taj.ma.bookapp.DataBase.SharedPrefManager;
import taj.ma.bookapp.activities.PapersActivity;
import taj.ma.bookapp.activities.ZubBookActivity;
import taj.ma.bookapp.constants.Constants;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PurchaseTest extends AppRun {

    private static Activity inApp() throws Exception {
        AppHost.launch();
        return AppHost.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InAppActivity.class));
    }

    /**
     * Returns "0" for a key never written, so an unpaid item and an untouched one read alike.
     */
    private static String flag(String key) {
        return SharedPrefManager.getmInstance(org.robolectric.RuntimeEnvironment.getApplication()).getKeyString(key, "0");
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /**
     * The token is derived from the SKU, and the empty second argument fills the Purchase
     * signature.
     */
    private static Purchase purchase(String sku, int state) throws Exception {
        return new Purchase(new JSONObject().put("productId", sku).put("purchaseToken", "token-" + sku)
                .put("purchaseState", state).toString(), "");
    }

    @Test
    public void eachBuyButtonRunsABillingFlowThatEndsUnpaid() throws Exception {
        Activity screen = inApp();
        int[] buttons = {R.id.inappdialog_pro, R.id.inappdialog_paper, R.id.inappdialog_ads};

        for (int button : buttons) {
            screen.findViewById(button).performClick();
            idle();
            // Setup is checked with toasted, and the end of the flow with toast. The client posts
            // the setup result before the flow's BILLING_UNAVAILABLE, so the error toast comes
            // last.
            assertTrue(toasted("Setup Billing Done"));
            assertEquals("Purchases error", toast());
        }
        // A BILLING_UNAVAILABLE result carries no purchase, so none of the three flags changes.
        assertEquals("0", flag(Constants.pro_ma_inapp));
        assertEquals("0", flag(Constants.papers_ma_inapp));
        assertEquals("0", flag(Constants.remove_ads_ma));
        screen.findViewById(R.id.inappdialog_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPurchasedPaperUnlocksThePapersButton() throws Exception {
        Activity screen = inApp();
        // A handler built directly for the papers SKU lets the test deliver a purchase, which the
        // billing flow never does.
        AdsManagerZub billing = new AdsManagerZub(screen.getApplicationContext(), screen, Constants.papers_ma_inapp);

        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK),
                Collections.singletonList(purchase(Constants.papers_ma_inapp, Purchase.PurchaseState.PURCHASED)));
        // An OK result with a PURCHASED papers purchase sets only that item's flag.
        assertEquals("1", flag(Constants.papers_ma_inapp));
        assertEquals("0", flag(Constants.pro_ma_inapp));

        Activity reader = AppHost.start(new Intent(screen, ZubBookActivity.class).putExtra(Constants.BOOOK_NAME, Constants.book1Name));
        reader.findViewById(R.id.btn_papers_zub).performClick();
        // With the papers flag at "1", the papers button opens PapersActivity rather than
        // InAppActivity.
        assertEquals(PapersActivity.class, next(reader).getClass());
    }

    @Test
    public void onlyPurchasedOrOwnedItemsSetTheirFlag() throws Exception {
        Activity screen = inApp();
        AdsManagerZub billing = new AdsManagerZub(screen.getApplicationContext(), screen, Constants.pro_ma_inapp);

        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK),
                Collections.singletonList(purchase(Constants.pro_ma_inapp, Purchase.PurchaseState.PENDING)));
        // A PENDING purchase under an OK result leaves the flag at "0".
        assertEquals("0", flag(Constants.pro_ma_inapp));
        // USER_CANCELED arrives with a null purchase list and only toasts.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        assertEquals("Purchases Cancel", toast());
        // ITEM_ALREADY_OWNED sets the flag of the SKU in the list, here remove_ads_ma, even though
        // this handler was built for pro.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED),
                Collections.singletonList(purchase(Constants.remove_ads_ma, Purchase.PurchaseState.PURCHASED)));
        assertEquals("Already Purchased", toast());
        assertEquals("1", flag(Constants.remove_ads_ma));
        assertEquals("0", flag(Constants.pro_ma_inapp));
    }
}
