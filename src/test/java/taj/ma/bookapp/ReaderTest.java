/*
 * Walks the reading path from shelf to contents to reader. Tapping book 1's cover opens
 * ContentListActivity, whose rows are styled by kind, and tapping an entry opens ZubBookActivity
 * at that page. The reader's read checkbox, page turns, topics and papers buttons and ad view are
 * checked against DatabaseHelper, AppPreferenceManager and SharedPrefManager. The helpers chain,
 * so openReaderOnPage3 relies on row 2 of the contents being the page-3 entry. A reader saves its
 * current page, and a later reader opens at that saved page rather than the page in its intent.
 */
package taj.ma.bookapp;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import taj.ma.bookapp.DataBase.DatabaseHelper;
import taj.ma.bookapp.DataBase.SharedPrefManager;
import taj.ma.bookapp.activities.ContentListActivity;
import taj.ma.bookapp.activities.ZubBookActivity;
import taj.ma.bookapp.constants.Constants;
import taj.ma.bookapp.managers.AppPreferenceManager;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReaderTest extends AppRun {

    /**
     * Rows that are not laid out have no holder, so this gives a null-pointer failure for them.
     */
    private static TextView cell(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Book 1's contents, opened by tapping its cover on the shelf. */
    private static Activity openBook1Contents() throws Exception {
        Activity shelf = AppHost.launch();
        RecyclerView covers = shelf.findViewById(R.id.rvPastPapers);
        // The click goes to the ivBook image inside row 0, the first book.
        covers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivBook).performClick();
        return next(shelf);
    }

    /** The reader, opened by tapping the contents entry "Meaning of Tawheed" (page 3). */
    private static Activity openReaderOnPage3() throws Exception {
        Activity contents = openBook1Contents();
        // Row 2 is the first entry with a page; rows 0 and 1 are a heading and a subheading, which
        // open nothing.
        touchRow(contents.findViewById(R.id.recycler_view_content_list), 2, false);
        return next(contents);
    }

    @Test
    public void book1CoverOpensItsContentsStyledAsHeadingSubHeadingAndEntry() throws Exception {
        Activity contents = openBook1Contents();
        RecyclerView list = contents.findViewById(R.id.recycler_view_content_list);

        assertEquals(ContentListActivity.class, contents.getClass());
        // 23 rows in TopicsParcha1.xls; the END row is dropped.
        assertEquals(22, list.getAdapter().getItemCount());
        TextView heading = cell(list, 0, R.id.title_content_row);
        assertEquals("Part A: Beliefs", heading.getText().toString());
        // Headings are sized 20 and coloured status_bar_color, subheadings are sized 18 with an
        // empty page number, and entries are coloured tcl_blue_btn and show their page.
        assertEquals(20f, heading.getTextSize(), 0.01f);
        assertEquals(ContextCompat.getColor(contents, R.color.status_bar_color), heading.getCurrentTextColor());
        assertEquals("Unit 1: Tawheed", cell(list, 1, R.id.title_content_row).getText().toString());
        assertEquals("", cell(list, 1, R.id.pageno_content_row).getText().toString());
        assertEquals(18f, cell(list, 1, R.id.title_content_row).getTextSize(), 0.01f);
        assertEquals("Meaning of Tawheed", cell(list, 2, R.id.title_content_row).getText().toString());
        assertEquals("3", cell(list, 2, R.id.pageno_content_row).getText().toString());
        assertEquals(ContextCompat.getColor(contents, R.color.tcl_blue_btn), cell(list, 2, R.id.title_content_row).getCurrentTextColor());
    }

    @Test
    public void tappingAHeadingOpensNothing() throws Exception {
        Activity contents = openBook1Contents();

        touchRow(contents.findViewById(R.id.recycler_view_content_list), 0, false);
        touchRow(contents.findViewById(R.id.recycler_view_content_list), 1, false);
        // Neither tap starts an activity, so no intent is waiting to be started.
        assertEquals(null, shadowOf(contents).getNextStartedActivity());
    }

    @Test
    public void entryOpensTheReaderOnItsPageAndTheReadBoxStoresThatPage() throws Exception {
        Activity reader = openReaderOnPage3();
        ViewPager pager = reader.findViewById(R.id.cviewpager);
        CheckBox read = reader.findViewById(R.id.chech_status_pageRead);
        DatabaseHelper db = new DatabaseHelper(reader);

        assertEquals(ZubBookActivity.class, reader.getClass());
        // Pages run in reverse: item 0 is page 269, so page 3 is item 266.
        assertEquals(269, pager.getAdapter().getCount());
        assertEquals(266, pager.getCurrentItem());
        pagesShowTheirImages(pager);
        // Opening the reader has created one stored row per page of book 1.
        assertEquals(269, db.getPageInfoCountByBookName(Constants.book1Name));
        // Each click toggles the stored status of the current page, first to "1" and then back to
        // "0".
        read.performClick();
        assertEquals("1", db.getPageStatusInfoByBookNameAndPageName(Constants.book1Name, "3"));
        read.performClick();
        assertEquals("0", db.getPageStatusInfoByBookNameAndPageName(Constants.book1Name, "3"));
    }

    @Test
    public void turningPagesSavesTheCurrentPageAndANewReaderRestoresIt() throws Exception {
        Activity reader = openReaderOnPage3();
        ViewPager pager = reader.findViewById(R.id.cviewpager);
        CheckBox read = reader.findViewById(R.id.chech_status_pageRead);

        read.performClick();
        // Item 265 is page 4 (269 − 265), which becomes the saved page. The box clears because
        // page 4 has no read mark, and returning to item 266 shows page 3's mark again.
        pager.setCurrentItem(265);
        assertEquals("4", AppPreferenceManager.getString(Constants.book1CurrentPage, null));
        assertTrue(!read.isChecked());
        pager.setCurrentItem(266);
        assertTrue(read.isChecked());
        // Item 200 is page 69, the last page saved before the second reader starts.
        pager.setCurrentItem(200);

        // The page in the intent gives way to the saved one.
        Intent again = new Intent(reader, ZubBookActivity.class)
                .putExtra(Constants.BOOOK_NAME, Constants.book1Name).putExtra(Constants.BOOOK_PAGE_NO, "1");
        // The new reader asks for page 1 (item 268) yet opens at the saved item 200.
        assertEquals(200, ((ViewPager) AppHost.start(again).findViewById(R.id.cviewpager)).getCurrentItem());
    }

    @Test
    public void topicsGoesBackToTheContentsAndPapersAsksToBuyWhileUnpaid() throws Exception {
        Activity reader = openReaderOnPage3();

        reader.findViewById(R.id.btn_topics_zub).performClick();
        // Topics finishes the reader and opens a new contents screen with the same 22 rows.
        assertTrue(reader.isFinishing());
        Activity contents = next(reader);
        assertEquals(ContentListActivity.class, contents.getClass());
        assertEquals(22, ((RecyclerView) contents.findViewById(R.id.recycler_view_content_list)).getAdapter().getItemCount());

        reader.findViewById(R.id.btn_papers_zub).performClick();
        // No paid flag is set in this test, so papers opens the purchase screen.
        assertEquals(InAppActivity.class, next(reader).getClass());
    }

    @Test
    public void theReaderLoadsAdsUnlessRemoveAdsOrProIsBought() throws Exception {
        Activity reader = openReaderOnPage3();
        // With neither flag set, the ad container gets one child view.
        assertEquals(1, ((android.view.ViewGroup) reader.findViewById(R.id.adView_adMob)).getChildCount());

        for (String flag : new String[]{Constants.remove_ads_ma, Constants.pro_ma_inapp}) {
            SharedPrefManager prefs = SharedPrefManager.getmInstance(reader);
            // Both flags are reset before one is set, so each round tests a single flag.
            prefs.setKeyString(Constants.remove_ads_ma, "0");
            prefs.setKeyString(Constants.pro_ma_inapp, "0");
            prefs.setKeyString(flag, "1");
            // A reader restarted from the same intent toasts "Using Pro" and adds no ad view,
            // whichever flag is set.
            Activity pro = AppHost.start(reader.getIntent());
            assertEquals("Using Pro", toast());
            assertEquals(0, ((android.view.ViewGroup) pro.findViewById(R.id.adView_adMob)).getChildCount());
        }
    }
}
