/*
 * Checks the shelf, MainActivity. Startup stores the device id and build id and shows five book
 * covers with progress text, and the launcher buttons start the order and book-selling screens.
 * BookSelectionFragment computes reading progress from the read rows in page_info against a book's
 * total pages, and the shelf shows it again after the activity resumes. markRead writes read rows
 * straight into the table, so a test controls the read count without opening the reader.
 */
package taj.ma.bookapp;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import taj.ma.bookapp.DataBase.DatabaseHelper;
import taj.ma.bookapp.activities.BookSellingDashboardActivity;
import taj.ma.bookapp.activities.MainActivity;
import taj.ma.bookapp.activities.OrderActivity;
import taj.ma.bookapp.constants.Constants;
import taj.ma.bookapp.fragments.BookSelectionFragment;
import taj.ma.bookapp.managers.AppPreferenceManager;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShelfTest extends AppRun {

    /**
     * Gives the row view of a cover; it fails if that row is not laid out.
     */
    private static View cover(Activity shelf, int position) {
        RecyclerView list = shelf.findViewById(R.id.rvPastPapers);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String progress(Activity shelf, int position) {
        return ((TextView) cover(shelf, position).findViewById(R.id.tvProgress)).getText().toString();
    }

    @Test
    public void startShowsFiveCoversWithProgressAndTheDownloadOverlayOnBooks2To5() throws Exception {
        Activity shelf = AppHost.launch();

        assertEquals(MainActivity.class, shelf.getClass());
        // Startup saves ANDROID_ID under DEVICE_UNIQUE_ID and Build.ID under DEVICE_INFO.
        assertEquals(Settings.Secure.getString(shelf.getContentResolver(), Settings.Secure.ANDROID_ID),
                AppPreferenceManager.getString(Constants.DEVICE_UNIQUE_ID, null));
        assertEquals(Build.ID, AppPreferenceManager.getString(Constants.DEVICE_INFO, null));
        assertEquals(5, ((RecyclerView) shelf.findViewById(R.id.rvPastPapers)).getAdapter().getItemCount());
        assertEquals("0%", progress(shelf, 0));
        // Book 1 shows 0% and hides the rl2 overlay; books 2 to 5 show the overlay and "- -" in
        // place of a percentage.
        assertEquals(View.GONE, cover(shelf, 0).findViewById(R.id.rl2).getVisibility());
        for (int book = 1; book < 5; book++) {
            assertEquals(View.VISIBLE, cover(shelf, book).findViewById(R.id.rl2).getVisibility());
            assertEquals("- -", progress(shelf, book));
        }
    }

    @Test
    public void launcherButtonsOpenTheOrderListAndTheBookSellingScreen() throws Exception {
        Activity shelf = AppHost.launch();

        shelf.findViewById(R.id.btn_orders_base).performClick();
        // getNextStartedActivity reads the started intent without launching it, so the shelf stays
        // current for the second click.
        assertEquals(OrderActivity.class.getName(), shadowOf(shelf).getNextStartedActivity().getComponent().getClassName());
        shelf.findViewById(R.id.btn_book_selling_base).performClick();
        assertEquals(BookSellingDashboardActivity.class.getName(), shadowOf(shelf).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readingProgressIsTheTruncatedShareOfReadPagesAndShowsOnResume() throws Exception {
        // Built with Robolectric rather than AppHost, so the test holds the controller and can
        // drive the lifecycle at the end.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        Activity shelf = app.get();
        idle();
        // The first fragment is taken to be the book list that computes progress.
        BookSelectionFragment fragment = (BookSelectionFragment) ((MainActivity) shelf).getSupportFragmentManager().getFragments().get(0);
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        markRead(db, Constants.book1Name, 67);

        assertEquals(25, fragment.calculateReadingProgress(Constants.book1Name));
        // Books 2 to 5 have no total until they are downloaded.
        markRead(db, Constants.book2Name, 3);
        // With no book2TotalPages saved, the result is 0 even with three read pages.
        assertEquals(0, fragment.calculateReadingProgress(Constants.book2Name));
        AppPreferenceManager.setString(Constants.book2TotalPages, "13");
        // Once a total of 13 is saved, 3 read pages give 3 × 100 / 13 = 23.07, shown as 23.
        assertEquals(23, fragment.calculateReadingProgress(Constants.book2Name));

        // The progress text is checked only after a full pause-to-resume cycle, which brings 25%
        // onto the first cover.
        app.pause().stop().restart().start().resume();
        idle();
        assertEquals("25%", progress(shelf, 0));
    }

    /**
     * Inserts pages 1 to pages as read rows for the book; the column names must match the
     * page_info table the reader uses.
     */
    private static void markRead(DatabaseHelper db, String book, int pages) {
        for (int page = 1; page <= pages; page++) {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put("book_name", book);
            values.put("page_name", String.valueOf(page));
            values.put("is_read", "1");
            db.getWritableDatabase().insert("page_info", null, values);
        }
    }
}
