package request;

import app.model.BaseHolder;
import app.net.parser.ResponseParser;

import java.util.Map;

/**
 * Describes one network request: endpoint, parameters, headers, caching, response holder and
 * parser.
 */
public interface RequestSpec {
    Class<? extends BaseHolder> getResponseClass();

    boolean isCacheable();

    Map<String, String> getHeaders();

    String getPath();

    Map<String, String> getParams();

    int getType();

    String getBaseUrl();

    ResponseParser newParser();

    void setTag(String tag);

    String getTag();

    /** Whether the spec has no fields to send, i.e. its JSON body would be {}. */
    default boolean isBodyEmpty() {
        return "{}".equals(com.miui.lib_net.NetHelper.buildBodyString(this));
    }
}
