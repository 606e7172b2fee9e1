/*
 * Base for a request that wraps a Retrofit call with a tag and its own listener list; subclasses
 * supply execute and isCanceled. Each notify method hands the event, one listener at a time, to
 * the shared EventDispatcher from HttpManager. The dispatcher calls that listener and then the
 * global lifecycle listener.
 */
package com.fenrerex.http;

import android.text.TextUtils;

import http.cache.rx.RequestConfig;
import io.reactivex.Observer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import retrofit2.Call;
import app.retry.RetryConfig;

abstract public class AbstractRequest<T> {

	protected String tag;
	protected Call<T> call;
	protected List<CallListener> listeners = new ArrayList<>();

	/**
	 * A null or empty tag is stored as "", so tag is never null afterwards.
	 */
	public AbstractRequest(String tag, Call<T> call) {
		if (!TextUtils.isEmpty(tag)) {
			this.tag = tag;
		} else {
			this.tag = "";
		}
		this.call = call;
	}

	/**
	 * The dispatcher also calls the global listener once per registered listener: with no
	 * listeners it hears nothing, and with two it is called twice.
	 */
	protected void notifyError(Throwable throwable) {
		for (CallListener listener : listeners) {
			HttpManager.getInstance().getEventListener().dispatchError(listener, throwable);
		}
	}

	protected void notifyRetry() {
		for (CallListener listener : listeners) {
			HttpManager.getInstance().getEventListener().dispatchRetry(listener);
		}
	}

	protected void notifyResponse(int backupCode, Response response) {
		for (CallListener listener : listeners) {
			HttpManager.getInstance().getEventListener().dispatchResponse(listener, backupCode, response);
		}
	}

	protected void notifyHttpError(int code, RetryConfig retryConfig) {
		for (CallListener listener : listeners) {
			HttpManager.getInstance().getEventListener().dispatchHttpError(listener, code, retryConfig);
		}
	}

	protected void notifyFailure(RequestConfig.RequestOptions2 failInfo) {
		for (CallListener listener : listeners) {
			HttpManager.getInstance().getEventListener().dispatchFailure(listener, failInfo);
		}
	}


	public abstract boolean isCanceled();

	public abstract retrofit2.Response<T> execute(Observer<? super retrofit2.Response<T>> observer) throws IOException;

	/**
	 * Null is ignored, and the same listener added twice is notified twice, since the list allows
	 * duplicates.
	 */
	protected void addListener(CallListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	protected void removeListener(CallListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

}
