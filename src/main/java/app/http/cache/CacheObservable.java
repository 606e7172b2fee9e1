/*
 * Runs a Retrofit call under a cache mode taken from per-request or global CacheOptions. execute
 * first writes the cache settings into the request headers. For modes 1, 2, 4 and 5 it then reads
 * the local cache by key. Depending on the mode, it returns the cached result, throws
 * NoCacheException, or emits a cached or placeholder response through the observer before going to
 * the network through RetryCall. Cached OkHttp responses become Retrofit responses by invoking
 * Retrofit's own parseResponse reflectively on the call.
 */
package app.http.cache;

import android.text.TextUtils;

import app.retry.RetryCall;
import app.util.SafeParser;

import com.fenrerex.http.AbstractRequest;
import com.fenrerex.http.HttpConfig;
import com.fenrerex.http.HttpManager;
import com.fenrerex.http.exception.NoCacheException;
import com.fenrerex.http.exception.PWException;

import http.cache.rx.RequestConfig;

import io.reactivex.Observer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import util.log.HttpLog;

/**
 * Executes a request according to its cache mode.
 */
public class CacheObservable<T> extends AbstractRequest<T> {

    private RequestConfig.RequestOptions2 requestConfig;
    /**
     * Holds the per-request options when requestConfig.progressListener is set, and otherwise the
     * global options from HttpConfig.getConverter().
     */
    private CacheOptions cacheConfig;

    /**
     * Set to true on each path in execute that returns or emits a response, and from
     * retryCall.isCanceled() after the network attempt; isCanceled falls back to it.
     */
    private boolean fromCache;

    public CacheObservable(String tag, retrofit2.Call call,
                           RequestConfig.RequestOptions2 requestConfig) {
        super(tag, call);
        this.requestConfig = requestConfig;
        HttpConfig config = HttpManager.getInstance().getConfig();

        //If local value not null, use it. Otherwise use global value.
        if (this.requestConfig.progressListener != null) {
            cacheConfig = requestConfig.progressListener;
        } else {
            cacheConfig = config.getConverter();
        }
        // init callback
        if (this.requestConfig.callback == null) {
            // A request without its own callback gets the global event listener.
            this.requestConfig.callback = config.getEventListener();
        }

        // A null or empty key in the options makes the request tag the cache key.
        if (!TextUtils.isEmpty(cacheConfig.getKey())) {
            cacheKey = cacheConfig.getKey();
        } else {
            cacheKey = tag;
        }
    }


    /**
     * The same key is used both for the local cache lookup and for the CacheResultKey header.
     */
    private String cacheKey;


    private void addCacheHeaders() {
        try {
            Request rawRequest = call.request();
            Headers headers = rawRequest.headers().newBuilder()
                    .add("CacheMode", cacheConfig.getMode() + "")
                    .add("CacheResult", cacheConfig.isCacheResult() + "")
                    .add("CacheResultKey", cacheKey)
                    .add("MaxAge", SafeParser.intToStringOrDefault(cacheConfig.getMaxAge(), "1"))
                    .build();
            // Request is immutable, so the new Headers are written into its private headers field
            // by reflection, and the call keeps the same Request instance. Any failure is
            // swallowed and the request goes out without these headers.
            Field field = Request.class.getDeclaredField("headers");
            field.setAccessible(true);
            field.set(rawRequest, headers);
        } catch (Exception e) {
        }
    }


    /**
     * Builds a placeholder 200 response whose JSON body is {"isCached":"true"}, uses tag as its
     * URL, and converts it the same way as a real cached one. If Request.Builder does not accept
     * tag as a URL, the builder throws and the result is null.
     */
    @SuppressWarnings("unchecked")
    private retrofit2.Response<T> buildCachedResponse(String tag) {
        Response response = null;
        try {
            response = new Response.Builder()
                    .code(200)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("isCached", "true")
                    .body(ResponseBody.create(MediaType.parse("application/json"),
                            "{\"isCached\":\"true\"}"))
                    .message("cached data")
                    .request(new Request.Builder().url(tag).build())
                    .protocol(Protocol.HTTP_1_1).build();
        } catch (Exception ignored) {
        }
        if (response != null && response.isSuccessful()) {
            return parseCachedResponse(response);
        }
        return null;
    }


