package request;

import request2.BaseRequest;

/**
 * Base of the request specs sent with HTTP GET: a subclass gives the path and the response class;
 * its own fields are the body (type 2 picks the GET executor in RequestManager).
 */
public abstract class GetRequest extends BaseRequest {

    @Override
    public int getType() {
        return 2;
    }
}
