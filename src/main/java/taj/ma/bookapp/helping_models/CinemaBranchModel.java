package taj.ma.bookapp.helping_models;

/**
 * A type only: CinemaBranchAdapterItemModel holds one, and nothing reads its members.
 */
public class CinemaBranchModel {
}
