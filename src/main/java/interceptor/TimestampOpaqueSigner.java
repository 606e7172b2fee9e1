/*
 * Appends the current time as ts, signs the resulting path and query with HmacSigner, and appends
 * that signature as opaque, so the signature covers the timestamp. If signing throws, the original
 * request is returned without either parameter.
 */
package interceptor;

import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class TimestampOpaqueSigner extends SignInterceptor {
    @Override
    public Request rewriteRequest(Request request) {
        HttpUrl url = request.url();
        URL javaUrl = url.url();
        String fullUrl = javaUrl.toString();
        String hostUrl = fullUrl.substring(0, fullUrl.indexOf(javaUrl.getPath()));
        String realUrl = fullUrl.replace(hostUrl, "");
        realUrl = realUrl + (javaUrl.getQuery() == null ? "?ts=" : "&ts=") + System.currentTimeMillis();
        String opaque;
        try {
            opaque = HmacSigner.hmacSign(realUrl, "YOUR_HOST_OPAQUE_PASSWORD", "YOUR_HOST_OPAQUE_KEY");
            // A plain & is enough here because ts has just been added, so the URL always has a
            // query at this point.
            realUrl = realUrl + "&opaque=" + opaque;
            String signedUrl = hostUrl + realUrl;
            HttpUrl.Builder builder = url.newBuilder(signedUrl);
            request = request.newBuilder()
                    .url(builder.build())
                    .build();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return request;
    }
}
