/*
 * SQLite store for per-page reading status, kept in one page_info table whose rows hold a book
 * name, a page name and an is_read text value. Queries either return lists mapped into PageInfo in
 * ascending id order, count matching rows, or look up a single row by book name, or by book name
 * and page name. Single-row lookups return null when nothing matches. Updates and deletes find the
 * row only by its id.
 */
package taj.ma.bookapp.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import taj.ma.bookapp.DataBase.Data.PageInfo;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade drop page_info, which erases all stored read status.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "tcl_ma_islamiat_db";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // is_read is free text, so its filters match exact strings only.
        String CREATE_PAGE_INFO_TBL = "CREATE TABLE page_info(id INTEGER PRIMARY KEY AUTOINCREMENT,book_name TEXT,page_name TEXT,is_read TEXT)";
        db.execSQL(CREATE_PAGE_INFO_TBL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS page_info");
        onCreate(db);
    }
    /**
     * Builds one PageInfo per row in ascending id order; moveToFirst returns false on an empty
     * table, which yields an empty list.
     */
    public List<PageInfo> getAllPageInfo() {
        List<PageInfo> pageInfoList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM page_info ORDER BY id ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                PageInfo pageInfo = new PageInfo();
                pageInfo.setId(cursor.getInt(cursor.getColumnIndex("id")));
                pageInfo.setBookName(cursor.getString(cursor.getColumnIndex("book_name")));
                pageInfo.setPageName(cursor.getString(cursor.getColumnIndex("page_name")));
                pageInfo.setIsRead(cursor.getString(cursor.getColumnIndex("is_read")));
                pageInfoList.add(pageInfo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing the handle is allowed because the next getReadableDatabase or
        // getWritableDatabase call reopens it.
        db.close();
        return pageInfoList;
    }

    public List<PageInfo> getAllPageInfoByReadStatus(String readStatus) {
        List<PageInfo> pageInfoList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM page_info WHERE is_read = ? ORDER BY id ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf on a null readStatus gives the text "null", so a null argument matches
        // only rows that store that literal text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(readStatus)});
        if (cursor.moveToFirst()) {
            do {
                PageInfo pageInfo = new PageInfo();
                pageInfo.setId(cursor.getInt(cursor.getColumnIndex("id")));
                pageInfo.setBookName(cursor.getString(cursor.getColumnIndex("book_name")));
                pageInfo.setPageName(cursor.getString(cursor.getColumnIndex("page_name")));
                pageInfo.setIsRead(cursor.getString(cursor.getColumnIndex("is_read")));
                pageInfoList.add(pageInfo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return pageInfoList;
    }

    /**
     * Counts by loading every row and reading the cursor size, and leaves the database open,
     * unlike the list methods.
     */
    public  int getPageInfoCount() {
        String countQuery = "SELECT  * FROM page_info";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
    public  int getPageInfoCountByBookName(String bookName) {
        String countQuery = "SELECT  * FROM page_info WHERE book_name = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(bookName)});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Both filters must match exactly; for example, a book with 10 rows, 3 of them marked with the
     * given is_read value, returns 3.
     */
    public  int getPageInfoCountByBookNameRead(String bookName,String is_read) {
        String countQuery = "SELECT  * FROM page_info WHERE book_name = ? AND is_read = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(bookName), String.valueOf(is_read)});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
    /**
     * Only the id is used; the other PageInfo fields do not affect which row is deleted.
     */
    public void deletePageInfo(PageInfo pageInfo) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("page_info", "id = ?", new String[]{String.valueOf(pageInfo.getId())});
        db.close();
    }

    /**
     * Returns the number of rows changed, so 0 means no row has this id; the id itself is never
     * rewritten.
     */
    public int updatePageInfo(PageInfo pageInfo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("book_name", pageInfo.getBookName());
        values.put("page_name", pageInfo.getPageName());
        values.put("is_read", pageInfo.getIsRead());
        return db.update("page_info", values, "id = ?", new String[]{String.valueOf(pageInfo.getId())});
    }

    /**
     * When several rows share the book name, only the first one returned by the query is used.
     */
    public PageInfo getPageInfoByBookName(String bookName) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("page_info", new String[]{"id", "book_name", "page_name", "is_read"},
                "book_name=?", new String[]{String.valueOf(bookName)}, null, null, null, null);

        if (cursor.getCount()<=0){
            cursor.close();
            return null;
        }
        if (cursor != null) cursor.moveToFirst();
        PageInfo pageInfo = new PageInfo(cursor.getInt(cursor.getColumnIndex("id")),
                cursor.getString(cursor.getColumnIndex("book_name")), cursor.getString(cursor.getColumnIndex("page_name")), cursor.getString(cursor.getColumnIndex("is_read")));
        cursor.close();
        return pageInfo;
    }

    /**
     * Returns the is_read text of the first matching row, or null when no row matches; a row whose
     * is_read is null also returns null.
     */
    public String getPageStatusInfoByBookNameAndPageName(String bookName,String pageName) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("page_info", new String[]{"is_read"},
                "book_name=? AND page_name =? ", new String[]{String.valueOf(bookName), String.valueOf(pageName)}, null, null, null, null);

        if (cursor.getCount()<=0){
            cursor.close();
            return null;
        }
        if (cursor != null) cursor.moveToFirst();
        String status = cursor.getString(cursor.getColumnIndex("is_read"));
        cursor.close();
        return status;
    }

    /**
     * Same lookup as the status query, but it returns the whole first matching row as a PageInfo.
     */
    public PageInfo getPageInfoByBookNameAndPageName(String bookName,String pageName) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("page_info", new String[]{"id", "book_name", "page_name", "is_read"},
                "book_name=? AND page_name =? ", new String[]{String.valueOf(bookName), String.valueOf(pageName)}, null, null, null, null);

        if (cursor.getCount()<=0){
            cursor.close();
            return null;
        }
        if (cursor != null) cursor.moveToFirst();
        PageInfo p = new PageInfo(cursor.getInt(cursor.getColumnIndex("id")),
                cursor.getString(cursor.getColumnIndex("book_name")), cursor.getString(cursor.getColumnIndex("page_name")), cursor.getString(cursor.getColumnIndex("is_read")));
        cursor.close();
        return p;
    }

}
