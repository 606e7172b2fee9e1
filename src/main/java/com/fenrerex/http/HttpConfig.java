/*
 * Carries the settings for the HTTP layer: base URL, interceptor lists, logging, timeouts, socket
 * and TLS factories, DNS and several callbacks. The constructor is private, so instances come only
 * from the nested Builder, whose build copies each builder field across. After building, only
 * eventListener and converter can be replaced, through their setters. Everything else is read
 * through getters. For example, CacheInterceptor takes the user agent from here via HttpManager.
 */
package com.fenrerex.http;

import android.text.TextUtils;

import com.fenrerex.http.log.LantaRexInterceptor;

import app.http.cache.CacheOptions;
import app.retry.RetryConfig;
import request.DefaultHttpRequest;
import request.RequestFactory;
import request.RequestSettings;
import util.log.HttpLogger;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dns;
import okhttp3.Interceptor;
import retrofit2.CallAdapter;
import retrofit2.Converter;

public class HttpConfig {

    /**
     * Null when the builder's baseUrl method was never called. That method itself rejects null and
     * empty strings.
     */
    private String baseUrl;
    /**
     * This is the same list object the builder filled, not a copy. Adding an interceptor to the
     * builder after build also changes this list, and the same holds for the network and extra
     * lists.
     */
    private List<Interceptor> interceptors;
    private List<Interceptor> networkInterceptors;
    private LantaRexInterceptor.LogOptions logListener;
    private HttpLogger loggerFactory;
    private List<Interceptor> extraInterceptors;

    private RetryConfig eventListener;
    private CacheOptions converter;

    private List<Converter.Factory> converterFactories;
    private List<CallAdapter.Factory> callAdapterFactories;

    private SSLSocketFactory sslSocketFactory;
    private SocketFactory socketFactory;
    private X509TrustManager trustManager;

    private HostnameVerifier hostnameVerifier;
    private Dns dns;

    /**
     * Builder default is 1000 * 20 = 20,000 unless setConnectTimeout is called.
     */
    private int connectTimeout;

    /**
     * Builder default is 10 * 1024 * 1024 = 10,485,760.
     */
    private int cacheSize;
    private int writeTimeout;
    private int callTimeout;
    private int readTimeout;

    private boolean loggerEnabled;
    private boolean debugEnabled;
    /**
     * The builder starts this and followRedirects as true.
     */
    private boolean retryOnConnectionFailure;
    private boolean followRedirects;

    private RequestFactory cacheFactory;
    private io.reactivex.functions.Consumer<? extends Throwable> errorConsumer;
    private LantaRexInterceptor.Level logLevel;
    private CallListener lifeCycle;

    private RequestSettings cacheStrategy;
    private ExceptionHandler exceptionHandler;

    /**
     * CacheInterceptor adds this as User-Agent only when it is non-empty and the request carries
     * none.
     */
    private String userAgent;

    private boolean cachingAllowed;
    private int maxRetries;
    private int retryCount;
    private boolean cachingEnabled;

