/*
 * Wraps a list of BookSeatRequestModel entries; the getter and setter store and return the same
 * list reference.
 */
package taj.ma.bookapp.helping_models;

import java.util.List;

public class BookSeatsRequestModel {
    List<BookSeatRequestModel> seats;

    public List<BookSeatRequestModel> getSeats() {
        return seats;
    }

    public void setSeats(List<BookSeatRequestModel> seats) {
        this.seats = seats;
    }
}
