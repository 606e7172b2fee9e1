package app.hash;

import android.util.Base64;

/** Encodes a request payload for transport: Base64 without line breaks. */
public class DataEncoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
