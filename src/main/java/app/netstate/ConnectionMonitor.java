/*
 * Keeps one app-wide monitor that turns system connectivity changes into onConnected and
 * onDisconnected calls on the registered ConnectionListener objects. start asks
 * ConnectivityManager for a network callback and, if that request throws, registers the
 * CONNECTIVITY_ACTION broadcast receiver instead. Both routes feed NetworkNotifier, which keeps
 * the latest type and link info and posts a single dispatch to the main looper. The cached netType
 * field is shared by the callback, the notifier and addListener, so a listener that registers
 * later is told the last known state at once. Listeners must be added before start, because the
 * base class rejects them afterwards.
 */
package app.netstate;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import com.fenrerex.netstatelib.NetType;

import log.LogDispatcher;

public class ConnectionMonitor extends ConnectionMonitorBase {

    /**
     * Holds only the application context taken in the constructor, so the static reference keeps
     * no Activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ConnectionMonitor sInstance;

    private final Context appContext;
    private ConnectivityReceiver receiver;

    private final IntentFilter intentFilter;

    @SuppressLint("NewApi")
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * NET_UNKNOW means no state has been read yet, and addListener then asks NetUtil. The field is
     * written by the network callback, by the notifier on the main thread and by addListener,
     * which is why it is volatile.
     */
    private volatile NetType netType = NetType.NET_UNKNOW;
    /**
     * Set only after requestNetwork succeeds, and it stays false when the request throws. Once it
     * is true, later calls to startNetworkMonitoring return at once.
     */
    private boolean callbackRequested;
    private NetworkNotifier notifier = new NetworkNotifier();

    private ConnectionMonitor(Context context) {
        this.appContext = context instanceof Application ? context : context.getApplicationContext();
        this.receiver = new ConnectivityReceiver();
        intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    /**
     * Double-checked locking on the volatile sInstance. Only the context from the first call is
     * used, and later arguments are ignored.
     */
    public static ConnectionMonitor getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ConnectionMonitor.class) {
                if (sInstance == null) {
                    sInstance = new ConnectionMonitor(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Holds the listeners lock for the whole loop, so listeners are called one after another on
     * the calling thread, and a concurrent add in the base class waits until the loop ends.
     */
    private void dispatchConnected(NetType type, LinkInfo info) {
        synchronized (listeners) {
            for (ConnectionListener listener : listeners) {
                listener.onConnected(type);
            }
        }
    }

    private void dispatchDisconnected() {
        synchronized (listeners) {
            for (ConnectionListener listener : listeners) {
                listener.onDisconnected();
            }
        }
    }

    @Override
    protected void startNetworkMonitoring() {
        // The callback is built once and reused; once it has been requested, a repeated start does
        // not request it again.
        if (callbackRequested) {
            return;
        }
        // Built lazily. The exception path sets it back to null, so any later attempt builds a new
        // callback.
        if (networkCallback == null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    LogDispatcher.debug("CommonConnectionMonitor", "网络" + netType + "已连接");

                    // Re-reads the type from the system and takes the link info of the network
                    // that became available. Both go through the notifier rather than being
                    // dispatched on the callback thread.
                    netType = NetUtil.getNetType(appContext);
                    notifier.update(netType,
                            NetUtil.getLinkInfo(appContext, network));
                }

                @Override
                public void onLinkPropertiesChanged(
                        Network network, LinkProperties properties) {
                    super.onLinkPropertiesChanged(network, properties);
                    LogDispatcher.debug("CommonConnectionMonitor", "onLinkPropertiesChanged " + properties);
                    // Keeps the current netType and passes only the new link info, so a change of
                    // properties is reported as a new connected event of the last known type.
                    notifier.update(netType, NetUtil.toLinkInfo(properties));
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    LogDispatcher.debug("CommonConnectionMonitor", "网络已断开");
                    // updateType leaves any earlier pending link info in place, but run does not
                    // use it for NONE.
                    netType = NetType.NONE;
                    notifier.updateType(netType);
                }
            };
        }

        ConnectivityManager cm = NetUtil.getConnectivityManager(appContext);
        try {
            if (cm != null) {
                // The request is built with no extra settings, so the callback hears the networks
                // that match the builder's default capabilities.
                cm.requestNetwork(new NetworkRequest.Builder().build(), networkCallback);
                callbackRequested = true;
            } else {
                // With no ConnectivityManager nothing can be observed, so listeners are told at
                // once that the network is down.
                netType = NetType.NONE;
                dispatchDisconnected();
            }
        } catch (Exception e) {
            // fall back to the connectivity broadcast
            e.printStackTrace();
            networkCallback = null;
            // From this point ConnectivityReceiver drives the updates instead of the callback.
            appContext.registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void addListener(ConnectionListener listener) {
        super.addListener(listener);
        // once the listener register complete, notify the status:
        if (listener != null) {

            // Covers a registration before any event has arrived: the type is read synchronously.
            // Every registered listener, not only the new one, is then told the current state.
            if (netType == NetType.NET_UNKNOW) {
                netType = NetUtil.getNetType(appContext);
            }
            if (netType != NetType.NONE) {
                dispatchConnected(netType, NetUtil.getActiveLinkInfo(appContext));
            } else {
                dispatchDisconnected();
            }
        }
    }

    @Override
    public void start() {
        super.start();
    }

    private class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Other actions are ignored. Only the type is refreshed; the link info stays whatever
            // was last pending, and if none is pending run reads it from the active network.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetType type = NetUtil.getNetType(context);
                notifier.updateType(type);
                LogDispatcher.debug("CommonConnectionMonitor", "onReceive: [" + intent + "], " + type);
            }
        }
    }

    /**
     * Coalesces bursts of updates. Each update overwrites the pending values and replaces any
     * queued run with one posted at the front of the main queue, so only the latest state is
     * dispatched, and always on the main thread.
     */
    private class NetworkNotifier implements Runnable {

        private NetType pendingType;

        private LinkInfo pendingInfo;

        private Handler handler = new Handler(Looper.getMainLooper());

        public synchronized void updateType(NetType type) {
            pendingType = type;

            handler.removeCallbacks(this);
            handler.postAtFrontOfQueue(this);
        }

        public synchronized void update(NetType type, LinkInfo info) {
            pendingType = type;
            pendingInfo = info;

            handler.removeCallbacks(this);
            handler.postAtFrontOfQueue(this);
        }

        @Override
        public void run() {
            NetType type;
            LinkInfo info;
            // Copies the pending values under the same lock that the update methods use, then
            // dispatches outside that lock.
            synchronized (this) {
                type = pendingType;
                info = pendingInfo;
            }
            // Any type other than NONE counts as connected here, including NET_UNKNOW and
            // NET_UNAVAILABLE. ConnectionStateTracker filters those types out.
            if (type != NetType.NONE) {
                netType = type;
                dispatchConnected(type, info != null ? info : NetUtil.getActiveLinkInfo(appContext));
            } else {
                netType = NetType.NONE;
                dispatchDisconnected();
            }
        }
    }
}
