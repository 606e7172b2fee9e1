/*
 * Null-tolerant size and emptiness checks for collections and maps, where a null argument counts
 * as empty.
 */
package app.core;

import java.util.Collection;
import java.util.Map;

/**
 * 集合工具类
 */
public final class CollectionUtils {

    /**
     * 取集合大小,空指针安全
     *
     * @param collection collection
     * @return size
     */
    public static int sizeOf(Collection collection) {
        return collection != null ? collection.size() : 0;
    }

    public static int sizeOf(Map map) {
        return map != null ? map.size() : 0;
    }

    /**
     * Builds on sizeOf, so null gives size 0 and is reported empty; isNotEmpty is the exact
     * negation.
     */
    public static boolean isEmpty(Collection collection) {
        return sizeOf(collection) == 0;
    }

    public static boolean isEmpty(Map map) {
        return sizeOf(map) == 0;
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map map) {
        return !isEmpty(map);
    }


}
