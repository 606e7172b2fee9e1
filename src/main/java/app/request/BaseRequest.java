package app.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import request.RequestSpec;

/**
 * The executor base RequestManager sends a spec with: the URL (base URL + path + params) and the
 * spec's headers are set here, the subclass picks the method and, in sendRequestBody, the body.
 */
public abstract class BaseRequest {
    protected final Request.Builder mRequestBuilder;
    private final RequestSpec mSpec;

    protected BaseRequest(RequestSpec spec) {
        mSpec = spec;
        mRequestBuilder = new Request.Builder().url(buildUrl(spec)).tag(RequestSpec.class, spec);
        Map<String, String> headers = spec.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                mRequestBuilder.header(header.getKey(), header.getValue());
            }
        }
    }

    /** Lets the subclass attach the body; the base sends none. */
    protected void sendRequestBody(RequestSpec spec) {
    }

    public Request build() {
        sendRequestBody(mSpec);
        return mRequestBuilder.build();
    }

    static HttpUrl buildUrl(RequestSpec spec) {
        String base = spec.getBaseUrl();
        String path = spec.getPath();
        if (base.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        } else if (!base.endsWith("/") && !path.startsWith("/")) {
            path = "/" + path;
        }
        HttpUrl.Builder url = HttpUrl.get(base + path).newBuilder();
        Map<String, String> params = spec.getParams();
        if (params == null && spec.getType() == 1) {
            params = request.GetRequest.fieldParams(spec); // a GET read sends the spec's fields as its query
        }
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return url.build();
    }
}
