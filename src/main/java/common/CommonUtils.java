package common;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/** Small string helpers of the router's request parsing. */
public class CommonUtils {

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** Parses "k1=v1&k2=v2" from a URL fragment; tokens without "=" are skipped. */
    public static Map<String, String> parseURLFragmentParams(String fragment) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(fragment)) {
            return params;
        }
        for (String token : fragment.split("&")) {
            int eq = token.indexOf('=');
            if (eq > 0) {
                params.put(token.substring(0, eq), token.substring(eq + 1));
            }
        }
        return params;
    }
}
