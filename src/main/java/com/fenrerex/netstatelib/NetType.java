package com.fenrerex.netstatelib;

/**
 * The kinds of network connection the net-state helpers (app.netstate.NetUtil and its callers)
 * tell apart.
 */
public enum NetType {
    NONE,
    WIFI,
    ETHERNET,
    NET_CELLULAR,
    NET_2G,
    NET_3G,
    NET_4G,
    NET_VPN,
    NET_UNAVAILABLE,
    NET_UNKNOW
}
