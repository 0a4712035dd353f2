/*
 * Process-wide singleton for reading and writing strings in the private preferences file
 * "tclmaapp". The Context from the first getmInstance call is kept in a static field, and later
 * calls ignore their argument. Writes use apply, so the in-memory value changes at once and the
 * disk write happens in the background.
 */
package taj.ma.bookapp.DataBase;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "tclmaapp";
    private static final String KEY_REMOVE_ADS = "keyremoveads";
    private static Context mCntx;
    private static SharedPrefManager mInstance;

    private SharedPrefManager(Context context) {
        mCntx = context;
    }

    public static synchronized SharedPrefManager getmInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    public void setKeyString(String key,String value) {
        SharedPreferences sp = mCntx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }
    /**
     * Returns dv when the key has never been written.
     */
    public String getKeyString(String key,String dv) {
        SharedPreferences sp = mCntx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(key,dv);
    }

}
