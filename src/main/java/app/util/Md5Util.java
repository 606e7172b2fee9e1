/*
 * Hashes a string with MD5 after appending a fixed suffix and returns the digest as 32 lowercase
 * hex characters.
 */
package app.util;

import java.security.MessageDigest;

public class Md5Util {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    private static final char[] hexBuffer = new char[64];

    public static String md5(String str) {
        String result = "";
        try {
            // a fixed salt is appended before hashing
            str += "<salt>";
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] byteArray = str.getBytes("UTF8");
            byte[] digestData = digest.digest(byteArray);
            for (int i = 0; i < digestData.length; i++) {
                // ORing with 0xFFFFFF00 forces eight hex digits, so substring(6) keeps exactly
                // two: byte 0x0A gives ffffff0a, then 0a.
                result += Integer.toHexString((0x000000FF & digestData[i]) | 0xFFFFFF00).substring(6);
            }
        } catch (Exception e) {
            // On failure the partial or empty result is returned.
            e.printStackTrace();
        }


        return result;
    }
}
