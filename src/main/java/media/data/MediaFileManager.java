/*
 * Deletes media files off the calling thread, either a single path or, for each MediaEntity, its
 * per-media audio directory. Audio folders live under the app's files directory as
 * media/audio/<mediaid>, as built by getAudioDir and getMediaAudioDir. Deletion results are not
 * checked, so failures pass silently.
 */
package media.data;

import android.text.TextUtils;

import com.xiaomi.businesslib.app.AppConfig;
import com.xiaomi.businesslib.database.entity.MediaEntity;

import java.io.File;
import java.util.List;

import app.core.ThreadUtils;

public class MediaFileManager {

    public static void deleteFileAsync(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Null or empty paths, like null or empty lists below, return before any task is queued on
        // the cache pool.
        ThreadUtils.runOnCachePool(() -> deleteFile(filePath));
    }

    public static void deleteMediaFilesAsync(List<MediaEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        ThreadUtils.runOnCachePool(() -> deleteMediaFiles(list));

    }

    public static String getAudioDir() {
        return AppConfig.getApplication().getFilesDir() + File.separator + "media" + File.separator + "audio";
    }

    public static String getMediaAudioDir(long mediaId) {
        return AppConfig.getApplication().getFilesDir() + File.separator + "media" + File.separator + "audio" + File.separator + mediaId;
    }

    private static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Only direct children are deleted. File.delete does not remove a non-empty directory, so a
     * child folder with contents stays, and then the media directory stays too.
     */
    private static void deleteMediaFiles(List<MediaEntity> list) {
        for (int i = 0; i < list.size(); i++) {
            String dirPath = getMediaAudioDir(list.get(i).mediaid);
            File dir = new File(dirPath);
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.exists()) {
                        child.delete();
                    }
                }
            }
            if (dir.exists()) {
                dir.delete();
            }
        }
    }

}
