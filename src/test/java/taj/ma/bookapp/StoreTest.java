/*
 * Exercises the two stores directly: DatabaseHelper's page_info queries after book 1's pages
 * exist, and the AppPreferenceManager and SharedPrefManager key-value stores. Starting
 * ZubBookActivity is what creates the 269 page rows, so the database checks run after it. The
 * preference checks also show that clearAll removes the user key and keeps the others.
 */
package taj.ma.bookapp;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import taj.ma.bookapp.DataBase.Data.PageInfo;
import taj.ma.bookapp.DataBase.DatabaseHelper;
import taj.ma.bookapp.DataBase.SharedPrefManager;
import taj.ma.bookapp.activities.ZubBookActivity;
import taj.ma.bookapp.constants.Constants;
import taj.ma.bookapp.managers.AppPreferenceManager;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StoreTest extends AppRun {

    @Test
    public void thePageStoreQueriesCountsUpdatesAndDeletesTheReadersRows() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppHost.launch();
        // Opening the reader for book 1 creates its 269 unread rows.
        AppHost.start(new Intent(app, ZubBookActivity.class).putExtra(Constants.BOOOK_NAME, Constants.book1Name));
        DatabaseHelper db = new DatabaseHelper(app);

        assertEquals(269, db.getPageInfoCount());
        assertEquals(269, db.getAllPageInfo().size());
        // The book lookup gives a row with page "1" for book 1, and null for a book with no rows.
        assertEquals("1", db.getPageInfoByBookName(Constants.book1Name).getPageName());
        assertNull(db.getPageInfoByBookName(Constants.book2Name));
        PageInfo page = db.getPageInfoByBookNameAndPageName(Constants.book1Name, "42");
        assertEquals("0", page.getIsRead());
        // Page 270 is past the 269 rows created, so the lookup gives null.
        assertNull(db.getPageInfoByBookNameAndPageName(Constants.book1Name, "270"));

        page.setIsRead("1");
        // updatePageInfo returns the number of rows changed, 1 here.
        assertEquals(1, db.updatePageInfo(page));
        assertEquals("1", db.getPageStatusInfoByBookNameAndPageName(Constants.book1Name, "42"));
        assertEquals(1, db.getPageInfoCountByBookNameRead(Constants.book1Name, "1"));
        // After page 42 is marked, 268 rows remain unread and page 42 is the single read row.
        assertEquals(268, db.getAllPageInfoByReadStatus("0").size());
        assertEquals("42", db.getAllPageInfoByReadStatus("1").get(0).getPageName());

        // Deleting the row drops book 1's count to 268, and the status lookup for page 42 then
        // gives null.
        db.deletePageInfo(page);
        assertEquals(268, db.getPageInfoCountByBookName(Constants.book1Name));
        assertNull(db.getPageStatusInfoByBookNameAndPageName(Constants.book1Name, "42"));
    }

    @Test
    public void preferencesReadBackWhatWasWrittenAndArraysAsJson() {
        AppPreferenceManager.setString("s", "text");
        AppPreferenceManager.setBoolean("b", true);
        AppPreferenceManager.setInt("i", 7);
        AppPreferenceManager.setLong("l", 8L);
        AppPreferenceManager.setArray("a", new ArrayList<>(Arrays.asList("x", "y")));

        assertEquals("text", AppPreferenceManager.getString("s", null));
        assertTrue(AppPreferenceManager.getBoolean("b", false));
        assertEquals(7, AppPreferenceManager.getInt("i", 0));
        assertEquals(8L, AppPreferenceManager.getLong("l", 0L));
        assertEquals(Arrays.asList("x", "y"), AppPreferenceManager.getArray("a", null));
        // Arrays are stored as a JSON string under their own key, so getString reads ["x","y"].
        assertEquals("[\"x\",\"y\"]", AppPreferenceManager.getString("a", null));
        List<String> missing = AppPreferenceManager.getArray("none", null);
        // A missing array key gives an empty list, not the null default.
        assertTrue(missing.isEmpty());
        AppPreferenceManager.setString("CurrentUser", "u");
        // After clearAll, CurrentUser is gone but s still reads "text".
        AppPreferenceManager.clearAll();
        assertNull(AppPreferenceManager.getString("CurrentUser", null));
        assertEquals("text", AppPreferenceManager.getString("s", null));

        SharedPrefManager flags = SharedPrefManager.getmInstance(RuntimeEnvironment.getApplication());
        // Purchase flags read "0" until they are written.
        assertEquals("0", flags.getKeyString(Constants.pro_ma_inapp, "0"));
        flags.setKeyString(Constants.pro_ma_inapp, "1");
        assertEquals("1", flags.getKeyString(Constants.pro_ma_inapp, "0"));
    }
}