    /**
     * Private so that Builder.build is the only way to obtain an instance.
     */
    private HttpConfig() {
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public List<Interceptor> getNetworkInterceptors() {
        return networkInterceptors;
    }

    public LantaRexInterceptor.LogOptions getLogListener() {
        return logListener;
    }

    /**
     * Returns HttpLog.DEFAULT when no logger was given to the builder.
     */
    public HttpLogger getLogger() {
        return loggerFactory != null ? loggerFactory : util.log.HttpLog.DEFAULT;
    }

    public List<Interceptor> getExtraInterceptors() {
        return extraInterceptors;
    }

    public RetryConfig getEventListener() {
        return eventListener;
    }

    public CacheOptions getConverter() {
        return converter;
    }

    public List<Converter.Factory> getConverterFactories() {
        return converterFactories;
    }

    public List<CallAdapter.Factory> getCallAdapterFactories() {
        return callAdapterFactories;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public SocketFactory getSocketFactory() {
        return socketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public Dns getDns() {
        return dns;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public int getCallTimeout() {
        return callTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public boolean isRetryOnConnectionFailure() {
        return retryOnConnectionFailure;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public LantaRexInterceptor.Level getLogLevel() {
        return logLevel;
    }

    /**
     * The raw Consumer type drops the wildcard bound, so callers can pass any object to accept
     * without a cast; such calls are unchecked.
     */
    public Consumer getErrorConsumer() {
        return errorConsumer;
    }

    public CallListener getLifeCycle() {
        return lifeCycle;
    }

    public RequestSettings getCacheStrategy() {
        return cacheStrategy;
    }

    public ExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isCachingAllowed() {
        return cachingAllowed;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isCachingEnabled() {
        return cachingEnabled;
    }

    /**
     * One of only two fields that can change after build; the other is converter.
     */
    public void setEventListener(RetryConfig listener) {
        eventListener = listener;
    }

    public void setConverter(CacheOptions converter) {
        this.converter = converter;
    }

    /**
     * Reads the factory field once into a local and delegates to it on each call. Returns null
     * when no RequestFactory was set.
     */
    public DefaultHttpRequest createCache() {
        RequestFactory f = cacheFactory;
        return f != null ? f.create(): null;
    }

    public boolean isLoggerEnabled() {
        return loggerEnabled;
    }

    /**
     * Collects settings with defaults in place. Calls chain, and build may be called more than
     * once.
     */
    public static class Builder {

        private String baseUrl;
        private List<Interceptor> interceptors = new ArrayList<>();
        private List<Interceptor> networkInterceptors = new ArrayList<>();
        private List<Interceptor> extraInterceptors = new ArrayList<>();
        private LantaRexInterceptor.LogOptions logListener;
        private HttpLogger loggerFactory;
        private boolean loggerEnabled;

        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();

        private int retryCount;

        /**
         * Defaults: connect 20,000, and write, call and read 10,000 each, in the same units the
         * setters take.
         */
        private int connectTimeout = 1000 * 20;
        private int cacheSize = 10 * 1024 * 1024;
        private int writeTimeout = 1000 * 10;
        private int callTimeout = 1000 * 10;
        private int readTimeout = 1000 * 10;

        private boolean retryOnConnectionFailure = true;
        private boolean followRedirects = true;

        /**
         * BODY unless setLogLevel changes it.
         */
        private LantaRexInterceptor.Level logLevel = LantaRexInterceptor.Level.BODY;

        private RetryConfig eventListener;
        private CacheOptions converter;

        private SSLSocketFactory sslSocketFactory;
        private SocketFactory socketFactory;
        private X509TrustManager trustManager;

        private HostnameVerifier hostnameVerifier;
        private Dns dns;

        private RequestFactory cacheFactory;
        private io.reactivex.functions.Consumer<? extends Throwable> errorConsumer;
        private CallListener lifeCycle;

        private boolean debugEnabled;

        private RequestSettings cacheStrategy;
        private ExceptionHandler exceptionHandler;

        private String userAgent;

        private boolean cachingAllowed;
        private boolean cachingEnabled;
        private int maxRetries;

        /**
         * TextUtils.isEmpty is true for both null and "", so both throw. The message says null in
         * either case.
         */
        public Builder baseUrl(String baseUrl) {
            if (TextUtils.isEmpty(baseUrl)) {
                throw new IllegalArgumentException("baseUrl == null");
            }
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Interceptors are kept in the order added. A null argument throws rather than being
         * skipped.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            if (interceptor == null) {
                throw new IllegalArgumentException("interceptor == null");
            }
            interceptors.add(interceptor);
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            if (interceptor == null) {
                throw new IllegalArgumentException("interceptor == null");
            }
            networkInterceptors.add(interceptor);
            return this;
        }

        /**
         * Sets the logger and the enabled flag together. Passing a null logger makes getLogger
         * fall back to HttpLog.DEFAULT.
         */
        public Builder setLogger(HttpLogger logger, boolean enabled) {
            this.loggerFactory = logger;
            this.loggerEnabled = enabled;
            return this;
        }

        public Builder setConverter(CacheOptions converter) {
            this.converter = converter;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setWriteTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public Builder setCallTimeout(int callTimeout) {
            this.callTimeout = callTimeout;
            return this;
        }

        public Builder setLogLevel(LantaRexInterceptor.Level logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setCacheFactory(RequestFactory factory) {
            this.cacheFactory = factory;
            return this;
        }

        public Builder setEventListener(RetryConfig listener) {
            this.eventListener = listener;
            return this;
        }

        public Builder setLogListener(LantaRexInterceptor.LogOptions logListener) {
            this.logListener = logListener;
            return this;
        }

        /**
         * Each call makes a new HttpConfig. All configs built from one builder share the same
         * interceptor and factory list objects.
         */
        public HttpConfig build() {
            HttpConfig config = new HttpConfig();
            config.baseUrl = baseUrl;
            config.callAdapterFactories = callAdapterFactories;
            config.converterFactories = converterFactories;

            config.networkInterceptors = networkInterceptors;
            config.extraInterceptors = extraInterceptors;
            config.interceptors = interceptors;

            config.loggerFactory = loggerFactory;
            config.dns = dns;

            config.sslSocketFactory = sslSocketFactory;
            config.socketFactory = socketFactory;
            config.trustManager = trustManager;

            config.hostnameVerifier = hostnameVerifier;

            config.eventListener = eventListener;
            config.converter = converter;

            config.connectTimeout = connectTimeout;
            config.cacheSize = cacheSize;
            config.loggerEnabled = loggerEnabled;
            config.exceptionHandler = exceptionHandler;

            config.writeTimeout = writeTimeout;
            config.callTimeout = callTimeout;
            config.readTimeout = readTimeout;

            config.errorConsumer = errorConsumer;
            config.retryOnConnectionFailure = retryOnConnectionFailure;
            config.followRedirects = followRedirects;
            config.logLevel = logLevel;
            config.debugEnabled = debugEnabled;
            config.lifeCycle = lifeCycle;

            config.cacheFactory = cacheFactory;

            config.userAgent = userAgent;
            config.cachingAllowed = cachingAllowed;
            config.retryCount = retryCount;
            config.maxRetries = maxRetries;
            config.cachingEnabled = cachingEnabled;
            config.cacheStrategy = cacheStrategy;

            config.logListener = logListener;

            return config;
        }

    }

}
