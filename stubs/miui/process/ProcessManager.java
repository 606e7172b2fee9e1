// Stand-in for the ROM's miui.process.ProcessManager foreground-app and activity-change listener
// registries. The real system calls each registered listener when the app (or watched activity) in
// front changes; here notifyForegroundInfoChanged, or a test calling the listeners, plays the
// system's part.
package miui.process;

import java.util.ArrayList;
import java.util.List;

public class ProcessManager {
    private static final List<IForegroundInfoListener> listeners = new ArrayList<>();

    public static synchronized void registerForegroundInfoListener(IForegroundInfoListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void unregisterForegroundInfoListener(IForegroundInfoListener listener) {
        listeners.remove(listener);
    }

    private static final List<IActivityChangeListener> activityListeners = new ArrayList<>();

    /**
     * The ROM calls the listener when an activity of the named packages or classes comes to the
     * front or leaves it (the guard watches the in-call screen); here a test plays the system.
     */
    public static synchronized void registerActivityChangeListener(List<String> packages, List<String> activities,
                                                                   IActivityChangeListener listener) {
        if (!activityListeners.contains(listener)) {
            activityListeners.add(listener);
        }
    }

    /** The ROM's name for it, as callers spell it. */
    public static synchronized void unregisterActivityChanageListener(IActivityChangeListener listener) {
        activityListeners.remove(listener);
    }

    public static synchronized List<IActivityChangeListener> activityChangeListeners() {
        return new ArrayList<>(activityListeners);
    }

    public static void notifyForegroundInfoChanged(ForegroundInfo info) {
        List<IForegroundInfoListener> copy;
        synchronized (ProcessManager.class) {
            copy = new ArrayList<>(listeners);
        }
        for (IForegroundInfoListener l : copy) {
            l.onForegroundInfoChanged(info);
        }
    }
}
