/*
 * Signs the path and query of a request with HmacSigner and appends the result as an opaque query
 * parameter. If signing throws, the request is returned unchanged.
 */
package interceptor;

import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class OpaqueSigner extends SignInterceptor {

    @Override
    public Request rewriteRequest(Request request) {
        HttpUrl url = request.url();
        URL javaUrl = url.url();
        String fullUrl = javaUrl.toString();
        String hostUrl = fullUrl.substring(0, fullUrl.indexOf(javaUrl.getPath()));
        String realUrl = fullUrl.replace(hostUrl, "");
        String opaque;
        try {
            opaque = HmacSigner.hmacSign(realUrl, "YOUR_HOST_OPAQUE_PASSWORD", "YOUR_HOST_OPAQUE_KEY");
            realUrl = realUrl + (javaUrl.getQuery() == null ? "?opaque=" : "&opaque=") + opaque;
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
