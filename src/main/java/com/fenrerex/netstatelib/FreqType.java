package com.fenrerex.netstatelib;

/**
 * The band of the Wi-Fi network the device is on.
 */
public enum FreqType {
    UNKNOWN, TYPE_2_4G, TYPE_5G
}
