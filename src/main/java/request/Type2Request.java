/*
 * Base for type 2 requests; keeps every BaseRequest default, including no caching.
 */
package request;

public abstract class Type2Request<T> extends BaseRequest {

    public Type2Request() {
    }

    @Override
    public int getType() {
        return 2;
    }
}
