/*
 * Reports connectivity from ConnectivityManager's active network: a raw type or -1, whether the
 * network is connected or Wi-Fi-like, and a coarse class code from 0 to 6 that getNetworkTypeName
 * turns into a label. Each method takes an optional Context and falls back to the one stored by
 * setAppContext.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 获取网络连接信息
 */
public class NetworkUtils {
    private static Context appContext;

    public static void setAppContext(Context context) {
        if (context instanceof Activity) {
            appContext = context.getApplicationContext();
        } else {
            appContext = context;
        }
    }


    /**
     * 获取当前网络类型, 无可用网络时返回 -1
     * 需要 android.Manifest.permission.ACCESS_NETWORK_STATE
     */
    public static int getNetworkType(Context context) {
        context = context != null ? context : appContext;
        if (context == null) {
            return -1;
        }
        // Gets the system service through the application context even when an Activity is passed
        // in.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return -1;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return -1;
        }
        // Returns a ConnectivityManager TYPE_ constant; -1 covers no context, no manager and no
        // active network, and is the value isConnected tests for.
        return networkInfo.getType();
    }

    /**
     * 当前网络是否可用
     */
    public static boolean isNetworkAvailable() {
        return isConnected(appContext);
    }

    public static boolean isConnected(Context context) {
        // Any active network counts here, without checking NetworkInfo.isConnected as
        // getNetworkClass does.
        return getNetworkType(context) != -1;
    }

    /**
     * 网络是否是 Wifi 网络
     */
    public static boolean isWifi(Context context) {
        context = context != null ? context : appContext;
        if (context == null) {
            return false;
        }
        ConnectivityManager conn = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo aN = conn.getActiveNetworkInfo();
        if (aN == null) {
            return false;
        } else {
            int i = aN.getType();
            // Ethernet and Bluetooth tethering are grouped with Wi-Fi, so a wired connection also
            // returns true.
            if (i == ConnectivityManager.TYPE_WIFI || i == ConnectivityManager.TYPE_ETHERNET || i == ConnectivityManager.TYPE_BLUETOOTH) {
                return true;
            }
            return false;
        }
    }

    public static boolean isWifi() {
        return isWifi(appContext);
    }

    public static int getNetworkClass(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        // Result codes: 0 is unmetered Wi-Fi, Ethernet or WiMAX; 6 is the same types when metered;
        // 1 is 2G; 2 is 3G; 3 is LTE; 4 is other mobile; 5 is not connected or any other type.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                    networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET ||
                    networkInfo.getType() == ConnectivityManager.TYPE_WIMAX) {
                ConnectivityManager manager = (ConnectivityManager) (context != null ? context : appContext).getSystemService(Context.CONNECTIVITY_SERVICE);
                // A metered Wi-Fi-like network gets its own code, 6, which getNetworkTypeName
                // labels "Hotspot".
                if (manager.isActiveNetworkMetered()) {
                    return 6;
                }
                return 0;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return 1;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return 2;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return 3;
                    default:
                        // Subtypes not listed fall back to the subtype name: "TD-SCDMA", "WCDMA"
                        // or "CDMA2000", in any case, map to 3G (2), and anything else maps to
                        // generic mobile (4).
                        String caseName = networkInfo.getSubtypeName();
                        if (caseName.equalsIgnoreCase("TD-SCDMA") || caseName.equalsIgnoreCase("WCDMA") || caseName.equalsIgnoreCase("CDMA2000")) {
                            return 2;
                        }
                        return 4;
                }
            }
        }
        return 5;
    }

    public static String getNetworkTypeName(Context context) {
        int networkType = getNetworkClass(context);
        // Labels follow the getNetworkClass codes, so 3 becomes "4g" and 5 becomes "none"; a code
        // outside 0 to 6 keeps "other".
        String typeName = "other";
        if (networkType == 1) {
            typeName = "2g";
        } else if (networkType == 2) {
            typeName = "3g";
        } else if (networkType == 3) {
            typeName = "4g";
        } else if (networkType == 4) {
            typeName = "mobile";
        } else if (networkType == 0) {
            typeName = "wifi";
        } else if (networkType == 5) {
            typeName = "none";
        } else if (networkType == 6) {
            typeName = "Hotspot";
        }
        return typeName;
    }

    /**
     * 返回 NetworkInfo
     */
    public static NetworkInfo getActiveNetworkInfo3() {
        return getActiveNetworkInfo2(appContext);
    }

    /**
     * Returns null when there is no context, no ConnectivityManager or no active network;
     * getNetworkClass relies on this to return 5.
     */
    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        context = context != null ? context : appContext;
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }
}
