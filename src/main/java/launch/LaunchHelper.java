package launch;

import android.os.SystemClock;

/**
 * Marks the start of the launch. App calls prepare() at the start of onCreate and again before the
 * stat setup; only the first call counts, so the launch time is that of the earliest call.
 */
public final class LaunchHelper {
    private static volatile long sPreparedAt;

    private LaunchHelper() {
    }

    public static synchronized void prepare() {
        if (sPreparedAt == 0L) {
            sPreparedAt = SystemClock.elapsedRealtime();
        }
    }

    /** Elapsed realtime of the first prepare() call, 0 before it. */
    public static long getPreparedAt() {
        return sPreparedAt;
    }
}
