package json;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import app.json.GsonHolder;

/**
 * JSON through the app's one Gson (GsonHolder). Malformed or empty input reads as null.
 */
public class JsonUtils {

    public static String toJson(Object value) {
        return GsonHolder.getGson().toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GsonHolder.getGson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T fromJsonType(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GsonHolder.getGson().fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
