package request;

/**
 * Base of the request specs sent with HTTP POST: a subclass gives the path and the response class;
 * its own fields are the body (type 2 picks the POST executor in RequestManager).
 */
public abstract class PostRequest extends BaseRequest {

    @Override
    public int getType() {
        return 2;
    }
}
