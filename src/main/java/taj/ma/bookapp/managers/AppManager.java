/*
 * Gives the app one lazily created helper object for display measurements, coordinate distance,
 * view capture and blurring, keyboard and location checks, and launching other apps. It also
 * parses spreadsheets bundled as assets. getInstance keeps the first context it is given and
 * initializes AppPreferenceManager in that same call; readBookIndexFile later reads from
 * AppPreferenceManager. readKnowYourBodyDataFromExcel stores its rows in a field that
 * getKnowYourDataList returns, while the other readers return new lists. Every reader opens the
 * first sheet of an .xls workbook through Apache POI's HSSF classes. If an exception occurs, the
 * reader logs it and keeps the rows it has already built.
 */
package taj.ma.bookapp.managers;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.Uri;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Row;

import taj.ma.bookapp.activities.BaseActivity;
import taj.ma.bookapp.constants.Constants;
import taj.ma.bookapp.models.KnowYourBodyExcelSheetRow;
import taj.ma.bookapp.models.LocalAreaExcelSheetRow;
import taj.ma.bookapp.models.ModelPaperRowModel;

public class AppManager {
    /**
     * Null until the first getInstance call; from then on getInstance returns this object.
     */
    public static AppManager mAppManager;
    /**
     * Set to the context from the first getInstance call, and replaceable through setContext.
     * getCurrentCountryCode and openSMSApp use this field, while the other helpers take their own
     * context argument.
     */
    private Context context;

    /**
     * The blur runs on a copy scaled to 40% on each side, so a 1080x1920 capture becomes 432x768
     * before a blur of radius 5. The result keeps that smaller size.
     */
    private static final float BITMAP_SCALE = 0.4f;
    private static final float BLUR_RADIUS = 5f;
    
    /**
     * Returns the rows built by readKnowYourBodyDataFromExcel. It returns null if that method has
     * not run yet.
     */
    public List<KnowYourBodyExcelSheetRow> getKnowYourDataList() {
        return knowYourDataList;
    }
    
    /**
     * Each call to readKnowYourBodyDataFromExcel replaces this list with a new one instead of
     * appending to it.
     */
    private List<KnowYourBodyExcelSheetRow> knowYourDataList;
    
    public Context getContext() {
        return context;
    }
    public void setContext(Context context) {
        this.context = context;
    }
    
    /**
     * Plain in-memory value with no validation; it starts at 0 and lasts only as long as this
     * instance.
     */
    private int selectedCategoryId;
    public int getSelectedCategoryId() {
        return selectedCategoryId;
    }
    public void setSelectedCategoryId(int selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
    }

	/**
	 * The selected place coordinates start at 0.0 until they are set. The matching longitude field
	 * is declared further down.
	 */
	private double selectedPlaceLatitude;

	public double getSelectedPlaceLatitude() {
		return selectedPlaceLatitude;
	}
	public void setSelectedPlaceLatitude(double selectedPlaceLatitude) {
		this.selectedPlaceLatitude = selectedPlaceLatitude;
	}

	public double getSelectedPlaceLongitude() {
		return selectedPlaceLongitude;
	}

	public void setSelectedPlaceLongitude(double selectedPlaceLongitude) {
		this.selectedPlaceLongitude = selectedPlaceLongitude;
	}

	private double selectedPlaceLongitude;

    /**
     * Creates the instance on the first call and runs the preference initialization only in that
     * call. On later calls the context argument is ignored and the first context is kept.
     */
    public static AppManager getInstance(Context context) {
        if (mAppManager == null) {
            mAppManager = new AppManager(context);
            AppPreferenceManager.initializePreferenceManager(context);
        }
        return mAppManager;
    }
    
    /**
     * Private, so the only way to get an instance is through getInstance.
     */
    private AppManager(Context context) {
        this.context = context;
    }
    
