package netinfo;

import java.util.HashMap;
import java.util.Map;

import http.cache.rx.RequestConfig;

/**
 * A failed request on its way through the diagnosis: its measurements, the request's headers and
 * the diagnosis results added to them as parameters. Diagnosis and fixing apply only to a request
 * that went to the network (not one answered from the cache).
 */
public class DiagState implements State {

    private final NetInfo client;
    private final boolean viaNetwork;
    private final Map<String, String> headers = new HashMap<>();

    public DiagState(NetInfo client, RequestConfig.CachePolicy policy) {
        this.client = client;
        this.viaNetwork = policy == null || !policy.useCache || policy.forceNetwork;
        if (policy != null && policy.headers != null) {
            headers.putAll(policy.headers);
        }
    }

    public NetInfo getClient() {
        return client;
    }

    public boolean isDiagnoseEnabled() {
        return viaNetwork;
    }

    public boolean isFixEnabled() {
        return viaNetwork;
    }

    public void addParam(String key, String value) {
        headers.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
