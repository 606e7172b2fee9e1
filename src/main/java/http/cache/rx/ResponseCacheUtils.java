/*
 * Reports whether an okhttp response carries the header isCached with the exact value true; a null
 * response, a missing header or any exception yields false.
 */
package http.cache.rx;

import android.text.TextUtils;

import okhttp3.Response;

public class ResponseCacheUtils {

    public static boolean isCachedResponse(Response rawResponse) {
        try {
            if (rawResponse != null && TextUtils.equals(rawResponse.headers().get("isCached"), "true")) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }
}