    /**
     * Reads the size of the activity's default display in pixels, as Display.getSize reports it;
     * getScreenHeight does the same and returns the other coordinate.
     */
    public int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager()
                .getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }
    
    public int getScreenHeight(Activity activity) {
        Display display = activity.getWindowManager()
                .getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Takes latitudes and longitudes in degrees; 57.29578 is the number of degrees per radian.
     */
    public double meterDistanceBetweenPoints(float lat_a, float lng_a, float lat_b, float lng_b) {
        // degrees to radians
        float a1 = lat_a / 57.29578f;
        float a2 = lng_a / 57.29578f;
        float b1 = lat_b / 57.29578f;
        float b2 = lng_b / 57.29578f;

        // t1 + t2 equals cos(lat_a)·cos(lat_b)·cos(lng_a − lng_b), and t3 adds
        // sin(lat_a)·sin(lat_b). This is the spherical law of cosines, so acos gives the central
        // angle between the points. For identical points the sum is 1 and the angle is 0.
        double t1 = Math.cos(a1) * Math.cos(a2) * Math.cos(b1) * Math.cos(b2);
        double t2 = Math.cos(a1) * Math.sin(a2) * Math.cos(b1) * Math.sin(b2);
        double t3 = Math.sin(a1) * Math.sin(b1);
        double angle = Math.acos(t1 + t2 + t3);

        // Multiplies the angle in radians by 6,366,000. Example: (0,0) to (0,90) gives t1 = t2 =
        // t3 = 0, an angle of π/2 and a result of about 9,999,689.
        return angle * 6.366E06;
    }
    
    /**
     * Uses the system-wide display metrics rather than an activity's, and the int cast truncates:
     * at density 2.0, 101 px gives 50.
     */
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / displayMetrics.density);
    }

    /**
     * Inverse of pxToDp with the same truncation: at density 1.5, 3 dp gives 4 px, because 4.5 is
     * cut down.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }
    
    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size. A view with zero
     * width or height, such as one not yet laid out, makes createBitmap throw.
     */
    public Bitmap captureScreen(View v) {
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        v.draw(c);
        return screenshot;
    }
    
	/**
	 * Shrinks the image, applies RenderScript's intrinsic blur to the smaller copy, and returns
	 * that blurred copy without scaling it back to the input size.
	 */
	public Bitmap blur(Context ctx, Bitmap image) {

	    int width = Math.round(image.getWidth() * BITMAP_SCALE);
	    int height = Math.round(image.getHeight() * BITMAP_SCALE);

	    // Passing false scales without filtering; the blur that follows smooths the result anyway.
	    Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
	    // The output starts as a bitmap built from the scaled input, so it has the same size and
	    // config for its allocation. U8_4 matches the four 8-bit channels of that config.
	    Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

	    RenderScript rs = RenderScript.create(ctx);
	    ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
	    Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
	    Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
	    theIntrinsic.setRadius(BLUR_RADIUS);
	    theIntrinsic.setInput(tmpIn);
	    // forEach reads from the input allocation and writes the blurred pixels into the output
	    // allocation, which matches it in size.
	    theIntrinsic.forEach(tmpOut);
	    // The pixels must be copied back into outputBitmap before rs.destroy releases the
	    // RenderScript context that the allocations belong to.
	    tmpOut.copyTo(outputBitmap);
	    rs.destroy();

	    return outputBitmap;
	}
    
    /**
     * Captures the view and then blurs the capture, so the result is 40% of the view's width and
     * height.
     */
    public Bitmap getBlurredImage(Context ctx, View v) {
       return blur(ctx, captureScreen(v));
    }
    
    /**
     * Performs no network check; it returns whatever BaseActivity last stored in its static flag.
     */
    public boolean isConnectedToInternet() {
        return BaseActivity.isNetworkAvailable;
    }

    /**
     * Returns true only when both the GPS and the network providers are enabled. If either is off,
     * or asking about it throws (which counts as off), the result is false.
     */
    public boolean checkIfLocationInformationTurnedOn(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }
        try {
            network_enabled = lm
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
        }

        if (gps_enabled && network_enabled) {
            return true;
        }
        return false;
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // The flag 0 requests no extra hide options.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    
    /**
     * Uses the stored context rather than a parameter, and returns the ISO country code of the
     * current network as TelephonyManager reports it.
     */
    public String getCurrentCountryCode(){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkCountryIso();
    }

    /**
     * Builds one LocalAreaExcelSheetRow per sheet row after the header, using the state and area
     * values. If opening or reading fails, the error is logged and the rows collected so far are
     * returned, so the result may be empty but is never null.
     */
    public List<LocalAreaExcelSheetRow> getLocalAreasFromAssets(Context context) {
        List<LocalAreaExcelSheetRow> localAreasList = new ArrayList<>();
        try {
            InputStream inputStream = context.getAssets().open("al_government_areas_of_nigeria.xls"); // Open your excel file

            POIFSFileSystem myFileSystem = new POIFSFileSystem(inputStream);
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
            HSSFSheet sheet = myWorkBook.getSheetAt(0);
            Iterator<Row> rowIter = sheet.rowIterator();
            int rowno = 0;
            while (rowIter.hasNext()) {
                HSSFRow row = (HSSFRow) rowIter.next();
                // Row 0 is the header and is skipped, but rowno still advances for it below.
                if(rowno != 0) {
                    Iterator<org.apache.poi.ss.usermodel.Cell> cellIter = row.cellIterator();
                    String area = "";
                    String state = "";
                    String id = "";
                    int colno = 0;
                    // colno counts the cells the iterator actually returns, which in POI are only
                    // the defined cells. A row without a cell therefore shifts the later values
                    // one place left. Cells past the third are ignored, and values that are never
                    // reached stay "".
                    while (cellIter.hasNext()) {
                        HSSFCell myCell = (HSSFCell) cellIter.next();
                        if (colno == 0) {
                            id = myCell.toString();
                        } else if (colno == 1) {
                            state = myCell.toString();
                        } else if (colno == 2) {
                            area = myCell.toString();
                        }
                        colno++;
                    }
                    LocalAreaExcelSheetRow localArea = new LocalAreaExcelSheetRow(area, state);
                    localAreasList.add(localArea);
                }
                rowno++;
            }
        } catch (Exception e) {
            Log.e(TAG, "error " + e.toString());
        }
        return localAreasList;
    }
    
    /**
     * Fills knowYourDataList from a fixed asset workbook instead of returning a list. If a read
     * fails, the list holds only the rows parsed before the error.
     */
    public void readKnowYourBodyDataFromExcel(Context context) {
        knowYourDataList = new ArrayList<>();
        try {
            InputStream inputStream = context.getAssets().open("Know_Your_Bodi_Data_Sheet.xls"); // Open your excel file

            POIFSFileSystem myFileSystem = new POIFSFileSystem(inputStream);
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
            HSSFSheet sheet = myWorkBook.getSheetAt(0);
            Iterator<Row> rowIter = sheet.rowIterator();
            int rowno = 0;
            while (rowIter.hasNext()) {
                HSSFRow row = (HSSFRow) rowIter.next();
                if(rowno != 0) {
                    Iterator<org.apache.poi.ss.usermodel.Cell> cellIter = row.cellIterator();
                    String contentTitle = null;
                    String headerImage = null;
                    String heading1 = null;
                    String subHeading1 = null;
                    String heading2 = null;
                    String subHeading2 = null;
                    // Any value whose cell is never reached stays null, including the image lists,
                    // so a short row passes nulls to KnowYourBodyExcelSheetRow.
                    List<String> internalImageSH2 = null;

                    String heading3 = null;
                    String subHeading3 = null;
                    List<String> internalImageSH3 = null;
                    String heading4 = null;
                    String subHeading4 = null;
                    List<String> internalImageSH4 = null;
                    String heading5 = null;
                    String subHeading5 = null;
                    List<String> internalImageSH5 = null;
                    String heading6 = null;
                    String subHeading6 = null;
                    List<String> internalImageSH6 = null;
                    String heading7 = null;
                    String subHeading7 = null;

                    List<String> internalImageSH7 = null;
                    String heading8 = null;
                    String subHeading8 = null;
                    List<String> internalImageSH8 = null;
                    String heading9 = null;
                    String subHeading9 = null;
                    List<String> internalImageSH9 = null;
                    String heading10 = null;
                    String subHeading10 = null;
                    String heading11 = null;
                    String subHeading11 = null;
                    String heading12 = null;
                    String subHeading12 = null;

                    // Column layout: 0 is the title, 1 the header image, and 2–3 are
                    // heading/subheading 1. For n = 2..9, pair n sits at columns 3n−2 and 3n−1
                    // with its image list at 3n, so pair 2 uses 4, 5 and 6 and pair 9 uses 25, 26
                    // and 27. Columns 28–33 hold pairs 10–12, which have no image list, and cells
                    // beyond 33 are ignored.
                    int colno = 0;
                    while (cellIter.hasNext()) {
                        HSSFCell myCell = (HSSFCell) cellIter.next();
                        if (colno == 0) {
                            contentTitle = myCell.toString();
                        } else if (colno == 1) {
                            headerImage = myCell.toString();
                        } else if (colno == 2) {
                            heading1 = myCell.toString();
                        } else if (colno == 3) {
                            subHeading1 = myCell.toString();
                        } else if (colno == 4) {
                            heading2 = myCell.toString();
                        } else if (colno == 5) {
                            subHeading2 = myCell.toString();
                        } else if (colno == 6) {
                            // The cell is split on commas, empty pieces are dropped and the rest
                            // are trimmed: "a.png,,b.png " gives [a.png, b.png], and an empty cell
                            // gives an empty list. Every later image column is parsed the same
                            // way.
                            String[] list = myCell.toString().split(",");
                            internalImageSH2 = new ArrayList<>();
                            for (int i =0; i<list.length; i++) {
                                if(!list[i].equalsIgnoreCase("")) {
                                    internalImageSH2.add(list[i].trim());
                                }
                            }
                        }
                        else if (colno == 7) {
                            heading3 = myCell.toString();
                        }
                        else if (colno == 8) {
                            subHeading3 = myCell.toString();
                        }
                        else if (colno == 9) {
                            String[] list = myCell.toString().split(",");
                            internalImageSH3 = new ArrayList<>();
                            for (int i =0; i<list.length; i++) {
                                if(!list[i].equalsIgnoreCase("")) {
                                    internalImageSH3.add(list[i].trim());
                                }
                            }
                        }
                        else if (colno == 10) {
                            heading4 = myCell.toString();
                        }
                        else if (colno == 11) {
                            subHeading4 = myCell.toString();
                        }
                        else if (colno == 12) {
                            String[] list = myCell.toString().split(",");
                            internalImageSH4 = new ArrayList<>();
                            for (int i =0; i<list.length; i++) {
                                if(!list[i].equalsIgnoreCase("")) {
                                    internalImageSH4.add(list[i].trim());
                                }
                            }
                        }
                        else if (colno == 13) {
                            heading5 = myCell.toString();
                        }
                        else if (colno == 14) {
                            subHeading5 = myCell.toString();
                        }
                        else if (colno == 15) {
                            String[] list = myCell.toString().split(",");
                            internalImageSH5 = new ArrayList<>();
                            for (int i =0; i<list.length; i++) {
                                if(!list[i].equalsIgnoreCase("")) {
                                    internalImageSH5.add(list[i].trim());
                                }
                            }
                        }
                        else if (colno == 16) {
                            heading6 = myCell.toString();
                        }
                        else if (colno == 17) {
                            subHeading6 = myCell.toString();
                        }
                        else if (colno == 18) {
                            String[] list = myCell.toString().split(",");
                            internalImageSH6 = new ArrayList<>();
                            for (int i =0; i<list.length; i++) {
                                if(!list[i].equalsIgnoreCase("")) {
                                    internalImageSH6.add(list[i].trim());
                                }
                            }
                        }
                        else if (colno == 19) {
                            heading7 = myCell.toString();
                        }
                        else if (colno == 20) {
                            subHeading7 = myCell.toString();
                        }
                        else if (colno == 21) {
                            String[] list = myCell.toString().split(",");
                            internalImageSH7 = new ArrayList<>();
                            for (int i =0; i<list.length; i++) {
                                if(!list[i].equalsIgnoreCase("")) {
                                    internalImageSH7.add(list[i].trim());
                                }
                            }
                        }
                        else if (colno == 22) {
                            heading8 = myCell.toString();
                        }
                        else if (colno == 23) {
                            subHeading8 = myCell.toString();
                        }
                        else if (colno == 24) {
                            String[] list = myCell.toString().split(",");
                            internalImageSH8 = new ArrayList<>();
                            for (int i =0; i<list.length; i++) {
                                if(!list[i].equalsIgnoreCase("")) {
                                    internalImageSH8.add(list[i].trim());
                                }
                            }
                        }
                        else if (colno == 25) {
                            heading9 = myCell.toString();
                        }
                        else if (colno == 26) {
                            subHeading9 = myCell.toString();
                        }
                        else if (colno == 27) {
                            String[] list = myCell.toString().split(",");
                            internalImageSH9 = new ArrayList<>();
                            for (int i =0; i<list.length; i++) {
                                if(!list[i].equalsIgnoreCase("")) {
                                    internalImageSH9.add(list[i].trim());
                                }
                            }
                        }
                        else if (colno == 28) {
                            heading10 = myCell.toString();
                        }
                        else if (colno == 29) {
                            subHeading10 = myCell.toString();
                        }
                        else if (colno == 30) {
                            heading11 = myCell.toString();
                        }
                        else if (colno == 31) {
                            subHeading11 = myCell.toString();
                        }
                        else if (colno == 32) {
                            heading12 = myCell.toString();
                        }
                        else if (colno == 33) {
                            subHeading12 = myCell.toString();
                        }
                        colno++;
                    }
                    // The arguments follow the column layout, with each image list passed right
                    // after its heading/subheading pair.
                    KnowYourBodyExcelSheetRow knowYourBodyExcelSheetRow = new KnowYourBodyExcelSheetRow(contentTitle, headerImage,
                            heading1, subHeading1, heading2, subHeading2, internalImageSH2,
                            heading3, subHeading3, internalImageSH3,
                            heading4, subHeading4, internalImageSH4,
                            heading5, subHeading5, internalImageSH5, heading6, subHeading6,
                            internalImageSH6, heading7, subHeading7, internalImageSH7, heading8,
                            subHeading8, internalImageSH8, heading9, subHeading9, internalImageSH9,
                            heading10, subHeading10, heading11, subHeading11, heading12, subHeading12);
                    knowYourDataList.add(knowYourBodyExcelSheetRow);
                }
                // The header counts as row 0, so the loop breaks once the row at rowno 15 has been
                // added. This caps the list at 15 data rows, and later rows are never read.
                if (rowno == 15) {
                    break;
                }else {
                    rowno++;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "error " + e.toString());
        }
    }

    /**
     * Parses every row from the first one, without skipping a header. Each row yields an entry,
     * even a row with no cells, which gives all nulls. The loop stops after the row at rowno 15,
     * so the list holds at most 16 entries.
     */
    public List<ModelPaperRowModel> readModelPaper(Context context, String filePath) {
        List<ModelPaperRowModel> modelPaperList = new ArrayList<>();
        try {
            InputStream inputStream = context.getAssets().open(filePath); // Open your excel file

            POIFSFileSystem myFileSystem = new POIFSFileSystem(inputStream);
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
            HSSFSheet sheet = myWorkBook.getSheetAt(0);
            Iterator<Row> rowIter = sheet.rowIterator();
            int rowno = 0;
            while (rowIter.hasNext()) {
                HSSFRow row = (HSSFRow) rowIter.next();
                Iterator<org.apache.poi.ss.usermodel.Cell> cellIter = row.cellIterator();
                String chapter = null;
                String units = null;
                String reference = null;
                int colno = 0;
                while (cellIter.hasNext()) {
                    HSSFCell myCell = (HSSFCell) cellIter.next();
                    // A cell that is the only one in its row becomes the reference. If more cells
                    // follow, the first one becomes the units value instead. Example: ["Unit 1",
                    // "Cells"] gives units "Unit 1" and chapter "Cells"; ["p. 4"] gives reference
                    // "p. 4".
                    if (colno == 0) {
                        if (cellIter.hasNext()) {
                            units = myCell.toString();
                        }else {
                            reference = myCell.toString();
                        }
                    } else if (colno == 1) {
                        // When the first cell is empty, the second becomes a reference rather than
                        // a chapter: ["", "p. 4"] gives units "" and reference "p. 4". Cells after
                        // the second are ignored.
                        if(units == null || units.equalsIgnoreCase("")) {
                            reference = myCell.toString();
                        }else {
                            chapter = myCell.toString();
                        }
                    }
                    colno++;
                }
                ModelPaperRowModel modelPaperRowModel = new ModelPaperRowModel(chapter, units, reference);
                modelPaperList.add(modelPaperRowModel);
                if(rowno == 15) {
                    break;
                }
                rowno++;
            }
        } catch (Exception e) {
            Log.e(TAG, "error " + e.toString());
        }
        return modelPaperList;
    }
    
    /**
     * Applies the same per-row rules as readModelPaper, but with no row cap. Reading stops at the
     * first cell whose text is END in any letter case.
     */
    public List<ModelPaperRowModel> readBookIndexFile(Context context, String filePath) {
        // Set to the stored preference string for whichever of the five book index files filePath
        // names; any other path leaves it null.
        String fileData = null;
        if(filePath.equalsIgnoreCase(Constants.book1IndexFile)) {
            fileData = AppPreferenceManager.getString(Constants.book1Index, null);
        }else if(filePath.equalsIgnoreCase(Constants.book2IndexFile)) {
            fileData = AppPreferenceManager.getString(Constants.book2Index, null);
        }else if(filePath.equalsIgnoreCase(Constants.book3IndexFile)) {
            fileData = AppPreferenceManager.getString(Constants.book3Index, null);
        }else if(filePath.equalsIgnoreCase(Constants.book4IndexFile)) {
            fileData = AppPreferenceManager.getString(Constants.book4Index, null);
        } else if(filePath.equalsIgnoreCase(Constants.book5IndexFile)) {
            fileData = AppPreferenceManager.getString(Constants.book5Index, null);
        }
        List<ModelPaperRowModel> modelPaperList = new ArrayList<>();
        try {
            InputStream inputStream = context.getAssets().open(filePath); // Open your excel file
            POIFSFileSystem myFileSystem = new POIFSFileSystem(inputStream);
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
            HSSFSheet sheet = myWorkBook.getSheetAt(0);
            Iterator<Row> rowIter = sheet.rowIterator();
            while (rowIter.hasNext()) {
                HSSFRow row = (HSSFRow) rowIter.next();
                Iterator<org.apache.poi.ss.usermodel.Cell> cellIter = row.cellIterator();
                String chapter = null;
                String units = null;
                String reference = null;
                int colno = 0;
                boolean isEndIndex = false;
                while (cellIter.hasNext()) {
                    HSSFCell myCell = (HSSFCell) cellIter.next();
                    if (colno == 0) {
                        if (cellIter.hasNext()) {
                            units = myCell.toString();
                        }else {
                            reference = myCell.toString();
                        }
                    } else if (colno == 1) {
                        if(units == null || units.equalsIgnoreCase("")) {
                            reference = myCell.toString();
                        }else {
                            chapter = myCell.toString();
                        }
                    }
                    // The END test runs after the column assignment, so an END cell standing alone
                    // first sets reference to "END". That row is still added, and the outer loop
                    // then stops.
                    if(myCell.toString().equalsIgnoreCase("END")) {
                        isEndIndex = true;
                        break;
                    }else {
                        colno++;
                    }
                }
                ModelPaperRowModel modelPaperRowModel = new ModelPaperRowModel(chapter, units, reference);
                modelPaperList.add(modelPaperRowModel);
                if(isEndIndex) {
                    break;
                }
            }
            // Removing the last entry drops the row that held END. If no cell says END, every row
            // is read and the sheet's final row is dropped instead. An exception thrown before
            // this point skips the removal.
            if(modelPaperList.size()>0) {
                modelPaperList.remove(modelPaperList.size()-1);
            }
        } catch (Exception e) {
            Log.e(TAG, "error " + e.toString());
        }
        return modelPaperList;
    }
    
    /**
     * Launches the installed app through the package manager's launch intent when there is one.
     * Otherwise it opens the package's Play Store details page with a view intent, using the given
     * context.
     */
    public void openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        Intent intent = manager.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        context.startActivity(intent);
    }
    
    /**
     * Uses the context stored when the singleton was created, which need not be an activity's, so
     * the activity starts in a new task. The MIME type targets the messaging app, and the extras
     * prefill the recipient and an empty body.
     */
    public void openSMSApp() {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.putExtra("address"  , "38120");
        sendIntent.putExtra("sms_body" , "");
        context.startActivity(sendIntent);
    }
}
