/*
 * Keeps a process-wide map from int hash codes to arbitrary objects, in which the call observables
 * park raw responses and failed requests until a consumer removes them.
 */
package http.cache.rx;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 内存缓存
 */
public final class ObjectCache {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ObjectCache instance = null;

    private ConcurrentMap<Integer, Object> entries = new ConcurrentHashMap<>();

    private ObjectCache() {
    }

    public static ObjectCache getInstance() {
        if (instance == null) {
            synchronized (ObjectCache.class) {
                if (instance == null) {
                    instance = new ObjectCache();
                }
            }
        }
        return instance;
    }

    public void put(int requestHashCode, Object response) {

        // Equal keys overwrite, so two values whose hash codes collide replace each other.
        entries.put(requestHashCode, response);
    }

    public Object remove(int requestHashCode) {
        return entries.remove(requestHashCode);
    }
}
