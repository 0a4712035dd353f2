/*
 * Plain data holder for a book offered for sale. It holds an id, a name, a file name, two id and
 * price pairs prefixed d_ and h_, and remarks, all as strings. A no-argument constructor, an
 * all-fields constructor and getter/setter pairs are the only members.
 */
package taj.ma.bookapp;

public class BookModelSelling {

    /**
     * Fields are package-private, so code in this package can read or change them directly without
     * the accessors.
     */
    String bookId;
    String bookName;
    String fileName;
    String d_bookid;
    String d_price;
    String h_bookid;
    String h_price;
    String remarks;

    /**
     * Leaves every field null until a setter is called.
     */
    public BookModelSelling() {

    }

    /**
     * Arguments are stored in field order with no checks; prices stay strings and are never parsed
     * here.
     */
    public BookModelSelling(String bookId, String bookName, String fileName, String d_bookid, String d_price, String h_bookid, String h_price, String remarks) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.fileName = fileName;
        this.d_bookid = d_bookid;
        this.d_price = d_price;
        this.h_bookid = h_bookid;
        this.h_price = h_price;
        this.remarks = remarks;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getD_bookid() {
        return d_bookid;
    }

    public void setD_bookid(String d_bookid) {
        this.d_bookid = d_bookid;
    }

    public String getD_price() {
        return d_price;
    }

    public void setD_price(String d_price) {
        this.d_price = d_price;
    }

    public String getH_bookid() {
        return h_bookid;
    }

    public void setH_bookid(String h_bookid) {
        this.h_bookid = h_bookid;
    }

    public String getH_price() {
        return h_price;
    }

    public void setH_price(String h_price) {
        this.h_price = h_price;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
