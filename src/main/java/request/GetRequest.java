package request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the request specs sent with HTTP GET: a subclass gives the path and the response class;
 * its own fields are the query (type 1 picks the GET executor in RequestManager).
 */
public abstract class GetRequest extends BaseRequest {

    @Override
    public int getType() {
        return 1;
    }

    /** The request's set simple fields (ids, dates, flags) as query parameters. */
    @Override
    public Map<String, String> getParams() {
        return fieldParams(this);
    }

    public static Map<String, String> fieldParams(Object spec) {
        Map<String, String> params = new LinkedHashMap<>();
        JsonObject fields = new Gson().toJsonTree(spec).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            if (field.getValue().isJsonPrimitive()) {
                params.put(field.getKey(), field.getValue().getAsString());
            }
        }
        return params;
    }
}
