package filetransfer.util;

import android.net.Uri;
import android.text.TextUtils;

public class PathUtils {

    /**
     * Returns the text after the last '/' of the URI path. Empty input or a path without '/' gives
     * "".
     */
    public static String getFileName(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            String path = Uri.parse(uri).getPath();
            int index = path.lastIndexOf('/');
            if (index != -1) {
                path = path.substring(index + 1);
                return path;
            }
        }
        return "";
    }
}
