/*
 * Base screen that tracks connectivity through Merlin and publishes it in a static flag that every
 * activity can read. onCreate sets the layout, builds Merlin with connect and disconnect
 * callbacks, and loads area data through AppManager. onResume binds and onPause unbinds, so
 * updates arrive only while this screen is in the foreground.
 */
package taj.ma.bookapp.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;
import com.novoda.merlin.Merlin;

import taj.ma.bookapp.R;
import taj.ma.bookapp.managers.AppManager;

public class BaseActivity extends AppCompatActivity {

    /**
     * Starts false and changes only when a Merlin callback fires; while paused it keeps its last
     * value.
     */
    public static boolean isNetworkAvailable = false;

    Merlin merlin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        startInternetStatusService();

        //Area auto complete service
        AppManager.getInstance(this).getLocalAreasFromAssets(this);
    }

    /**
     * Must run in onCreate, because onResume calls bind on this instance.
     */
    private void startInternetStatusService()
    {
        merlin = new Merlin.Builder()
                .withConnectableCallbacks()
                .withDisconnectableCallbacks()
                .build(BaseActivity.this);

        merlin.registerConnectable(new Connectable() {
            @Override
            public void onConnect() {
                isNetworkAvailable = true;
            }
        });

        merlin.registerDisconnectable(new Disconnectable() {
            @Override
            public void onDisconnect() {
                isNetworkAvailable = false;
            }
        });

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        merlin.bind();
    }

    @Override
    protected void onPause()
    {
        merlin.unbind();
        super.onPause();
    }
}
