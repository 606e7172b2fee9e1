/*
 * Sets up app logging. initLogDir picks the log directory and file naming for Logger; init then
 * starts Logger and XLog with the debug flag and routes LiveEventBus logs through
 * LiveEventBusLogger. After setup, a serial background task keeps only the 20 newest log files
 * whose names start with talvorix.
 */
package app.logging;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanmera.andpermission.PermissionHelper;
import com.xiaomi.library.utils.Logger;
import com.xiaomi.library.utils.ThreadUtils;

import app.task.Permissions;
import xlog.XLog;
import xlog.core.XLogger;

import java.io.File;
import java.util.Arrays;
import java.util.logging.Level;

public class LogSetup {

    @NonNull
    private static String processSuffix(@NonNull String packageName) {
        // Takes the text after the last colon, as in a process name: com.app:remote gives remote,
        // while com.app, com.app: and :x all give an empty string.
        int sin = packageName.lastIndexOf(':');
        if (sin > 0 && sin + 1 < packageName.length()) {
            return packageName.substring(sin + 1);
        }
        return "";
    }

    /**
     * Logger init
     */
    private static void initLogDir(Context context) {
        String basePath;
        // With storage mounted and the storage permission granted, logs go to a folder under the
        // shared external storage root. Without the permission they go to the app's external files
        // dir, and with no mounted storage they go to internal files.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (PermissionHelper.hasPermissionsArray(context, Permissions.storage)) {
                basePath = new File(Environment.getExternalStorageDirectory(), "MIUI" + File.separator + "mitu" + File.separator + "logs").getAbsolutePath();
            } else {
                basePath = new File(context.getExternalFilesDir(null), "logs").getAbsolutePath();
            }
        } else {
            basePath = new File(context.getFilesDir(), "logs").getAbsolutePath();
        }
        Logger.Config.logDir = basePath;
        Logger.Config.processSuffix = processSuffix(packageNameOf(context));
        Logger.Config.filePrefix = "talvorix";
        Log.d("LogTree", "initLogDir: " + basePath);
        // Cleanup runs on ThreadUtils' serial executor and reads Logger.Config.logDir when it
        // runs, after it has been set just above.
        ThreadUtils.executeSerial(() -> deleteOldLogs());
    }

    private static void deleteOldLogs() {
        // Delete old log files
        File logFolder = new File(Logger.Config.logDir);
        File[] files = logFolder.listFiles((file, name) -> isTalvorixLog(file, name));
        // Only files whose names start with "talvorix" are counted. A missing dir gives null and
        // is skipped. Above 20 files, the list is sorted newest first and every file from index 20
        // on is deleted.
        if (files != null && files.length > 20) {
            Arrays.sort(files, (o1, o2) -> compareByLastModified(o1, o2));
            for (int i = 20; i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    public static void init(Context context, boolean debug) {
        // The log dir and prefix must be configured before Logger.init runs.
        initLogDir(context);
        Logger.init(context, debug);
        XLogger xLogger = XLog.getLogger("XLog", false, context);
        // The debug flag is applied only when a logger is returned.
        if (xLogger != null) {
            xLogger.setDebug(debug);
        }
        // LiveEventBus logging is enabled only when debug is true.
        LiveEventBus.config()
                .enableLogger(debug)
                .setLogger(new LiveEventBusLogger());
    }

    @NonNull
    private static String packageNameOf(@NonNull Context context) {
        return context.getPackageName();
    }

    private static boolean isTalvorixLog(File file, String name) {
        return name.startsWith("talvorix");
    }

    /**
     * Sorts newest first. With o1 modified at 100 and o2 at 200, Long.compare(200, 100) is
     * positive, so o2 sorts ahead.
     */
    private static int compareByLastModified(File o1, File o2) {
        return Long.compare(o2.lastModified(), o1.lastModified());
    }

    /**
     * Ignores the LiveEventBus level and writes every message, with any throwable, at DEBUG under
     * the tag [LiveEventBus].
     */
    private static class LiveEventBusLogger implements com.jeremyliao.liveeventbus.logger.Logger {
        /**
         * Captures Logger.defaultPrinter when this logger is created, so a later change to it
         * isn't seen.
         */
        private Logger.LogPrinter logger = Logger.defaultPrinter;

        @Override
        public void log(Level level, String msg) {
            writeLog(msg, null);
        }

        @Override
        public void log(Level level, String msg, Throwable th) {
            writeLog(msg, th);
        }

        private void writeLog(String msg, Throwable th) {
            logger.log(Log.DEBUG, "[LiveEventBus]", msg, th);
        }
    }
}
