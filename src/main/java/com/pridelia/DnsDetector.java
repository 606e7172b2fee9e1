/*
 * Checks name resolution and reachability in one pass. detect() resolves two fixed hostnames and
 * keeps one address per name unless that address matches the Wi-Fi gateway; it then pings every
 * kept address and folds the outcomes into one aggregate ping result. The nested result type
 * carries both halves, so callers can test the lookup alone or lookup and ping together. run()
 * wraps detect() to stamp the elapsed time. getResult() returns whatever the last detect() stored,
 * so it is null until one has run.
 */
package com.pridelia;

import android.os.SystemClock;
import android.text.TextUtils;

import com.manager.EvroViaManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import detection.Detector;
import detection.DetectResult;
import detection.PingDetectResult;
import detection.PingDetector;
import evrovia.log.EvroViaLog;
import app.netstate.WifiUtils;

public class DnsDetector implements Detector {
    /**
     * The inherited status reflects resolution alone. The aggregate ping outcome is held
     * separately in pingResult.
     */
    public class DnsDetectResult extends DetectResult {
        private List<InetAddress> addressList;
        private long avgDelay;
        private PingDetectResult pingResult;

        public DnsDetectResult() {
        }

        public void setAddressList(List<InetAddress> addressList) {
            this.addressList = addressList;
        }

        public void setAvgDelay(long avgDelay) {
            this.avgDelay = avgDelay;
        }

        public long getAvgDelay() {
            return this.avgDelay;
        }

        public void setPingResult(PingDetectResult pingResult) {
            this.pingResult = pingResult;
        }

        public PingDetectResult getPingResult() {
            return this.pingResult;
        }

        /**
         * A missing ping result counts as failure. That is the case whenever resolution kept no
         * address, because pings are skipped then.
         */
        public boolean isPingSuccess() {
            DetectResult pingResult = this.pingResult;
            return pingResult != null && pingResult.isSuccess();
        }

        public boolean isDnsSuccess() {
            return super.isSuccess();
        }

        /**
         * A result is successful only when resolution and the aggregate ping both succeeded.
         * WifiDiagnoser uses isDnsSuccess() where it needs the lookup alone.
         */
        public boolean isSuccess() {
            return isDnsSuccess() && isPingSuccess();
        }

        public String toString() {
            return "DnsDetectResult{status=" + this.status + ", type=" + this.type + ", dnsAvgDelay=" + this.avgDelay + ", mCostTime=" + this.costTime + "\n, mAddressList=" + this.addressList.toString() + "\n, mPingDetectResult=" + this.pingResult + '}';
        }
    }

    private static final String[] probeHosts = new String[]{"www.qq.com", "www.baidu.com"};
    private DnsDetectResult result;

    public DetectResult getResult() {
        return this.result;
    }

    public int getType() {
        return 1006;
    }

    /**
     * detect() returns the same object it stored in the result field, so the cost time set here is
     * visible through getResult().
     */
    public void run() {
        long startTime = SystemClock.elapsedRealtime();
        DetectResult result = detect();
        result.setCostTime(SystemClock.elapsedRealtime() - startTime);
    }


