/*
 * Shows a book as a swipeable run of page images, lets the reader mark each page as read, and
 * reopens at the last page viewed. onCreate uses the book-name extra to choose the image
 * directory, the page count and the preference key for the saved page. It then makes sure
 * page_info has a row for each page before building the pager. Pages are laid out in reverse, so
 * pager item i is page totalPages - i; each page change copies that page's read flag into the
 * checkbox and saves the page number. Banner and interstitial ads load unless a purchase flag is
 * set, and two buttons lead on to the topics list or to papers.
 */
package taj.ma.bookapp.activities;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Collections;

import taj.ma.bookapp.DataBase.Data.PageInfo;
import taj.ma.bookapp.DataBase.DatabaseHelper;
import taj.ma.bookapp.DataBase.SharedPrefManager;
import taj.ma.bookapp.InAppActivity;
import taj.ma.bookapp.R;
import taj.ma.bookapp.adapters.CustomViewPager;
import taj.ma.bookapp.adapters.ViewPagerAdapter;
import taj.ma.bookapp.constants.Constants;
import taj.ma.bookapp.managers.AppPreferenceManager;

public class ZubBookActivity extends AppCompatActivity {

    /**
     * Number of page images; pager items run from 0 to totalPages - 1. It stays 1 if there are no
     * extras or the book name matches none of the known books.
     */
    int totalPages;
    ViewPagerAdapter adapter;
    CustomViewPager viewPager;
    DatabaseHelper db;
    String bookNameSelected="1",pgNoSelected="1";
    ProgressDialog progressDialog ;
    CheckBox readCB;
    TextView pageStatusTV;
    /**
     * Folder that page image paths are built from: the asset root for the first book, otherwise a
     * path stored in preferences.
     */
    String unzippedDirectoryPath="";
    /**
     * Database row for the page on screen; it is replaced on every page change and written back
     * when the checkbox toggles.
     */
    PageInfo currentPageInfo;
    /**
     * True only for the first book, whose images come from the app's assets.
     */
    boolean isFromAsset=false;
    /**
     * Preference key that holds this book's last viewed page number; it stays null when the book
     * name matches none of the known books.
     */
    String currentPageKey;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zub_book);
        totalPages=1;
        db = new DatabaseHelper(this);
        viewPager = findViewById(R.id.cviewpager);
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            bookNameSelected= extras.getString(Constants.BOOOK_NAME);
            pgNoSelected = extras.getString(Constants.BOOOK_PAGE_NO);
            if(bookNameSelected.equalsIgnoreCase(Constants.book1Name)){
                unzippedDirectoryPath="file:///android_asset";
                // The first book has a fixed page count, while the other books read theirs from
                // preferences and fall back to "1".
                totalPages=269;
                isFromAsset=true;
                currentPageKey=Constants.book1CurrentPage;
            }else if(bookNameSelected.equalsIgnoreCase(Constants.book2Name)){
                unzippedDirectoryPath= AppPreferenceManager.getString(Constants.book2UnzippedDirectoryPath,"");
                totalPages=Integer.parseInt(AppPreferenceManager.getString(Constants.book2TotalPages,"1"));
                currentPageKey=Constants.book2CurrentPage;
            }else if(bookNameSelected.equalsIgnoreCase(Constants.book3Name)){
                unzippedDirectoryPath= AppPreferenceManager.getString(Constants.book3UnzippedDirectoryPath,"");
                totalPages=Integer.parseInt(AppPreferenceManager.getString(Constants.book3TotalPages,"1"));
                currentPageKey=Constants.book3CurrentPage;
            }else if(bookNameSelected.equalsIgnoreCase(Constants.book4Name)){
                unzippedDirectoryPath= AppPreferenceManager.getString(Constants.book4UnzippedDirectoryPath,"");
                totalPages=Integer.parseInt(AppPreferenceManager.getString(Constants.book4TotalPages,"1"));
                currentPageKey=Constants.book4CurrentPage;
            }else if(bookNameSelected.equalsIgnoreCase(Constants.book5Name)){
                unzippedDirectoryPath= AppPreferenceManager.getString(Constants.book5UnzippedDirectoryPath,"");
                totalPages=Integer.parseInt(AppPreferenceManager.getString(Constants.book5TotalPages,"1"));
                currentPageKey=Constants.book5CurrentPage;
            }
        }else {
            toastMsg("Intent Extra Null");
        }
        // The saved page replaces any page number passed in the extras. A book with nothing saved
        // opens at page 1.
        pgNoSelected=AppPreferenceManager.getString(currentPageKey,"1");
        changeStatusBarColor();
        // Page rows must exist before the first page is selected, because onPageSelected looks
        // them up.
        checkBookAvailableInDB(bookNameSelected);
        initialize();

        try {
            // Banner and interstitial ads are skipped when either the remove-ads or the pro flag
            // holds "1"; any exception here means no ads are loaded.
            if(SharedPrefManager.getmInstance(getApplicationContext()).getKeyString(Constants.remove_ads_ma,"0").equals("1") || SharedPrefManager.getmInstance(getApplicationContext()).getKeyString(Constants.pro_ma_inapp,"0").equals("1")  ) {
                Toast.makeText(this, "Using Pro", Toast.LENGTH_SHORT).show();
            }else {
                loadAdMobBanner();
            }
        }catch (Exception e){

        }
    }


    private void initialize(){
        readCB=findViewById(R.id.chech_status_pageRead);
        pageStatusTV=findViewById(R.id.page_status_pageRead);
        // The image array is already reversed, so adapter position 0 holds the last page.
        adapter = new ViewPagerAdapter(this, loadImagesListAssets(), isFromAsset);
        viewPager.setAdapter(adapter);
        // This listener is added before setCurrentItem so the first jump off item 0 already loads
        // the page's read state. A start on item 0 is no jump, so it is selected by hand below.
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // Pager position maps back to a page number: with 269 pages, item 0 is page
                    // "269" and item 268 is page "1". Page names are stored as strings, so the
                    // lookup uses String.valueOf.
                    currentPageInfo = db.getPageInfoByBookNameAndPageName(bookNameSelected, String.valueOf(totalPages-i));
                    // currentPageInfo is set before setChecked, so if the checkbox listener fires
                    // here it writes the new page's own flag back unchanged. Any exception, such
                    // as a missing row, leaves the checkbox and the saved page as they were.
                    if (currentPageInfo.getIsRead().equals("1")) {
                        readCB.setChecked(true);
                    }else {
                        readCB.setChecked(false);
                    }
                    //save current viwed page to shared preference
                    AppPreferenceManager.setString(currentPageKey, String.valueOf(totalPages-i));
                }catch (Exception e){

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        try {
            // Page number to item: page 1 of 269 gives item 268. A page string that does not parse
            // falls back to item totalPages - 1, which is page 1.
            viewPager.setCurrentItem(totalPages - Integer.valueOf(pgNoSelected));
        }catch (Exception e){
            viewPager.setCurrentItem(totalPages - 1);
        }
        if (viewPager.getCurrentItem() == 0) {
            pageChangeListener.onPageSelected(0);
        }

        // The listener is attached only after the first page is shown, so setting the checkbox for
        // that page writes nothing.
        readCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                // Toggling the box stores "1" or "0" on the page now shown. A failure, such as
                // currentPageInfo still being null, is shown as a toast.
                if(isChecked){
                    currentPageInfo.setIsRead("1");
                    db.updatePageInfo(currentPageInfo);

                }else {
                    currentPageInfo.setIsRead("0");
                    db.updatePageInfo(currentPageInfo);
                }
                }catch (Exception e){
                    Toast.makeText(ZubBookActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    private void loadAdMobBanner() {

        // The SDK starts without waiting for its completion callback, and the ad requests below
        // are made straight away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //load banner
        mAdView = findViewById(R.id.adView_adMob);
        mAdView.setAdUnitId(Constants.adMob_banner_id);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
            }
        });

        // initialize
        mInterstitialAd= new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Constants.adMob_Interstitial_id);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        //listener
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The interstitial is shown the moment it loads, so it appears once for each time
                // this screen is created.
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }



    @Override
    protected void onDestroy() {
        // The banner exists only when ads were loaded, hence the null check before releasing it.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds one path per page in the form "<dir>/<book name> (<n>).jpg", then reverses the list.
     * With 3 pages the result is (3), (2), (1), matching the reversed pager order.
     */
    private String []loadImagesListAssets(){
        String [] imagesString= new String[totalPages];
        ArrayList<String > list=new ArrayList<String>();
        for(int i=0;i<totalPages;i++){
            list.add(unzippedDirectoryPath+"/"+bookNameSelected+" ("+(i+1)+").jpg");
        }
        Collections.reverse(list);
        for(int i=0;i<totalPages;i++){
            imagesString[i]=list.get(i);
        }

        return imagesString;
    }

    /**
     * Page rows are inserted only when the book has none yet, so they are created once per book. A
     * database error is shown as a toast and no rows are added.
     */
    private void checkBookAvailableInDB(String bkname){
        try {
            if (db.getPageInfoCountByBookName(bkname) <= 0) {
                insertBookPagesIntoDb();
            }
        }
        catch (Exception e){
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * A new dialog is made on each call; hidepDialog relies on this having run first, since
     * progressDialog starts as null.
     */
    private void showpDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setMessage("Updating DataBase...");
        progressDialog.setTitle("Downloading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }
    private void hidepDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
    /**
     * Inserts one unread row per page, with page_name "1" to totalPages, in a single transaction.
     * The inserts run on the calling thread inside onCreate, and the dialog max is set to the page
     * count.
     */
    private void insertBookPagesIntoDb(){
        showpDialog();
        progressDialog.setMax(totalPages);
        SQLiteDatabase ZubertDb=db.getWritableDatabase();
        ZubertDb.beginTransaction();
        // One ContentValues is reused; every key is overwritten on each pass, so no value carries
        // over from the previous page.
        ContentValues values = new ContentValues();
        for(int i=0;i<totalPages;i++){
            progressDialog.setProgress(i);
            values.put("book_name", bookNameSelected);
            values.put("page_name", String.valueOf(i+1));
            values.put("is_read", "0");
            ZubertDb.insert("page_info", null, values);
        }
        ZubertDb.setTransactionSuccessful();
        ZubertDb.endTransaction();
        ZubertDb.close();
        hidepDialog();
    }
    private void toastMsg(String msg){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    void changeStatusBarColor(){
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Setting the status bar colour needs API 21, so older devices keep the default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this.getApplicationContext(),R.color.tcl_color));
        }

    }

    /**
     * Closes the reader and opens the topics list for the same book, with modelPaper "0".
     */
    public void topicsBtn(View view) {

        this.finish();
        Intent intent=new Intent(this.getApplicationContext(),ContentListActivity.class);
        intent.putExtra(Constants.BOOOK_NAME,bookNameSelected);
        intent.putExtra(Constants.modelPaper,"0");
        this.startActivity(intent);

    }

    public void papersBtn(View view) {

        // Papers open only when the papers purchase flag or the pro flag is "1"; otherwise the
        // purchase screen opens and no book name is passed.
        if(!SharedPrefManager.getmInstance(this.getApplicationContext()).getKeyString(Constants.papers_ma_inapp,"0").equals("1") && !SharedPrefManager.getmInstance(this.getApplicationContext()).getKeyString(Constants.pro_ma_inapp,"0").equals("1")) {

            Intent intent=new Intent(this.getApplicationContext(), InAppActivity.class);
            this.startActivity(intent);
        }
        else  {
            Intent intent=new Intent(this.getApplicationContext(), PapersActivity.class);
            intent.putExtra(Constants.BOOOK_NAME,bookNameSelected);
            this.startActivity(intent);
        }

    }
}
