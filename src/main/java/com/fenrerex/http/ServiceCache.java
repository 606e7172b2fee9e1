/*
 * Memoizes Retrofit service proxies per interface class. It creates each proxy with
 * retrofit.create on first request and returns the stored instance after that.
 */
package com.fenrerex.http;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;

final class ServiceCache {

    private final ConcurrentHashMap<Class, Object> cache = new ConcurrentHashMap<>();
    private final Retrofit retrofit;

    public ServiceCache(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T getService(Class<T> cls) {
        Object object = cache.get(cls);
        if (object != null) {
            return (T) object;
        }
        object = retrofit.create(cls);
        cache.put(cls, object);
        return (T) object;
    }
}
