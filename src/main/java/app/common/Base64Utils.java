/*
 * Decodes a Base64 string into text and trims whitespace from both ends; getBytes and new String
 * both use the platform default charset.
 */
package app.common;

import android.util.Base64;

public class Base64Utils {
    public static String decodeBase64(String encoded) {
        return new String(Base64.decode(encoded.getBytes(), 0)).trim();
    }
}
