package params;

import java.util.HashMap;
import java.util.Map;

/**
 * Chainable builder over a HashMap of tracking parameters; each put stores its value under the
 * key, replaces any earlier value for that key and returns this.
 */
public class ParamMap {
    private Map<String, Object> values = new HashMap<>();

    public static ParamMap create() {
        return new ParamMap();
    }

    public ParamMap putBoolean(String key, boolean value) {
        values.put(key, value);
        return this;
    }

    public ParamMap putItems(String key, ItemsProvider items) {
        // Stores the list the provider returns at this moment, not the provider itself; a null
        // provider throws here.
        values.put(key, items.getItems());
        return this;
    }

    public ParamMap putNumber(String key, Number value) {
        values.put(key, value);
        return this;
    }

    public ParamMap putString(String key, String value) {
        values.put(key, value);
        return this;
    }

}
