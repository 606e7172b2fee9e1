/*
 * Computes MD5 digests of strings or byte arrays and turns them into lowercase hexadecimal text.
 * It returns an empty string for null or empty input, or when the platform has no MD5 algorithm.
 */
package app.hash;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * The Constant EMPTY_BYTES.
     */
    public static final byte[] EMPTY_BYTES = {};

    /**
     * The Constant EMPTY_SHORTS.
     */
    public static final short[] EMPTY_SHORTS = {};

    //获取MD5
    public static String md5ForString(String key) {
        // Null or empty keys yield "" without hashing; other keys are hashed as the bytes of the
        // platform default charset.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return md5ForBytes(key.getBytes());
    }

    private static String toHexByte(byte b) {
        // Rebuilds the unsigned value 0–255 from the low seven bits plus 128 when the sign bit is
        // set, so byte -1 gives 127+128=255, printed "ff"; values below 16 get a leading zero so
        // every byte yields two characters.
        int i = b & 0x7f;
        if (b < 0) {
            i += 128;
        }
        return ((i < 16) ? "0" : "")
                + Integer.toHexString(i).toLowerCase();
    }

    public static String md5ForBytes(byte[] data) {
        if (data == null || data.length == 0)
            return "";
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        digest.update(data, 0, data.length);

        byte[] digests = digest.digest();

        StringBuilder result = new StringBuilder();

        // The 16 digest bytes give a 32-character result.
        for (byte b : digests) {
            result.append(toHexByte(b));
        }

        return result.toString();
    }
}
