/*
 * Process-wide entry point. init records the application context and a validated HttpConfig. The
 * first createService builds an HttpEngine from that config, holding the OkHttp client, the
 * Retrofit instance and a ServiceCache; checkReady does this lazily through the synchronized
 * createEngine, which engineReady limits to one successful run. The EventDispatcher is created
 * while the client is built, so getEventListener and getNetInfo only have a value after the engine
 * exists. getConfig switches from the stored config to the engine's once init has run and the
 * engine exists.
 */
package com.fenrerex.http;

import android.content.Context;
import android.text.TextUtils;

import http.cache.rx.DefaultCallAdapter;
import app.http.cache.CacheManager;
import app.http.cache.CacheOptions;
import calls.ClientCallFactory;
import calls.RequestTags;
import util.log.HttpLog;
import app.retry.RetryConfig;
import app.util.CacheDirResolver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.protobuf.ExtensionRegistryLite;
import com.fenrerex.http.log.LantaRexInterceptor;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class HttpManager {

	/**
	 * Volatile so the double-checked lock in getInstance publishes a fully constructed object.
	 */
	private static volatile HttpManager instance;

	private volatile boolean initialized = false;
	/**
	 * Read without a lock in checkReady. Volatile lets a thread see true once another has finished
	 * createEngine, and the synchronized method re-checks it to avoid a second build.
	 */
	private volatile boolean engineReady = false;

	private Context context;
	private HttpConfig config;
	private CacheManager localCache;
	private EventDispatcher eventListener;

	/**
	 * Without init, config is null and HttpEngine.configure throws IllegalArgumentException before
	 * the message here can be reached.
	 */
	private void checkReady() {
		if (!engineReady) {
			createEngine();
		}
		if (activeEngine == null) {
			throw new RuntimeException("please make sure you already init before do net request");
		}
	}

	private HttpEngine engine, activeEngine;

	/**
	 * engineReady is set last, after configure succeeds, so a failed configure leaves it false and
	 * the next request tries again.
	 */
	private synchronized void createEngine() {
		if (engineReady) {
			return;
		}
		engine = new HttpEngine();
		engine.configure(config);
		activeEngine = engine;
		engineReady = true;
	}

	public static HttpManager getInstance() {
		if (instance == null) {
			synchronized (HttpManager.class) {
				if (instance == null) {
					instance = new HttpManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Built on first use from the current config's cache size and debug flag. It needs init first,
	 * because it uses the stored context.
	 */
	public synchronized CacheManager getLocalCache() {
		HttpConfig config = getConfig();
		if (localCache == null) {
			localCache = new CacheManager(context, config.getCacheSize(), config.isDebugEnabled());
		}
		return localCache;
	}

	public HttpConfig getConfig() {
		if (initialized && activeEngine != null) {
			return activeEngine.getConfig();
		}
		return config;
	}

	public <T> T createService(Class<T> clazz) {
		checkReady();
		return activeEngine.createService(clazz);
	}

	/**
	 * Context is stored before the configuration is checked. A rejected configuration therefore
	 * leaves context set while initialized stays false, and init may be called again.
	 */
	public void init(Context context, HttpConfig configuration) {
		if (initialized) {
			throw new RuntimeException("only init once !!!, please use updateConfiguration to re-config net manager");
		}
		if (context.getApplicationContext() != null) {
			this.context = context.getApplicationContext();
		} else {
			this.context = context;
		}
		if (configuration == null) {
			throw new IllegalArgumentException("configure == null");
		}
		if (TextUtils.isEmpty(configuration.getBaseUrl())) {
			throw new IllegalArgumentException("baseUrl == null");
		}
		this.config = configuration;
		initialized = true;
	}

	public Context getContext() {
		return context;
	}

	public EventDispatcher getEventListener() {
		return eventListener;
	}

	/**
	 * activeEngine stays null until the first createService, so call this only after that.
	 */
	public ExceptionHandler getNetInfo() {
		return activeEngine.getNetInfo();
	}

	/**
	 * 持有已配置的OkHttpClient与Retrofit实例
	 */

	public class HttpEngine {

		private Retrofit retrofit;
		private HttpConfig config;
		private OkHttpClient okHttpClient;
		private Gson gson;
		ServiceCache serviceCreator;
		private ClientCallFactory callFactory;

		/**
		 * Application interceptors run in the order added: configured interceptors, logging,
		 * then cache. The network-interceptor list and the extra interceptors become network
		 * interceptors.
		 */
		private void buildOkHttp() {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			List<Interceptor> proxyInterceptors = config.getInterceptors();
			if (proxyInterceptors != null && !proxyInterceptors.isEmpty()) {
				for (int i = 0; i < proxyInterceptors.size(); i++) {
					builder.addInterceptor(proxyInterceptors.get(i));
				}
			}
			Interceptor logInterceptor = new LantaRexInterceptor();
			((LantaRexInterceptor) logInterceptor).setLevel(config.getLogLevel());
			((LantaRexInterceptor) logInterceptor).applyOptions(config.getLogListener());
			builder.addInterceptor(logInterceptor);
			Interceptor cacheInterceptor = new CacheInterceptor();
			builder.addInterceptor(cacheInterceptor);

			List<Interceptor> networkInterceptors = config.getNetworkInterceptors();
			if (networkInterceptors != null && !networkInterceptors.isEmpty()) {
				for (int i = 0; i < networkInterceptors.size(); i++) {
					builder.addNetworkInterceptor(networkInterceptors.get(i));
				}
			}

			// Unlike the other lists, this one is not null-checked, so getExtraInterceptors must
			// return a list, possibly empty.
			List<Interceptor> innerInterceptors = config.getExtraInterceptors();
			for (Interceptor inner : innerInterceptors) {
				builder.addNetworkInterceptor(inner);
			}
			if (config.getDns() != null) {
				builder.dns(config.getDns());
			}
			if (config.getSslSocketFactory() != null) {
				builder.sslSocketFactory(config.getSslSocketFactory(), config.getTrustManager());
			}
			if (config.getSocketFactory() != null) {
				builder.socketFactory(config.getSocketFactory());
			}
			if (config.getHostnameVerifier() != null) {
				builder.hostnameVerifier(config.getHostnameVerifier());
			}
			// OkHttp's disk cache sits in "okCache" under the resolved cache directory, sized by
			// the same getCacheSize used for CacheManager.
			File cacheFile = new File(CacheDirResolver.resolveCacheDir(context), "okCache");
			Cache cache = new Cache(cacheFile, config.getCacheSize());
			// Configured timeouts are read as milliseconds.
			builder.cache(cache).readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
					.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
					.writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS);
			builder.retryOnConnectionFailure(config.isRetryOnConnectionFailure());
			builder.followRedirects(config.isFollowRedirects());
			// One flag controls both plain redirects and redirects that switch between HTTP and
			// HTTPS.
			builder.followSslRedirects(config.isFollowRedirects());
			// The dispatcher lives on the outer manager, so AbstractRequest reaches it through
			// HttpManager.getEventListener.
			if (eventListener == null) {
				eventListener = new EventDispatcher();
			}
			builder.eventListener(eventListener);


			try {
				// The pool keeps up to 5 idle connections for 5 minutes (OkHttp's own sizing).
				int maxIdleConnections = 5;
				int connectionKeepAliveDuration = 5;

				HttpLog.logDefault("maxIdleConnections = " + maxIdleConnections + " connectionKeepAliveDuration = " + connectionKeepAliveDuration);

				ConnectionPool pool = new ConnectionPool(maxIdleConnections, connectionKeepAliveDuration, TimeUnit.MINUTES);
				builder.connectionPool(pool);
				// OkHttp 4 has no Internal hook for reusing connections across hosts.
				if (config.isCachingAllowed()) {
					HttpLog.logDefault("DiffHostIpReuse is not available");
				}
				okHttpClient = builder.build();
				HttpLog.logDefault("init ok-http success");
			} catch (AssertionError e) {
				if (TextUtils.equals("No System TLS", e.getMessage())) {
					okHttpClient = builder.build();
					HttpLog.logDefault("init ok-http success 2");
				} else {
					throw e;
				}
			} catch (Exception e) {
				HttpLog.logDefault("init ok-http fail");
				throw new RuntimeException("init ok-http fail", e);
			}
			HttpLog.logDefault("init pw-http lib for version: 39 finished");


		}

		private void buildRetrofit() {
			// Retrofit sends calls through ClientCallFactory rather than the client itself. In
			// Retrofit, client() only sets the call factory, and the later callFactory() replaces
			// it.
			callFactory = new ClientCallFactory(okHttpClient);
			callFactory.setRequestTags(RequestTags.getDefault());
			Retrofit.Builder builder = new Retrofit.Builder()
					.baseUrl(config.getBaseUrl())
					.client(okHttpClient)
					.callFactory(callFactory);
			// Configured adapters replace the default entirely; DefaultCallAdapter is used only
			// when the list is null or empty.
			List<retrofit2.CallAdapter.Factory> callAdapterFactories = config.getCallAdapterFactories();
			if (callAdapterFactories != null && !callAdapterFactories.isEmpty()) {
				for (int i = 0; i < callAdapterFactories.size(); i++) {
					builder.addCallAdapterFactory(callAdapterFactories.get(i));
				}
			} else {
				builder.addCallAdapterFactory(DefaultCallAdapter.create());
			}
			// Configured converters likewise replace the defaults. Otherwise protobuf goes first
			// when caching is enabled, because Retrofit picks the first converter that accepts a
			// type and Gson accepts any type.
			List<retrofit2.Converter.Factory> converterFactories = config.getConverterFactories();
			if (converterFactories != null && !converterFactories.isEmpty()) {
				for (int i = 0; i < converterFactories.size(); i++) {
					builder.addConverterFactory(converterFactories.get(i));
				}
			} else {
				if (config.isCachingEnabled()) {
					builder.addConverterFactory(retrofit2.converter.protobuf.ProtoConverterFactory.createWithRegistry(ExtensionRegistryLite.newInstance()));
				}
				// Lenient parsing tolerates malformed JSON, and NaN and Infinity are written out
				// instead of causing an exception.
				gson = new GsonBuilder()
						.setLenient()
						.serializeSpecialFloatingPointValues()
						.create();
				builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
			}
			retrofit = builder.build();
		}

		/**
		 * Fills a default event listener and converter into the passed config itself. It then
		 * builds OkHttp, Retrofit and the service cache in that order, each step using the
		 * previous result.
		 */
		public void configure(HttpConfig config) {
			if (config == null) {
				throw new IllegalArgumentException("configure == null");
			}
			if (TextUtils.isEmpty(config.getBaseUrl())) {
				throw new IllegalArgumentException("baseUrl == null");
			}
			this.config = config;

			if (config.getEventListener() == null) {
				config.setEventListener(RetryConfig.createDefault());
			}
			if (config.getConverter() == null) {
				config.setConverter(CacheOptions.createDefault());
			}
			if (config.isLoggerEnabled()) {
				HttpLog.enable();
			} else {
				HttpLog.disable();
			}
			buildOkHttp();
			buildRetrofit();
			createServiceCreator();
			// This replaces RxJava's process-wide error handler.
			if (config.getErrorConsumer() != null) {
				RxJavaPlugins.setErrorHandler(config.getErrorConsumer());
			}
		}

		private void createServiceCreator() {
			serviceCreator = new ServiceCache(retrofit);
		}

		public HttpConfig getConfig() {
			return config;
		}

		public <T> T createService(Class<T> clazz) {
			return serviceCreator.getService(clazz);
		}

		public ExceptionHandler getNetInfo() {
			return config.getExceptionHandler();
		}
	}
}
