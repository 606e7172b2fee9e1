package com.fenrerex.tvhome.network.ipcapture;

/**
 * The last OutIp captured, or null while none is.
 */
public final class OutIpHolder {
    private static volatile OutIp outIp;

    private OutIpHolder() {
    }

    public static OutIp getOutIp() {
        return outIp;
    }

    public static void setOutIp(OutIp ip) {
        outIp = ip;
    }
}
