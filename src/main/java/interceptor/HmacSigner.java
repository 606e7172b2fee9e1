package interceptor;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

/**
 * The request signers' HMAC: hex HMAC-SHA1 of the data, keyed with the secret followed by the key
 * (the same hex form as utils.HmacSigner).
 */
final class HmacSigner {
    private HmacSigner() {
    }

    static String hmacSign(String data, String secret, String key)
            throws InvalidKeyException, NoSuchAlgorithmException {
        return utils.HmacSigner.hmacSha1(data.getBytes(StandardCharsets.UTF_8),
                (secret + key).getBytes(StandardCharsets.UTF_8));
    }
}
