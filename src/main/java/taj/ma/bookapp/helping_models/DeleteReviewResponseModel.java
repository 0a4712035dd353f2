/*
 * Carries a single int count with a getter and setter; it reads 0 when never set.
 */
package taj.ma.bookapp.helping_models;

public class DeleteReviewResponseModel {
    int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
