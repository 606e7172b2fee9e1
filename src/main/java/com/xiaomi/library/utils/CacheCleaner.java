package com.xiaomi.library.utils;

import android.content.Context;

import java.io.File;

/**
 * Wipes what the app keeps on the device when consent is withdrawn or the account is deleted:
 * clearCache empties the cache folders, clearData deletes the preferences, databases and files;
 * clear and clean do both.
 */
public final class CacheCleaner {
    private CacheCleaner() {
    }

    public static void clearCache(Context context) {
        if (context == null) {
            return;
        }
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static void clearData(Context context) {
        if (context == null) {
            return;
        }
        File dataDir = context.getFilesDir().getParentFile();
        if (dataDir != null) {
            deleteContents(new File(dataDir, "shared_prefs"));
        }
        for (String db : context.databaseList()) {
            context.deleteDatabase(db);
        }
        deleteContents(context.getFilesDir());
    }

    public static void clear(Context context) {
        clearCache(context);
        clearData(context);
    }

    public static void clean(Context context) {
        clear(context);
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
