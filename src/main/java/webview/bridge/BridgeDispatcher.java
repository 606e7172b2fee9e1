/*
 * Routes the query parameters of a page URL to registered handlers that change the hosting web
 * view activity. The static block registers four handlers, keyed by their getKey names. dispatch
 * splits the URL's query into key/value pairs and calls each matching handler with its value, in
 * map order. Unknown keys, malformed URLs, and a missing, destroyed or finishing activity are all
 * ignored.
 */
package webview.bridge;

import android.util.ArrayMap;

import com.lanmera.xwebview.AbstractWebViewActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import app.core.StringUtils;

public class BridgeDispatcher {

    /**
     * Keyed by BridgeHandler.getKey; registering a second handler with the same key replaces the
     * first.
     */
    static Map<String, BridgeHandler> handlers;

    static {
        register(new ToolBarStyleHandler());
        register(new StatusBarStyleHandler());
        register(new DelegateBackEventHandler());
        register(new PageTitleHandler());
    }

    public static void register(BridgeHandler handler) {
        if (handler == null) {
            return;
        }
        if (handlers == null) {
            handlers = new ArrayMap<>(5);
        }
        handlers.put(handler.getKey(), handler);
    }

    /**
     * Example: "pageTitle=Home" gives "pageTitle", while "=x" and "flag" give null.
     */
    private static String extractKey(String str) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        int i = str.indexOf("=");
        if (i > 0) { // 0: 以非 '=' 开始
            return str.substring(0, i);
        }
        return null;
    }

    private static String extractValue(String str) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        int i = str.indexOf("=");
        // Example: "a=" gives null because the '=' is last, and "a=b=c" gives "b=c" because only
        // the first '=' splits.
        if (i > 0 && i < str.length() - 1) { // 0: 以非 '=' 开始; i-1: 以非 '=' 结束
            return str.substring(i + 1);
        }
        return null;
    }

    private static Map<String, String> parseQuery(String query) {
        if (StringUtils.isEmpty(query)) {
            return null;
        }
        String[] params = query.split("&");
        if (params == null || params.length == 0) {
            return null;
        }
        Map<String, String> map = new ArrayMap<>();
        for (String param : params) {
            // Malformed parameters store a null key or value, and a null key matches no handler;
            // for duplicate keys, the last value wins.
            map.put(extractKey(param), extractValue(param));
        }
        return map;
    }

    public static void dispatch(AbstractWebViewActivity activity, String url) {
        if (StringUtils.isEmpty(url) || !StringUtils.isUrl(url)) {
            return;
        }
        if (handlers == null || handlers.size() == 0) {
            return;
        }
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            // Activity 不可用，不处理
            return;
        }
        try {
            URL _url = new URL(url);
            // getQuery returns the raw, still percent-encoded query, or null when the URL has
            // none, so handlers decode values themselves.
            Map<String, String> map = parseQuery(_url.getQuery());
            if (map == null || map.size() == 0) {
                return;
            }
            // Example: "?toolBarStyle=1&pageTitle=Home" calls the toolbar handler with "1" and the
            // title handler with "Home".
            for (Map.Entry<String, String> e : map.entrySet()) {
                BridgeHandler handler = handlers.get(e.getKey());
                if (handler == null) {
                    continue;
                }
                handler.handle(activity, e.getValue());
            }
        } catch (MalformedURLException ignored) {
        }

    }
}
