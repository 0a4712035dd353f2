/*
 * Checks the model-papers path. With a paid flag set, the reader's papers button opens
 * PapersActivity, each paper button opens ContentListActivity with a paper path in its intent, the
 * list fills from the server, and an entry opens the reader at its page. A paper the server lacks
 * produces the connection-problem toast. papers() holds the shared setup: it launches the app,
 * writes the flag through SharedPrefManager and starts the book 1 reader, then clicks the papers
 * button.
 */
package taj.ma.bookapp;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import taj.ma.bookapp.DataBase.SharedPrefManager;
import taj.ma.bookapp.activities.ContentListActivity;
import taj.ma.bookapp.activities.PapersActivity;
import taj.ma.bookapp.activities.ZubBookActivity;
import taj.ma.bookapp.constants.Constants;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PapersTest extends AppRun {

    private static Activity papers(String paidFlag) throws Exception {
        Activity shelf = AppHost.launch();
        // The flag must be "1" before the reader starts; while it is unset, the papers button
        // opens InAppActivity instead.
        SharedPrefManager.getmInstance(shelf).setKeyString(paidFlag, "1");
        Activity reader = AppHost.start(new Intent(shelf, ZubBookActivity.class).putExtra(Constants.BOOOK_NAME, Constants.book1Name));
        reader.findViewById(R.id.btn_papers_zub).performClick();
        return next(reader);
    }

    @Test
    public void aPaperButtonLoadsThatPaperFromTheServerAndItsEntriesOpenTheReader() throws Exception {
        Activity papers = papers(Constants.papers_ma_inapp);
        assertEquals(PapersActivity.class, papers.getClass());
        assertEquals("Model Papers - Parcha 1", ((AppCompatActivity) papers).getSupportActionBar().getTitle().toString());

        ((ViewGroup) papers.findViewById(R.id.toolbar_zub).getParent()).getChildAt(1).performClick();
        Activity paper = next(papers);
        assertEquals(ContentListActivity.class, paper.getClass());
        // The space in the folder name stays URL-encoded as %20 in the extra.
        assertEquals("Parcha%201/mp1.json", paper.getIntent().getStringExtra(Constants.modelPaper));
        RecyclerView list = paper.findViewById(R.id.recycler_view_content_list);
        // Waits until all three rows of mp1.json are in the list; row 1 is then checked as a
        // question.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        idle();
        TextView question = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title_content_row);
        assertEquals("Explain the meaning of Tawheed.", question.getText().toString());

        touchRow(list, 1, false);
        Activity reader = next(paper);
        // Item 266 is page 3, because pager items run in reverse from page 269 (269 − 266 = 3).
        assertEquals(266, ((ViewPager) reader.findViewById(R.id.cviewpager)).getCurrentItem());
    }

    @Test
    public void eachPaperButtonAsksForItsOwnPaper() throws Exception {
        // The pro flag opens the papers screen just as the papers flag does.
        Activity papers = papers(Constants.pro_ma_inapp);
        String[] files = {"mp1.json", "mp2.json", "mp3.json", "mp4.json", "mp5.json", "mp6.json", "mp7.json", "mp8.json"};

        for (int i = 0; i < files.length; i++) {
            // Each button gets a fresh papers screen, so the rounds stay independent. For example,
            // i = 0 clicks child 1 and expects Parcha%201/mp1.json.
            Activity screen = AppHost.start(papers.getIntent());
            ((ViewGroup) screen.findViewById(R.id.toolbar_zub).getParent()).getChildAt(i + 1).performClick();
            // getNextStartedActivity takes the intent the click started without launching it.
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals("Parcha%201/" + files[i], opened.getStringExtra(Constants.modelPaper));
        }
    }

    @Test
    public void aPaperTheServerLacksSaysConnectionProblem() throws Exception {
        AppHost.launch();
        // Starts the content list directly, skipping the papers screen, with mp9.json as the paper
        // path.
        Intent missing = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ContentListActivity.class)
                .putExtra(Constants.BOOOK_NAME, Constants.book1Name).putExtra(Constants.modelPaper, "Parcha%201/mp9.json");
        AppHost.start(missing);

        idleUntil(() -> "Connection Problem: Try Again".equals(toast()));
    }
}
