package detection;

/**
 * The code each stage of a Wi-Fi diagnosis gave (0 = fine); NOT_DIAGNOSED for a stage that did
 * not run because an earlier one failed.
 */
public class DiagnoseReport implements DiagnoseResult {
    public static final int NOT_DIAGNOSED = -3;

    private int protocol = NOT_DIAGNOSED;
    private int networkParams = NOT_DIAGNOSED;
    private int linkQuality = NOT_DIAGNOSED;
    private int rssi = NOT_DIAGNOSED;
    private int dns = NOT_DIAGNOSED;
    private int connection = NOT_DIAGNOSED;
    private int latency = NOT_DIAGNOSED;

    public void setProtocolCode(int code) { protocol = code; }
    public void setNetworkParamsCode(int code) { networkParams = code; }
    public void setLinkQualityCode(int code) { linkQuality = code; }
    public void setRssiCode(int code) { rssi = code; }
    public void setDnsCode(int code) { dns = code; }
    public void setConnectionCode(int code) { connection = code; }
    public void setLatencyCode(int code) { latency = code; }

    public int getProtocolCode() { return protocol; }
    public int getProtocol() { return protocol; }
    public int getParameters() { return networkParams; }
    public int getLinkQuality() { return linkQuality; }
    public int getRssi() { return rssi; }
    public int getDns() { return dns; }
    public int getConnectivity() { return connection; }
    public int getLatency() { return latency; }

    @Override
    public String toString() {
        return "DiagnoseReport{protocol=" + protocol + ", networkParams=" + networkParams
                + ", linkQuality=" + linkQuality + ", rssi=" + rssi + ", dns=" + dns
                + ", connection=" + connection + ", latency=" + latency + '}';
    }
}
