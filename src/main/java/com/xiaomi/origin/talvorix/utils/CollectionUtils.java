/*
 * Provides a typed factory for empty copy-on-write lists and an ArrayList subclass that adds no
 * members.
 */
package com.xiaomi.origin.talvorix.utils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class CollectionUtils {

    public static <T> CopyOnWriteArrayList<T> newCopyOnWriteList() {
        return new CopyOnWriteArrayList();
    }

    public static class EmptyArrayList<E> extends ArrayList<E> {
    }
}
