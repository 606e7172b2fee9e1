/*
 * Declares the per-request settings that the call observables accept before subscription, together
 * with the holders they store them in: CachePolicy for the cache flags and headers, and
 * RequestOptions2, which adds the timeout, the RetryConfig callback, a CallListener and a progress
 * listener.
 */
package http.cache.rx;

import app.http.cache.CacheOptions;
import app.retry.RetryConfig;

import com.fenrerex.http.CallListener;

import java.util.Map;

public interface RequestConfig {

    /**
     * The int is a bit set; the implementations shown derive three boolean options from it.
     */
    void setCachePolicy(int builder);

    String getUrl();

    void setTimeout(long timeout);

    void setHeaders(Map<String, String> headers);

    void setCallback(RetryConfig callback);

    void setProgressListener(CacheOptions progressListener);

    /**
     * 缓存策略
     */
    class CachePolicy {

        public boolean useCache;                // 允许使用内存缓存

        public boolean storeResponse;            // 存储服务器的响应

        public boolean forceNetwork;            // 强制网络

        public Map<String, String> headers;    // header
    }

    class RequestOptions2 extends CachePolicy {

        public long timeout;                // 超时时间

        public RetryConfig callback;    // 请求回调

        public CallListener requestStub;    // 请求stub

        public CacheOptions progressListener;    // 进度监听
    }
}
