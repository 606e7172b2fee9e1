// Stand-in for com.xiaomi.accountsdk.utils.EasyMap (account SDK, not served): a HashMap whose put
// returns the map, for chained request parameters.
package com.xiaomi.accountsdk.utils;

import java.util.HashMap;

public class EasyMap<K, V> extends HashMap<K, V> {
    public EasyMap<K, V> easyPut(K key, V value) {
        put(key, value);
        return this;
    }
}
