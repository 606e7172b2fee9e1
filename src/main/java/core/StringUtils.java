package core;

import android.net.Uri;
import android.text.TextUtils;

/**
 * String and URL checks used by the web container.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for an absolute http or https URL with a host.
     */
    public static boolean isHttpUrl(String url) {
        if (isEmpty(url)) return false;
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }

    public static boolean isWebUrl(String url) {
        return isHttpUrl(url);
    }

    /**
     * True for any absolute URI with a scheme (http, https, file, intent, ...).
     */
    public static boolean isUrl(String url) {
        if (isEmpty(url)) return false;
        return !TextUtils.isEmpty(Uri.parse(url.trim()).getScheme());
    }

    public static boolean isValidUrl(String url) {
        return isHttpUrl(url);
    }

    public static boolean isUri(String s) {
        return isUrl(s);
    }

    /**
     * True when {@code s} is not empty.
     */
    public static boolean check(String s) {
        return !isEmpty(s);
    }
}
