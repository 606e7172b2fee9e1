package app.core;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * String checks used across the app: emptiness, URL shapes, and URL-encoding.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** http or https with a host. */
    public static boolean isHttpUrl(String s) {
        if (isEmpty(s)) {
            return false;
        }
        Uri uri = Uri.parse(s.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && !isEmpty(uri.getHost());
    }

    public static boolean isWebUrl(String s) {
        return isHttpUrl(s);
    }

    public static boolean isUrl(String s) {
        return isHttpUrl(s);
    }

    public static boolean isValidUrl(String s) {
        return isHttpUrl(s);
    }

    /** Any URI with a scheme (http, file, content, a custom app scheme, ...). */
    public static boolean isUri(String s) {
        return !isEmpty(s) && !isEmpty(Uri.parse(s.trim()).getScheme());
    }

    /** URL-encodes as UTF-8; null gives "". */
    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /** True when {@code s} is not empty. */
    public static boolean check(String s) {
        return !isEmpty(s);
    }
}
