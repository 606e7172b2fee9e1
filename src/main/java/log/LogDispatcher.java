package log;

/**
 * Static logging facade that forwards debug, error and info calls to a DefaultLogger; while the
 * public enabled flag is false, each call returns without logging anything.
 */
public class LogDispatcher {
    public static boolean enabled = true;

    private static Logger delegate = new DefaultLogger();

    public static void debug(String tag, String msg) {
        if (!enabled) {
            return;
        }
        delegate.debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (!enabled) {
            return;
        }
        delegate.error(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (!enabled) {
            return;
        }
        delegate.info(tag, msg);
    }

}
