/*
 * Follows a book from its cover on the shelf through download, unzip and reading. It also covers a
 * download that fails and an unzip that finishes while the activity is being recreated. Services
 * run only when AppHost.runStartedServices is called, and the unzip result is awaited through the
 * preferences it writes.
 */
package taj.ma.bookapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.AppHost;
import standin.StandInBackend;
import taj.ma.bookapp.activities.ContentListActivity;
import taj.ma.bookapp.activities.MainActivity;
import taj.ma.bookapp.activities.ZubBookActivity;
import taj.ma.bookapp.constants.Constants;
import taj.ma.bookapp.managers.AppPreferenceManager;
import taj.ma.bookapp.services.DownloadService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadTest extends AppRun {

    /**
     * Cover position 1 is book 2 and position 2 is book 3, as the started downloads and
     * preferences show.
     */
    private static View cover(Activity shelf, int position) {
        RecyclerView covers = shelf.findViewById(R.id.rvPastPapers);
        return covers.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tappingBook2DownloadsAndUnzipsItAndTheNextTapOpensIt() throws Exception {
        Activity shelf = AppHost.launch();

        cover(shelf, 1).findViewById(R.id.ivBook).performClick();
        // peek leaves the intent queued for runStartedServices to run.
        Intent download = shadowOf(shelf.getApplication()).peekNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(Constants.book2DownloadUrl, download.getStringExtra("url"));
        AppHost.runStartedServices();
        idleUntil(() -> AppPreferenceManager.getBoolean(Constants.book2Downloaded, false));
        // One more idle after the flag is set lets the main thread apply the finished state to the
        // cover.
        idle();

        File folder = new File(shelf.getFilesDir(), "Parcha2");
        assertEquals(folder.getPath(), AppPreferenceManager.getString(Constants.book2UnzippedDirectoryPath, null));
        assertTrue(new File(folder, "Parcha 2 (12).jpg").isFile());
        // After unzipping, the pages sit in filesDir/Parcha2, that path is saved, and the zip file
        // is deleted.
        assertFalse(new File(shelf.getFilesDir(), Constants.book2ZipName).exists());
        // The folder entry counts as a page.
        assertEquals("13", AppPreferenceManager.getString(Constants.book2TotalPages, null));
        // The progress overlay is hidden and its text reset to "0%" once the book is ready.
        assertEquals(View.GONE, cover(shelf, 1).findViewById(R.id.rl2).getVisibility());
        assertEquals("0%", ((android.widget.TextView) cover(shelf, 1).findViewById(R.id.tvProgress)).getText().toString());

        // A downloaded book's cover now opens ContentListActivity instead of starting a download.
        cover(shelf, 1).findViewById(R.id.ivBook).performClick();
        Activity contents = next(shelf);
        assertEquals(ContentListActivity.class, contents.getClass());
        assertEquals(Constants.book2Name, contents.getIntent().getStringExtra(Constants.BOOOK_NAME));
        touchRow(contents.findViewById(R.id.recycler_view_content_list), 2, false);
        Activity reader = next(contents);
        assertEquals(ZubBookActivity.class, reader.getClass());
        ViewPager pager = reader.findViewById(R.id.cviewpager);
        assertEquals(13, pager.getAdapter().getCount());
        // The pager has 13 pages and, after a tap on row 2, shows item 11, counted as 13 - 2.
        assertEquals(13 - 2, pager.getCurrentItem());
        pagesShowTheirImages(pager);
    }

    @Test
    public void aFailedDownloadLeavesTheBookToFetchAgain() throws Exception {
        Path data = Files.createTempDirectory("backend");
        // This data folder holds only books.properties, so book 3's download does not give a zip
        // that can be unzipped.
        Files.write(data.resolve("books.properties"), "Parcha2.pages=12\n".getBytes());
        StandInBackend.start(data);
        Activity shelf = AppHost.launch();

        cover(shelf, 2).findViewById(R.id.ivBook).performClick();
        AppHost.runStartedServices();
        idleUntil(() -> toasted("Something went wrong in unzipping data, try again"));

        // After the failure the flag stays false and the overlay stays visible, so a second tap
        // starts DownloadService again.
        assertFalse(AppPreferenceManager.getBoolean(Constants.book3Downloaded, false));
        assertEquals(View.VISIBLE, cover(shelf, 2).findViewById(R.id.rl2).getVisibility());
        cover(shelf, 2).findViewById(R.id.ivBook).performClick();
        assertEquals(DownloadService.class.getName(), shadowOf(shelf.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aBookUnzippingWhileTheScreenTurnsIsStillSaved() throws Exception {
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work is collected here instead of run, so the unzip can be held until after
        // the screen turns.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ActivityController<MainActivity> shelf = Robolectric.buildActivity(MainActivity.class).setup();
        idle();

        cover(shelf.get(), 1).findViewById(R.id.ivBook).performClick();
        AppHost.runStartedServices();
        idleUntil(() -> !background.isEmpty());
        // The activity is recreated before the queued unzip runs. Its result still has to be
        // saved, and the file written, after the first activity is gone.
        shelf.recreate();
        Thread unzip = new Thread(background.get(0));
        unzip.start();
        unzip.join();
        // Idling delivers the task's main-thread result after the worker thread has finished.
        idle();

        assertTrue(AppPreferenceManager.getBoolean(Constants.book2Downloaded, false));
        assertTrue(new File(shelf.get().getFilesDir(), "Parcha2/Parcha 2 (12).jpg").isFile());
    }
}
