/*
 * Static logging front end that fetches the logger from the EvroViaManager singleton on every call
 * and forwards a message only when that logger is non-null and enabled is true. Calls made while
 * no logger is available are dropped without error.
 */
package evrovia.log;

import com.manager.EvroViaManager;

public class EvroViaLog {
    /**
     * Starts true, and every method checks it together with the logger.
     */
    private static boolean enabled = true;

    public static void debug(String tag, String info) {
        EvroViaLogger logger = EvroViaManager.getInstance().getLogger();
        if (logger != null && enabled) {
            logger.d(tag, info);
        }
    }

    /**
     * The single-argument overloads always log under the fixed tag "EvroViaLog".
     */
    public static void error(String error) {
        EvroViaLogger logger = EvroViaManager.getInstance().getLogger();
        if (logger != null && enabled) {
            logger.e("EvroViaLog", error);
        }
    }

    public static void info(String info) {
        EvroViaLogger logger = EvroViaManager.getInstance().getLogger();
        if (logger != null && enabled) {
            logger.i("EvroViaLog", info);
        }
    }

    public static void info(String tag, String info) {
        EvroViaLogger logger = EvroViaManager.getInstance().getLogger();
        if (logger != null && enabled) {
            logger.i(tag, info);
        }
    }
}
