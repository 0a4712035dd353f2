package taj.ma.bookapp.DataBase.Data;

/**
 * One row of a table of contents or a model paper. The page number is a string: "" marks a
 * heading and "1" a sub-heading, as ContentDataAdapter styles them.
 */
public class ContentData {
    private String question;
    private String pageNo;

    public ContentData(String question, String pageNo) {
        this.question = question;
        this.pageNo = pageNo;
    }

    public String getQuestion() {
        return question;
    }

    public String getPageNo() {
        return pageNo;
    }
}
