/*
 * Builds an HTTP GET by setting the builder's method at construction.
 */
package app.request;

import request.RequestSpec;

public class GetRequest extends BaseRequest {
    public GetRequest(RequestSpec spec) {
        super(spec);
        mRequestBuilder.get();
    }
}
