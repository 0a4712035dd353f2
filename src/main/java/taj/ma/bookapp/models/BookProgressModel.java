/*
 * Holds reading progress for one book: its name, page and topic totals, per-topic progress entries
 * and a list of pages each marked read or unread. The done-with-reading counts are plain fields
 * set by callers, not worked out from pages or bookTopics, so callers must keep them in step. Page
 * is the nested pair of a page number and its read flag.
 */
package taj.ma.bookapp.models;

import java.util.ArrayList;
import java.util.List;

public class BookProgressModel {
    String bookName;
    int totalPages;
    int totalTopics;
    /**
     * Null until setBookTopics is called, unlike pages, which starts as an empty list.
     */
    List<BookTopicProgressModel> bookTopics;
    List<Page> pages = new ArrayList<>();
    /**
     * Set only through its setter; marking a Page read does not change this count.
     */
    int doneWithReadingPages;
    int doneWithReadingTopics;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }






    public List<BookTopicProgressModel> getBookTopics() {
        return bookTopics;
    }

    public void setBookTopics(List<BookTopicProgressModel> bookTopics) {
        this.bookTopics = bookTopics;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getTotalTopics() {
        return totalTopics;
    }

    public void setTotalTopics(int totalTopics) {
        this.totalTopics = totalTopics;
    }

    public int getDoneWithReadingTopics() {
        return doneWithReadingTopics;
    }

    public List<Page> getPages() {
        return pages;
    }

    public void setPages(List<Page> pages) {
        this.pages = pages;
    }

    public int getDoneWithReadingPages() {
        return doneWithReadingPages;
    }

    public void setDoneWithReadingPages(int doneWithReadingPages) {
        this.doneWithReadingPages = doneWithReadingPages;
    }

    public void setDoneWithReadingTopics(int doneWithReadingTopics) {
        this.doneWithReadingTopics = doneWithReadingTopics;
    }

    /**
     * Static nested class, so a Page can be built without a BookProgressModel, for example new
     * Page(3, false) for an unread page 3.
     */
    public static class Page{

        int pageNumber;
        boolean isRead;

        public Page(int pageNumber, boolean isRead) {
            this.pageNumber = pageNumber;
            this.isRead = isRead;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }



        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean read) {
            isRead = read;
        }
    }
}
