/*
 * Builds a list of rows for one book from two sources and opens the reader at a tapped row's page.
 * The book name and the modelPaper extra come from the intent. The index branch fills contentList
 * synchronously from AppManager's sheet reader. Any other modelPaper value fills it later from a
 * Volley response. Both branches write into the one list the adapter already holds. Taps reach
 * openPage through RecyclerTouchListener. bookValue maps the selected book name to one of five
 * per-book constants, both for the index file and for the saved current page.
 */
package taj.ma.bookapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import taj.ma.bookapp.DataBase.Data.ContentData;
import taj.ma.bookapp.R;
import taj.ma.bookapp.adapters.ContentDataAdapter;
import taj.ma.bookapp.constants.Constants;
import taj.ma.bookapp.managers.AppManager;
import taj.ma.bookapp.managers.AppPreferenceManager;
import taj.ma.bookapp.managers.VolleySingleton;
import taj.ma.bookapp.models.ModelPaperRowModel;
import taj.ma.bookapp.utils.RecyclerTouchListener;

/**
 * Lists a book's table of contents from its index sheet when the modelPaper extra is "0", or else
 * the model paper at Constants.parentUrl + that path, a JSON array of {"question", "page_no"}.
 * Tapping an entry with a page opens the reader there.
 */
public class ContentListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * The adapter gets this same list object, so rows added after setAdapter show up: at once when
     * they are added before the first layout, as in the index branch, or after
     * notifyDataSetChanged, as in the network branch.
     */
    List<ContentData> contentList = new ArrayList<>();
    /**
     * Read once in onCreate. Used by bookValue and passed on unchanged to the reader.
     */
    String bookNameSelected = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_list);
        bookNameSelected = getIntent().getStringExtra(Constants.BOOOK_NAME);
        String modelPaper = getIntent().getStringExtra(Constants.modelPaper);

        recyclerView = findViewById(R.id.recycler_view_content_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ContentDataAdapter(this, contentList));
        // The tap position indexes contentList directly, so it must match the adapter's order.
        // Long presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                openPage(contentList.get(position).getPageNo());
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Only the exact string "0" selects the bundled index sheet. Any other value is appended
        // to parentUrl as a path.
        if (modelPaper.equals("0")) {
            String indexFile = bookValue(Constants.book1IndexFile, Constants.book2IndexFile,
                    Constants.book3IndexFile, Constants.book4IndexFile, Constants.book5IndexFile);
            // With book 1's sheet, row 0 (only a reference, "Part A: Beliefs") becomes a heading
            // with page "". Row 2 becomes "Meaning of Tawheed" with page "3", which can be opened.
            for (ModelPaperRowModel row : AppManager.getInstance(this).readBookIndexFile(this, indexFile)) {
                // A lone cell is a heading; otherwise the first cell is the title and the second
                // its page.
                String title = row.getUnits() == null || row.getUnits().equals("") ? row.getReference() : row.getUnits();
                // A null chapter is stored as "" so that openPage can call equals on every page
                // value without meeting null.
                contentList.add(new ContentData(title, row.getChapter() == null ? "" : row.getChapter()));
            }
        } else {
            // The request runs asynchronously, so the list stays empty until onResponse adds rows
            // and notifies the adapter.
            fetchModelPaper(Constants.parentUrl + modelPaper);
        }
    }

    private void fetchModelPaper(String url) {
        JsonArrayRequest req = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = response.getJSONObject(i);
                        // A missing "question" throws and ends the loop. A missing "page_no" gives
                        // "", which makes that row a heading with no page.
                        contentList.add(new ContentData(obj.getString("question"), obj.optString("page_no", "")));
                    }
                } catch (JSONException e) {
                    // Rows parsed before the bad element stay in the list, and the notify below
                    // still runs, so they are shown.
                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error no rows are added and the list stays empty.
                Toast.makeText(getApplicationContext(), "Connection Problem: Try Again", Toast.LENGTH_LONG).show();
            }
        });
        VolleySingleton.getInstance(this).addToRequestQueue(req);
    }

    /**
     * Headings ("") and sub-headings ("1") have no page to open. The reader opens at the book's
     * saved current page, so the page is saved there first.
     */
    private void openPage(String pageNo) {
        if (pageNo.equals("") || pageNo.equals("1")) {
            return;
        }
        AppPreferenceManager.setString(bookValue(Constants.book1CurrentPage, Constants.book2CurrentPage,
                Constants.book3CurrentPage, Constants.book4CurrentPage, Constants.book5CurrentPage), pageNo);
        // Both the book name and the page travel as extras, besides the page saved just above.
        Intent intent = new Intent(this, ZubBookActivity.class);
        intent.putExtra(Constants.BOOOK_NAME, bookNameSelected);
        intent.putExtra(Constants.BOOOK_PAGE_NO, pageNo);
        startActivity(intent);
    }

    /**
     * Picks the value that belongs to the selected book, given the values of books 1 to 5.
     */
    private String bookValue(String book1, String book2, String book3, String book4, String book5) {
        // Matching ignores case. Any name that matches none of books 2 to 5, book 1's name
        // included, falls through to book1's value.
        if (bookNameSelected.equalsIgnoreCase(Constants.book2Name)) {
            return book2;
        } else if (bookNameSelected.equalsIgnoreCase(Constants.book3Name)) {
            return book3;
        } else if (bookNameSelected.equalsIgnoreCase(Constants.book4Name)) {
            return book4;
        } else if (bookNameSelected.equalsIgnoreCase(Constants.book5Name)) {
            return book5;
        }
        return book1;
    }
}
