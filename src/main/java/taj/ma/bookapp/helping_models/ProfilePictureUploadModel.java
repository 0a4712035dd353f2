/*
 * Holds one package-visible File field and declares no accessors or methods.
 */
package taj.ma.bookapp.helping_models;

import java.io.File;

public class ProfilePictureUploadModel {
    File profile_picture;
}
