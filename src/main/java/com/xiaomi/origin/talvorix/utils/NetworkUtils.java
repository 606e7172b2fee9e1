/*
 * Maps the active network's connectivity type onto a small state enum, and reads or toggles Wi-Fi,
 * SIM presence and mobile data. The boolean checks each make a fresh getNetworkState call, so
 * results are never cached. The mobile-data getter and setter reach hidden TelephonyManager
 * methods by reflection. Most methods that can fail log the exception through KspLog and then
 * return false or do nothing, so callers cannot tell a failure from a negative answer.
 */
package com.xiaomi.origin.talvorix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.List;

import app.common.KspLog;

public class NetworkUtils {
    private static final String TAG = NetworkUtils.class.getSimpleName();

    /**
     * getNetworkState returns every constant except Inited, which stays available to callers as a
     * not-yet-checked value.
     */
    public static enum NetworkState {
        Inited, // 初始化状态
        Disconnected, // 断网
        WifiConnected, // Wifi
        MobileConnected, // Mobile
        EthernetConnected, // Ethernet
        BluetoothConnected, // BluetoothConnected网络
        OtherConnected;// 其他网络

    }

    public static NetworkState getNetworkState(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no default network, which is handled the same as a network that
        // exists but is not connected.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // All five mobile sub-types collapse into MobileConnected, so a device on an MMS-only
            // or DUN bearer still reports mobile.
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:// Mobile 网络
                    return NetworkState.MobileConnected;

                case ConnectivityManager.TYPE_BLUETOOTH:
                    return NetworkState.BluetoothConnected;

                case ConnectivityManager.TYPE_ETHERNET:
                    return NetworkState.EthernetConnected;

                case ConnectivityManager.TYPE_WIFI:
                    return NetworkState.WifiConnected;

                // Any other type, such as VPN or WiMAX, lands here and still counts as connected
                // for isNetworkConnected.
                default:
                    return NetworkState.OtherConnected;
            }
        } else {
            return NetworkState.Disconnected;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkState state = getNetworkState(context);
        // True for every connected type, including Bluetooth and OtherConnected, not only Wi-Fi or
        // mobile.
        return (state != NetworkState.Disconnected);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkState state = getNetworkState(context);
        return (state == NetworkState.WifiConnected);
    }

    public static boolean isMobileConnected(Context context) {
        NetworkState state = getNetworkState(context);
        return (state == NetworkState.MobileConnected);
    }

    public static boolean isMobileDataEnabled(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            Class clz = telephonyManager.getClass();
            // getDeclaredMethod looks only at methods declared on the runtime class itself, not on
            // its superclasses.
            Method method = clz.getDeclaredMethod("getDataEnabled");
            if (method != null) {
                return (boolean) method.invoke(telephonyManager);
            }

        } catch (Exception e) {
            KspLog.debugWithThrowable(TAG,"toggleMobiWleData:", e);
        }
        // Reached when the reflective call throws, so false means either data is off or the state
        // could not be read.
        return false;
    }

    /**
     * Reports whether the Wi-Fi radio is switched on, not whether it is connected, and unlike its
     * neighbours it lets exceptions propagate.
     */
    public static boolean isWifiEnabled2(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    public static boolean isSimReady(Context context) {

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            // A null list, as when no subscription is active, falls through to false.
            List<SubscriptionInfo> subInfoList = subscriptionManager.getActiveSubscriptionInfoList();
            if (subInfoList != null) {
                for (SubscriptionInfo subscriptionInfo : subInfoList) {
                    int slotId = subscriptionInfo.getSimSlotIndex();
                    int simState = telephonyManager.getSimState(slotId);

                    // Any state other than absent or unknown counts, so a slot in
                    // SIM_STATE_PIN_REQUIRED makes this return true.
                    if (simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            KspLog.debugWithThrowable(TAG,"isSimReady:", e);
        }
        return false;
    }

    public static void setMobileDataEnabled(Context context, boolean enable) {

        try {
            SubscriptionManager sm = SubscriptionManager.from(context);
            // Gets the SIM slot index that carries default data, then the slot is turned into a
            // subscription id below.
            int defaultDataPhoneId = ReflectUtil.callObjectMethod(sm, Integer.TYPE, "getDefaultDataPhoneId", null);

            // If that slot has no active subscription the lookup yields null, the call throws, and
            // the catch below logs it with no change made.
            int defaultDataSubscriptionId = sm.getActiveSubscriptionInfoForSimSlotIndex(defaultDataPhoneId).getSubscriptionId();

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            Class clz = telephonyManager.getClass();
            // Looks up the hidden per-subscription overload that takes an int subscription id and
            // a boolean.
            Method method = clz.getDeclaredMethod("setDataEnabled", new Class[]{Integer.TYPE, Boolean.TYPE});
            if (method != null) {
                method.invoke(telephonyManager, defaultDataSubscriptionId, enable);
            }

        } catch (Exception e) {
            KspLog.debugWithThrowable(TAG,"toggleMobiWleData:", e);
        }
    }

    public static void setWifiEnabled2(Context context, boolean enabled) {

        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            // A refused or failed toggle is only logged, so callers get no signal that Wi-Fi
            // stayed in its old state.
            wifiManager.setWifiEnabled(enabled);

        } catch (Exception e) {
            KspLog.debugWithThrowable(TAG,"toggleWiFi:", e);
        }

    }
}
