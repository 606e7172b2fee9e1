/*
 * Serves as the single OkHttp EventListener on the client and fans each event out, first to the
 * CallListeners registered for the call's RequestTag id, then to the global lifecycle listener
 * from HttpManager's config. Per-call lists live in a LongSparseArray guarded by a ReentrantLock,
 * and each list is a CopyOnWriteArrayList so dispatch can iterate it outside the lock. Listeners
 * must be registered under the tag's id before the call runs to receive its events, and
 * removeListener drops them all at once. The dispatchError, dispatchRetry, dispatchResponse,
 * dispatchFailure and dispatchHttpError methods skip the lookup and target the single listener
 * they are given.
 */
package com.fenrerex.http;

import android.util.LongSparseArray;

import http.cache.rx.RequestConfig;
import calls.RequestTags.RequestTag;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import util.log.HttpLog;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import app.retry.RetryConfig;

public class EventDispatcher extends EventListener {

	/**
	 * Only gates the "no listener" log line in getListeners.
	 */
	private static boolean debugLogging = false;

	/**
	 * Guards every access to listenersByCall, because LongSparseArray is not thread-safe and
	 * OkHttp reports events on whichever thread runs the call.
	 */
	private ReentrantLock lock = new ReentrantLock();

	/**
	 * Maps a RequestTag id to the listeners for every call carrying that id.
	 */
	private LongSparseArray<List<CallListener>> listenersByCall = new LongSparseArray<List<CallListener>>();

	/**
	 * The lock covers only the lookup. The returned list is the stored CopyOnWriteArrayList, so
	 * callers iterate a snapshot that a concurrent addListener cannot disturb. Returns null when
	 * nothing is registered, which every caller checks.
	 */
	private List<CallListener> getListeners(Call call) {

		List<CallListener> listeners;

		Long id = getCallId(call);
		lock.lock();
		listeners = listenersByCall.get(id);
		lock.unlock();
		if (listeners == null && debugLogging) {
			HttpLog.logDefault("no listener for: " + id);
		}
		return listeners;
	}

	/**
	 * Any failure reading the tag, such as a request without a RequestTag where tag() returns
	 * null, yields -1. All untagged calls therefore share id -1 and would all reach listeners
	 * registered under -1.
	 */
	private Long getCallId(Call call) {
		try {
			RequestTag requestTag = call.request().tag(RequestTag.class);
			return requestTag.getId();
		} catch (Exception e) {
			return -1L;
		}
	}

	/**
	 * The first listener for an id creates its list and later ones append to it. Null listeners
	 * are ignored, and a listener added twice receives each event twice.
	 */
	public void addListener(RequestTag requestTag, CallListener listener) {
		if (listener != null) {
			lock.lock();
			List<CallListener> listeners = listenersByCall.get(requestTag.getId());
			if (listeners == null) {
				listeners = new CopyOnWriteArrayList<>();
				listenersByCall.put(requestTag.getId(), listeners);
			}
			listeners.add(listener);
			lock.unlock();
		}
	}

