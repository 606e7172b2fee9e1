/*
 * Parses and writes JSON through one lazily created, shared Gson. Parse errors are reported to
 * KaLogger and become null or an empty list instead of being thrown.
 */
package com.miui.lib_net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.miui.lib_common.KaLogger;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    private static Gson gson;

    public static <T> T fromJson2(String response, Class<T> clazz) {
        // Null or empty input returns null without touching Gson.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            return getGson().fromJson(response, clazz);
        } catch (Exception e) {
            KaLogger.reportError("GsonUtils", "fromJson: ", e);
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String str, Class clz) {
        List<T> data = new ArrayList<>();
        try {
            // Asks Gson for List<clz>; for example, String.class gives List<String>. A thrown
            // error leaves the empty list created above.
            ParameterizedType type = new ListTypeToken(clz);
            data = getGson().fromJson(str, type);
        } catch (Exception e) {
            KaLogger.reportError("GsonUtils", "fromJson: ", e);
        }
        return data;
    }

    /**
     * Synchronized so that concurrent first calls build only one Gson.
     */
    private static synchronized Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static String toJson2(Object o) {
        return getGson().toJson(o);
    }
}
