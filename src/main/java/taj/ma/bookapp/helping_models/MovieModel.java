package taj.ma.bookapp.helping_models;

/**
 * A type only: MoviesGroupModel holds a list of these, and nothing reads its members.
 */
public class MovieModel {
}
