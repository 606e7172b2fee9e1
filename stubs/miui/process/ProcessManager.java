// Stand-in for the ROM's miui.process.ProcessManager foreground-app listener registry. The real
// system calls each registered listener when the app in front changes; here
// notifyForegroundInfoChanged plays the system's part.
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
