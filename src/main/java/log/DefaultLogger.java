package log;

import android.util.Log;

/**
 * The logger LogDispatcher starts with: writes to the platform log.
 */
public class DefaultLogger implements Logger {
    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
