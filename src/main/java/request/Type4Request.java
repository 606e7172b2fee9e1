/*
 * Base for type 4 requests; keeps every BaseRequest default, including no caching.
 */
package request;

public abstract class Type4Request<T> extends BaseRequest {
    public Type4Request() {

    }

    @Override
    public int getType() {
        return 4;
    }
}
