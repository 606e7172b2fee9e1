/*
 * Finds out whether the connected Wi-Fi access point is dual-band. A ConnectionListener registered
 * on ConnectionStateTracker reacts to each Wi-Fi connection: it records the previous and current
 * frequency band, then either starts a Wi-Fi scan or replays the cached scan list. Scan results
 * arrive through a one-shot SCAN_RESULTS_AVAILABLE_ACTION receiver, which caches them and hands
 * them to scan listeners. getWifiDualBand compares the connected BSSID with that cached list. The
 * fields have no locking; the connection callback comes from the monitor's main-thread notifier,
 * and the receiver runs on the main thread by default.
 */
package app.netstate;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.fenrerex.netstatelib.FreqType;
import com.fenrerex.netstatelib.NetType;

import log.LogDispatcher;

import java.util.List;

public class WifiCapabilityManager {
    private static WifiCapabilityManager instance;

    private final String TAG = "WifiCapabilityManager";

    private Context context;
    private SparseArray<WifiScanListener> listeners;
    private WifiManager wifiManager;

    /**
     * Band of the current Wi-Fi link as reported by WifiUtils. lastFreqType keeps the value from
     * the previous Wi-Fi connection, and both values are passed to scan listeners.
     */
    private FreqType currentFreqType; // freq
    private FreqType lastFreqType;
    /**
     * Null until a scan delivers results. Once set, later Wi-Fi connections replay it instead of
     * scanning again, and startScan refuses to run.
     */
    private List<ScanResult> scanResults;
    private boolean scanPending;
    /**
     * Counts the scans started over the object's life and is never reset. With MAX_SCAN_COUNT at
     * 2, at most two scans are ever requested.
     */
    private int scanCount = 0;
    private final int MAX_SCAN_COUNT = 2;

    private ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onConnected(NetType type) {
            Log.i(TAG, "TvWifiManger connected");
            // Only WIFI connections lead to any action; other types and disconnects are only
            // logged.
            if (type == NetType.WIFI) {
                lastFreqType = currentFreqType;
                FreqType freqType = WifiUtils.getFreqType(context);
                currentFreqType = freqType;
                if (scanResults == null) {
                    Log.i(TAG, "TvWifiManger connected mScanResultList is null");
                    // The receiver is registered before the scan starts, so the result broadcast
                    // is not missed.
                    registerScanReceiver();
                    startScan();

                } else {
                    notifyScanResult(true, scanResults);
                }
            }
        }

