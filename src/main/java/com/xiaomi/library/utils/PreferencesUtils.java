/*
 * Thin wrappers over SharedPreferences: each call resolves a file through getPreferences, then
 * reads, writes, removes or clears one entry. Overloads without a tag go to the app's default
 * preferences file, those with a tag to a private file of that name. Writes use apply, so they
 * update memory at once and reach disk asynchronously, without reporting failure.
 */
package com.xiaomi.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PreferencesUtils {

    public static void clearPreferences(Context context, String tag) {
        SharedPreferences preferences = getPreferences(context, tag);
        // With an empty tag this clears the whole default file, not a named one.
        preferences.edit().clear().apply();
    }

    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = getDefaultPreferences(context);
        // As with all SharedPreferences getters, a key stored under another type throws
        // ClassCastException instead of returning the default.
        return preferences.getBoolean(key, defaultValue);
    }

    public static int getInt3(Context context, String key, int defaultValue) {
        SharedPreferences preferences = getDefaultPreferences(context);
        return preferences.getInt(key, defaultValue);
    }

    public static int getInt2(Context context, String tag, String key, int defaultValue) {
        SharedPreferences preferences = getPreferences(context, tag);
        return preferences.getInt(key, defaultValue);
    }

    public static SharedPreferences getPreferences(Context context, String tag) {
        // A null or empty tag selects the default file, so getPreferences(context, "") and
        // getDefaultPreferences(context) reach the same data.
        return TextUtils.isEmpty(tag) ? PreferenceManager.getDefaultSharedPreferences(context) : context.getSharedPreferences(tag, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        return getPreferences(context, null);
    }

    public static String getString3(Context context, String key, String defaultValue) {
        SharedPreferences preferences = getDefaultPreferences(context);
        return preferences.getString(key, defaultValue);
    }

    public static String getString2(Context context, String tag, String key, String defaultValue) {
        SharedPreferences preferences = getPreferences(context, tag);
        return preferences.getString(key, defaultValue);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        SharedPreferences preferences = getDefaultPreferences(context);
        // apply returns before the write is on disk, but a read right after it already sees the
        // new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void putInt3(Context context, String key, int value) {
        SharedPreferences preferences = getDefaultPreferences(context);
        preferences.edit().putInt(key, value).apply();
    }

    public static void putString4(Context context, String key, String value) {
        SharedPreferences preferences = getDefaultPreferences(context);
        preferences.edit().putString(key, value).apply();
    }

    public static void putString3(Context context, String tag, String key, String value) {
        SharedPreferences preferences = getPreferences(context, tag);
        preferences.edit().putString(key, value).apply();
    }

    public static void remove3(Context context, String key) {
        SharedPreferences preferences = getDefaultPreferences(context);
        preferences.edit().remove(key).apply();
    }

    public static void remove2(Context context, String tag, String key) {
        SharedPreferences preferences = getPreferences(context, tag);
        // Removing an absent key has no effect.
        preferences.edit().remove(key).apply();
    }
}
