/*
 * Keeps one process-wide registry of Retrofit clients keyed by base URL, each with the API service
 * proxies already created from it. init must run first: it sets the default base URL, prepares the
 * shared OkHttp builder and registers a Retrofit for that URL. getService and getServiceForUrl
 * then find or lazily create the Retrofit for a URL and cache one proxy per interface class.
 * Repeated calls for the same URL and class therefore return the same object, and init and lookups
 * run under the instance lock.
 */
package com.xiaomi.commonlib.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;


import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClientManager {

    /**
     * Holder idiom: the singleton is built the first time getInstance touches this class, and
     * class initialization makes that construction happen once.
     */
    private static class InstanceHolder {
        private static final HttpClientManager instance = new HttpClientManager();
    }

    // One Retrofit instance per base URL, with the services already created from it
    private class ServiceEntry {
        private Retrofit retrofit;
        /**
         * Keyed by service interface class; the entry made by init starts empty.
         */
        private Map<Class, Object> serviceMap = new ConcurrentHashMap<>();
    }

    /**
     * A plain HashMap, read and written only inside the synchronized init and getServiceForUrl.
     */
    private Map<String, ServiceEntry> serviceCache = new HashMap<>(2);
    private String baseUrl;
    /**
     * Set by init and built again for each new URL in getServiceForUrl, so every Retrofit gets the
     * same timeout, logging and interceptors.
     */
    private OkHttpClient.Builder clientBuilder;
    private boolean debug;

    @NonNull
    public <T> T getService(@NonNull Class<T> apiService) {
        // Null until init runs, so there is no default URL to fall back on.
        if (baseUrl == null) {
            throw new IllegalStateException("must init");
        }

        if (apiService == null) {
            throw new IllegalStateException("apiService cant be null");
        }

        return getServiceForUrl(baseUrl, apiService);
    }

    @NonNull
    public synchronized <T> T getServiceForUrl(String url, @NonNull Class<T> apiService) {
        if (baseUrl == null) {
            throw new IllegalStateException("must init");
        }

        if (apiService == null) {
            throw new IllegalStateException("apiService cant be null");
        }

        // A null or empty url falls back to the base URL, so getServiceForUrl(null, Api.class)
        // returns the same proxy as getService(Api.class).
        if (TextUtils.isEmpty(url)) {
            url = baseUrl;
        }

        // The entry init registered for the base URL holds no services yet, so the first lookup
        // there goes to the else branch and creates the proxy.
        ServiceEntry entry = serviceCache.get(url);
        if (entry == null) {
            ServiceEntry newEntry = new ServiceEntry();
            newEntry.retrofit = new Retrofit.Builder()
                    .client(clientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(url)
                    .build();
            serviceCache.put(url, newEntry);

            T service = newEntry.retrofit.create(apiService);
            newEntry.serviceMap.put(apiService, service);
            return service;
        } else {
            if (entry.serviceMap.containsKey(apiService)) {
                // The unchecked cast holds because each value was created from its own key class.
                return (T) entry.serviceMap.get(apiService);
            } else {
                T service = entry.retrofit.create(apiService);
                entry.serviceMap.put(apiService, service);
                return service;
            }
        }
    }

    public synchronized void init(String url, boolean debug, List<Interceptor> extInterceptors) {
        // Calling init again with a URL already registered changes nothing, not even the debug
        // flag or interceptors.
        if (serviceCache.containsKey(url)) {
            return;
        }

        this.baseUrl = url;

        ServiceEntry entry = new ServiceEntry();

        this.debug = debug;

        clientBuilder = new OkHttpClient.Builder();

        // Debug mode logs full request and response bodies through HttpLogger as a network
        // interceptor.
        if (this.debug) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addNetworkInterceptor(loggingInterceptor);
        }

        clientBuilder.connectTimeout(5, TimeUnit.SECONDS);

        // A null list or null elements are skipped; the rest are added as application interceptors
        // in list order.
        if (extInterceptors != null) {
            for (Interceptor interceptor : extInterceptors) {
                if (interceptor != null) {
                    clientBuilder.addInterceptor(interceptor);
                }
            }
        }

        OkHttpClient okHttpClient = clientBuilder.build();
        entry.retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build();

        serviceCache.put(url, entry);
    }

    private HttpClientManager() {

    }

    public static HttpClientManager getInstance() {
        return HttpClientManager.InstanceHolder.instance;
    }
}
