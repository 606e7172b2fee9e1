/*
 * Probes network reachability and captive-portal state. performDetect looks for a proxy: first the
 * PAC file URL of the active network's HTTP proxy, then the http.proxyHost/http.proxyPort system
 * properties. With a proxy it probes that proxy URL once, following redirects; without one it
 * probes fixed http and https generate_204 URLs, not following redirects. Each probe stores a code
 * in a PortalProbeResult, where 204 means no portal, 599 a probe that could not finish, and 700 an
 * SSL failure. run times performDetect and keeps the result for getResult.
 */
package com.pridelia;

import android.net.LinkProperties;
import android.net.Network;
import android.net.ProxyInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.manager.EvroViaManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import app.netstate.NetUtil;
import app.netstate.WifiUtils;
import detection.DetectResult;
import detection.Detector;
import evrovia.log.EvroViaLog;

public class ConnectDetect implements Detector {
    /**
     * Set only by run and read by getResult, so it is null until run has completed.
     */
    ConnectDetectResult result;

    /**
     * Returns null when the active network has no link properties or no HTTP proxy; otherwise
     * returns the proxy's PAC URL, which may itself be null.
     */
    private Uri getProxyPacUrl() {
        Network network = NetUtil.getActiveNetwork(EvroViaManager.getInstance().getContext());
        LinkProperties properties = NetUtil.getLinkProperties(EvroViaManager.getInstance().getContext(), network);
        if (properties != null) {
            ProxyInfo info = properties.getHttpProxy();
            if (info != null) {
                return info.getPacFileUrl();
            }
            return null;
        }
        return null;
    }

    private InetSocketAddress getHttpProxyAddress() {
        String property = System.getProperty("http.proxyHost");
        String portProperty = System.getProperty("http.proxyPort");
        int port = Integer.parseInt(portProperty == null ? "-1" : portProperty);
        if (!TextUtils.isEmpty(property) && port != -1) {
            return new InetSocketAddress(property, port);
        }
        return null;
    }

    /**
     * Compares the resolved address as text with the Wi-Fi gateway string; it is false when either
     * is missing.
     */
    private boolean isGatewayAddress(InetAddress inetAddress) {
        String gateWay = WifiUtils.getGateway(EvroViaManager.getInstance().getContext());
        if (inetAddress == null || TextUtils.isEmpty(gateWay)) {
            return false;
        }
        String hostAddress = inetAddress.getHostAddress();
        EvroViaLog.info(" gateWay = " + gateWay + " hostAddress = " + hostAddress);
        return gateWay.equals(hostAddress);
    }

    /**
     * A DNS failure prints the trace and returns null, which probeUrl records as 599.
     */
    private InetAddress resolveHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        InetAddress inetAddress = null;
        try {
            inetAddress = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return inetAddress;
    }

