/*
 * Produces HMAC-SHA1 signatures as lowercase hex strings. signWithToken appends a token parameter
 * to a base string, hmacSha1 computes the MAC over it with the key, and toHex formats the
 * resulting bytes.
 */
package utils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {
    /**
     * 转换十六进制字符串
     */
    public static String toHex(byte[] bts) {
        StringBuilder des = new StringBuilder();
        String tmp;
        for (int i = 0; i < bts.length; i++) {
            // Masking with 0xFF maps a signed byte to 0..255, so negative bytes don't print as
            // sign-extended ints. Single-digit results get a leading zero: 0x0A becomes "0a" and
            // -1 becomes "ff".
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            if (tmp.length() == 1) {
                des.append("0");
            }
            des.append(tmp);
        }
        return des.toString().toLowerCase().trim();
    }

    public static String signWithToken(String originSign, String token, String key) {

        // E.g. base "a=1" with token "t" signs the text "a=1&token=t".
        String sigPam = originSign + "&token=" + token;
        //HMAC加密
        String sign = null;
        try {
            sign = (hmacSha1(sigPam.getBytes(), key.getBytes(StandardCharsets.UTF_8)));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    public static String hmacSha1(byte[] value, byte[] keyBytes)
            throws InvalidKeyException, NoSuchAlgorithmException {
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        return toHex(mac.doFinal(value));
    }
}
