/*
 * Base for type 1 requests that turn caching on and keep BaseRequest's other defaults.
 */
package request;

abstract public class CacheableType1Request<T> extends BaseRequest {

    public CacheableType1Request() {

    }
    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public int getType() {
        return 1;
    }

}
