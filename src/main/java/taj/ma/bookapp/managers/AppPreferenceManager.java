/*
 * Keeps app settings in one private SharedPreferences file named "TajMAIslamiat", reached through
 * static methods so every caller shares the same store. initializePreferenceManager must run
 * before the other calls, since it sets both the store and the saved Context. getString, setString
 * and setLong can reopen the store from that Context, getBoolean falls back to its default, and
 * the rest use the store directly. Every write commits before returning, and string lists are kept
 * as JSON array text.
 */
package taj.ma.bookapp.managers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AppPreferenceManager
{
    /**
     * Null until initializePreferenceManager runs; every read and write goes through this one
     * instance.
     */
    private static SharedPreferences preferences;
    /**
     * Saved so later calls can reopen the store when preferences is null but a Context was given
     * once.
     */
    static Context mContext;


    public static void initializePreferenceManager(Context context)
    {
        mContext = context;
        preferences = context.getSharedPreferences("TajMAIslamiat", Context.MODE_PRIVATE);
    }

    /**
     * Removes only the "CurrentUser" entry; every other key keeps its value.
     */
    public static void clearAll()
    {
        clearKey("CurrentUser");
    }

    public static void clearKey(String key)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        // commit stores the change before returning, so a read right after sees it.
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue)
    {
        // Before initialization this returns the caller's default instead of touching the store.
        if (preferences == null)
        {
            return defaultValue;
        }
        return preferences.getBoolean(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static String getString(String key, String defaultValue)
    {
        // With a saved Context but no store, reopen the store and read; with neither, fall back to
        // the default below.
        if (preferences == null && mContext != null)
        {
            initializePreferenceManager(mContext);
            return preferences.getString(key, defaultValue);
        }
        if (preferences == null && mContext == null)
        {
            return defaultValue;
        }

        return preferences.getString(key, defaultValue);
    }

    public static void setString(String key, String value)
    {
        if (preferences == null && mContext != null)
        {
            initializePreferenceManager(mContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.commit();
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setLong(String key, long value)
    {
        if (preferences == null && mContext != null)
        {
            initializePreferenceManager(mContext);

            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, value);
            editor.commit();
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();

    }

    public static long getLong(String key, long value)
    {

        return preferences.getLong(key, value);

    }

    public static int getInt(String key, int defaultValue)
    {
        return preferences.getInt(key, defaultValue);
    }

    public static void setInt(String key, int value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setArray(String key, ArrayList<String> arrayList)
    {
        // The list becomes JSON array text, so a list of "a" and "b" is stored under key as the
        // string ["a","b"].
        JSONArray jsonArray = new JSONArray(arrayList);
        String json = jsonArray.toString();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, json);
        editor.commit();
    }

    public static ArrayList<String> getArray(String key, String value)
    {
        ArrayList<String> ret = new ArrayList<>();
        // A missing key yields "", which JSONArray cannot parse; the exception is caught and an
        // empty list comes back.
        String json = preferences.getString(key, "");
        try
        {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++)
            {
                ret.add(jsonArray.getString(i));
            }
        }
        catch (JSONException e)
        {
           e.printStackTrace();
        }
        return ret;
    }
}
