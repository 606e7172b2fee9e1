/*
 * Describes one HTTP request: URL, headers, cache and retry options, an activity, a callback and a
 * tag. It also carries result fields (block, exception, fromMemory) and start-time tracking.
 * Instances come from the constructor or from RequestBuilder.build, which copies the builder's
 * fields; useCache, block, exception and fromMemory keep their defaults there. isSameRequest
 * treats two requests as equal on URL and the isCurPage header alone.
 */
package com.fenrerex.tvhome.app;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import app.http.cache.CacheOptions;
import app.retry.RetryConfig;

import com.fenrerex.http.exception.PWException;
import com.fenrerex.tvhome.model.Block;
import com.fenrerex.tvhome.model.DisplayItem;

import java.util.HashMap;
import java.util.Map;

/**
 *  网络请求
 */
public class NetworkRequest {
    public String url;
    public Map<String, String> headers;
    public CacheOptions cacheControl;
    public RetryConfig retryControl;
    public Activity activity;
    public RequestCallback callback;

    /**
     * Result state: block, exception and fromMemory have no setters here, so only this class or
     * subclasses fill them in.
     */
    protected PWException exception;
    protected Block<DisplayItem> block;
    /**
     * The default of 3000 ms matches RequestBuilder's default.
     */
    protected int timeoutMillis = 3000;
    private long startTime;
    protected boolean fromMemory;
    private boolean useCache;
    protected boolean forceRequest;
    private String tag;
    private boolean cancelled;
    public NetworkRequest(String url, Map<String, String> headers, RequestCallback callback) {
        this.url = url;
        // The given map is stored as is, so addHeader writes into the caller's map when one was
        // passed.
        this.headers = headers;
        this.callback = callback;

        cancelled = false;
    }

    public void addHeader(String key, String value) {
        // The map is created lazily, so a request built without headers can still get some.
        if (headers == null) {
            headers = new HashMap<>();
        }

        // Entries with an empty or null key or value are skipped.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            headers.put(key, value);
        }
    }

    /**
     * Ignores every header except isCurPage, and treats missing or empty headers as having no
     * isCurPage value. Example: the same URL with isCurPage "1" on one side and no headers on the
     * other is not the same request.
     */
    public boolean isSameRequest(NetworkRequest other) {
        if (other == null) {
            return false;
        }

        if (!TextUtils.equals(this.url, other.url)) {
            return false;
        }

        String pageA;
        if (this.headers == null || this.headers.isEmpty()) {
            pageA = null;
        } else {
            pageA = headers.get("isCurPage");
        }

        String pageB;
        if (other.headers == null || other.headers.isEmpty()) {
            pageB = null;
        } else {
            pageB = other.headers.get("isCurPage");
        }

        if (!TextUtils.equals(pageA, pageB)) {
            return false;
        }

        return true;
    }

    public Block<DisplayItem> getBlock() {
        return block;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTag() {
        return tag;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public boolean isForceRequest() {
        return forceRequest;
    }

    public boolean hasUrl() {
        return !TextUtils.isEmpty(url);
    }

    public boolean isFromMemory() {
        return fromMemory;
    }

    public void markStartTime() {
        // Uses elapsedRealtime, so elapsed-time checks are unaffected by wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public static class RequestBuilder {
        protected String url;
        protected Map<String, String> headers;
        protected CacheOptions cacheControl;
        protected RequestCallback callback;
        protected RetryConfig retryControl;
        protected Activity activity;
        protected int timeoutMillis = 3000;
        protected boolean forceRequest;
        protected String tag;

        /**
         * Only the builder's fields are copied; useCache, block and fromMemory stay at their
         * defaults.
         */
        public NetworkRequest build() {
            NetworkRequest request = new NetworkRequest(url, headers, callback);
            request.activity = activity;
            request.cacheControl = cacheControl;
            request.retryControl = retryControl;
            request.timeoutMillis = timeoutMillis;
            request.tag = tag;
            request.forceRequest = forceRequest;
            return request;
        }

        public RequestBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public RequestBuilder setCacheControl(CacheOptions cacheControl) {
            this.cacheControl = cacheControl;
            return this;
        }

        public RequestBuilder setCallback(RequestCallback callback) {
            this.callback = callback;
            return this;
        }

        public RequestBuilder setForceRequest(boolean forceRequest) {
            this.forceRequest = forceRequest;
            return this;
        }

        public RequestBuilder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public RequestBuilder setRetryControl(RetryConfig config) {
            this.retryControl = config;
            return this;
        }

        /**
         * 设置标签
         * @param tag 标签
         */
        public RequestBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * @param timeOut 网络超时时间
         */
        public RequestBuilder setTimeout(int timeOut) {
            this.timeoutMillis = timeOut;
            return this;
        }


        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
