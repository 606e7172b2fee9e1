package com.lanmera.welvilio.android.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import welvilio.core.UriRequest;

import app.core.StringUtils;

import app.router.Router2;

public class UriUtils {
    public static String prependSlash(String path) {
        return path != null && !path.startsWith("/") ? "/" + path : path;
    }

    public static boolean isAbsolute(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        return uri.startsWith("/");
    }

    public static String extractPath(String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return "";
        }
        if (uriString.startsWith("/")) {
            return uriString;
        }
        if (uriString.indexOf("://") > 0) {
            Uri uri = Uri.parse(uriString);
            String path = uri.getPath();
            String fragment = uri.getFragment();
            if (!StringUtils.isEmpty(fragment)) {
                path = path + "#" + fragment;
            }
            return prependSlash(path);
        }
        return "";
    }

    public static Map<String, Object> parseQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        Map<String, Object> queries = new HashMap<>();
        String[] queryTokens = query.split("&");
        if (queryTokens != null && queryTokens.length > 0) {
            for (String token : queryTokens) {
                int index = token.indexOf("=");
                // index > 0 skips tokens that have no = or that start with =; a key with nothing
                // after = maps to null, so a=&b=$I2 gives a to null and b to the Integer 2.
                if (index > 0) {
                    String key = token.substring(0, index);
                    String value = null;
                    if (index < token.length() - 1) {
                        value = token.substring(index + 1);
                    }
                    queries.put(key, parseValue(value));
                }
            }
        }
        return queries;
    }

    public static String getScheme(String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return "";
        }
        int index = uriString.indexOf("://");
        if (index > 0) {
            return uriString.substring(0, index);
        }
        // Empty input gives the empty string, but input with no :// after its first character
        // gives null, so the two cases stay distinguishable.
        return null;
    }

    public static String getBaseUrl(String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return "";
        }
        if (uriString.indexOf("://") > 0) {
            Uri uri = Uri.parse(uriString);
            return uri.getScheme() + "://" + uri.getHost();
        }
        return Router2.getRootUrl();
    }

    // Typed values carry a prefix: $I int, $L long, $F float, $D double, $B boolean.
    public static Object parseValue(String valueString) {
        if (TextUtils.isEmpty(valueString)) {
            return null;
        }
        if (valueString.startsWith("$I")) {
            // substring(2) drops the prefix, and a malformed number throws NumberFormatException;
            // $B accepts any text and yields true only for true in any letter case.
            return Integer.valueOf(valueString.substring(2));
        } else if (valueString.startsWith("$L")) {
            return Long.valueOf(valueString.substring(2));
        } else if (valueString.startsWith("$F")) {
            return Float.valueOf(valueString.substring(2));
        } else if (valueString.startsWith("$D")) {
            return Double.valueOf(valueString.substring(2));
        } else if (valueString.startsWith("$B")) {
            return Boolean.valueOf(valueString.substring(2));
        } else {
            return valueString;
        }
    }

    public static String normalizeKey(String key) {
        return Router2.buildUrl(key);
    }

    public static boolean isEnabled(UriRequest request) {
        if (request == null) {
            return false;
        }
        return request.isHttp();
    }

    public static String keyFromUri(Uri uri) {
        return uri == null ? null : buildKey(uri.getScheme(), uri.getHost());
    }

    @NonNull
    public static String buildKey(String scheme, String host) {
        return nullToEmpty(toLowerKey(scheme)) + "://" + nullToEmpty(toLowerKey(host));
    }

    public static String toLowerKey(String key) {
        return !TextUtils.isEmpty(key) ? key.toLowerCase() : key;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
