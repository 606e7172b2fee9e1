/*
 * Process-wide singleton over two SharedPreferences files, "greenguard" and "deviceLimit"; every
 * getter and put*2 setter shown here uses "greenguard". getInstance creates the store lazily under
 * the class lock. Each setter opens an editor and calls apply, which updates the in-memory values
 * at once and writes to disk in the background.
 */
package com.miui.xm_base.old.oldVIew;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    private Context appContext;
    private SharedPreferences greenguardPrefs;
    private SharedPreferences deviceLimitPrefs;
    private static PrefsStore instance;

    private PrefsStore(Context context) {
        // Keeping only the application context means the singleton never holds the Activity or
        // other short-lived context passed to the first getInstance call.
        appContext = context.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE.
        greenguardPrefs = appContext.getSharedPreferences("greenguard", 0);
        deviceLimitPrefs = appContext.getSharedPreferences("deviceLimit", 0);
    }

    /**
     * The context is used only on the first call; later calls ignore it and return the existing
     * instance.
     */
    public static synchronized PrefsStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context);
        }
        return instance;
    }

    public int getInt(String preference, int defaultValue) {
        return this.greenguardPrefs.getInt(preference, defaultValue);
    }

    public long getLong(String preference, long defaultValue) {
        return this.greenguardPrefs.getLong(preference, defaultValue);
    }

    public String getString(String preference, String defaultValue) {
        return this.greenguardPrefs.getString(preference, defaultValue);
    }

    public void putInt2(String preference, int value) {
        this.greenguardPrefs.edit().putInt(preference, value).apply();
    }

    public void putLong2(String prefs, long paramLong) {
        this.greenguardPrefs.edit().putLong(prefs, paramLong).apply();
    }

    public void putString2(String prefs, String paramString) {
        this.greenguardPrefs.edit().putString(prefs, paramString).apply();
    }
}
