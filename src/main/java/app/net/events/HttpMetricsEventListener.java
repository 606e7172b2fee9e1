/*
 * Records the timing, size and connection details of one HTTP request into a NetInfo.Builder, fed
 * by OkHttp's EventListener callbacks and by the request-lifecycle hooks it overrides from
 * DefaultHttpRequest. onHttpError creates a fresh builder and stamps the start time. Every other
 * hook that writes metrics dereferences that builder, so onHttpError must run before them or they
 * throw NullPointerException. Timestamps come from SystemClock.elapsedRealtime, a monotonic clock,
 * so durations are differences between two stamps. Subclasses read the protected builder to
 * produce the final NetInfo, and each onHttpError call discards whatever the previous builder
 * held.
 */
package app.net.events;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketException;
import java.util.List;

import app.http.cache.CacheOptions;
import app.retry.RetryConfig;
import netinfo.NetInfo;
import evrovia.log.EvroViaLog;
import request.DefaultHttpRequest;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class HttpMetricsEventListener extends DefaultHttpRequest {

    private static final String TAG = "HttpEventListener";

    /**
     * Replaced, not reset, for each request; null until onHttpError first runs.
     */
    protected NetInfo.Builder metricsBuilder;

    /**
     * Returns null instead of throwing when reading the URL fails.
     */
    private String requestUrl(Call call) {
        String string = null;
        try {
            string = call.request().url().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * Hook names and the builder fields they fill differ throughout this class; the log tag in
     * each hook names the field it fills, e.g. onCallStart fills the cache-store end.
     */
    @Override
    public void onCallStart() {
        EvroViaLog.debug(TAG,"->cacheStoreEnd");
        metricsBuilder.setCacheStoreEnd(SystemClock.elapsedRealtime());
    }

    @Override
    public void onCallFinish() {
        EvroViaLog.debug(TAG,"->cacheStoreStart");
        metricsBuilder.setCacheStoreStart(SystemClock.elapsedRealtime());
    }

    @Override
    public void onError(EventListener listener, Throwable throwable) {
        EvroViaLog.debug(TAG,"->executeEnd");
        // Only the throwable is kept; no end timestamp is stamped on error.
        metricsBuilder.setError(throwable);
    }

    @Override
    public void callStart(Call call) {
        EvroViaLog.debug(TAG,"->callStart");
        // The host is read straight from the request URL, so an exception here propagates, while
        // the full URL goes through requestUrl and falls back to null.
        final String host = call.request().url().host();
        metricsBuilder.setHost(host).setUrl(requestUrl(call));
    }

    @Override
    public void callEnd(Call call) {
        // Only logged; nothing is recorded for callEnd, callFailed, connectFailed or the other
        // log-only hooks.
        EvroViaLog.debug(TAG,"->callEnd");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        EvroViaLog.debug(TAG,"->callFailed");
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                           @Nullable Protocol protocol) {
        EvroViaLog.debug(TAG,"->connectEnd");
        metricsBuilder.setConnectEnd(SystemClock.elapsedRealtime());

    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                              @Nullable Protocol protocol, IOException ioe) {
        EvroViaLog.debug(TAG,"->connectFailed");
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        EvroViaLog.debug(TAG,"->connectStart");
        // newConnection is called for each connect attempt before its start is stamped; connectEnd
        // stamps the end without it.
        metricsBuilder.newConnection().setConnectStart(SystemClock.elapsedRealtime());
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        EvroViaLog.debug(TAG,"->connectionAcquired");
        Handshake handshake = connection.handshake();
        Protocol protocol = connection.protocol();
        Proxy proxy = connection.route().proxy();
        InetSocketAddress isa = connection.route().socketAddress();

        String ip = isa.getAddress().getHostAddress();
        int ipPort = isa.getPort();
        // Stays -1 when the socket's timeout can't be read; a 0 from getSoTimeout means no
        // timeout.
        int socketTimeOut = -1;
        try {
            socketTimeOut = connection.socket().getSoTimeout();
        } catch (SocketException ignored) {
        }
        HttpUrl callUrl = call.request().url();
        HttpUrl connectUrl = connection.route().address().url();
        // the route's host differs from the requested host
        if (!callUrl.host().equals(connectUrl.host())) {
            // The flag is only ever set to true here, never cleared, so once one acquired
            // connection mismatches, the builder keeps it.
            metricsBuilder.setHostMismatch(true);
        }

        // The remote address is the resolved IP and port joined by a colon; a direct route's proxy
        // prints as DIRECT.
        metricsBuilder.setConnectionAcquired(true)
               .setRemoteAddress(ip + ":" + ipPort)
               .setProxy(proxy.toString())
               .setProtocol(protocol.toString())
               .setSocketTimeout(socketTimeOut);

        // Handshake is null for plain HTTP connections, so the TLS version is left unset there.
        if (handshake != null) {
            metricsBuilder.setTlsVersion(handshake.tlsVersion().javaName());
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        EvroViaLog.debug(TAG,"->connectionReleased");
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        EvroViaLog.debug(TAG,"->dnsEnd");
        metricsBuilder.setDnsEnd(SystemClock.elapsedRealtime());
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        EvroViaLog.debug(TAG,"->dnsStart");
        metricsBuilder.setDnsStart(SystemClock.elapsedRealtime());
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        EvroViaLog.debug(TAG,"->requestBodyEnd");
        metricsBuilder.setRequestBodySize(byteCount);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        EvroViaLog.debug(TAG,"->requestHeadersEnd");
        // Counts the URL without its host plus the header bytes: a 21-character URL with an
        // 11-character host and 50 header bytes gives 21 - 11 + 50 = 60.
        int urlLength = request.url().toString().length() - request.url().host().length();
        metricsBuilder.setRequestHeadersSize(urlLength + request.headers().byteCount());
    }

    @Override
    public void onRetry(EventListener listener) {
        EvroViaLog.debug(TAG,"->executeStart");
    }

    @Override
    public void onResponse(EventListener listener, int statusCode, Response response) {
        EvroViaLog.debug(TAG,"->httpEnd");
        metricsBuilder.setResponse(response).setResponseCode(statusCode);
        metricsBuilder.setHttpEnd(SystemClock.elapsedRealtime());
    }

    @Override
    public void onRequestBegin() {
        EvroViaLog.debug(TAG,"->responseConvertEnd");
        metricsBuilder.setResponseConvertEnd(SystemClock.elapsedRealtime());
    }

    @Override
    public void onHttpError(EventListener listener, int callFrom, RetryConfig config) {
        EvroViaLog.debug(TAG,"->httpStart");
        // A new builder per request, so nothing from an earlier request carries over; whether the
        // cache is used is decided from callFrom by CacheOptions.
        metricsBuilder = new NetInfo.Builder();
        metricsBuilder.setUseCache(CacheOptions.usesCache(callFrom));
        metricsBuilder.setHttpStart(SystemClock.elapsedRealtime());
    }

    @Override
    public void requestBodyStart(Call call) {
        EvroViaLog.debug(TAG,"->requestBodyStart");
    }

    @Override
    public void onRequestEnd() {
        EvroViaLog.debug(TAG,"->responseConvertStart");
        metricsBuilder.setResponseConvertStart(SystemClock.elapsedRealtime());
    }

    @Override
    public void requestHeadersStart(Call call) {
        EvroViaLog.debug(TAG,"->requestHeadersStart");
        metricsBuilder.setRequestHeadersStart(SystemClock.elapsedRealtime());
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        EvroViaLog.debug(TAG,"->responseBodyEnd: " + byteCount);
        metricsBuilder.setResponseBodySize(byteCount);
    }

    @Override
    public void responseBodyStart(Call call) {
        EvroViaLog.debug(TAG,"->responseBodyStart");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        EvroViaLog.debug(TAG,"->responseHeadersEnd");
        // A failure reading the headers is printed and leaves the header size unset rather than
        // aborting the call.
        try {
            metricsBuilder.setResponseHeadersSize(response.headers().byteCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        EvroViaLog.debug(TAG,"->responseHeadersStart");
        metricsBuilder.setResponseHeadersStart(SystemClock.elapsedRealtime());
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        EvroViaLog.debug(TAG,"->secureConnectEnd");
        metricsBuilder.setSecureConnectEnd(SystemClock.elapsedRealtime());
    }

    @Override
    public void secureConnectStart(Call call) {
        EvroViaLog.debug(TAG,"->secureConnectStart");
        metricsBuilder.setSecureConnectStart(SystemClock.elapsedRealtime());
    }
}
