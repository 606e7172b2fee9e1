/*
 * Connects a page to its host screen in both directions. Methods marked @JavascriptInterface are
 * called by page script. They change the screen through the BridgeCallback, mostly by posting to
 * the main thread, and return a JSON string {"code":..,"msg":..,"data":..} with code 0 for success
 * and 1 for error. Events going the other way are turned into JSON, posted to the main thread and
 * run as callbackH5(...) through the WebViewLoader. This happens only after the page has called
 * notifyH5Ready, and earlier events wait in pendingCallbacks.
 */
package com.lanmera.xwebview;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.DeviceInfo;
import app.core.StringUtils;
import app.core.ThreadUtils;

/**
 * T is the host screen and L the loader that runs scripts. Both stay null with the no-argument
 * constructor; then most callback-based methods return an error result and outgoing events are
 * dropped.
 */
public class JsBridge<T extends BridgeCallback, L extends WebViewLoader> {
    @Nullable
    protected T callback;

    @Nullable
    protected L webViewLoader;

    /**
     * Page calls arrive off the UI thread, so UI changes and script evaluation are posted through
     * this handler.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by notifyH5Ready and never cleared; until then evaluateJs queues payloads instead of
     * loading them.
     */
    private boolean h5Ready;
    private Map<String, String> appParams;
    /**
     * Payloads waiting for the page; an identical payload raised twice before ready is delivered
     * once.
     */
    private List<String> pendingCallbacks = new ArrayList<>();

    public JsBridge() {
    }

    public JsBridge(@Nullable T callback, @NonNull L webViewLoader) {
        this.callback = callback;
        this.webViewLoader = webViewLoader;
    }


    /**
     * Static, so one cached height serves every bridge in the process; a value of 0 or less is
     * asked for again next time.
     */
    private static int statusBarHeight = -1;

    private void callSetHeader(HeaderConfig config) {
        if (callback != null) {
            callback.setHeader(config);
        }
    }

    /**
     * The page passes hidden and the callback receives its negation, so a toolbar meant to show
     * arrives as true.
     */
    private void callSetToolbarVisible(boolean hidden) {
        if (callback != null) {
            callback.setToolbarVisible(!hidden);
        }
    }

    private void callSetTitle(String title) {
        if (callback != null) {
            callback.setPageTitle(title);
        }
    }

    private void callFitSystemWindow(boolean fit) {
        if (callback != null) {
            callback.setFitSystemWindow(fit);
        }
    }

    private void callStatusBarLightMode(boolean fontDark) {
        if (callback != null) {
            callback.setStatusBarLightMode(fontDark);
        }
    }

