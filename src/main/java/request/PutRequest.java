package request;

/**
 * Base of the request specs sent with HTTP PUT: a subclass gives the path and the response class;
 * its own fields are the body (type 3 picks the PUT executor in RequestManager).
 */
public abstract class PutRequest extends BaseRequest {

    @Override
    public int getType() {
        return 3;
    }
}
