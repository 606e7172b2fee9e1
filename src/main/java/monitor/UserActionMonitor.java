package monitor;

import android.os.SystemClock;

/**
 * Keeps when the user last acted on a screen (a tap that is not a plain list scroll). Missing from
 * the first commit; written from its caller (search BaseFilterFragment).
 */
public final class UserActionMonitor {
    private static final UserActionMonitor INSTANCE = new UserActionMonitor();

    private volatile long lastActionAt;

    private UserActionMonitor() {
    }

    public static UserActionMonitor getInstance() {
        return INSTANCE;
    }

    /** Records a user action now (elapsed real time). */
    public void onUserAction() {
        lastActionAt = SystemClock.elapsedRealtime();
    }
}