	/**
	 * onRequestBegin fires before onCallStart, and dispatchCallFinish fires onRequestEnd after
	 * onCallFinish, so the begin/end pair brackets the start/finish pair.
	 */
	public void dispatchCallStart(Call call) {
		dispatchRequestBegin(call);
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (CallListener listener : listeners) {
				listener.onCallStart();
			}
		}
		CallListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.onCallStart();
		}
	}

	/**
	 * Per-call listeners hear onCallFinish before the global one, and both hear it before any
	 * onRequestEnd.
	 */
	public void dispatchCallFinish(Call call) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (CallListener listener : listeners) {
				listener.onCallFinish();
			}
		}
		CallListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.onCallFinish();
		}
		dispatchRequestEnd(call);
	}

	/**
	 * OkHttp ends each call with either callEnd or callFailed, so listeners see one of these two
	 * per call.
	 */
	@Override
	public void callEnd(Call call) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (CallListener listener : listeners) {
				listener.callEnd(call);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.callEnd(call);
		}
	}

	@Override
	public void callFailed(Call call, IOException ioe) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (CallListener listener : listeners) {
				listener.callFailed(call, ioe);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.callFailed(call, ioe);
		}
	}

	/**
	 * OkHttp's own start hook, separate from dispatchCallStart, which fires only the custom
	 * onRequestBegin and onCallStart hooks.
	 */
	@Override
	public void callStart(Call call) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (EventListener listener : listeners) {
				listener.callStart(call);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.callStart(call);
		}
	}

	@Override
	public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (EventListener listener : listeners) {
				listener.connectEnd(call, inetSocketAddress, proxy, protocol);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.connectEnd(call, inetSocketAddress, proxy, protocol);
		}
	}

	/**
	 * OkHttp may still try another route after this, so it does not mean the call failed; a final
	 * failure arrives as callFailed.
	 */
	@Override
	public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (EventListener listener : listeners) {
				listener.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
		}
	}

	@Override
	public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (EventListener listener : listeners) {
				listener.connectStart(call, inetSocketAddress, proxy);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.connectStart(call, inetSocketAddress, proxy);
		}
	}

	/**
	 * When OkHttp reuses a pooled connection, this fires without the dns and connect events before
	 * it.
	 */
	@Override
	public void connectionAcquired(Call call, Connection connection) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (EventListener listener : listeners) {
				listener.connectionAcquired(call, connection);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.connectionAcquired(call, connection);
		}
	}

	@Override
	public void connectionReleased(Call call, Connection connection) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (EventListener listener : listeners) {
				listener.connectionReleased(call, connection);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.connectionReleased(call, connection);
		}
	}

	/**
	 * Only the given listener and the global one are told, not the list for any call. If the
	 * argument is null or not a CallListener, it gets nothing, yet the global listener still runs
	 * with it as the first argument.
	 */
	public void dispatchError(EventListener eventListener, Throwable throwable) {
		if (eventListener instanceof CallListener) {
			((CallListener) eventListener).onError(eventListener, throwable);
		}
		CallListener eventListener1 = getGlobalListener();
		if (eventListener1 != null) {
			eventListener1.onError(eventListener, throwable);
		}
	}

	/**
	 * inetAddressList holds the addresses the domain name resolved to.
	 */
	@Override
	public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (EventListener listener : listeners) {
				listener.dnsEnd(call, domainName, inetAddressList);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.dnsEnd(call, domainName, inetAddressList);
		}
	}

	@Override
	public void dnsStart(Call call, String domainName) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (EventListener listener : listeners) {
				listener.dnsStart(call, domainName);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.dnsStart(call, domainName);
		}
	}

	/**
	 * Same shape as dispatchError: the given listener first, then the global one, which receives
	 * that listener as its first argument.
	 */
	public void dispatchRetry(EventListener eventListener) {
		if (eventListener instanceof CallListener) {
			((CallListener) eventListener).onRetry(eventListener);
		}
		CallListener eventListener1 = getGlobalListener();
		if (eventListener1 != null) {
			eventListener1.onRetry(eventListener);
		}
	}

	/**
	 * backupCode and the OkHttp response pass through unchanged, so both receivers see identical
	 * values.
	 */
	public void dispatchResponse(EventListener eventListener, int backupCode, Response response) {
		if (eventListener instanceof CallListener) {
			((CallListener) eventListener).onResponse(eventListener, backupCode, response);
		}
		CallListener eventListener1 = getGlobalListener();
		if (eventListener1 != null) {
			eventListener1.onResponse(eventListener, backupCode, response);
		}
	}

	public void dispatchFailure(EventListener eventListener, RequestConfig.RequestOptions2 failInfo) {
		if (eventListener instanceof CallListener) {
			((CallListener) eventListener).onFailure(eventListener, failInfo);
		}
		CallListener eventListener1 = getGlobalListener();
		if (eventListener1 != null) {
			eventListener1.onFailure(eventListener, failInfo);
		}
	}

	/**
	 * The status code and retryConfig reach both receivers unchanged.
	 */
	public void dispatchHttpError(EventListener eventListener, int code, RetryConfig retryConfig) {
		if (eventListener instanceof CallListener) {
			((CallListener) eventListener).onHttpError(eventListener, code, retryConfig);
		}
		CallListener eventListener1 = getGlobalListener();
		if (eventListener1 != null) {
			eventListener1.onHttpError(eventListener, code, retryConfig);
		}
	}


	/**
	 * Drops the whole list for the tag's id, so later events for calls with that id reach only the
	 * global listener.
	 */
	public void removeListener(RequestTag requestTag) {
		lock.lock();
		listenersByCall.remove(requestTag.getId());
		lock.unlock();
	}

	/**
	 * dispatchCallStart also calls this, so calling both for one call fires onRequestBegin twice.
	 */
	public void dispatchRequestBegin(Call call) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (CallListener listener : listeners) {
				listener.onRequestBegin();
			}
		}
		CallListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.onRequestBegin();
		}
	}

	public void dispatchRequestEnd(Call call) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (CallListener listener : listeners) {
				listener.onRequestEnd();
			}
		}
		CallListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.onRequestEnd();
		}
	}

	/**
	 * byteCount is the number of request-body bytes OkHttp wrote.
	 */
	@Override
	public void requestBodyEnd(Call call, long byteCount) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (CallListener listener : listeners) {
				listener.requestBodyEnd(call, byteCount);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.requestBodyEnd(call, byteCount);
		}
	}

	@Override
	public void requestBodyStart(Call call) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (CallListener listener : listeners) {
				listener.requestBodyStart(call);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.requestBodyStart(call);
		}
	}

	@Override
	public void requestHeadersEnd(Call call, Request request) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (EventListener listener : listeners) {
				listener.requestHeadersEnd(call, request);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.requestHeadersEnd(call, request);
		}
	}

	@Override
	public void requestHeadersStart(Call call) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (EventListener listener : listeners) {
				listener.requestHeadersStart(call);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.requestHeadersStart(call);
		}
	}

	/**
	 * byteCount is the number of response-body bytes read.
	 */
	@Override
	public void responseBodyEnd(Call call, long byteCount) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (CallListener listener : listeners) {
				listener.responseBodyEnd(call, byteCount);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.responseBodyEnd(call, byteCount);
		}
	}

	@Override
	public void responseBodyStart(Call call) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (CallListener listener : listeners) {
				listener.responseBodyStart(call);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.responseBodyStart(call);
		}
	}

	/**
	 * The response here carries headers, but its body has not been read yet.
	 */
	@Override
	public void responseHeadersEnd(Call call, Response response) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (CallListener listener : listeners) {
				listener.responseHeadersEnd(call, response);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.responseHeadersEnd(call, response);
		}
	}

	@Override
	public void responseHeadersStart(Call call) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (CallListener listener : listeners) {
				listener.responseHeadersStart(call);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.responseHeadersStart(call);
		}
	}

	@Override
	public void secureConnectEnd(Call call, Handshake handshake) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (EventListener listener : listeners) {
				listener.secureConnectEnd(call, handshake);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.secureConnectEnd(call, handshake);
		}
	}

	/**
	 * Fires only for TLS connections, between connectStart and connectEnd.
	 */
	@Override
	public void secureConnectStart(Call call) {
		List<CallListener> listeners = getListeners(call);
		if (listeners != null) {
			for (EventListener listener : listeners) {
				listener.secureConnectStart(call);
			}
		}
		EventListener eventListener = getGlobalListener();
		if (eventListener != null) {
			eventListener.secureConnectStart(call);
		}
	}

	/**
	 * Read afresh on every event from whatever HttpManager.getConfig returns, which is the
	 * engine's config once it is built. It may be null, hence the checks at each call site.
	 */
	private CallListener getGlobalListener() {
		return HttpManager.getInstance().getConfig().getLifeCycle();
	}

}
