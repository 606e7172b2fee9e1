package network;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base URL behind each {@code baseUrlAlias:<alias>} header that service interfaces carry
 * (business, cms, desktop, user_kid_space). App sets them once; CommonInterceptor applies them.
 */
public final class ApiHostConfig {
    public static final String ALIAS_HEADER = "baseUrlAlias";

    private static final Map<String, String> BASE_URLS = new ConcurrentHashMap<>();

    private ApiHostConfig() {
    }

    /** The four hosts in alias order: business, cms, desktop, user_kid_space. */
    public static void init(Context context, String business, String cms, String desktop, String userKidSpace) {
        put("business", business);
        put("cms", cms);
        put("desktop", desktop);
        put("user_kid_space", userKidSpace);
    }

    /** The base URL for the alias, or null when it is unknown. */
    public static String getBaseUrl(String alias) {
        return alias == null ? null : BASE_URLS.get(alias.trim());
    }

    private static void put(String alias, String url) {
        if (!TextUtils.isEmpty(url)) {
            BASE_URLS.put(alias, url);
        } else {
            BASE_URLS.remove(alias);
        }
    }
}
