/*
 * Shares one Gson instance across callers; it is built with serializeSpecialFloatingPointValues,
 * so NaN and infinite numbers are written out rather than raising an error.
 */
package app.tvhome.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.ConcurrentHashMap;

public class GsonHolder {
    private static ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<String, Object>();

    private static final Gson gson = (new GsonBuilder()).serializeSpecialFloatingPointValues().create();

    public static Gson getGson() {
        return gson;
    }
}
