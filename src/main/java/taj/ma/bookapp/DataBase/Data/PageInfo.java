/*
 * Defines the SQLite schema of the page_info table, naming each column, and a row object with one
 * field per column. The column constants are spliced into CREATE_TABLE_PAGE_INFO, so renaming one
 * changes both the DDL and any query built from it.
 */
package taj.ma.bookapp.DataBase.Data;

public class PageInfo {

    public static final String TABLE_NAME_PageInfo= "page_info";

    public static final String COLUMN1_ID = "id";
    public static final String COLUMN2_book_name = "book_name";
    public static final String COLUMN3_page_name = "page_name";
    public static final String COLUMN4_is_read = "is_read";

    /**
     * Expands to "CREATE TABLE page_info(id INTEGER PRIMARY KEY AUTOINCREMENT,book_name
     * TEXT,page_name TEXT,is_read TEXT)", so SQLite assigns ids on insert and the read flag is
     * stored as text.
     */
    public static final String CREATE_TABLE_PAGE_INFO =
            "CREATE TABLE "+TABLE_NAME_PageInfo+"(" +
                    COLUMN1_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
                    COLUMN2_book_name+" TEXT,"+
                    COLUMN3_page_name+ " TEXT,"+
                    COLUMN4_is_read+" TEXT" +
                    ")";

    private int id;
    private String bookName = "";
    private String pageName = "";
    /**
     * Defaults give a no-arg instance empty names, id 0 and an unread flag of "0".
     */
    private String isRead = "0";

    public PageInfo(){}

    public PageInfo(int id, String bookName, String pageName, String isRead) {
        this.id = id;
        this.bookName = bookName;
        this.pageName = pageName;
        this.isRead = isRead;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
