package xlog;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import xlog.core.XLogger;

/**
 * Named loggers, one per name for the process. getLogger creates the named logger on first use
 * when create is true and otherwise only returns an existing one (null if there is none).
 */
public class XLog {
    private static final Map<String, XLogger> LOGGERS = new HashMap<>();

    public static synchronized XLogger getLogger(String name, boolean create, Context context) {
        XLogger logger = LOGGERS.get(name);
        if (logger == null && create) {
            logger = new XLogger(name);
            LOGGERS.put(name, logger);
        }
        return logger;
    }
}
