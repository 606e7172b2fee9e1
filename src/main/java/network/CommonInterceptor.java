package network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request that names a {@code baseUrlAlias} to that alias's host (scheme, host, port and
 * path prefix from ApiHostConfig), keeping its own path and query; the header itself is dropped.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String alias = request.header(ApiHostConfig.ALIAS_HEADER);
        if (alias == null) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().removeHeader(ApiHostConfig.ALIAS_HEADER);
        HttpUrl base = HttpUrl.parse(String.valueOf(ApiHostConfig.getBaseUrl(alias)));
        if (base != null) {
            HttpUrl url = request.url();
            HttpUrl.Builder target = base.newBuilder().encodedQuery(url.encodedQuery());
            for (String segment : url.encodedPathSegments()) {
                if (!segment.isEmpty()) {
                    target.addEncodedPathSegment(segment);
                }
            }
            builder.url(target.build());
        }
        return chain.proceed(builder.build());
    }
}
