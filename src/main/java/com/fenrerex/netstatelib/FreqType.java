package com.fenrerex.netstatelib;

/** The Wi-Fi band of the current connection (app.netstate.WifiUtils.getFreqType). */
public enum FreqType {
    UNKNOWN, TYPE_2_4G, TYPE_5G
}
