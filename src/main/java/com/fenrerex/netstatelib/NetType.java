package com.fenrerex.netstatelib;

/** The kind of network the device is on, as app.netstate.NetUtil reports it. */
public enum NetType {
    NONE, WIFI, ETHERNET, NET_CELLULAR, NET_2G, NET_3G, NET_4G, NET_VPN, NET_UNAVAILABLE, NET_UNKNOW
}
