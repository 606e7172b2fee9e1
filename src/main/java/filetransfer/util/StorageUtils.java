/*
 * Reports free bytes on the internal data partition and on external storage via StatFs, logging
 * each figure. It also tells whether a path lies outside the app's private files directory.
 */
package filetransfer.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.calrovo.common.filetransfer.core.StopRequestException;

import java.io.File;

public class StorageUtils {

    public static long getAvailableDataBytes() {
        File dataDir = Environment.getDataDirectory();
        StatFs statFs = new StatFs(dataDir.getPath());
        long bytes = statFs.getAvailableBytes();
        Log.d("FileTransfer", "可用的存储空间数目：:" + bytes);
        return bytes;
    }

    public static long getAvailableExternalBytes() {
        // External storage counts only when its state is MEDIA_MOUNTED. Otherwise 0 is returned,
        // the same value a full volume would give.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long bytes = sf.getAvailableBytes();
            Log.d("FileTransfer", "可用的存储空间数目：:" + bytes);
            return bytes;
        }
        return 0;
    }

    /**
     * The test is a plain string prefix on the files directory's absolute path: a path under it
     * returns false and any other returns true. An empty or null path throws StopRequestException
     * with code 1006 instead of returning.
     */
    public static boolean isOutsideFilesDir(Context context, String filePath) throws StopRequestException {
        if (TextUtils.isEmpty(filePath)) {
            throw new StopRequestException(1006, "invalide path");
        }

        File fileDir = context.getFilesDir();
        if (filePath.startsWith(fileDir.getAbsolutePath())) {
            return false;
        }
        return true;
    }
}
