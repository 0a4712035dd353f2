/*
 * Application subclass that runs once when the process starts. It publishes itself and the
 * application context in static fields, creates the AppManager instance, and then stores the
 * device's ANDROID_ID and Build.ID under Constants keys through AppPreferenceManager, so other
 * code can read them later.
 */
package taj.ma.bookapp;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import taj.ma.bookapp.constants.Constants;
import taj.ma.bookapp.managers.AppManager;
import taj.ma.bookapp.managers.AppPreferenceManager;

public class ApplicationLoader extends Application {

    public static Context applicationContext;
    public static ApplicationLoader Instance;

    public static volatile Handler applicationHandler = null;

    @Override
    public void onCreate() {
        super.onCreate();
        Instance = this;
        applicationContext = getApplicationContext();
        AppManager.getInstance(getApplicationContext());
        String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        AppPreferenceManager.setString(Constants.DEVICE_UNIQUE_ID,androidId);
        AppPreferenceManager.setString(Constants.DEVICE_INFO, Build.ID);
    }

}
