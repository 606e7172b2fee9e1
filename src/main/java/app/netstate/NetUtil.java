/*
 * Static helpers that read network facts from Android system services: the current connection
 * type, link properties packed into LinkInfo, the Wi-Fi chip system property and lists of DNS
 * servers. ConnectivityManager and TelephonyManager are looked up from the first context given and
 * cached in static fields for later calls. getNetType uses the legacy active NetworkInfo first and
 * falls back to NetworkCapabilities. getDnsServers2 tries three DNS sources in turn. Failures
 * mostly come back as placeholder values, empty lists or null rather than as exceptions.
 */
package app.netstate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fenrerex.netstatelib.NetType;

import log.LogDispatcher;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class NetUtil {

    /**
     * Filled on first use by getConnectivityManager and never cleared. If the service lookup
     * returns null, the lookup is repeated on the next call.
     */
    private static ConnectivityManager connectivityManager;

    public static Network getActiveNetwork(Context context) {
        ConnectivityManager cm = NetUtil.getConnectivityManager(context);
        if (cm != null) {
            return cm.getActiveNetwork();
        }
        return null;
    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    public static LinkInfo getActiveLinkInfo(Context context) {
        ConnectivityManager cm = NetUtil.getConnectivityManager(context);
        if (cm != null) {
            // A null result from getLinkProperties becomes an empty LinkInfo in toLinkInfo.
            return toLinkInfo(cm.getLinkProperties(cm.getActiveNetwork()));
        }
        return new LinkInfo();
    }

    public static LinkInfo getLinkInfo(Context context, Network network) {
        if (network != null) {
            ConnectivityManager cm = NetUtil.getConnectivityManager(context);
            if (cm != null) {
                return toLinkInfo(cm.getLinkProperties(network));
            }
        }
        return new LinkInfo();
    }

    public static LinkInfo toLinkInfo(LinkProperties lp) {
        if (lp != null) {

            int v = Build.VERSION.SDK_INT;
            String domains = lp.getDomains();
            String ifaceName = lp.getInterfaceName();
            // The private DNS name is read only on API 28 and above. Older devices get the literal
            // text "null", not a null reference.
            String privateDns = v >= 28 ? lp.getPrivateDnsServerName() : "null";

            return new LinkInfo(domains, ifaceName, privateDns);
        }

        return new LinkInfo();
    }

    public static LinkProperties getLinkProperties(Context context, Network network) {
        ConnectivityManager cm = NetUtil.getConnectivityManager(context);
        if (cm != null && network != null) {
            return cm.getLinkProperties(network);
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    private static NetType getMobileNetType(Context context) {
        return mapMobileType(getTelephonyManager(context).getNetworkType());
    }

    /**
     * 获取当前网络类型
     */
    public static NetType getNetType(Context context) {
        ConnectivityManager cm = NetUtil.getConnectivityManager(context);
        // NET_UNAVAILABLE means the service itself is missing, unlike NONE, which means there is
        // no network.
        if (cm == null) {
            return NetType.NET_UNAVAILABLE;
        }
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            // With no legacy active network info, the type comes from capabilities, and an
            // undetermined result is mapped to NONE. Callers therefore see either a concrete type
            // or NONE on this path.
            NetType type = getNetTypeFromCapabilities(cm);
            return type == NetType.NET_UNKNOW ? NetType.NONE : type;
        }
        return mapNetworkType(context, activeNetworkInfo.getType());
    }

    /**
     * Transports are tested in a fixed order, so a network that reports both Wi-Fi and VPN is
     * classed as WIFI. No active network gives NONE. An active network with no capabilities, or
     * with none of the four transports, gives NET_UNKNOW.
     */
    private static NetType getNetTypeFromCapabilities(ConnectivityManager cm) {
        Network net = cm.getActiveNetwork();
        if (net != null) {
            NetworkCapabilities nc = cm.getNetworkCapabilities(net);
            if (nc != null) {
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return NetType.WIFI;
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return NetType.ETHERNET;
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return NetType.NET_CELLULAR;
                } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return NetType.NET_VPN;
                }
            }
        } else {
            return NetType.NONE;
        }
        return NetType.NET_UNKNOW;
    }

    /**
     * Groups the integer from TelephonyManager.getNetworkType into 2G, 3G or 4G buckets. Any value
     * not listed, including 0, falls through to NET_UNKNOW.
     */
    private static NetType mapMobileType(int networkType) {
        switch (networkType) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return NetType.NET_2G;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return NetType.NET_3G;
            case 13:
                return NetType.NET_4G;
        }
        return NetType.NET_UNKNOW;
    }

    private static TelephonyManager telephonyManager;

    public static TelephonyManager getTelephonyManager(Context context) {
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return telephonyManager;
    }

    private static String wifiChipCache;

    public static String getWifiChip() {
        // Only a non-empty result is cached, so on a device with neither property both are read
        // again on every call.
        if (!TextUtils.isEmpty(wifiChipCache)) {
            return wifiChipCache;
        }
        // wlan.wifi_chip is tried first, and net.wifi_chip only if the first is empty or missing.
        wifiChipCache = SystemPropUtil.getSystemProperty("wlan.wifi_chip", "");
        if (TextUtils.isEmpty(wifiChipCache)) {
            wifiChipCache = SystemPropUtil.getSystemProperty("net.wifi_chip", "");
        }
        return wifiChipCache;
    }

    /**
     * Maps the legacy ConnectivityManager TYPE_* value. A mobile type is refined through the
     * telephony network type. Any other type is logged and reported as NET_UNKNOW.
     */
    private static NetType mapNetworkType(Context context, int type1) {
        NetType type = NetType.NET_UNKNOW;
        switch (type1) {
            case ConnectivityManager.TYPE_MOBILE:
                type = getMobileNetType(context);
                break;
            case ConnectivityManager.TYPE_WIFI:
                type = NetType.WIFI;
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                type = NetType.ETHERNET;
                break;
            default:
                LogDispatcher.debug("NetUtil", "netype: " + type1);
                break;
        }
        return type;
    }

    /**
     * Reads net.dns1 to net.dns4 in key order through SystemProperties.get(String), called by
     * reflection, and skips empty values and duplicates. Any failure stops the loop and returns
     * what was collected so far, which may be nothing.
     */
    public static List<String> getSystemDnsServers() {
        ArrayList<String> dnsList = new ArrayList<String>();
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getMethod("get", new Class[]{String.class});
            String DNS[] = new String[]{"net.dns1", "net.dns2", "net.dns3", "net.dns4"};
            for (int i = 0; i < DNS.length; i++) {
                String dns = (String) method.invoke(null, DNS[i]);
                if (dns != null && !"".equals(dns) && !dnsList.contains(dns)) {
                    dnsList.add(dns);
                }
            }
        } catch (Exception e) {
        }
        return dnsList;
    }

    /**
     * Returns the first non-empty list from three sources: system properties, then Wi-Fi DHCP,
     * then the link properties of networks of the active type. The third source's list is returned
     * even when it is empty, and any exception yields null instead of a list.
     */
    public static List<String> getDnsServers2(Context context) {
        try {
            List<String> dns = null;
            dns = getSystemDnsServers();
            if (dns != null && !dns.isEmpty()) {
                return dns;
            }

            dns = getDnsFromWifi(context);
            if (dns != null && !dns.isEmpty()) {
                return dns;
            }

            dns = getDnsFromNetworks(context);
            if (dns != null && dns.isEmpty()) {
                return dns;
            }
            return dns;
        } catch (Exception e) {
            return null;
        }
    }

    // 通过active network获取设置的dns
    private static List<String> getDnsFromNetworks(Context context) {
        // Collects DNS servers from every network, not only the active one, whose legacy type
        // matches the active network's type, and keeps duplicates. With no context, no manager or
        // no active network info the list is empty.
        List<String> dnsList = new ArrayList<String>();

        NetworkInfo activeInfo = null;
        Network[] netarray = null;

        if (context != null) {
            ConnectivityManager connManager = getConnectivityManager(context);
            if (connManager != null) {
                activeInfo = connManager.getActiveNetworkInfo();
                netarray = connManager.getAllNetworks();
                for (Network network : netarray) {
                    NetworkInfo info = connManager.getNetworkInfo(network);
                    LinkProperties lp = connManager.getLinkProperties(network);
                    if (lp != null && info != null && activeInfo != null && (info.getType() == activeInfo.getType())) {
                        for (InetAddress addr : lp.getDnsServers()) {
                            dnsList.add(addr.getHostAddress());
                        }
                    }
                }
            }
        }
        return dnsList;
    }

    // 当wifi或其他上网方式都没有开启,返回的列表是空
    private static List<String> getDnsFromWifi(Context context) {
        List<String> wifiDns = new ArrayList<String>();

        try {
            WifiManager wifiManager = WifiUtils.getWifiManager(context);

            // DHCP DNS is read only while Wi-Fi is enabled. Any exception leaves the list as it
            // was built up to that point.
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                if (dhcpInfo != null) {
                    // A value of zero means no DNS entry. intToIp reads the int low byte first, so
                    // 0x0101A8C0 becomes 192.168.1.1.
                    if (dhcpInfo.dns1 != 0) {
                        wifiDns.add(IpFormatUtil.intToIp(dhcpInfo.dns1));
                    }
                    if (dhcpInfo.dns2 != 0) {
                        wifiDns.add(IpFormatUtil.intToIp(dhcpInfo.dns2));
                    }
                }
            }
        } catch (Exception e) {
        }

        return wifiDns;
    }
}
