/*
 * Signs a request's query together with a millisecond timestamp and appends both as the timestamp
 * and opaque parameters.
 */
package interceptor;

import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class TimestampSigner extends SignInterceptor {

    /**
     * sign params
     *
     * @param params params to sign
     * @return signed text
     */
    public static String sign(String params) {
        try {
            // Failures are printed and mapped to an empty string, which rewriteRequest treats as a
            // failed signing.
            return HmacSigner.hmacSign(params, "YOUR_REQUEST_SECRET_KEY_PASSWORD", "YOUR_REQUEST_SECRET_KEY");
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Query "a=1&b=2" with timestamp 5 signs "a=1&b=2&timestamp=5". A null or empty query signs
     * "timestamp=5".
     */
    private static String signWithTimestamp(String value, long timestamp) {
        String signStr;
        if (TextUtils.isEmpty(value)) {
            signStr = "timestamp=" + timestamp;
        } else {
            signStr = value + "&timestamp=" + timestamp;
        }
        return sign(signStr);
    }

    @Override
    public Request rewriteRequest(Request request) {
        HttpUrl httpUrl = request.url();
        long timestamp = System.currentTimeMillis();
        // query() returns the decoded query, taken before timestamp and opaque are added. The
        // signature therefore covers the existing parameters plus the same timestamp value that is
        // appended below.
        String query = httpUrl.query();
        String opaque = signWithTimestamp(query, timestamp);
        // An empty signature sends the request unchanged, with neither timestamp nor opaque.
        if (TextUtils.isEmpty(opaque)) {
            return request;
        }
        HttpUrl url = httpUrl.newBuilder()
                .addQueryParameter("timestamp", timestamp + "")
                .addQueryParameter("opaque", opaque)
                .build();
        return request.newBuilder()
                .url(url)
                .build();
    }
}
