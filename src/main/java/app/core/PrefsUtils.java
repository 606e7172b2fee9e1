/*
 * Thin wrappers over SharedPreferences: getPrefs picks the default preferences when no name is
 * given and a named private file otherwise, and each put/get pair writes or reads one typed key
 * through it.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * 偏好设置工具类
 */
public class PrefsUtils {
    public static SharedPreferences getPrefs(Context context, String preferences) {
        // Both null and "" select the default preferences, which is why getDefaultPrefs passes
        // null.
        if (TextUtils.isEmpty(preferences)) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
            return context.getSharedPreferences(preferences, 0);
        }
    }

    public static SharedPreferences getDefaultPrefs(Context context) {
        return getPrefs(context, null);
    }

    public static void putBoolean3(Context context, String preferences, String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk asynchronously, so a
        // following get sees the new value but a process crash right after may lose it.
        getPrefs(context, preferences).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean3(Context context, String preferences, String key, boolean defaultValue) {
        // Returns defaultValue when the key is absent; a key stored with a different type throws
        // ClassCastException.
        return getPrefs(context, preferences).getBoolean(key, defaultValue);
    }

    public static void putDefaultBoolean(Context context, String key, boolean value) {
        getDefaultPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getDefaultBoolean(Context context, String key, boolean defaultValue) {
        return getDefaultPrefs(context).getBoolean(key, defaultValue);
    }

    public static void putDefaultString(Context context, String key, String value) {
        getDefaultPrefs(context).edit().putString(key, value).apply();
    }

    public static String getDefaultString(Context context, String key, String defaultString) {
        return getDefaultPrefs(context).getString(key, defaultString);
    }

    public static void putDefaultInt(Context context, String key, int value) {
        getDefaultPrefs(context).edit().putInt(key, value).apply();
    }

    public static int getDefaultInt(Context context, String key, int defaultInt) {
        return getDefaultPrefs(context).getInt(key, defaultInt);
    }

    public static void putDefaultLong(Context context, String key, long value) {
        getDefaultPrefs(context).edit().putLong(key, value).apply();
    }

    public static long getDefaultLong(Context context, String key, long defaultValue) {
        return getDefaultPrefs(context).getLong(key, defaultValue);
    }
}
