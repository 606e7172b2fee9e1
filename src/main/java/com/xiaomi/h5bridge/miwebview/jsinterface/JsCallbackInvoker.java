/*
 * Sends JSON messages from native code to a page's JavaScript by calling its callbackH5 function
 * through the loader. invoke builds a message from an API name, an optional callback code and
 * string parameters. It then either posts the message to the main thread right away or, while the
 * invoker isn't ready, holds it in pendingCalls. Callers must call setReady and then flushPending
 * so held messages are posted in their queued order. Each load runs on the main looper and is
 * skipped once the loader reports it is released.
 */
package com.xiaomi.h5bridge.miwebview.jsinterface;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanmera.xwebview.WebViewConfig;

import com.lanmera.xwebview.WebViewLoader;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsCallbackInvoker<L extends WebViewLoader> {
    private L webView;
    /**
     * Handler bound to the main looper, so evaluateCallback runs on the main thread whatever
     * thread called invoke.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile List<String> pendingCalls = new ArrayList<>();
    private volatile boolean ready;

    public JsCallbackInvoker(L webView) {
        this.webView = webView;
    }

    private void evaluateCallback(String msg) {
        // escape so the message stays inside the single-quoted JS string literal
        String escaped = msg == null ? null : msg.replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote
        // stays single: it's becomes it\'s. A null message becomes the text null inside the
        // quotes.
        final String js = "javascript: callbackH5('" + escaped + "')";
        if (WebViewConfig.debugEnabled) {
            Logger.debug("XgameJsInvoker", js);
        }

        if (!webView.isReleased()) {
            webView.loadUrl(js);
        }
    }

    /**
     * Identical pending messages are dropped. The ready re-check and the contains() check run
     * under the lock.
     */
    private void invokeOrQueue(String json) {
        // Fast path without taking the lock once ready is set; until then, messages wait in
        // pendingCalls for flushPending.
        if (ready) {
            postToMainThread(json);
        } else {
            // not ready, queue calls.
            synchronized (this) {
                if (ready) {
                    postToMainThread(json);
                } else if (!pendingCalls.contains(json)) {
                    pendingCalls.add(json);
                }
            }
        }
    }

    /**
     * Returns null for an empty API name or on a JSONException. Example: "share", "c1" and
     * {"k":"v"} give method share, code c1 and param {"k":"v"}; with no data, param is an empty
     * object, and code is left out when the callback is empty.
     */
    private static String buildJsonMessage(String apiName, String callback, Map<String, String> callbackData) {
        if (TextUtils.isEmpty(apiName)) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("method", apiName);
            if (!TextUtils.isEmpty(callback)) {
                json.put("code", callback);
            }
            if (callbackData != null && callbackData.size() > 0) {
                JSONObject jsonParam = new JSONObject();
                for (String key : callbackData.keySet()) {
                    jsonParam.put(key, callbackData.get(key));
                }
                json.put("param", jsonParam);
            }else {
                json.put("param", new JSONObject());
            }
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Posts each held message in queue order and then empties the list; a message is posted only
     * if ready is already true, so setReady must come first.
     */
    public synchronized void flushPending() {
        if (pendingCalls.size() > 0) {
            for (int i = 0; i < pendingCalls.size(); i++) {
                invokeOrQueue(pendingCalls.get(i));
            }
            pendingCalls.clear();
        }
    }

    public void invoke(String apiName, String callback, Map<String, String> callbackData) {
        // A null loader throws, while an empty API name is ignored without error.
        if (webView == null) {
            throw new RuntimeException("UrlLoader is null in XgameJsInvoker");
        }
        if (!TextUtils.isEmpty(apiName)) {
            invokeOrQueue(buildJsonMessage(apiName, callback, callbackData));
        }
    }

    private void postToMainThread(final String json) {
        mainHandler.post(() -> evaluateCallback(json));
    }

    public void setReady() {
        ready = true;
    }
}
