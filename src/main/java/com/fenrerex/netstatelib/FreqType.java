package com.fenrerex.netstatelib;

/** The Wi-Fi band of the current connection, as app.netstate.WifiUtils reads it. */
public enum FreqType {
    UNKNOWN,
    TYPE_2_4G,
    TYPE_5G
}
