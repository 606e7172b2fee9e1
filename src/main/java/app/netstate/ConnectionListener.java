package app.netstate;

import com.fenrerex.netstatelib.NetType;

/**
 * Callbacks arrive on the main thread, or on whichever thread calls addListener.
 */
public interface ConnectionListener {

    /**
     * Refer {@link NetType}
     * Implement this method to react to network connected
     */
    void onConnected(NetType type);

    /**
     * Implement this method to react to network disconnected
     */
    void onDisconnected();
}