    /**
     * Timing covers the whole loop, including failed lookups and gateway checks, and is divided by
     * the number of probe hosts, not by the number of addresses kept. For example, 300 ms spent on
     * both hosts gives 150 even if one lookup threw.
     */
    private List<InetAddress> resolveHosts(DnsDetectResult result) {
        long useTime = SystemClock.elapsedRealtime();
        List<InetAddress> addressList = new ArrayList<>();
        for (int i = 0; i < probeHosts.length; i++) {
            String host = probeHosts[i];
            try {
                InetAddress[] inetAddresses = InetAddress.getAllByName(host);
                InetAddress inetAddress = pickIpv4Address(inetAddresses);
                // An answer equal to the gateway is dropped, so detect() treats it the same as a
                // failed lookup.
                if (!isGatewayAddress(inetAddress)) {
                    addressList.add(inetAddress);
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }

        result.setAvgDelay((SystemClock.elapsedRealtime() - useTime) / (long) probeHosts.length);
        result.setAddressList(addressList);
        return addressList;
    }

    // Prefers an IPv4 address, otherwise falls back to the first one
    private InetAddress pickIpv4Address(InetAddress[] inetAddresses) {
        if (inetAddresses == null) {
            return null;
        }
        for (InetAddress address : inetAddresses) {
            if (address instanceof Inet4Address) {
                return address;
            }
        }
        return inetAddresses[0];
    }


    /**
     * Returns false when the address is null or no gateway is known, so nothing is filtered then.
     * Otherwise it compares the gateway string with the address's textual form.
     */
    private boolean isGatewayAddress(InetAddress address) {
        String gateWay = WifiUtils.getGateway(EvroViaManager.getInstance().getContext());
        if (address == null || TextUtils.isEmpty(gateWay)) {
            return false;
        }
        String hostAddress = address.getHostAddress();
        EvroViaLog.info("isDnsAddressSameWithGateway  gateWay = " + gateWay + " hostAddress = " + hostAddress);
        return gateWay.equals(hostAddress);
    }


    /**
     * Each address gets its own three-ping detector, and only results with error code 0 enter the
     * averages. The aggregate is attached before its status is set; this still works because the
     * same object is updated afterwards.
     */
    private void pingAddresses(DnsDetectResult result, List<InetAddress> addresses) {
        long startTime = SystemClock.elapsedRealtime();
        List<PingDetectResult> pingResults = new ArrayList<>();
        for (int i = 0; i < addresses.size(); i++) {
            InetAddress address = addresses.get(i);
            String hostAddress = address.getHostAddress();
            PingDetector task = new PingDetector() {
                protected String getHost() {
                    return hostAddress;
                }

                protected int getCount() {
                    return 3;
                }

                public int getType() {
                    return 1007;
                }

                public void run() {
                }
            };
            task.execute();
            PingDetectResult pingResult = (PingDetectResult) task.execute();
            EvroViaLog.info("pingDns  result = " + pingResult.toString());
            if (pingResult.getErrorCode() == 0) {
                pingResults.add(pingResult);
            }
        }
        PingDetectResult pingDetectResult = new PingDetectResult();
        long costTime = SystemClock.elapsedRealtime() - startTime;
        pingDetectResult.setCostTime(costTime);
        pingDetectResult.setType(1007);
        result.setPingResult(pingDetectResult);
        int size = pingResults.size();
        // Delay and loss are plain means over the successful pings. For example, delays 40 and 60
        // with losses 0 and 20 give avgDelay 50 and loss 10. If none succeeded, status becomes -1
        // and no averages are recorded.
        if (size > 0) {
            float packageLossPercent = 0.0f;
            float avgDelay = 0.0f;
            pingDetectResult.setStatus(0);
            for (int i = 0; i < size; i++) {
                PingDetectResult pingResult2 = pingResults.get(i);
                avgDelay += pingResult2.getDelay();
                packageLossPercent += pingResult2.getLossPercent();
            }
            avgDelay /= (float) size;
            packageLossPercent /= (float) size;
            pingDetectResult.setAvgDelay(avgDelay);
            pingDetectResult.setPackageLossPercent(packageLossPercent);
            EvroViaLog.info("pingDns  avgDelay = " + avgDelay + " packageLossPercent = " + packageLossPercent);
            return;
        }
        pingDetectResult.setStatus(-1);
    }

    /**
     * Each call replaces the stored result with a fresh one. Status 0 needs at least one kept
     * address, and pings run only then, so a failed resolution leaves the ping result null.
     */
    public DetectResult detect() {
        DnsDetectResult result = new DnsDetectResult();
        this.result = result;
        result.setType(getType());

        List<InetAddress> addresses = resolveHosts(result);
        if (addresses.size() > 0) {
            EvroViaLog.info("probeDNS succeed");
            result.setStatus(0);
            pingAddresses(result, addresses);
        } else {
            EvroViaLog.info("probeDNS failed");
            result.setStatus(-1);
        }

        return result;
    }
}