    private PortalProbeResult probeUrl(URL url, boolean followRedirect) {
        PortalProbeResult portalProbeResult = new PortalProbeResult();
        portalProbeResult.setDetectUrl(url.toString());
        // 599: probe could not be completed, 700: SSL failure
        int probeCode = 599;
        // An empty host is answered with 599 without touching the network.
        if (TextUtils.isEmpty(url.getHost())) {
            portalProbeResult.setHttpResponseCode(599);
            return portalProbeResult;
        }
        InetAddress ia = resolveHost(url.getHost());
        // The request is made only when the host resolves to an address other than the gateway;
        // otherwise the code falls through to 599 at the end.
        if (ia != null && !isGatewayAddress(ia)) {
            HttpURLConnection urlConnection = null;
            try {
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setInstanceFollowRedirects(followRedirect);
                urlConnection.setConnectTimeout(4000);
                urlConnection.setReadTimeout(4000);
                urlConnection.setUseCaches(false);
                int responseCode = urlConnection.getResponseCode();
                // The Location header is recorded for any response code, and is null when absent.
                portalProbeResult.setRedirectUrl(urlConnection.getHeaderField("location"));
                String contentLengthHeader = urlConnection.getHeaderField("content-length");
                long contentLength = -1;
                try {
                    contentLength = Long.parseLong(contentLengthHeader);
                } catch (Exception e) {
                    // missing or malformed content-length keeps -1
                }
                EvroViaLog.info("url:" + url + " , httpResponseCode :" + responseCode);
                // On the proxy probe (followRedirect) a 200 is recorded as 204, meaning no portal.
                // On the direct probes a 200 counts only with a body: a Content-Length above 4,
                // else at least one byte read. Example: a 200 with Content-Length 0 reads -1 and
                // stays 599.
                if (responseCode == 200) {
                    if (followRedirect) {
                        probeCode = 204;
                    } else if (contentLength != -1 && contentLength > 4
                            || urlConnection.getInputStream().read() != -1) {
                        probeCode = responseCode;
                    }
                } else {
                    // Any other code, including 204 and redirects, is kept as is; redirects are
                    // not followed on the direct probes.
                    probeCode = responseCode;
                }
            } catch (SSLException e) {
                EvroViaLog.error(e.getMessage());
                probeCode = 700;
            } catch (IOException e) {
                EvroViaLog.error(e.getMessage());
            } catch (Throwable throwable) {
                // Unexpected throwables still disconnect before propagating; the normal paths
                // disconnect just below.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                throw throwable;
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            portalProbeResult.setHttpResponseCode(probeCode);
            return portalProbeResult;
        }
        portalProbeResult.setHttpResponseCode(599);
        return portalProbeResult;
    }

    public DetectResult performDetect() {
        InetSocketAddress httpProxyAddress;
        ConnectDetectResult result = new ConnectDetectResult();
        result.setType(getType());
        try {
            URL url = null;
            Uri uri = getProxyPacUrl();
            // Uri.EMPTY is treated the same as no PAC URL.
            if (!(uri == null || Uri.EMPTY.equals(uri))) {
                url = new URL(uri.toString());
            }
            boolean hasProxy = true;
            if (url == null) {
                httpProxyAddress = getHttpProxyAddress();
                if (httpProxyAddress == null) {
                    hasProxy = false;
                } else {
                    // Builds an http URL from the proxy host and port with an empty path, so the
                    // proxy itself is what gets probed.
                    url = new URL("http", httpProxyAddress.getHostName(), httpProxyAddress.getPort(), "");
                }
            }
            result.setHasProxy(hasProxy);
            EvroViaLog.info("hasProxy = " + hasProxy);
            if (hasProxy) {
                // In the proxy case the http and https results stay null, and in the direct case
                // the proxy result does.
                result.setProxyProbeResult(probeUrl(url, true));
            } else {
                result.setHttpProbeResult(probeUrl(new URL("http://connect.example/generate_204"), false));
                result.setHttpsProbeResult(probeUrl(new URL("https://connect.example/generate_204"), false));
            }
            // Status is 0 even when every probe fails; failures show only in the probe codes.
            result.setStatus(0);
        } catch (MalformedURLException e) {
            EvroViaLog.error(e.getMessage());
            result.setStatus(-1);
        }
        return result;
    }

    @Override
    public void run() {
        // Cost is measured with elapsedRealtime in milliseconds, so wall-clock changes do not
        // affect it.
        long starTime = SystemClock.elapsedRealtime();
        result = (ConnectDetectResult) performDetect();
        result.setCostTime(SystemClock.elapsedRealtime() - starTime);
    }

    /**
     * Classifies a probe code: 204 is no portal; any other code from 200 to 399 is success, which
     * ConnectDetectResult reads as a portal; everything else is an error. Examples: 302 is
     * success, 599 is an error, and 700 is an error that isSslError also flags.
     */
    public static class PortalProbeResult {
        private int mHttpResponseCode;
        private String redirectUrl;
        private String detectUrl;

        public boolean isError() {
            return !isNoPortal() && !isSuccess();
        }

        public boolean isSuccess() {
            return !isNoPortal() && mHttpResponseCode >= 200 && mHttpResponseCode <= 399;
        }

        public boolean isSslError() {
            return !isNoPortal() && !isSuccess() && mHttpResponseCode == 700;
        }

        public boolean isNoPortal() {
            return mHttpResponseCode == 204;
        }

        public void setDetectUrl(String detectUrl) {
            this.detectUrl = detectUrl;
        }

        public void setHttpResponseCode(int httpResponseCode) {
            mHttpResponseCode = httpResponseCode;
        }

        public void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }


        @Override
        public String toString() {
            return "PortalProbeResult{"
                    + "mHttpResponseCode=" + mHttpResponseCode
                    + ", redirectUrl='" + redirectUrl + '\''
                    + ", detectUrl='" + detectUrl + '\''
                    + '}';
        }
    }

    public static class ConnectDetectResult extends DetectResult {
        private PortalProbeResult httpProbeResult;
        private PortalProbeResult httpsProbeResult;
        private PortalProbeResult proxyProbeResult;
        private boolean hasProxy;

        /**
         * Uses the http probe when present, else the proxy probe, and never the https probe.
         * Example: a 302 on the http probe gives true, and a 204 gives false.
         */
        public boolean isPortalDetected() {
            if (httpProbeResult != null) {
                return httpProbeResult.isSuccess();
            }
            if (proxyProbeResult != null) {
                return proxyProbeResult.isSuccess();
            }
            return false;
        }

        public PortalProbeResult getHttpProbeResult() {
            return httpProbeResult;
        }

        public PortalProbeResult getHttpsProbeResult() {
            return httpsProbeResult;
        }

        public PortalProbeResult getProxyProbeResult() {
            return proxyProbeResult;
        }

        public boolean isProxy() {
            return hasProxy;
        }

        public void setHasProxy(boolean hasProxy) {
            this.hasProxy = hasProxy;
        }

        public void setHttpProbeResult(PortalProbeResult httpProbeResult) {
            this.httpProbeResult = httpProbeResult;
        }

        public void setHttpsProbeResult(PortalProbeResult httpsProbeResult) {
            this.httpsProbeResult = httpsProbeResult;
        }

        public void setProxyProbeResult(PortalProbeResult proxyProbeResult) {
            this.proxyProbeResult = proxyProbeResult;
        }

        @Override
        public String toString() {
            return "ConnectDetectResult{"
                    + "status=" + status
                    + ", type=" + type
                    + ", mCostTime=" + costTime
                    + "\n, mHttpProbeResult=" + httpProbeResult
                    + "\n, mHttpsProbeResult=" + httpsProbeResult
                    + "\n, mProxyProbeResult=" + proxyProbeResult
                    + "\n, hasProxy=" + hasProxy
                    + "\n}";
        }
    }



    @Override
    public int getType() {
        return 1008;
    }

    public DetectResult getResult() {
        return result;
    }
}
