/*
 * Builds a JSONObject from the registered provider's value map through j_2.c, and returns null
 * when no provider exists or the result is null or has no keys.
 */
package crash.json;

import java.util.Map;

import org.json.JSONObject;

import xcrash.j_2;

public class JsonLoader {
    private static ValueProvider provider;

    public interface ValueProvider {
        Map<String, Object> getValues();
    }

    public static JSONObject loadJson() {
        if (provider != null) {
            JSONObject jsonObject = j_2.c(provider.getValues());
            if (jsonObject == null || jsonObject.length() == 0) {
                return null;
            }
            return jsonObject;
        }
        return null;
    }
}
