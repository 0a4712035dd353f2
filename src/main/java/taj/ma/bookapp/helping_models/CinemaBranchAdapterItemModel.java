/*
 * Pairs one CinemaBranchModel with a list of MoviesGroupModel groups, so a single object carries a
 * branch together with its movie groups. Both are held by reference and have plain getters and
 * setters.
 */
package taj.ma.bookapp.helping_models;

import java.util.List;

public class CinemaBranchAdapterItemModel {
    CinemaBranchModel cinemaBranch;
    List<MoviesGroupModel> moviesGroupsList;

    public CinemaBranchModel getCinemaBranch() {
        return cinemaBranch;
    }

    public void setCinemaBranch(CinemaBranchModel cinemaBranch) {
        this.cinemaBranch = cinemaBranch;
    }

    public List<MoviesGroupModel> getMoviesGroupsList() {
        return moviesGroupsList;
    }

    public void setMoviesGroupsList(List<MoviesGroupModel> moviesGroupsList) {
        this.moviesGroupsList = moviesGroupsList;
    }
}
