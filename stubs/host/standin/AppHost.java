// Stand-in for the parts of the Android device that Robolectric leaves to its host, for the start
// and the tests: manifest content providers (Picasso's), running the services that the app
// starts, the network (the stand-in backend, also for Picasso's OkHttp) and the end of the app's
// process, which takes its static singletons with it.
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import taj.ma.bookapp.DataBase.SharedPrefManager;
import taj.ma.bookapp.activities.BaseActivity;
import taj.ma.bookapp.managers.AppManager;
import taj.ma.bookapp.managers.VolleySingleton;

import static org.robolectric.Shadows.shadowOf;

public final class AppHost {
    public static final Path BACKEND_DATA = Paths.get("stubs", "backend");

    private AppHost() {
    }

    /** Brings the stand-in backend up on dataDir and does the device's part before the first screen. */
    public static void boot(Path dataDir) throws IOException {
        StandInBackend.start(dataDir);
        Robolectric.setupContentProvider(PicassoProvider.class);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(StandInBackend.redirect(chain.request().url().toString())).build()))
                .build();
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                .downloader(new OkHttp3Downloader(client)).build());
    }

    /** Starts the manifest's launcher activity, as the launcher would. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity that intent names, as Android would, and lets its first work run. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs each service that the app has started, as Android would. */
    public static void runStartedServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(service, intent).create().startCommand(0, 1);
        }
    }

    /** Ends the app's process: the next Application starts with fresh singletons. */
    public static void endProcess() throws ReflectiveOperationException {
        AppManager.mAppManager = null;
        BaseActivity.isNetworkAvailable = false;
        clear(SharedPrefManager.class, "mInstance");
        clear(VolleySingleton.class, "mInstance");
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        Picasso last = (Picasso) picasso.get(null);
        picasso.set(null, null);
        if (last != null) {
            last.shutdown();
        }
    }

    private static void clear(Class<?> type, String field) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
