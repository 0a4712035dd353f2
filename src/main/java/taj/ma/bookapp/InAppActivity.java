/*
 * Purchase screen with three buttons, one per product, and a close handler. Each public method
 * that takes a View has the shape of an android:onClick handler. A tap builds a new AdsManagerZub
 * for that product id, which connects to billing, queries products and opens the Play purchase
 * screen. Tapping again replaces the stored manager with a fresh one and starts a new connection.
 */
package taj.ma.bookapp;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import taj.ma.bookapp.constants.Constants;

public class InAppActivity extends AppCompatActivity {
    AdsManagerZub adsManagerZub;
    TextView removeAddTitle;
    Button removeAdsBtn;
    Button paperBtn;
    Button proBtn;
    Resources resources;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app);
        removeAddTitle= findViewById(R.id.inappdialog_title);
        removeAdsBtn= findViewById(R.id.inappdialog_ads);
        paperBtn= findViewById(R.id.inappdialog_paper);
        proBtn= findViewById(R.id.inappdialog_pro);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void closemeAds(View view) {
        finish();
    }
    public void proInApp(View view) {
        // The application context serves billing setup and toasts, while this Activity hosts the
        // purchase UI.
        adsManagerZub= new AdsManagerZub(getApplicationContext(),InAppActivity.this, Constants.pro_ma_inapp);
    }
    public void papersInApp(View view) {
        adsManagerZub= new AdsManagerZub(getApplicationContext(),InAppActivity.this, Constants.papers_ma_inapp);
    }
    public void adsInApp(View view) {
        adsManagerZub= new AdsManagerZub(getApplicationContext(),InAppActivity.this, Constants.remove_ads_ma);
    }
}
