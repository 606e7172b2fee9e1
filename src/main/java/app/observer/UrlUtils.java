/*
 * Rewrites a URL's query string from a parameter map. In override mode, existing non-empty
 * parameters and the map are merged with map values winning, and the query is rebuilt. Otherwise
 * the map's entries are appended after the existing query, so a key can appear twice. appendParams
 * is the non-override shortcut.
 */
package app.observer;

import android.net.Uri;
import android.text.TextUtils;

import com.fenrerex.lantarex.PLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UrlUtils {
    private static boolean debugEnabled = false;

    public static String mergeParams(String originUrl, Map<String, String> paramMap, boolean override) {
        if (debugEnabled) {
            PLog.info("UrlUtils", "originUrl is: " + originUrl);
        }

        if (override) {
            Map<String, String> map = new HashMap<>();
            Uri uri = Uri.parse(originUrl);

            Set<String> keys = uri.getQueryParameterNames();
            if (keys != null && !keys.isEmpty()) {
                for (String key : keys) {
                    String value = uri.getQueryParameter(key);
                    if (!TextUtils.isEmpty(value)) {
                        map.put(key, value);
                        if (debugEnabled)
                            PLog.info("UrlUtils", "key = " + key + " value = " + value);
                    }
                }
            }

            // Map values go in unfiltered, so an empty value from paramMap replaces an existing
            // one.
            if (paramMap != null && !paramMap.isEmpty()) {
                Set<String> keySet = paramMap.keySet();
                for (String key : keySet) {
                    String value = paramMap.get(key);
                    map.put(key, value);
                }
            }

            Uri.Builder builder = Uri.parse(originUrl).buildUpon();
            // With nothing to merge, the URL is returned unchanged.
            if (!map.isEmpty()) {
                builder.clearQuery();
                for (String key : map.keySet()) {
                    builder.appendQueryParameter(key, map.get(key));
                }

                originUrl = builder.build().toString();
            }

        } else {
            // paramMap must be non-null here, since its keySet is read without a check. Entries
            // with empty keys are skipped.
            Uri.Builder builder = Uri.parse(originUrl).buildUpon();
            Set<String> keySet = paramMap.keySet();

            for (String key : keySet) {
                String value = paramMap.get(key);
                if (!TextUtils.isEmpty(key)) {
                    builder.appendQueryParameter(key, value);
                }
            }

            originUrl = builder.build().toString();
        }

        if (debugEnabled)
            PLog.info("UrlUtils", "new url is: " + originUrl);

        return originUrl;
    }

    public static String appendParams(String originUrl, Map<String, String> paramMap) {
        return mergeParams(originUrl, paramMap, false);
    }
}
