/*
 * No-op hooks on top of OkHttp's EventListener, which subclasses override as needed.
 * EventDispatcher invokes them, per-call listeners first and the global lifecycle listener after.
 */
package com.fenrerex.http;

import http.cache.rx.RequestConfig;
import okhttp3.EventListener;
import okhttp3.Response;
import app.retry.RetryConfig;

public class CallListener extends EventListener {

	/**
	 * 一次完整的请求开始
	 */
	public void onCallStart() {

	}

	/**
	 * 一次完整的请求结束
	 */
	public void onCallFinish() {

	}

	/**
	 * eventListener is the per-request listener the event concerns, so the global listener can
	 * tell requests apart.
	 */
	public void onError(EventListener eventListener, Throwable throwable) {

	}

	public void onRetry(EventListener eventListener) {

	}

	public void onResponse(EventListener eventListener, int backupCode, okhttp3.Response response) {

	}

	public void onFailure(EventListener eventListener, RequestConfig.RequestOptions2 failInfo) {

	}

	public void onHttpError(EventListener eventListener, int code, RetryConfig retryConfig) {

	}

	public void onRequestBegin() {

	}

	public void onRequestEnd() {

	}

}
