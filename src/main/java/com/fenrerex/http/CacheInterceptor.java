/*
 * Prepares each request for the network and post-processes its reply. The cache mode and the
 * result-caching flag come from RRUtil, and the CacheResultKey and MaxAge headers are read before
 * four control headers are stripped, so the server never sees them. Modes 10 and 5 force a
 * no-cache request. After the call, a gzip body is unwrapped. When caching is on, a 200 reply is
 * written to HttpManager's local cache under the key, between call-start and call-finish events.
 */
package com.fenrerex.http;

import android.text.TextUtils;

import app.http.cache.CacheOptions;
import app.util.SafeParser;
import com.fenrerex.http.util.RRUtil;
import util.log.HttpLog;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealResponseBody;

import okio.GzipSource;
import okio.Okio;

final class CacheInterceptor implements Interceptor {

    private static final String TAG = "InternalInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpLog.log(TAG, "InternalInterceptor intercept begin");

        Response response = null;

        Request request = chain.request();

        int cacheStrategyMode = RRUtil.getCacheStrategyMode(request);
        boolean enableResponseCache = RRUtil.getCacheResult(request);

        // Read here because the builder below removes these headers from the outgoing request.
        String key = request.header("CacheResultKey");
        String maxAge = request.header("MaxAge");

        try {
            Request.Builder builder;
            Request copyRequest;

            if (cacheStrategyMode == 10 || cacheStrategyMode == 5) {
                CacheControl.Builder cacheControl = new CacheControl.Builder();
                // noCache makes OkHttp revalidate rather than serve a stored reply. noStore is
                // added only when the result is not to be cached.
                cacheControl.noCache();
                if (!enableResponseCache) {
                    cacheControl.noStore();
                }
                copyRequest = request.newBuilder().cacheControl(cacheControl.build()).build();
            } else {
                copyRequest = request;
            }

            HttpLog.logDefault("cache mode: " + CacheOptions.describeMode(cacheStrategyMode));

            builder = copyRequest.newBuilder();
            builder.removeHeader("CacheMode");
            builder.removeHeader("CacheResult");
            builder.removeHeader("CacheResultKey");
            builder.removeHeader("MaxAge");

            String userAgent = HttpManager.getInstance().getConfig().getUserAgent();
            // A User-Agent set by the caller wins. The configured one is added only when the
            // request has none and the config value is non-empty.
            if (copyRequest.header("User-Agent") == null && !TextUtils.isEmpty(userAgent)) {
                builder.header("User-Agent", userAgent);
                HttpLog.logDefault("pw-userAgent: " + userAgent);
            }

            response = chain.proceed(builder.build());

        } catch (Exception e) {
            throw e;

        }

        if (response != null) {

            ResponseBody body = response.body();
            Headers headers = response.headers();
            String contentEncoding = headers.get("Content-Encoding");

            Response result;
            if ("gzip".equalsIgnoreCase(contentEncoding)) {
                HttpLog.log(TAG, "auto unzip gzip content here!!");
                // The rebuilt response points at the original request, with its control headers,
                // not at the stripped copy that went over the network.
                Response.Builder builder = response.newBuilder().request(request);

                GzipSource source = new GzipSource(body.source());
                builder.headers(headers);

                String contentType = response.header("Content-Type");
                // Length -1 because the decompressed size is unknown. Content-Encoding is then
                // removed so nothing downstream tries to decompress the body again.
                builder.body(new RealResponseBody(contentType, -1L, Okio.buffer(source)));

                result = builder.removeHeader("Content-Encoding")
                        .build();
            } else {
                result = response;
            }

            Call call = chain.call();
            HttpManager.getInstance().getEventListener().dispatchCallStart(call);
            try {
                if (enableResponseCache) {
                    try {
                        if (result.code() == 200) {
                            // The MaxAge header text is parsed with 1 as the default argument and
                            // passed as the entry's age.
                            int maxAgeInt = SafeParser.parseIntOrDefault(maxAge, 1);
                            HttpManager.getInstance().getLocalCache().put(key, result, maxAgeInt);
                        }
                    } catch (Exception e) {
                        HttpLog.log(TAG, "put response data to request manager failed: " + e.toString());
                    }
                }
            } finally {
                // In finally so the finish event always follows the start event, even if the
                // caching block throws.
                HttpManager.getInstance().getEventListener().dispatchCallFinish(call);
            }
            response = result;
        }

        HttpLog.log(TAG, "InternalInterceptor intercept end");
        return response;
    }
}
