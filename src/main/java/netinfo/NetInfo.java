package netinfo;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * The measurements of one request: times (elapsed-realtime ms) of its phases, sizes, the
 * connection it used, its answer or its error. The builder takes them as the request's events
 * come in; each connect attempt starts a new connection record (the last one is kept).
 */
public class NetInfo implements State {

    private final Map<String, Object> values;
    private final Throwable exception;

    private NetInfo(Builder builder) {
        this.values = new LinkedHashMap<>(builder.values);
        this.exception = builder.error;
    }

    public Throwable getException() {
        return exception;
    }

    public Object get(String name) {
        return values.get(name);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            sb.append("\r\n\t").append(e.getKey()).append(": ").append(e.getValue());
        }
        if (exception != null) {
            sb.append("\r\n\terror: ").append(exception);
        }
        return sb.toString();
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();
        private Throwable error;
        private int connections;

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder newConnection() {
            connections++;
            values.keySet().removeIf(k -> k.startsWith("connect.") );
            return put("connections", connections);
        }

        public Builder setHttpStart(long t) { return put("httpStart", t); }
        public Builder setHttpEnd(long t) { return put("httpEnd", t); }
        public Builder setUseCache(boolean useCache) { return put("useCache", useCache); }
        public Builder setCacheStoreStart(long t) { return put("cacheStoreStart", t); }
        public Builder setCacheStoreEnd(long t) { return put("cacheStoreEnd", t); }
        public Builder setHost(String host) { return put("host", host); }
        public Builder setUrl(String url) { return put("url", url); }
        public Builder setDnsStart(long t) { return put("dnsStart", t); }
        public Builder setDnsEnd(long t) { return put("dnsEnd", t); }
        public Builder setConnectStart(long t) { return put("connect.start", t); }
        public Builder setConnectEnd(long t) { return put("connect.end", t); }
        public Builder setSecureConnectStart(long t) { return put("connect.secureStart", t); }
        public Builder setSecureConnectEnd(long t) { return put("connect.secureEnd", t); }
        public Builder setConnectionAcquired(boolean acquired) { return put("connect.acquired", acquired); }
        public Builder setRemoteAddress(String address) { return put("connect.remoteAddress", address); }
        public Builder setProxy(String proxy) { return put("connect.proxy", proxy); }
        public Builder setProtocol(String protocol) { return put("connect.protocol", protocol); }
        public Builder setSocketTimeout(int timeout) { return put("connect.socketTimeout", timeout); }
        public Builder setTlsVersion(String version) { return put("connect.tlsVersion", version); }
        public Builder setHostMismatch(boolean mismatch) { return put("hostMismatch", mismatch); }
        public Builder setRequestHeadersStart(long t) { return put("requestHeadersStart", t); }
        public Builder setRequestHeadersSize(long size) { return put("requestHeadersSize", size); }
        public Builder setRequestBodySize(long size) { return put("requestBodySize", size); }
        public Builder setResponseHeadersStart(long t) { return put("responseHeadersStart", t); }
        public Builder setResponseHeadersSize(long size) { return put("responseHeadersSize", size); }
        public Builder setResponseBodySize(long size) { return put("responseBodySize", size); }
        public Builder setResponse(Response response) { return put("response", response == null ? null : response.message()); }
        public Builder setResponseCode(int code) { return put("responseCode", code); }
        public Builder setResponseConvertStart(long t) { return put("responseConvertStart", t); }
        public Builder setResponseConvertEnd(long t) { return put("responseConvertEnd", t); }

        public Builder setError(Throwable throwable) {
            this.error = throwable;
            return this;
        }

        public NetInfo build() {
            return new NetInfo(this);
        }
    }
}
