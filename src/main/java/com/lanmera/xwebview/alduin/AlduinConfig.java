package com.lanmera.xwebview.alduin;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Settings of the Alduin bridge: how a page's JSON message becomes a {@link JsMethodParam}.
 */
public class AlduinConfig {

    public interface ParamParser {
        JsMethodParam parse(String message);
    }

    private static volatile ParamParser paramParser;

    public static void setParamParser(ParamParser parser) {
        paramParser = parser;
    }

    /**
     * Uses the parser the app set; without one, reads module, method and the param object's
     * values as strings. Malformed JSON gives null.
     */
    public static JsMethodParam parse(String message) {
        ParamParser parser = paramParser;
        if (parser != null) {
            return parser.parse(message);
        }
        if (message == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(message);
            JsMethodParam result = new JsMethodParam();
            result.setModule(json.optString("module"));
            result.setMethod(json.optString("method"));
            Map<String, String> values = new HashMap<>();
            JSONObject param = json.optJSONObject("param");
            if (param != null) {
                for (Iterator<String> keys = param.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, param.isNull(key) ? null : String.valueOf(param.get(key)));
                }
            }
            result.setParam(values);
            return result;
        } catch (JSONException e) {
            return null;
        }
    }
}