    /**
     * E.g. method onBackPress, error 0 and no map give {"method":"onBackPress","code":"0"}. Code
     * is added only when non-empty and param only for a non-empty map. Returns null for an empty
     * method or a JSON failure.
     */
    private static String makeJson(String method, String error,Map<String, String> map) {
        if (TextUtils.isEmpty(method)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", method);
            if (!TextUtils.isEmpty(error)) {
                jsonObject.put("code", error);
            }
            if (map != null && map.size() > 0) {
                JSONObject paramJsonObject = new JSONObject();
                for (String key : map.keySet()) {
                    paramJsonObject.put(key, map.get(key));
                }
                jsonObject.put("param", paramJsonObject);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Sends an onBackPress event with code 0, held in the queue if the page is not ready.
     */
    public void notifyBackPress() {
        dispatchJsEvent("onBackPress", "0", null);
    }

    /**
     * Re-posts each queued payload and then empties the list; since h5Ready is already true when
     * they run, each is loaded, not queued again.
     */
    private void flushPendingCallbacks() {
        if (pendingCallbacks.size() > 0) {
            for (int i = 0; i < pendingCallbacks.size(); i++) {
                String callback = pendingCallbacks.get(i);
                postCallback(callback);
            }
            pendingCallbacks.clear();
        }
    }

    /**
     * Marks the page ready before flushing so the flushed payloads are loaded rather than
     * re-queued.
     */
    @JavascriptInterface
    public String notifyH5Ready() {
        h5Ready = true;
        flushPendingCallbacks();
        return okResult("notifyH5Ready");
    }

    /**
     * An empty key or value is rejected; appParams is created on first use and a repeated key
     * overwrites.
     */
    @JavascriptInterface
    public String setAppParam(String key, String value) {
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
            return errorResult("key or value is invalid");
        }
        if (appParams == null) {
            appParams = new HashMap<>(3);
        }
        appParams.put(key, value);
        return okResult("setAppParam");
    }

    /**
     * Reads getAppParamMap, which returns null unless overridden, and that gives the error result.
     * With a non-empty map, data is {key:value}, or "" when that value is missing or empty.
     */
    @JavascriptInterface
    public String getAppParam(String key) {
        Map<String, String> param = getAppParamMap();
        if (param != null && param.size() > 0) {
            return successResultWithParam(key, param.get(key));
        }
        return errorResult("Js callback is null");
    }

    protected Map<String, String> getAppParamMap() {
        return null;
    }

    @JavascriptInterface
    public String getAppParameter() {
        String data = "";
        try {
            data = getAllAppParams();
        } catch (JSONException e) {
            errorResult(e.getMessage());
        }
        return successResult(data);
    }

    /**
     * The ok result is returned before the posted header change runs on the main thread.
     */
    public String applyHeaderStyle(HeaderConfig config) {
        if (callback != null) {
            mainHandler.post(() -> callSetHeader(config));
            return okResult("setHeaderStyle");
        }
        return errorResult("Js callback is null");
    }

    /**
     * An unknown style name gives style 0; visible is false only for "0", so null or other text
     * keeps the header shown.
     */
    @JavascriptInterface
    public String setHeaderStyle(String style, String color, String visible) {
        boolean visible2;
        HeaderConfig config;
        int style2 = WebViewConfig.parseHeaderStyle(style);
        visible2 = !"0".equals(visible);
        config = new HeaderConfig(style2, color, visible2);
        return applyHeaderStyle(config);
    }

    /**
     * Returns "" for a null or empty map, which buildResult writes as data ""; otherwise it
     * returns one flat JSON object of all entries.
     */
    public String getAllAppParams() throws JSONException {
        Map<String, String> param = getAppParamMap();
        if (param != null && param.size() != 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                for (Map.Entry<String, String> entry : param.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
                return jsonObject.toString();
            } catch (JSONException e) {
                throw e;
            }
        }
        return "";
    }

    @JavascriptInterface
    public String setPageTitle(String title) {
        if (callback != null) {
            mainHandler.post(() -> callSetTitle(title));
            return okResult("setPageTitle, title: " + title);
        }
        return errorResult("method: setPageTitle, title: " + title + "mJsCallback is null");
    }

    @JavascriptInterface
    public String setFitSystemWindow(boolean fit) {
        if (callback != null) {
            mainHandler.post(() -> callFitSystemWindow(fit));
            return okResult("setFitSystemWindow");
        }
        return errorResult("method: setFitSystemWindow, fitSystemWindow: " + fit + "Js callback is null");
    }

    @JavascriptInterface
    public String setToolbarVisible(String visible) {
        if (callback != null) {
            // Only "0" hides the toolbar; null or any other value shows it.
            boolean hidden = "0".equals(visible);
            ThreadUtils.postToMain(() -> callSetToolbarVisible(hidden));
            return okResult("setToolbarVisible");
        }
        return errorResult("method: setToolbarVisible, visible: " + visible + "Js callback is null");
    }

    @JavascriptInterface
    public String statusBarLightMode(boolean fontDark) {
        if (callback != null) {
            mainHandler.post(() -> callStatusBarLightMode(fontDark));
            return okResult("statusBarLightMode");
        }
        return errorResult("method: statusBarLightMode, fontDark: " + fontDark + "Js callback is null");
    }

    /**
     * Data is {"isNotch":"1"} or {"isNotch":"0"}; no callback is needed.
     */
    @JavascriptInterface
    public String isNotch() {
        boolean notch = DeviceInfo.hasNotch();
        if (notch) {
            return successResultWithParam("isNotch", "1");
        }
        return successResultWithParam("isNotch", "0");
    }

    /**
     * Uses the cached height when it is positive. Otherwise it asks the callback on the calling
     * thread and caches the answer; with no callback it reports 0 as a success.
     */
    @JavascriptInterface
    public String getStatusbarHeight() {
        if (statusBarHeight > 0) {
            return successResultWithParam("statusBarHeight", "" + statusBarHeight);
        }
        if (callback != null) {
            statusBarHeight = callback.getStatusBarHeight();
            return successResultWithParam("statusBarHeight", "" + statusBarHeight);
        }
        return successResultWithParam("statusBarHeight", "0");
    }

    /**
     * Only "1" enables it. Unlike the posted setters, this method and the two back-event methods
     * below call the callback on the page's calling thread.
     */
    @JavascriptInterface
    public String setRefreshOnResume(String refresh) {
        if (callback == null) {
            return errorResult("Js callback is null");
        }
        callback.setRefreshOnResume("1".equals(refresh));
        return okResult("setRefreshOnResume(" + refresh + "),");
    }

    @JavascriptInterface
    public String setDelegateBackEvent(String value) {
        if (callback != null) {
            boolean delegate = "1".equals(value);
            callback.setDelegateBackEvent(delegate);
            return okResult("setDelegateBackEvent");
        }
        return errorResult("method: setDelegateBackEvent, delegateBackEvent: "
                + value + ",Js callback is null");
    }

    @JavascriptInterface
    public String onDispatchBackPress() {
        if (callback != null) {
            callback.onBackPressed();
            return okResult("onDispatchBackPress");
        }
        return errorResult("method: onDispatchBackPress, Js callback is null");
    }

    // sends an event to the page through callbackH5
    protected void dispatchJsEvent(String method, String code, Map<String, String> param) {
        if (TextUtils.isEmpty(method)) {
            return;
        }
        String json = makeJson(method, code, param);
        postCallback(json);
    }

    /**
     * Without a loader the payload is dropped, not queued; otherwise readiness is checked later on
     * the main thread.
     */
    private void postCallback(String json) {
        if (webViewLoader == null) {
            return;
        }
        mainHandler.post(() -> evaluateJs(json));
    }

    private void evaluateJs(String js) {
        if (h5Ready) {
            // E.g. {"method":"onBackPress","code":"0"} becomes javascript:
            // callbackH5('{"method":"onBackPress","code":"0"}'). Nothing loads once the loader is
            // released, and the payload is not kept.
            String jsonCallback = "javascript: callbackH5('" + js + "')";
            if (WebViewConfig.debugEnabled) {
                Logger.log("XgameJsInterface", jsonCallback);
            }
            if (webViewLoader != null && !webViewLoader.isReleased()) {
                webViewLoader.loadUrl(jsonCallback);
            }
        } else {
            // queued until the page reports it is ready
            if (!pendingCallbacks.contains(js)) {
                pendingCallbacks.add(js);
            }
        }
    }


    /**
     * Data goes in as raw JSON and empty data becomes ""; e.g. code 0 with data {"isNotch":"1"}
     * gives {"code":0,"msg":"","data":{"isNotch":"1"}}.
     */
    protected String buildResult(int code, String msg, String data) {
        return "{"
                + "\"code\":" + code + ","
                + "\"msg\":\"" + msg + "\","
                + "\"data\":" + (StringUtils.isEmpty(data) ? "\"\"" : data) + "}";
    }

    /**
     * Returns null for an empty key or value, which buildResult then writes as data "".
     */
    protected String toJsonParam(String key, String value) {
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
            return null;
        }
        Map<String, String> map = new HashMap<>(1);
        map.put(key, value);
        return mapToJson(map);
    }

    /**
     * Writes each entry as "key":"value" in map order, then deletes the trailing comma, e.g. a=1,
     * b=2 gives {"a":"1","b":"2"}; an empty map gives a quoted empty string.
     */
    protected String mapToJson(Map<String, String> map) {
        if (map == null || map.size() == 0) {
            return "\"\"";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> item = iterator.next();
            sb.append("\"" + item.getKey() + "\":\"");
            sb.append(item.getValue());
            sb.append("\",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("}");
        return sb.toString();
    }

    protected String successResult(String data) {
        String result = buildResult(0, "", data);
        logMessage(result);
        return result;
    }

    protected String successResultWithParam(String key, String data) {
        String result = buildResult(0, "", toJsonParam(key, data));
        logMessage(result);
        return result;
    }

    /**
     * Logs only the message and returns code 1 with data "".
     */
    protected String errorResult(String msg) {
        logMessage(msg);
        return buildResult(1, msg, null);
    }

    public void logMessage(String message) {
        Logger.log("XgameJsInterface", message);
    }

    /**
     * Returns the fixed success JSON; the method text appears only in the log.
     */
    protected String okResult(String method) {
        logMessage("method: " + method + ", return: {\"code\":0,\"msg\":\"\",\"data\":\"\"}");
        return "{\"code\":0,\"msg\":\"\",\"data\":\"\"}";
    }
}
