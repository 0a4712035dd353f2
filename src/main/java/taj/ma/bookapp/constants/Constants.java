/*
 * Holds shared string constants: preference keys, in-app product ids, server addresses, and
 * per-book names, archive names, index files and download URLs for five books. BooksAdapter
 * compares the book-name values case-insensitively to pick covers and downloaded flags. Renaming
 * one of them changes which branch a title hits. The fields are public static but not final, so
 * any code can reassign them at run time.
 */
package taj.ma.bookapp.constants;

public class Constants {
    public static String LOGGED_IN="isLoggedIn";
    public static String APP_NAME="TajMAISlamiat";
    public static String DEVICE_INFO="DEVICE_INFO";

    public static String COPON_ID="COPON_ID";
    public static String USER_PHNO="USER_PHNO";
    public static String USER_STATUS="USER_STATUS";
    public static String DEVICE_UUID_KEY="DEVICE_UUID_KEY";
    public static String DEVICE_UNIQUE_ID="DEVICE_UNIQUE_ID";

    //ad mod setting

    public static String adMob_banner_id="YOUR_ADMOB_BANNER_ID";
    public static String adMob_banner_id_test="ca-app-pub-3940256099942544/6300978111";
    public static String adMob_Interstitial_id="YOUR_ADMOB_INTERSTITIAL_ID";

    //in app details
    public static String pro_ma_inapp="pro_ma_inapp";
    public static String remove_ads_ma="remove_ads_ma";
    public static String papers_ma_inapp="papers_ma_inapp";
    //------------CRM DETAILS

    public static String appId="49";
    public static String getDigital_book_api="http://www.bookapp.example/json/digital_book_api.php";
    //------------ Book Related Details
    public static String BOOOK_NAME="bookName";

    public static String BOOOK_PAGE_NO="bookPageNumber";
    public static String IS_INDEX_FILE="isIndexFile";
    /**
     * This must stay declared above the download URLs that use it. A static initializer that names
     * a field declared later by its simple name does not compile.
     */
    public static String parentUrl="http://www.bookapp.example/tclcrm_api/MAIslamiat/";

    /**
     * The archive names differ from the book names below only by the .zip suffix.
     */
    public static String book1ZipName="Parcha 1.zip";
    public static String book2ZipName="Parcha 2.zip";
    public static String book3ZipName="Parcha 3.zip";
    public static String book4ZipName="Parcha 4.zip";
    public static String book5ZipName="Parcha 5.zip";
    public static String book1Index="book1Index";
    public static String book2Index="book2Index";
    public static String book3Index="book3Index";
    public static String book4Index="book4Index";
    public static String book5Index="book5Index";

    /**
     * These TotalPages and CurrentPage fields hold only text equal to their own names, so they
     * carry no page counts themselves.
     */
    public static String book1TotalPages="book1TotalPages";
    public static String book2TotalPages="book2TotalPages";
    public static String book3TotalPages="book3TotalPages";
    public static String book4TotalPages="book4TotalPages";
    public static String book5TotalPages="book5TotalPages";
    public static String book1CurrentPage="book1CurrentPage";
    public static String book2CurrentPage="book2CurrentPage";
    public static String book3CurrentPage="book3CurrentPage";
    public static String book4CurrentPage="book4CurrentPage";
    public static String book5CurrentPage="book5CurrentPage";
    public static String book1IndexFile="TopicsParcha1.xls";
    public static String book2IndexFile="TopicsParcha2.xls";
    public static String book3IndexFile="TopicsParcha3.xls";
    public static String book4IndexFile="TopicsParcha4.xls";
    public static String book5IndexFile="TopicsParcha5.xls";
    /**
     * These must equal, ignoring case, the strings BooksAdapter receives in its list. A list entry
     * matching none of them gets no cover.
     */
    public static String book1Name="Parcha 1";
    public static String book2Name="Parcha 2";
    public static String book3Name="Parcha 3";
    public static String book4Name="Parcha 4";
    public static String book5Name="Parcha 5";
    public static String book1Progress="book1Progress";
    public static String book2Progress="book2Progress";
    public static String book3Progress="book3Progress";
    public static String book4Progress="book4Progress";
    public static String book5Progress="book5Progress";
    public static String book1ContentList="Parcha1Content";
    public static String book2ContentList="Parcha2Content";
    public static String book3ContentList="Parcha3Content";
    public static String book4ContentList="Parcha4Content";
    public static String book5ContentList="Parcha5Content";

    /**
     * These URLs are built once when the class initialises, so reassigning parentUrl afterwards
     * leaves all four unchanged. Book 1 has no download URL or downloaded key here.
     */
    public static String book2DownloadUrl=parentUrl+"Parcha2"+".zip";
    public static String book3DownloadUrl=parentUrl+"Parcha3"+".zip";
    public static String book4DownloadUrl=parentUrl+"Parcha4"+".zip";
    public static String book5DownloadUrl=parentUrl+"Parcha5"+".zip";
    /**
     * BooksAdapter reads these flags with default false to decide whether to show each book's
     * download overlay.
     */
    public static String book2Downloaded="book2Downloaded";
    public static String book3Downloaded="book3Downloaded";
    public static String book4Downloaded="book4Downloaded";
    public static String book5Downloaded="book5Downloaded";
    public static String book2UnzippedDirectoryPath="Parcha2Path";
    public static String book3UnzippedDirectoryPath="Parcha3Path";
    public static String book4UnzippedDirectoryPath="Parcha4Path";
    public static String book5UnzippedDirectoryPath="Parcha5Path";
    public static String ad_banner_id="YOUR_AUDIENCE_NETWORK_BANNER_ID";

    //Model paper
    public static String modelPaper="ModelPaper";
    /**
     * These are plain file names without a directory part.
     */
    public static String modelPaper5="mp5.json";
    public static String modelPaper4="mp4.json";
    public static String modelPaper3="mp3.json";
    public static String modelPaper2="mp2.json";
    public static String modelPaper1="mp1.json";
    public static String fbPaper="mp8.json";
    public static String fhPaper="mp6.json";
    public static String shPaper="mp7.json";
}
