/*
 * Routes app logging to logcat through a LogPrinter that prefixes each message with the calling
 * file and line, and sets PLog up for file output. Calls made before init are dropped, since log
 * forwards only once baseLogger exists. Whether a line prints depends on the debuggable flag,
 * first taken from the build type and later from init, or on logcat's loggable level for the tag
 * or the MiGlobalDebug tag.
 */
package com.xiaomi.library.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.fenrerex.lantarex.LogConfig;
import com.fenrerex.lantarex.PLog;

import java.util.Locale;

public class Logger {

    private static LogPrinter baseLogger;
    public static LogPrinter errorLogger;
    /** A printer at the default stack depth for loggers created before or outside init. */
    public static final LogPrinter defaultPrinter = new LogPrinter();

    /** Where the log files go; LogSetup fills it in before init. */
    public static class Config {
        public static String logDir;
        public static String processSuffix;
        public static String filePrefix;
    }
    private static boolean debuggable;

    static {
        // Any build type other than user, such as userdebug or eng, prints every level until init
        // replaces the flag.
        debuggable = !(Build.TYPE.equals("user"));
    }

    public static void init(Context context, boolean debuggable) {

        Logger.debuggable = debuggable;
        baseLogger = new LogPrinter();
        // The argument is the stack index that formatMessage reads, one frame above the default of
        // 5.
        errorLogger = new LogPrinter(6);
        LogConfig.Builder logConfigBuilder = LogConfig.newBuilder();
        logConfigBuilder.setFileLogging(true);
        logConfigBuilder.setAppendMode(false);
        logConfigBuilder.setDebug(false);
        logConfigBuilder.setFlushOnWrite(false);
        logConfigBuilder.setConsoleLogging(false);
        // Passes the application context rather than the given one, with file logging on and
        // console logging off.
        PLog.init(context.getApplicationContext(), logConfigBuilder.build());
    }

    public static void log(int priority, String tag, String message, Throwable t, Object... args) {
        // Until init runs baseLogger is null and every call is silently dropped.
        if (baseLogger != null) {
            baseLogger.log(priority, tag, message, t, args);
        }
    }

    public static void debug(String tag, String message) {
        log(Log.DEBUG, tag, message, null);
    }

    public static void debug(String tag, String message, Throwable t) {
        log(Log.DEBUG, tag, message, t);
    }

    /**
     * With a Throwable third argument the overload above is picked instead, since Throwable is
     * more specific than Object varargs.
     */
    public static void debug(String tag, String message, Object... args) {
        log(Log.DEBUG, tag, message, null, args);
    }

    /** A debug line whose message is a format filled with args. */
    public static void debugFormat(String tag, String format, Object... args) {
        log(Log.DEBUG, tag, format, null, args);
    }

    /** An error line with the throwable's stack. */
    public static void logThrowable(String tag, String message, Throwable t) {
        log(Log.ERROR, tag, message, t);
    }

    public static void error(String tag, String message) {
        log(Log.ERROR, tag, message, null);
    }

    public static void error(String tag, String message, Throwable t) {
        log(Log.ERROR, tag, message, t);
    }

    public static void info(String tag, String message) {
        log(Log.INFO, tag, message, null);
    }

    public static void info(String tag, String message, Object... args) {
        log(Log.INFO, tag, message, null, args);
    }

    public static class LogPrinter {
        /**
         * Not a priority: formatMessage uses it as an index into the current stack trace.
         */
        private int level = 5;

        public LogPrinter() {
        }

        public LogPrinter(int level) {
            this.level = level;
        }

        public void log(int priority, String tag, String message, Throwable t, Object... args) {
            if (shouldLog(priority, tag)) {
                // Formatting happens only when args are given, so a message with a literal % and
                // no args is printed as is; Locale.US keeps digits and separators fixed.
                if (args != null && args.length > 0) {
                    message = String.format(Locale.US, message, args);
                }
                printLog(priority, tag, message, t);
            }
        }

        private String formatMessage(String message) {
            if (message == null) {
                message = "null";
            }
            // Frames: 0 formatMessage, 1 printLog, 2 LogPrinter.log, 3 Logger.log, 4
            // Logger.debug/info/error. So depth 5 is the code that called debug/info/error.
            StackTraceElement element = new Throwable().fillInStackTrace().getStackTrace()[level];
            return "(" + element.getFileName() + ":" + element.getLineNumber() + "): " + message;
        }

        private boolean shouldLog(int priority, String tag) {
            // A debuggable flag prints every priority regardless of logcat settings.
            return isLoggableLevel(tag, priority) || debuggable;
        }

        private boolean isLoggableLevel(String tag, int level) {
            boolean isLoggable = false;
            try {
                // Log.isLoggable can throw for over-long tags on some platform versions; that is
                // caught and treated as not loggable.
                if (Log.isLoggable(tag, level) || Log.isLoggable("MiGlobalDebug", level)) {
                    isLoggable = true;
                }
            } catch (Exception e) {
                if (debuggable) {
                    e.printStackTrace();
                } else {
                    Log.e(tag, "Can\'t detect is loggable.", e);
                }
            }
            return isLoggable;
        }

        private void printLog(int priority, String tag, String message, Throwable t) {
            message = formatMessage(message);
            if (t != null) {
                message = message + "\n" + Log.getStackTraceString(t);
            }
            // Splits long text into 3072-character pieces since logcat truncates long lines; e.g.
            // 7000 characters print as 0-3072, 3072-6144 and 6144-7000.
            int length = message.length();
            int limit = 3072;
            if (length <= limit) {
                Log.println(priority, tag, message);
            } else {
                int i = 0;
                while (i < length) {
                    int newLine = i + limit;
                    newLine = newLine < length ? newLine : length;
                    Log.println(priority, tag, message.substring(i, newLine));
                    i = newLine;
                }
            }
        }
    }

    public static class LogTags {
        public static String tagCore;
        public static String tagNetwork;
        public static String tagPlayer;
    }
}
