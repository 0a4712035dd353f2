/*
 * Shows a menu of model papers for one book and opens ContentListActivity for the paper the user
 * picks. initialize reads the selected book name from the launching intent, maps it to a path
 * prefix and sets the toolbar title. Each click handler closes this screen and passes on the book
 * name and a path made of that prefix, a slash and a paper constant.
 */
package taj.ma.bookapp.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import taj.ma.bookapp.R;
import taj.ma.bookapp.constants.Constants;

public class PapersActivity extends AppCompatActivity {
    Toolbar toolbar;

    /**
     * Both stay empty when the intent has no extras; bookNameChanged also stays empty when the
     * name matches none of the five books.
     */
    String bookNameSelected = "";
    String bookNameChanged = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_papers);

        toolbar = findViewById(R.id.toolbar_zub);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Papers");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow only finishes, returning to whatever activity is below in the stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        changeStatusBarColor();

        initialize();
    }

    private void initialize() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            bookNameSelected = bundle.getString(Constants.BOOOK_NAME);

            // Matching ignores case; each book maps to "Parcha" and its number joined by a
            // URL-encoded space, e.g. book3Name gives "Parcha%203".
            if (bookNameSelected.equalsIgnoreCase(Constants.book1Name)) {
                bookNameChanged = "Parcha%201";
            } else if (bookNameSelected.equalsIgnoreCase(Constants.book2Name)) {
                bookNameChanged = "Parcha%202";
            } else if (bookNameSelected.equalsIgnoreCase(Constants.book3Name)) {
                bookNameChanged = "Parcha%203";
            } else if (bookNameSelected.equalsIgnoreCase(Constants.book4Name)) {
                bookNameChanged = "Parcha%204";
            } else if (bookNameSelected.equalsIgnoreCase(Constants.book5Name)) {
                bookNameChanged = "Parcha%205";
            }

            // The title is replaced only when extras exist; otherwise the "Papers" title set in
            // onCreate stays.
            getSupportActionBar().setTitle("Model Papers - " + bookNameSelected);
        }
    }

    void changeStatusBarColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.tcl_color));
        }
    }

    /**
     * finish runs first so this screen leaves the back stack, but the method carries on and starts
     * the next activity. With book2Name selected the extra becomes "Parcha%202/" followed by
     * modelPaper1; if no book matched, the value begins with "/".
     */
    public void mp1(View view) {
        finish();
        Intent intent = new Intent(getApplicationContext(), ContentListActivity.class);
        intent.putExtra(Constants.BOOOK_NAME, bookNameSelected);
        intent.putExtra(Constants.modelPaper, bookNameChanged + "/" + Constants.modelPaper1);
        startActivity(intent);
    }

    /**
     * Same steps as mp1; across all handlers the extra key stays Constants.modelPaper and only the
     * paper suffix changes, here modelPaper2.
     */
    public void mp2(View view) {
        finish();
        Intent intent = new Intent(getApplicationContext(), ContentListActivity.class);
        intent.putExtra(Constants.BOOOK_NAME, bookNameSelected);
        intent.putExtra(Constants.modelPaper, bookNameChanged + "/" + Constants.modelPaper2);
        startActivity(intent);
    }

    public void mp3(View view) {
        finish();
        Intent intent = new Intent(getApplicationContext(), ContentListActivity.class);
        intent.putExtra(Constants.BOOOK_NAME, bookNameSelected);
        intent.putExtra(Constants.modelPaper, bookNameChanged + "/" + Constants.modelPaper3);
        startActivity(intent);
    }

    public void mp4(View view) {
        finish();
        Intent intent = new Intent(getApplicationContext(), ContentListActivity.class);
        intent.putExtra(Constants.BOOOK_NAME, bookNameSelected);
        intent.putExtra(Constants.modelPaper, bookNameChanged + "/" + Constants.modelPaper4);
        startActivity(intent);
    }

    public void mp5(View view) {
        finish();
        Intent intent = new Intent(getApplicationContext(), ContentListActivity.class);
        intent.putExtra(Constants.BOOOK_NAME, bookNameSelected);
        intent.putExtra(Constants.modelPaper, bookNameChanged + "/" + Constants.modelPaper5);
        startActivity(intent);
    }

    /**
     * Same steps as mp1, with fhPaper as the suffix after the book prefix.
     */
    public void mpFH(View view) {
        finish();
        Intent intent = new Intent(getApplicationContext(), ContentListActivity.class);
        intent.putExtra(Constants.BOOOK_NAME, bookNameSelected);
        intent.putExtra(Constants.modelPaper, bookNameChanged + "/" + Constants.fhPaper);
        startActivity(intent);
    }

    /**
     * Same steps as mp1, with shPaper as the suffix after the book prefix.
     */
    public void mpSH(View view) {
        finish();
        Intent intent = new Intent(getApplicationContext(), ContentListActivity.class);
        intent.putExtra(Constants.BOOOK_NAME, bookNameSelected);
        intent.putExtra(Constants.modelPaper, bookNameChanged + "/" + Constants.shPaper);
        startActivity(intent);
    }

    /**
     * Same steps as mp1, with fbPaper as the suffix after the book prefix.
     */
    public void mpFB(View view) {
        finish();
        Intent intent = new Intent(getApplicationContext(), ContentListActivity.class);
        intent.putExtra(Constants.BOOOK_NAME, bookNameSelected);
        intent.putExtra(Constants.modelPaper, bookNameChanged + "/" + Constants.fbPaper);
        startActivity(intent);
    }
}
