/*
 * Runs AppManager's helpers against the Robolectric application, with AppRun starting the backend
 * before each test and ending the process after it. It covers reading the asset sheets, geometry
 * and screen units under a fixed density, and connectivity tracking. It also covers location and
 * telephony state, the keyboard, and the intents for opening apps and SMS.
 */
package taj.ma.bookapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import taj.ma.bookapp.constants.Constants;
import taj.ma.bookapp.managers.AppManager;
import taj.ma.bookapp.models.ModelPaperRowModel;

import standin.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppManagerTest extends AppRun {

    private static AppManager manager() {
        // AppManager is a singleton fetched with the application context, so every call in a test
        // shares one instance.
        return AppManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void assertRow(ModelPaperRowModel row, String units, String chapter, String reference) {
        assertEquals(units, row.getUnits());
        assertEquals(chapter, row.getChapter());
        assertEquals(reference, row.getReference());
    }

    @Test
    public void theIndexSheetIsReadUpToItsEndRowWhichIsDropped() {
        List<ModelPaperRowModel> index = manager().readBookIndexFile(RuntimeEnvironment.getApplication(), Constants.book1IndexFile);

        // Book 1's sheet yields 22 rows after its end row is dropped. A lone cell lands in
        // reference, while a title row fills units and chapter.
        assertEquals(22, index.size());
        assertRow(index.get(0), null, null, "Part A: Beliefs");
        assertRow(index.get(2), "Meaning of Tawheed", "3", null);
        assertRow(index.get(21), "Ijma and Qiyas", "250", null);
        assertEquals(7, manager().readBookIndexFile(RuntimeEnvironment.getApplication(), Constants.book5IndexFile).size());
    }

    @Test
    public void aModelPaperSheetGivesAtMost16RowsAndAMissingSheetNone() {
        Context app = RuntimeEnvironment.getApplication();
        // The same sheet read as a model paper is cut to 16 rows. Row 1's chapter "1" is the value
        // ContentListActivity treats as a sub-heading with no page.
        List<ModelPaperRowModel> paper = manager().readModelPaper(app, Constants.book1IndexFile);

        assertEquals(16, paper.size());
        assertRow(paper.get(0), null, null, "Part A: Beliefs");
        assertRow(paper.get(1), "Unit 1: Tawheed", "1", null);
        // A file missing from the assets gives an empty list from either reader rather than an
        // exception.
        assertTrue(manager().readModelPaper(app, "missing.xls").isEmpty());
        assertTrue(manager().readBookIndexFile(app, "missing.xls").isEmpty());
    }

    @Test
    public void theLocalAreaAndBodySheetsSkipTheirHeaderRow() {
        Context app = RuntimeEnvironment.getApplication();
        // Only the 4 data rows are returned, not the header row.
        assertEquals(4, manager().getLocalAreasFromAssets(app).size());

        // This call fills AppManager's own list, which getKnowYourDataList then returns. So the
        // order is read first, query after.
        manager().readKnowYourBodyDataFromExcel(app);
        assertEquals(3, manager().getKnowYourDataList().size());
        assertEquals("Calcium", manager().getKnowYourDataList().get(0).getContentTitle());
        // Column 6, "Milk, Yoghurt,,Sardines", is split on commas, trimmed, empty pieces dropped.
        assertEquals(Arrays.asList("Milk", "Yoghurt", "Sardines"),
                manager().getKnowYourDataList().get(0).getInternalImageSH2());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-tvdpi")
    public void distancesAndScreenUnits() throws Exception {
        // One degree of latitude on the 6,366 km sphere.
        assertEquals(111_108, manager().meterDistanceBetweenPoints(0f, 0f, 1f, 0f), 1.0);
        // Two identical points give 0 m within the same 1 m tolerance.
        assertEquals(0.0, manager().meterDistanceBetweenPoints(30f, 70f, 30f, 70f), 1.0);
        // tvdpi is 1.33125: both ways truncate.
        assertEquals(13, manager().dpToPx(10));
        assertEquals(9, manager().pxToDp(13));

        Activity shelf = AppHost.launch();
        // The 360 dp width at tvdpi is 360 × 1.33125 = 479.25 pixels, truncated to 479.
        assertEquals(479, manager().getScreenWidth(shelf));
        android.view.View content = shelf.findViewById(android.R.id.content);
        // The capture is a bitmap with exactly the view's laid-out size.
        android.graphics.Bitmap shot = manager().captureScreen(content);
        assertEquals(content.getWidth(), shot.getWidth());
        assertEquals(content.getHeight(), shot.getHeight());
    }

    @Test
    public void connectivityFollowsMerlinWhileTheAppIsInFront() throws Exception {
        Activity shelf = AppHost.launch();
        // The shelf is launched first because the test's name ties the tracking to the app being
        // in front.
        assertTrue(manager().isConnectedToInternet());

        ConnectivityManager cm = (ConnectivityManager) shelf.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and broadcasting CONNECTIVITY_ACTION, then idling the main
        // looper so the broadcast is delivered, is what flips the flag to false.
        shadowOf(cm).setActiveNetworkInfo(null);
        shelf.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(manager().isConnectedToInternet());
    }

    @Test
    public void deviceStateCalls() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertTrue(manager().checkIfLocationInformationTurnedOn(app));
        // Turning off only the network provider, with GPS still on, is enough to make the check
        // false.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertFalse(manager().checkIfLocationInformationTurnedOn(app));

        // The country code is taken as set on the TelephonyManager's network country ISO.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("pk");
        assertEquals("pk", manager().getCurrentCountryCode());

        Activity shelf = AppHost.launch();
        manager().hideKeyboard(shelf);
        assertFalse(shadowOf((android.view.inputmethod.InputMethodManager) shelf.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void openAppFallsBackToTheStorePageAndOpenSmsAddressesTheShortCode() throws Exception {
        Activity shelf = AppHost.launch();

        // For an installed package a MAIN launch intent is started. For an unknown package the
        // Play Store details URL with that id is opened instead.
        manager().openApp(shelf, shelf.getPackageName());
        assertEquals(Intent.ACTION_MAIN, shadowOf(shelf).getNextStartedActivity().getAction());
        manager().openApp(shelf, "not.installed.app");
        Intent store = shadowOf(shelf).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=not.installed.app", store.getDataString());

        // openSMSApp starts from the application context, so FLAG_ACTIVITY_NEW_TASK is required.
        // The final null check proves that only one activity was started.
        manager().openSMSApp();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("38120", sms.getStringExtra("address"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, sms.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
