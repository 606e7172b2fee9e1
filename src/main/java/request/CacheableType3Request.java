package request;

/**
 * Base for type 3 requests that turn caching on and keep BaseRequest's other defaults.
 */
abstract public class CacheableType3Request<T> extends BaseRequest {

    public CacheableType3Request() {

    }
    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public int getType() {
        return 3;
    }

}
