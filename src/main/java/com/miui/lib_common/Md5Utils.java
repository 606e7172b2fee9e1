/*
 * MD5 digest of a string's UTF-8 bytes, returned as 32 lowercase hexadecimal characters. md5
 * computes the 16-byte digest, bytesToHex joins the two-character form of each byte from
 * byteToHex, and any failure yields null.
 */
package com.miui.lib_common;

import java.security.MessageDigest;

public class Md5Utils {
    private final static char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static String byteToHex(byte b) {
        char hexBuffer[] = new char[2];
        int res = b;
        // Java bytes are signed; adding 0x100 moves negatives into 0..255, e.g. -1 becomes 255 and
        // prints as "ff".
        if (res < 0) {
            res += 0x100;
        }
        // High nibble then low nibble: 171 splits into 10 and 11, giving "ab".
        hexBuffer[0] = HEX_DIGITS[res / 0x10];
        hexBuffer[1] = HEX_DIGITS[res % 0x10];
        return new String(hexBuffer);
    }

    private static String bytesToHex(byte b[]) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            hexString.append(byteToHex(b[i]));
        }
        return hexString.toString();
    }

    public static String md5(String t) {
        if (t == null) {
            return null;
        }
        // Stays null if the digest or encoding throws, so callers get null for both null input and
        // failure.
        String out = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte b[] = md.digest(t.getBytes("utf-8"));
            out = bytesToHex(b);
        } catch (Exception e) {
        }
        return out;
    }
}
