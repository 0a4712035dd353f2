/*
 * Groups a list of MovieModel items under a name and an integer status id, with plain accessors.
 * The list is stored by reference, so the list handed to setMovies is the same object that
 * getMovies returns.
 */
package taj.ma.bookapp.helping_models;

import java.util.List;

public class MoviesGroupModel {
    String movieGroupName;
    int movieGroupStatusId;
    List<MovieModel> movies;

    public String getMovieGroupName() {
        return movieGroupName;
    }

    public void setMovieGroupName(String movieGroupName) {
        this.movieGroupName = movieGroupName;
    }

    public int getMovieGroupStatusId() {
        return movieGroupStatusId;
    }

    public void setMovieGroupStatusId(int movieGroupStatusId) {
        this.movieGroupStatusId = movieGroupStatusId;
    }

    public List<MovieModel> getMovies() {
        return movies;
    }

    public void setMovies(List<MovieModel> movies) {
        this.movies = movies;
    }
}
