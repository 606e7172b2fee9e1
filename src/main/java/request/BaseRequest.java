package request;

import com.xiaomi.businesslib.app.debug.DebugManager;

import app.net.parser.GsonResponseParser;
import app.net.parser.ResponseParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared request defaults: not cacheable, fixed base URL (the stand-in server in the "local" environment), no params, and a new empty header map on
 * every call.
 */
public abstract class BaseRequest implements RequestSpec{
    /**
     * Transient, so the tag and retry count are left out when the request is serialized.
     */
    private transient String tag;

    private transient int retries = 0;

    public BaseRequest() {
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public ResponseParser newParser() {
        return new GsonResponseParser<>();
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
    @Override
    public String getBaseUrl() {
        return DebugManager.INSTANCE.getLocalUrl("https://api.service.example");
    }


    @Override
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }


    /**
     * Returns null rather than an empty map, so callers must check for it.
     */
    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getTag() {
        return tag;
    }
}