    /**
     * A blank key skips the lookup. An error from the local cache counts as a miss, and so does a
     * stored response outside the 2xx range.
     */
    private retrofit2.Response<T> loadFromCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        HttpLog.logDefault("try to load cache for url: " + key);
        Response response;
        try {
            response = HttpManager.getInstance().getLocalCache().get(key);
        } catch (Exception cachedException) {
            HttpLog.logDefault("load cache failed: " + cachedException.toString());
            response = null;
        }
        if (response != null && response.isSuccessful()) {
            HttpLog.logDefault("hit the cache ");
            return parseCachedResponse(response);
        }
        return null;
    }

    /**
     * Calls retrofit2.OkHttpCall.parseResponse on this call, so the cached body goes through the
     * call's converter just as a network body would. This needs call to be an OkHttpCall;
     * otherwise, or if parsing fails, the result is null.
     */
    @SuppressWarnings("unchecked")
    private retrofit2.Response<T> parseCachedResponse(Response raw) {
        try {
            Class clazz = Class.forName("retrofit2.OkHttpCall");
            Method method = clazz
                    .getDeclaredMethod("parseResponse", raw.getClass());
            method.setAccessible(true);
            return (retrofit2.Response<T>) method.invoke(call, raw);
        } catch (Exception e) {
            HttpLog.logDefault("build retrofit response failed: " + e.getMessage());
            return null;
        }
    }


    @Override
    public retrofit2.Response<T> execute(Observer<? super retrofit2.Response<T>> emitter) throws IOException {
        int mode = cacheConfig.getMode();
        HttpLog.logDefault("cache mode: " + CacheOptions.describeMode(mode));

        addCacheHeaders();

        // Load the cache first, if we can not use cache, we can use this to return.
        retrofit2.Response<T> cachedResponse = null;
        // for cache first, cache only, cache and net, cache and real net mode, we must load the cache first.
        if (mode == 2
                || mode == 1
                || mode == 4
                || mode == 5) {
            cachedResponse = loadFromCache(cacheKey);
            // Example: mode 1 with no entry throws NoCacheException, mode 2 falls through to the
            // network, and modes 4 and 5 first emit the placeholder response.
            if (cachedResponse == null || cachedResponse.body() == null) { // Cache not found
                if (mode == 1) {
                    throw new NoCacheException();
                } else if (mode == 4
                        || mode == 5) {
                    HttpLog.logDefault("return cached null response");
                    fromCache = true;
                    cachedResponse = buildCachedResponse(tag);
                    emitter.onNext(cachedResponse);
                    // Cleared so that execute returns the network result rather than the response
                    // already emitted.
                    cachedResponse = null;
                }
            } else {
                // found valid cache.
                // cache first and only cache mode will use cache-Response.
                if (mode == 1 || mode == 2) {
                    fromCache = true;
                    // Cache-first and cache-only modes stop here without any network call.
                    return cachedResponse;
                } else if (mode == 4
                        || mode == 5) { // cache and net first emit cache result.
                    HttpLog.logDefault("return cached response");
                    fromCache = true;
                    emitter.onNext(cachedResponse);
                    cachedResponse = null;
                }
            }

        }


        IOException ioException = null;
        PWException pwException = null;
        try {
            // RetryCall gets the same emitter and mode; its non-null result is returned unchanged
            // below.
            RetryCall<T> retryCall = new RetryCall<>(this.tag, call, mode, requestConfig);
            cachedResponse = retryCall.execute(emitter);
            fromCache = retryCall.isCanceled();
        } catch (IOException e) {
            ioException = e;
        } catch (PWException e) {
            pwException = e;
        } catch (Throwable throwable) {
            pwException = new PWException(throwable, PWException.ERROR.UNKNOWN);
        }

        if (pwException != null || ioException != null) {
            HttpLog.logDefault("CacheRequestWithTimeoutExecutor call: " + call + " exception " + (pwException != null ? pwException : ioException));
        }


        HttpLog.logDefault("call: " + call + " is canceled: " + call.isCanceled());
        // The result from net request，and not null. return just it.
        if (cachedResponse != null) {
            fromCache = true;
            return cachedResponse;
        } else {
            // Net-first (mode 3) reads the cache only after the network gave no response; every
            // other mode goes straight to the error.
            if (mode == 3) { // if network first, and the net request result invalid, try to load cached data .
                cachedResponse = loadFromCache(cacheKey);
                if (cachedResponse != null && cachedResponse.isSuccessful()) {
                    HttpLog.logDefault("net first mode, net request failed, use cached data");
                    fromCache = true;
                    return cachedResponse;
                }
            }

            // can not load available response, return the request exception
            if (ioException != null) {
                // Only one of the two exceptions can be set, because a single try block fills
                // them.
                throw ioException;
            } else {
                if (pwException != null) {
                    throw pwException;
                } else {
                    throw new PWException(ioException, PWException.ERROR.UNKNOWN);
                }
            }
        }
    }

    @Override
    public boolean isCanceled() {
        if (!call.isCanceled()) {
            return true;
        }
        return fromCache;
    }
}
