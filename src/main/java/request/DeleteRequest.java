package request;

/**
 * Base of the request specs sent with HTTP DELETE: a subclass gives the path and the response class;
 * its own fields are the body (type 4 picks the DELETE executor in RequestManager).
 */
public abstract class DeleteRequest extends BaseRequest {

    @Override
    public int getType() {
        return 4;
    }
}
