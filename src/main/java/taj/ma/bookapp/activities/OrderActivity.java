/*
 * Loads a fixed catalog selection from a backend with Volley, turns the JSON array into ItemData
 * objects on an AsyncTask, and then shows them in a RecyclerView. onCreate starts the request, and
 * onResponse hands the array to myItemsParser, whose onPreExecute opens a horizontal progress
 * dialog before the request dialog is dismissed. doInBackground fills itemDataArrayList through
 * getItemsParsing, and onPostExecute closes the progress dialog and calls initializeList, which
 * binds that list to AllItemsListAdapter. The two ProgressDialog fields are created by their show
 * methods, so each hide method needs its show method to have run first.
 */
package taj.ma.bookapp.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import taj.ma.bookapp.DataBase.Data.ItemData;
import taj.ma.bookapp.R;
import taj.ma.bookapp.adapters.AllItemsListAdapter;
import taj.ma.bookapp.managers.VolleySingleton;
import taj.ma.bookapp.utils.RecyclerTouchListener;

public class OrderActivity extends AppCompatActivity {


    private RecyclerView recyclerView;
    /**
     * Filled by getItemsParsing on the parser's background thread and handed to the adapter only
     * afterwards in onPostExecute; it is never cleared, so parsing a second response would append
     * to the first.
     */
    private List<ItemData> itemDataArrayList = new ArrayList<>();
    ProgressDialog pDialog, progressDialog;
    private AllItemsListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        changeStatusBarColor();

        // The query string fixes the catalog and the item ids, so this screen always requests the
        // same selection.
        FetchItemsListData("https://www.backend.example/tclcrm_api/taj_api_new.php?getcatalogItems=1&catalogid=7&itemid=2845,2850,2851,2852");

    }

    /**
     * Makes the status bar opaque so the app color can be drawn; setStatusBarColor exists only
     * from API 21, hence the version check.
     */
    void changeStatusBarColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.tcl_color));
        }
    }

    /**
     * Builds a new non-cancelable dialog on every call and stores it in pDialog, which hidepD then
     * reads.
     */
    private void showpD() {
        pDialog = new ProgressDialog(this);
        pDialog.setTitle("Loading...");
        pDialog.setMessage("Waiting for Server Response...");
        pDialog.setCancelable(false);
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only when showing, so repeated calls do nothing; pDialog must already have been
     * set by showpD.
     */
    private void hidepD() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    private void FetchItemsListData(String url) {
        showpD();
        pDialog.setMessage("Waiting for Server Response...");
        JsonArrayRequest req = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // execute runs onPreExecute synchronously on this main thread, so the
                        // progress dialog is already up before the request dialog below is hidden.
                        new myItemsParser(getApplicationContext(), response).execute();

                        hidepD();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure no list is built and the screen stays empty; nothing retries the
                // request.
                Toast.makeText(getApplicationContext(), "Connection Problem: Try Again", Toast.LENGTH_LONG).show();

                hidepD();
            }
        });

        // The request goes onto the shared Volley queue and is sent asynchronously, so this method
        // returns at once.
        VolleySingleton.getInstance(this).addToRequestQueue(req);

    }

    /**
     * Parses off the main thread; it reads the array given to the constructor rather than the
     * execute arguments, which are empty.
     */
    private class myItemsParser extends AsyncTask<JSONArray, String, String> {
        private Context context;
        private JSONArray array;

        public myItemsParser(Context context, JSONArray array) {
            this.context = context;
            this.array = array;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showpDialog();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs even when parsing hit a JSONException, so any items read before the error are
            // still listed.
            hidepDialog();
            initializeList();
        }

        @Override
        protected String doInBackground(JSONArray... jsonArrays) {
            getItemsParsing(array);
            return null;
        }
    }

    /**
     * A horizontal bar whose max is reset to the item count during parsing; the initial 100 holds
     * only until then.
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

    // Runs on the background thread of myItemsParser
    private String getItemsParsing(JSONArray response) {

        JSONObject obj;
        ItemData item;
        try {
            // With four objects, max becomes 4 and progress is set to 0, 1, 2, 3 in turn.
            progressDialog.setMax(response.length());
            for (int i = 0; i < response.length(); i++) {
                progressDialog.setProgress(i);
                obj = (JSONObject) response.get(i);

                item = new ItemData();

                // getString throws JSONException when a key is missing, which ends the loop at
                // that element while earlier items stay in the list.
                item.setTitle(obj.getString("bookname"));
                item.setCode(obj.getString("bookcode"));
                item.setId(obj.getString("bookid"));
                item.setPrice(obj.getString("ukprice"));
                item.setImageUrl(obj.getString("filename"));
                item.setSchemes(obj.getString("schemes"));
                item.setMultiBuy(obj.getString("multibuy"));
                item.setDirectionStore(obj.getString("direction_store"));
                item.setSbu(obj.getString("sbu"));
                item.setDiscount(obj.getString("discount"));
                item.setPkgId(obj.getString("packageid"));
                // Every item starts unselected; the flag is kept as the string "0".
                item.setIsSelected("0");
                itemDataArrayList.add(item);
            }

            // A first item whose code is "0" triggers another hidepD; the isShowing check makes it
            // do nothing when the request dialog is already closed.
            if (!itemDataArrayList.isEmpty() && itemDataArrayList.get(0).getCode().equals("0")) {

                hidepD();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            final String message = e.getMessage();
            // This method runs on the worker thread, so the Toast is posted to the main thread
            // through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "Error: " + message,
                            Toast.LENGTH_LONG).show();
                }
            });
        }

        return null;
    }

    /**
     * Called from onPostExecute on the main thread once parsing ends; it also locks the screen to
     * portrait.
     */
    private void initializeList() {

        recyclerView = findViewById(R.id.recycler_view_allItemsList);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mAdapter = new AllItemsListAdapter(OrderActivity.this, itemDataArrayList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
            }

            @Override
            public void onLongClick(View view, int position) {
                Toast.makeText(OrderActivity.this, "Long Clicked item on position: " + position, Toast.LENGTH_SHORT).show();
            }
        }));

    }

    public void multiBuyDialog(ItemData itemData) {
    }

}
