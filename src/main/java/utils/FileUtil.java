/*
 * Recursive file-system helpers. copyFile mirrors a file or a whole directory tree onto a target
 * path, and deleteFile removes a file or a directory with everything under it. Both walk
 * directories depth-first by calling themselves on each child entry.
 */
package utils;

import com.fenrerex.lantarex.PLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

public class FileUtil {

    private static final Pattern SAFE_PATH_PATTERN = Pattern.compile("[\\w%+,./=_-]+");
    private static final File[] EMPTY_FILES = new File[0];

    public static void copyFile(final File sourceFile, final File targetFile) throws Exception {
        // For a directory, the target directory is created with mkdir only when it is missing, so
        // the target's parent must already exist. Each child name is then copied into the same
        // name under the target.
        if (sourceFile.isDirectory()) {
            if (!targetFile.exists()) {
                targetFile.mkdir();
                PLog.debug("FileUtil", "Directory copied from " + sourceFile + "  to " + targetFile);
            }
            String[] filePaths = sourceFile.list();
            for (String types : filePaths) {
                copyFile(new File(sourceFile, types), new File(targetFile, types));
            }
        } else {
            InputStream input = null;
            OutputStream out = null;
            try {
                input = new FileInputStream(sourceFile);
                out = new FileOutputStream(targetFile);
                // Copies through a 1 KB buffer; read returns -1 at end of stream, which ends the
                // loop.
                final byte[] buf = new byte[1024];
                int len;
                while ((len = input.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                if (input != null) {
                    input.close();
                }
                if (out != null) {
                    out.close();
                }
            }
            PLog.debug("FileUtil", "File copied from " + sourceFile + " to " + targetFile);
        }
    }

    /**
     * 删除文件或文件夹
     */
    public static boolean deleteFile(File dirFile) {
        // Returns false only for null or a missing path; otherwise it returns true once deletion
        // has been attempted, without checking what each delete call reports.
        if (dirFile == null || (!dirFile.exists())) {
            return false;
        } else {
            // listFiles returns null for a plain file, so a plain file skips the loop and is
            // removed by the delete below. For a directory, the children go first because
            // File.delete removes only empty directories.
            File[] files = dirFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleteFile(file);
                    } else {
                        file.delete();
                    }
                }
            }
            dirFile.delete();
            return true;
        }
    }

}
