/*
 * Shows one sellable book, with a digital price and a hard-copy price, and registers a buyer for
 * whichever price is tapped. onCreate fetches a JSON array and setvalue fills the price labels and
 * the cover image. A tap opens userInputData, whose OK button checks the form and POSTs it. The
 * two network callbacks share the bookModel field and the two progress dialogs.
 */
package taj.ma.bookapp.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import taj.ma.bookapp.BookModelSelling;
import taj.ma.bookapp.R;
import taj.ma.bookapp.constants.Constants;
import taj.ma.bookapp.managers.VolleySingleton;

public class BookSellingDashboardActivity extends AppCompatActivity {

    ImageView iv;
    TextView tvDBook,tvHBook;
    BookModelSelling bookModel;
    Dialog gotoDialog;
    String dBookid,hBookid;
    String dPrice,hPrice;
    String selectedPrice,selectedBookid;
    ProgressDialog pDialog,progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_selling_dashboard);
        // The color goes in as a string because changeStatusBarColor parses it with
        // Color.parseColor.
        changeStatusBarColor(getResources().getString(R.color.tcl_color));

        iv = findViewById(R.id.ivBook_selling);
        tvDBook = findViewById(R.id.d_bookItemPrice_selling);
        tvHBook = findViewById(R.id.h_bookItemPrice_selling);

        // bookModel is assigned only by the fetch response, so a tap before it arrives, or after
        // it failed or was empty, opens nothing. Mode "1" is the digital app and mode "2" the hard
        // book. The text argument is shown as the dialog's price line.
        tvDBook.setOnClickListener(view -> { if (bookModel != null) userInputData(bookModel,"1",bookModel.getD_bookid(),bookModel.getD_price(),"Digital App\n Price: "+bookModel.getD_price()+"/-"); });

        tvHBook.setOnClickListener(view -> { if (bookModel != null) userInputData(bookModel,"2",bookModel.getH_bookid(),bookModel.getH_price(),"Hard Book\n (With Free Digital app)\n price: "+bookModel.getH_price()+"/-"); });

        // The app id from Constants selects the catalogue entry; only the first element of the
        // returned array is used.
        FetchItemsListData("https://www.bookshop.example/json/paper_json.php?app_sellable_id=1&app_id="+Constants.appId);
    }

    //--------------------------------------------------------------------------------
    // progress dialog
    private void showpD() {
        pDialog = new ProgressDialog(this);
        pDialog.setTitle("Loading...");
        pDialog.setMessage("Waiting for Server Response...");
        pDialog.setCancelable(false);
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Needs showpD to have run first, because pDialog is null until then.
     */
    private void hidepD() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    //---------------------------------------------------------------------------
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    private void FetchItemsListData(String url) {

        showpD();
        pDialog.setMessage("Waiting for Server Response...");

        JsonArrayRequest req = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // An empty array shows a toast and leaves bookModel null, so the labels
                        // keep their layout text.
                        if (response.length() > 0) {

                            try {

                                JSONObject data = (JSONObject) response.get(0);

                                // bookModel is assigned before the getString calls. A missing key
                                // therefore leaves it non-null and partly filled, and the price
                                // taps will still open the dialog.
                                bookModel = new BookModelSelling();
                                bookModel.setBookId(data.getString("id"));
                                bookModel.setBookName(data.getString("title"));
                                // The server sends a bare file name, which is joined to the images
                                // base URL for Picasso.
                                bookModel.setFileName("https://www.bookshop.example/images/"+data.getString("filename"));
                                bookModel.setD_bookid(data.getString("digital_bookid"));
                                bookModel.setH_bookid(data.getString("hard_bookid"));
                                bookModel.setD_price(data.getString("digital_book_price"));
                                bookModel.setH_price(data.getString("hard_book_price"));
                                bookModel.setRemarks("");

                                setvalue(bookModel);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Toast.makeText(BookSellingDashboardActivity.this, "Connection problem", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after success, empty data or a caught parse error, so the blocking
                        // dialog always closes.
                        hidepD();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // No retry is made; the user must reopen the screen to fetch again.
                Toast.makeText(getApplicationContext(),
                        "Connection Problem: Try Again", Toast.LENGTH_LONG).show();
                hidepD();

            }
        });

        // This fetch and the registration POST share the VolleySingleton queue.
        VolleySingleton.getInstance(this).addToRequestQueue(req);
    }

    /**
     * Label texts match the strings the click handlers pass as priceString. Picasso loads the
     * cover asynchronously into iv.
     */
    private void setvalue(BookModelSelling bModel) {
        tvDBook.setText("Digital App\n Price: "+bModel.getD_price()+"/-");
        tvHBook.setText("Hard Book\n (With Free Digital app)\n price: "+bModel.getH_price()+"/-");
        Picasso
                .get()
                .load(bModel.getFileName())
                .into(iv);
    }
    /**
     * Builds and shows a new registration dialog on every tap. bookmodeSelected ("1" digital, "2"
     * hard), bookidSelected and priceSelected go unchanged into the POST parameters.
     */
    public void userInputData(BookModelSelling bModel,String bookmodeSelected,String bookidSelected,String priceSelected,String priceString) {

        gotoDialog = new Dialog(this);
        gotoDialog.setContentView(R.layout.user_input_data_digitalbooks);

        TextView tvTitle = gotoDialog.findViewById(R.id.title_digital_book);
        tvTitle.setText("Add User Information \n("+bookModel.getBookName()+")\n"+priceString);

        final EditText etUserName = gotoDialog.findViewById(R.id.username_digital_book);
        final EditText etEmail = gotoDialog.findViewById(R.id.email_digital_book);
        final EditText etPAddress = gotoDialog.findViewById(R.id.paddress_digital_book);
        final EditText etPhoneNumber_Code = gotoDialog.findViewById(R.id.contact_code_digital_book);
        final EditText etPhoneNumber = gotoDialog.findViewById(R.id.contact_digital_book);

        Button okButton = gotoDialog.findViewById(R.id.ok_digital_book);
        Button cancelButton = gotoDialog.findViewById(R.id.cancel_digital_book);

        gotoDialog.setCancelable(true);
        // Back closes the dialog, but taps outside it don't, so typed input is not lost by
        // accident.
        gotoDialog.setCanceledOnTouchOutside(false);


        gotoDialog.show();

        cancelButton.setOnClickListener(v -> gotoDialog.dismiss());


        okButton.setOnClickListener(v -> {

            String email = etEmail.getText().toString();
            String username = etUserName.getText().toString();
            String postal_address = etPAddress.getText().toString();
            String phone_code = etPhoneNumber_Code.getText().toString();
            String phone = etPhoneNumber.getText().toString();
            // These fixed values are sent unchanged with every registration.
            String unique_device_id = "1";
            String unique_assigned_id = "1";
            String device_info = "1";
            String android_version = "1";
            String user_active_status = "0";
            String password = "0";
            String father_name = "0";
            String city = "0";
            String ref_phone_number = "";
            String register_new_user_from_seller = "1";



            // Checks run in order and only the first failure is flagged. An empty email passes
            // because of the second condition; "a@b" fails because isValidEmail needs a final dot
            // and at least two letters.
            if(!isValidEmail(email) && !email.equals("")) {
                etEmail.setError("email is invalid");
            }
            else if(postal_address.equalsIgnoreCase("") && bookmodeSelected.equals("2")) {
                etPAddress.setError("Please enter Postal Address");
            }
            else if(phone.equalsIgnoreCase("") ||phone.length()<10) {
                etPhoneNumber.setError("Please enter valid Ph No.");
            }
            else if(phone_code.equalsIgnoreCase("") ) {
                etPhoneNumber_Code.setError("Country code can not be empty");
            }
            else {
                //Call web Service here
                showProgressDialog();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.bookshop.example/json/digital_book_api.php",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Dismissed before parsing, so the spinner closes even if the JSON
                                // is bad.
                                progressDialog.dismiss();
                                try {
                                    JSONObject obj = new JSONObject(response);
                                    // Only status "success" closes the form. Any other status
                                    // shows status and message toasts and leaves the form open for
                                    // another try. A missing "message" key falls through to the
                                    // catch.
                                    if(obj.getString("status").equals("success")) {
                                        JSONObject data = obj.getJSONObject("data");
                                        gotoDialog.dismiss();
                                        Toast.makeText(BookSellingDashboardActivity.this, "User registered successfully" +
                                                " ("+data.getString("user_name")+", "+data.getString("user_phone_number")+", "+data.getString("user_email")+"", Toast.LENGTH_LONG).show();
                                    }
                                    else {
                                        Toast.makeText(getApplicationContext(), obj.getString("status"), Toast.LENGTH_SHORT).show();
                                        Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A body that isn't JSON is reported as a connectivity
                                    // problem.
                                    Toast.makeText(getApplicationContext(), "Check Internet Status", Toast.LENGTH_SHORT).show();
                                    progressDialog.dismiss();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(getApplicationContext(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        }){
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("user_name",username);
                        params.put("user_email",email);
                        // The code and number are joined with no separator, e.g. "92" and
                        // "3001234567" become "923001234567".
                        params.put("user_phone_number",phone_code+phone);
                        // The seller id is fixed; only the book id, price and mode vary with the
                        // tapped label.
                        params.put("seller_id","54723");
                        params.put("app_id",Constants.appId);
                        params.put("book_mode",bookmodeSelected);
                        params.put("postal_address",postal_address);
                        params.put("bookid",bookidSelected);
                        params.put("price",priceSelected);
                        params.put("father_name",father_name);
                        params.put("city",city);
                        params.put("password",password);
                        params.put("ref_phone_no",ref_phone_number);
                        params.put("unique_device_id",unique_device_id);
                        params.put("unique_assigned_id",unique_assigned_id);
                        params.put("device_info",device_info);
                        params.put("android_version",android_version);
                        params.put("user_active_status",user_active_status);
                        params.put("register_new_user_from_seller",register_new_user_from_seller);
                        return params;
                    }
                };
                //For sending post data Volley Default time out cancel
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        0,
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(BookSellingDashboardActivity.this).addToRequestQueue(stringRequest);
            }

        });

    }
    private boolean isValidEmail(String email) {
        Pattern pattern;
        Matcher matcher;

        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();

    }

    //--------------for status bar color change-----------
    private void changeStatusBarColor(String color) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }
}
