/*
 * Declares an empty class with no fields or methods.
 */
package taj.ma.bookapp.DataBase.Data;

public class UserCred {
}
