/*
 * Provides one shared OkHttp client whose interceptor wraps every response body in a
 * ProgressResponseBody. It routes that body's progress reports to listeners registered per URL. A
 * listener must be added under the exact URL string the request uses, before bytes arrive, and it
 * is removed once a report marks the download finished.
 */
package com.fenrerex.imageloader.glide;

import android.text.TextUtils;

import app.imageloader.ProgressListener;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpProgressClient {
    private static ConcurrentMap<String, ProgressListener> progressTargets = new ConcurrentHashMap<>();
    private static OkHttpClient client;

    private static final ProgressResponseBody.ProgressListener progressListener = new ProgressResponseBody.ProgressListener() {
        @Override
        public void onProgress(String url, int percent, boolean isFinish) {
            // Reports for a URL with no registered listener are dropped. A finished report removes
            // the listener, so a later load of the same URL needs a new registration.
            ProgressListener listener = getTarget(url);
            if (listener != null) {
                listener.onProgress(percent);

                if (isFinish) {
                    progressTargets.remove(url);
                }
            }
        }
    };

    /**
     * Built on first use and reused afterwards. The interceptor keys each wrapped body by the full
     * request URL string.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Response response = chain.proceed(request);
                            return response.newBuilder()
                                    .body(new ProgressResponseBody(request.url().toString(),
                                            progressListener, response.body())).build();
                        }
                    })
                    .build();
        }
        return client;
    }

    /**
     * A second listener for the same URL replaces the first.
     */
    public static void addProgressListener(String url, ProgressListener listener) {
        progressTargets.put(url, listener);
    }

    /**
     * An empty URL or an empty map gives null without a lookup.
     */
    private static ProgressListener getTarget(String url){
        ProgressListener listener = null;
        if (!TextUtils.isEmpty(url)) {
            if (progressTargets != null && progressTargets.size() != 0) {
                listener = progressTargets.get(url);

                if (listener != null) {
                    return listener;
                }
            }
        }
        return null;
    }
}
