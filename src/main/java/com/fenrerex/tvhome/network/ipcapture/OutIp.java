package com.fenrerex.tvhome.network.ipcapture;

/**
 * The device's address as seen from outside (ip and port) and the address the backend reported
 * (xip), sent with failed-request statistics.
 */
public class OutIp {
    private final String ip;
    private final String port;
    private final String xip;

    public OutIp(String ip, String port, String xip) {
        this.ip = ip;
        this.port = port;
        this.xip = xip;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getXip() {
        return xip;
    }
}