        @Override
        public void onDisconnected() {
            Log.i(TAG, "TvWifiManger disconnected");
        }
    };

    public interface WifiScanListener {
        void onScanResult(List<ScanResult> list, FreqType lastFreqType, FreqType currentFreqType);

        void onScanFailed();
    }

    public static int BAND_SINGLE = 0;
    public static int BAND_DUAL = 1;
    public static int BAND_UNKNOWN = -1;

    /**
     * getWifiDualBand treats this value like an empty BSSID.
     */
    public static String EMPTY_BSSID = "02:00:00:00:00:00";

    private WifiCapabilityManager(Context context) {
        this.context = context instanceof Application ? context : context.getApplicationContext();
        wifiManager = WifiUtils.getWifiManager(context);
        // The tracker hears the connection monitor that NetStateMonitor starts, once per edge.
        ConnectionStateTracker.getInstance().addListener(connectionListener);
        // Runs after the registration above. If this call creates the monitor, the tracker already
        // holds this listener when the first state is reported. If NetStateMonitor already exists,
        // this listener hears only later changes.
        NetStateMonitor.getInstance(this.context);
    }

    public static WifiCapabilityManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WifiCapabilityManager.class) {
                if (instance == null)
                    instance = new WifiCapabilityManager(context);
            }
        }
        return instance;
    }

    private void notifyScanResult(boolean succeeded, List<ScanResult> list) {
        // Returns without notifying anyone while no scan listener collection is set.
        if (listeners == null) {
            return;
        }
        Log.i(TAG, "notifyWifiScanResult " + " size = " + listeners.size() + " isSucceed = " + succeeded);
        for (int i = 0; i < listeners.size(); i++) {
            WifiScanListener listener = listeners.valueAt(i);
            if (listener != null) {
                if (succeeded) {
                    listener.onScanResult(list, lastFreqType, currentFreqType);
                } else {
                    listener.onScanFailed();
                }
            }
        }
    }

    private void registerScanReceiver() {
        // After two scans the receiver is not registered again, matching the limit in startScan.
        if (scanCount >= MAX_SCAN_COUNT) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        context.registerReceiver(scanReceiver, filter);
    }

    private void unregisterScanReceiver() {
        context.unregisterReceiver(scanReceiver);
    }

    private void handleScanFailure() {
        // A failed scan can still return the last results the system holds. A non-empty list is
        // delivered as a success and cached; only a null or empty list leads to onScanFailed.
        List<ScanResult> wifiList = wifiManager.getScanResults();
        if (wifiList != null && wifiList.size() > 0) {
            LogDispatcher.info(TAG, "scanFailure WifiList size = " + wifiList.size());
            notifyScanResult(true, wifiList);
            scanResults = wifiList;
        } else {
            notifyScanResult(false,null);
        }
    }

    private void handleScanSuccess() {
        List<ScanResult> wifiList = wifiManager.getScanResults();
        if (wifiList != null) {
            LogDispatcher.info(TAG, "scanSuccess WifiList size = " + wifiList.size());
        }
        // Caches even a null list, and in that case the next Wi-Fi connection tries to scan again.
        scanResults = wifiList;
        notifyScanResult(true, wifiList);
    }

    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while no scan of this object is pending are ignored, and the
            // receiver stays registered.
            if (!scanPending) {
                return;
            }
            boolean success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
            Log.i(TAG, "wifiScanReceiver success = " + success);
            if (success) {
                handleScanSuccess();
            } else {
                handleScanFailure();
            }

            // Clears the pending flag and unregisters, so each registration serves one result.
            scanPending = false;
            unregisterScanReceiver();
        }
    };

    private void startScan() {
        // Cached results block any new scan.
        if (scanResults != null) {
            LogDispatcher.error(TAG, "已有扫描结果,请先检查是否有扫描结果，通过方法checkScanResultList()，然后获取扫描结果,通过方法getScanResultList()");
            return;
        }
        LogDispatcher.info(TAG, "startScan WifiScanCount = " + scanCount);
        // Skips the scan if one is already pending, if there is no WifiManager or if the limit has
        // been reached. The counter rises only when startScan is actually called.
        if (!scanPending && wifiManager != null) {
            if (scanCount < MAX_SCAN_COUNT) {
                wifiManager.startScan();
                scanPending = true;
                scanCount++;
                LogDispatcher.info(TAG, "startScan");
            }
        }
    }

    /**
     * Returns BAND_DUAL, BAND_SINGLE or BAND_UNKNOWN. It needs cached scan results and a
     * connection with a real BSSID and SSID, and answers BAND_UNKNOWN otherwise.
     */
    public int getWifiDualBand() {

        WifiInfo wifiInfo = getConnectionInfo();
        if (wifiInfo == null || scanResults == null || scanResults.size() == 0) {
            return BAND_UNKNOWN;
        }

        String wifiBSSID = wifiInfo.getBSSID();
        Log.i(TAG, "getWifiDualBand = " + "wifi_BSSID " + wifiBSSID);

        if (TextUtils.isEmpty(wifiBSSID) || EMPTY_BSSID.equals(wifiBSSID)) {
            return BAND_UNKNOWN;
        }
        String wifiSSID = wifiInfo.getSSID();
        if (TextUtils.isEmpty(wifiSSID) || "<unknown ssid>".equals(wifiSSID)) {
            return BAND_UNKNOWN;
        }

        // An SSID containing 5G or 5g is taken as dual-band without looking at the scan results.
        if (wifiSSID.contains("5G") || wifiSSID.contains("5g")) {
            return BAND_DUAL;
        }

        // Compares BSSIDs with the last character dropped. For example, connected
        // aa:bb:cc:dd:ee:f0 and scanned aa:bb:cc:dd:ee:f4 share the prefix aa:bb:cc:dd:ee:f but
        // differ in full, which gives BAND_DUAL.
        String wifi_BSSID_sub = wifiBSSID.substring(0, wifiBSSID.length() - 1);
        String scan_BSSID_sub = "";

        for (int j = 0; j < scanResults.size(); j++) {
            ScanResult scanResult = scanResults.get(j);
            if (scanResult != null) {
                String scan_BSSID = scanResult.BSSID;
                if (!TextUtils.isEmpty(scan_BSSID) && scan_BSSID.length() > 1) {
                    scan_BSSID_sub = scan_BSSID.substring(0, scan_BSSID.length() - 1);
                }
                if (!wifiBSSID.equals(scan_BSSID) && wifi_BSSID_sub.equals(scan_BSSID_sub)) {
                    return BAND_DUAL;
                }
                // Reset so that an entry with an empty or one-character BSSID does not reuse the
                // previous entry's prefix.
                scan_BSSID_sub = "";
            }
        }

        return BAND_SINGLE;
    }

    public WifiInfo getConnectionInfo() {
        WifiInfo wifiInfo = null;
        if (wifiManager != null) {
            wifiInfo = wifiManager.getConnectionInfo();
        }
        return wifiInfo;
    }

}
