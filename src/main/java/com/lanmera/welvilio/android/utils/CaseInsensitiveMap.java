/*
 * HashMap wrapper that lowercases keys on put and get so letter case is ignored; put skips empty
 * keys and null values and returns null for them.
 */
package com.lanmera.welvilio.android.utils;

import android.text.TextUtils;

import java.util.HashMap;

public class CaseInsensitiveMap<T> {
    private final HashMap<String, T> map = new HashMap<>();

    public T put(String key, T value) {
        return !TextUtils.isEmpty(key) && value != null ? map.put(UriUtils.toLowerKey(key), value) : null;
    }

    public T get(String key) {
        return map.get(UriUtils.toLowerKey(key));
    }
}
