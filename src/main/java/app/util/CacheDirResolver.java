/*
 * Resolves and caches the app's cache directory, preferring internal storage and falling back to
 * the external cache only when external storage is emulated.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import util.log.HttpLog;

public class CacheDirResolver {
    private static File cacheDir;

    public static synchronized File resolveCacheDir(Context context) {
        // A cached directory is returned even for a null context; only non-null results are
        // cached, so a failed lookup is retried on the next call.
        if (cacheDir != null) {
            return cacheDir;
        }

        if (context == null) {
            return null;
        }

        File dir = null;
        dir = context.getCacheDir();

        if (dir == null) {
            try {
                if (Environment.isExternalStorageEmulated()) {
                    dir = context.getExternalCacheDir();
                }
            } catch (Exception e) {
                HttpLog.log("PWHttp_File", e.toString());
            }
        }

        if (dir != null) {
            cacheDir = dir;
            HttpLog.log("PWHttp_File", "cache dir: " + dir.getAbsolutePath());
        }

        return dir;
    }
}
