/*
 * Turns a filesystem path into a file-scheme URI string by plain prefixing, without escaping.
 */
package app.util;

import android.text.TextUtils;

public class FileUriUtils {
    /**
     * 文件路径转换为Uri
     *
     * @param path 路径
     * @return
     */
    public static String toFileUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return "file://" + path;
    }
}
