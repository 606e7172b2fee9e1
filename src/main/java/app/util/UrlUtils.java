/*
 * Checks network connectivity and pulls query parameters out of a result URL into a Bundle.
 * parseResultBundle screens the URL first and only then passes it to parseQuery, which splits it
 * with Uri.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import java.util.Set;

public class UrlUtils {

    // 网络是否连接
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        // One connected network of any type is enough for true; a null or empty array gives false.
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++)
                if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    return true;
        }
        return false;
    }

    // 从 url 提取参数
    public static Bundle parseResultBundle(String string) {
        String copied = new String(string);

        // q > 0 rather than >= 0 rejects a string that begins with '?', so something must come
        // before the query.
        int q = copied.indexOf('?');

        // 查询串以 code / errorCode / errorStatus 开头时才解析
        if (q > 0) {
            String params1 = copied.substring(q + 1);
            // Only the first parameter is tested: "x?code=1&state=2" yields code and state, while
            // "x?state=2&code=1" returns null.
            if (params1.startsWith("code=") || params1.startsWith("errorCode=") || params1.startsWith("errorStatus=")) {
                return parseQuery(copied);
            }
        }

        return null;
    }

    private static Bundle parseQuery(String url) {
        final Bundle bundle = new Bundle();
        if (url != null) {
            final Uri uri = Uri.parse(url);
            Set<String> names = uri.getQueryParameterNames();
            // A repeated name keeps only its first value, since getQueryParameter returns the
            // first match.
            for (String name : names) {
                bundle.putString(name, uri.getQueryParameter(name));
            }
        }
        return bundle;
    }
}
