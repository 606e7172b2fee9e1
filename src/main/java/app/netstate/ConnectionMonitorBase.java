/*
 * Holds the listener list and the started flag that monitors share. Subclasses supply
 * startNetworkMonitoring, and start runs it before it sets the flag.
 */
package app.netstate;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import log.LogDispatcher;

public abstract class ConnectionMonitorBase {

    protected ArrayList<ConnectionListener> listeners = new ArrayList<>(1);
    protected AtomicBoolean started = new AtomicBoolean(false);

    protected abstract void startNetworkMonitoring();

    public void addListener(ConnectionListener listener) {
        // compareAndSet(false, current) succeeds only while started is false, so adding a listener
        // after start throws IllegalStateException.
        if (!started.compareAndSet(false, started.get())) {
            throw new IllegalStateException("you should register before start");
        }

        if (listener != null) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
    }

    public void start() {
        LogDispatcher.debug("ConnectionStateMonitor", "startMonitor");
        startNetworkMonitoring();
        started.set(true);
    }
}
