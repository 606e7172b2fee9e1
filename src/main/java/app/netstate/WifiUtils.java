/*
 * Static helpers that read Wi-Fi state through one WifiManager cached per process: the connected
 * network's configuration, its IP assignment via reflection, gateway and IP address from DHCP
 * info, chip class, frequency band, signal level and link speed. Most lookups return null, -1, 0
 * or UNKNOWN when the manager or connection data is missing.
 */
package app.netstate;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.fenrerex.netstatelib.FreqType;

import java.lang.reflect.Field;
import java.util.List;

public final class WifiUtils {

    /**
     * Return codes of getChipType.
     */
    public static int TYPE_NORMAL = 1;
    public static int TYPE_RTL = 2;
    public static int TYPE_UNKNOWN = 3;

    private WifiUtils() {
    }

    private static volatile WifiManager wifiManager;

    /**
     * getDeclaredField searches only obj's own runtime class, so a field declared in a superclass
     * raises NoSuchFieldException; setAccessible lets private fields be read.
     */
    private static Object getPrivateField(Object obj, String name) throws SecurityException,
            NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        Field field = obj.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(obj);
    }

    /**
     * Double-checked locking on the volatile field creates the manager once, using the first
     * caller's context. If the lookup fails or yields null, the field stays null and later calls
     * try again.
     */
    public static WifiManager getWifiManager(Context context) {
        if (wifiManager == null) {
            synchronized (WifiUtils.class) {
                if (wifiManager == null) {
                    try {
                        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return wifiManager;
    }

    /**
     * Returns the first configured network whose networkId equals the current connection's. It
     * returns null with no manager, no connection info, no list, no match, or a SecurityException
     * from the lookups.
     */
    public static WifiConfiguration getCurrentConfiguration(Context context) {
        WifiManager localWifiManager = getWifiManager(context);
        if (localWifiManager == null) {
            return null;
        }
        WifiConfiguration wifiConfig = null;
        try {
            WifiInfo connectionInfo = localWifiManager.getConnectionInfo();
            List<WifiConfiguration> configList = localWifiManager.getConfiguredNetworks();
            if (connectionInfo != null && configList != null) {
                for (WifiConfiguration conf : configList) {
                    if (conf.networkId == connectionInfo.getNetworkId()) {
                        wifiConfig = conf;
                        break;
                    }
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return wifiConfig;
    }

    /**
     * conf must be non-null; this reads mIpConfiguration, then its ipAssignment, and throws if
     * either field is absent on that class.
     */
    public static Object getIpAssignment(WifiConfiguration conf)
            throws NoSuchFieldException, IllegalAccessException {
        Object ipConfiguration = getPrivateField(conf, "mIpConfiguration");
        return getPrivateField(ipConfiguration, "ipAssignment");
    }

    public static String getGateway(Context context) {
        WifiManager localWifiManager = getWifiManager(context);
        if (localWifiManager == null) {
            return null;
        }
        // IpFormatUtil.intToIp turns the int fields of getDhcpInfo into text.
        DhcpInfo info = localWifiManager.getDhcpInfo();
        return IpFormatUtil.intToIp(info.gateway);
    }

    public static String getIpAddress(Context context) {
        WifiManager localWifiManager = getWifiManager(context);
        if (localWifiManager == null) {
            return null;
        }
        DhcpInfo info = localWifiManager.getDhcpInfo();
        return IpFormatUtil.intToIp(info.ipAddress);
    }

    public static int getChipType(Context context) {
        String chip = NetUtil.getWifiChip();
        // TextUtils.isEmpty covers both a null and an empty chip name.
        if (TextUtils.isEmpty(chip)) {
            return TYPE_UNKNOWN;
        }
        // Matching is exact and case-sensitive, so "RTL8723DS" falls through to TYPE_NORMAL.
        if ("rtl8723ds".equals(chip) || "rtl8723du".equals(chip)
                || "rtl8189fs".equals(chip) || "rtl8188gtvu".equals(chip)) {
            return TYPE_RTL;
        }
        return TYPE_NORMAL;
    }

    public static int getFrequency(Context context) {
        // -1 marks no manager, no connection info or no BSSID; otherwise the value is the
        // connection frequency in MHz.
        int frequency = -1;
        WifiManager localWifiManager = getWifiManager(context);
        if (localWifiManager != null) {
            WifiInfo conn = localWifiManager.getConnectionInfo();
            if (conn != null && conn.getBSSID() != null) {
                frequency = conn.getFrequency();
            }
        }
        return frequency;
    }

    public static FreqType getFreqType(Context context) {
        FreqType type = FreqType.UNKNOWN;
        // For example, 2437 gives TYPE_2_4G, 5180 gives TYPE_5G, and -1 or 5955 give UNKNOWN.
        int freq = getFrequency(context);
        if (is24GHz(freq)) {
            type = FreqType.TYPE_2_4G;
        } else if (is5GHz(freq)) {
            type = FreqType.TYPE_5G;
        }
        return type;
    }

    public static WifiInfo getConnectionInfo(Context context) {
        WifiInfo info = null;
        WifiManager localWifiManager = getWifiManager(context);
        if (localWifiManager != null) {
            info = localWifiManager.getConnectionInfo();
        }
        return info;
    }

    public static float getSignalStrength(Context context) {
        int signal = 0;
        WifiManager localWifiManager = getWifiManager(context);
        if (localWifiManager != null) {
            WifiInfo conn = localWifiManager.getConnectionInfo();
            if (conn != null && conn.getSSID() != null) {
                // calculateSignalLevel with 100 levels yields 0 to 99, and dividing by 100 then
                // multiplying by 100 keeps that value, so level 73 returns 73.0 up to float
                // rounding; with no SSID the result is 0.
                signal = WifiManager.calculateSignalLevel(conn.getRssi(), 100);
                return (signal / 100.0F) * 100;
            }
        }
        return 0.0F;
    }

    public static int getLinkSpeed(Context context) {
        // 0 when there is no manager, connection info or SSID; otherwise WifiInfo reports the
        // speed in Mbps.
        int speedLink = 0;
        WifiManager localWifiManager = getWifiManager(context);
        if (localWifiManager != null) {
            WifiInfo conn = localWifiManager.getConnectionInfo();
            if (conn != null && conn.getSSID() != null) {
                speedLink = conn.getLinkSpeed();
            }
        }
        return speedLink;
    }

    public static boolean is24GHz(int frequency) {
        // Bounds are exclusive: 2400 and 2500 themselves give false.
        return frequency > 2400 && frequency < 2500;
    }

    public static boolean is5GHz(int frequency) {
        // Bounds are exclusive, so 4900 and 5900 give false.
        return frequency > 4900 && frequency < 5900;
    }
}
