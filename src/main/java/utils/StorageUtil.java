/*
 * Computes the data directory's total size in MB and flags under 4 GB as low; a missing directory
 * reports 0, which counts as low.
 */
package utils;

import android.os.Environment;

import java.io.File;

public class StorageUtil {

    public static float getTotalStorageMb() {
        File file = Environment.getDataDirectory();
        if (!file.exists()) {
            return 0.0f;
        }
        return (1.0f * file.getTotalSpace()) / 1024 / 1024;
    }

    public static boolean isStorageLow() {
        // storage less than 4g
        return getTotalStorageMb() < 4 * 1024.0f;
    }
}
