package log;

import android.util.Log;

/** LogDispatcher's default delegate: the platform log. */
public class DefaultLogger implements Logger2 {
    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
