/*
 * A weak-keyed map that also keeps an inverse index from each value to the set of keys that map to
 * it, so containsValue and inverse lookups avoid scanning entries. put, putAll, remove and both
 * replace overloads update both sides: the key leaves its old value's set, which is dropped once
 * empty, and joins the new value's set. size cross-checks the two sides and throws
 * IllegalStateException when their counts differ. removeKey and removeValue each change one side
 * only, so NodeRegister pairs them to clear both.
 */
package androidx.leanback.widget.treeify;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class HashBiMap<K, V> extends WeakHashMap<K, V> {
    /**
     * Key set for one value. Each instance takes the next id from a shared counter.
     */
    private static class MySet<T> extends HashSet<T> {
        static AtomicInteger sId = new AtomicInteger();
        private int mID;
        MySet() {
            mID = sId.getAndIncrement();
        }


        /**
         * Equality needs equal contents and the same id, so separate instances with the same keys
         * don't compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;
            MySet<?> mySet = (MySet<?>) o;
            return mID == mySet.mID;
        }

        /**
         * Based on the id alone, so the hash stays fixed while keys are added to or removed from
         * the set in place.
         */
        @Override
        public int hashCode() {
            return mID;
        }
    }

    // only sync inverse map by put/putAll/remove/replace
    private final Map<V, MySet<K>> mInverseMap = new WeakHashMap<>();
    /**
     * Read-only view returned by inverse(). It reflects later changes to mInverseMap.
     */
    private final Map<V, Set<K>> mUnmodifiableInverseMap = Collections.unmodifiableMap(mInverseMap);

    @Override
    public V put(K key, V value) {
        checkParams(key, value);
        final V oldValue = super.put(key, value);
        // Identity check: putting the same value object again leaves the key already in that
        // value's inverse set, so nothing else changes.
        if (oldValue == value){
            return oldValue;
        }
        // Example: put(a, v1) then put(a, v2) removes a from v1's set, and drops that set if it is
        // now empty. It then adds a to v2's set, which is created on first use.
        if (oldValue != null) {
            MySet<K> oldKeys = mInverseMap.get(oldValue);
            if (oldKeys != null && oldKeys.remove(key) && oldKeys.isEmpty()) {
                mInverseMap.remove(oldValue);
            }
        }
        MySet<K> ks = mInverseMap.get(value);
        if (ks == null) {
            ks = new MySet<>();
            mInverseMap.put(value, ks);
        }
        ks.add(key);
        return oldValue;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        for (Map.Entry<? extends K, ? extends V> entry : m.entrySet()) {
            V v = entry.getValue();
            K k = entry.getKey();
            // Nulls are checked per entry, so a failing entry leaves the earlier entries of m
            // already stored.
            checkParams(k, v);
            V oldValue = super.put(entry.getKey(), entry.getValue());
            if (oldValue == v){
                continue;
            }
            if (oldValue != null) {
                MySet<K> oldKeys = mInverseMap.get(oldValue);
                if (oldKeys != null && oldKeys.remove(k) && oldKeys.isEmpty()) {
                    mInverseMap.remove(oldValue);
                }
            }
            MySet<K> ks = mInverseMap.get(v);
            if (ks == null) {
                ks = new MySet<>();
                mInverseMap.put(v, ks);
            }
            ks.add(k);
        }
    }

    @Override
    public boolean remove(Object key, Object value) {
        // The forward pair is removed through WeakHashMap itself: the inherited remove(key, value)
        // would go through remove(key) above, which already updates the inverse.
        boolean remove = value != null && value.equals(super.get(key)) && super.remove(key) != null;
        if (remove) {
            // The inverse must hold this key under this value. A missing set or a missing key
            // means the two sides have diverged, which is reported as IllegalStateException.
            Set<K> ks = mInverseMap.get(value);
            if (ks == null) {
                throw new IllegalStateException("keySet empty <" + value + "," + key + "> in InverseMap");
            }
            if (!ks.remove((K) key)) {
                throw new IllegalStateException("find error <" + value + "," + key + "> in InverseMap");
            }
            if (ks.isEmpty()) {
                mInverseMap.remove(value);
            }
        }
        return remove;
    }

    @Override
    public boolean replace(K key, V oldValue, V newValue) {
        checkParams(key, newValue);
        // The inverse changes only when the key currently maps to oldValue, and then the key moves
        // from oldValue's set to newValue's set.
        boolean replace = super.replace(key, oldValue, newValue);
        if (replace) {
            MySet<K> oldKeys = mInverseMap.get(oldValue);
            if (oldKeys != null && oldKeys.remove(key) && oldKeys.isEmpty()) {
                mInverseMap.remove(oldValue);
            }
            MySet<K> ks = mInverseMap.get(newValue);
            if (ks == null) {
                ks = new MySet<>();
                mInverseMap.put(newValue, ks);
            }
            ks.add(key);
        }
        return replace;
    }

    @Override
    public int size() {
        int size = super.size();
        int inverseSize = 0;
        // Sums the keys in every inverse set so the total can be checked against the forward
        // count.
        for (MySet<K> ks : mInverseMap.values()) {
            inverseSize += ks.size();
        }
        if (size != inverseSize) {
            throw new IllegalStateException("size: " + size + ", inverse size: " + inverseSize);
        }
        return size;
    }

    @Override
    public V remove(Object key) {
        V value = super.remove(key);
        if (value != null) {
            Set<K> ks = mInverseMap.get(value);
            if (ks == null) {
                throw new IllegalStateException("keySet empty <" + value + "," + key + "> in InverseMap");
            }
            if (!ks.remove((K) key)) {
                throw new IllegalStateException("find error <" + value + "," + key + "> in InverseMap");
            }
            if (ks.isEmpty()) {
                mInverseMap.remove(value);
            }
        }
        return value;
    }

    @Override
    public V replace(K key, V value) {
        checkParams(key, value);
        V v = super.replace(key, value);
        // A null result means the key was absent and nothing was replaced, so the inverse is left
        // as it is.
        if (v != null) {
            MySet<K> oldKeys = mInverseMap.get(v);
            if (oldKeys != null && oldKeys.remove(key) && oldKeys.isEmpty()) {
                mInverseMap.remove(v);
            }
            MySet<K> ks = mInverseMap.get(value);
            if (ks == null) {
                ks = new MySet<>();
                mInverseMap.put(value, ks);
            }
            ks.add(key);
        }
        return v;
    }

    /**
     * Called by put, putAll and both replace overloads before any change, so a null key or value
     * stops the call with IllegalArgumentException.
     */
    private void checkParams(K k, V v) {
        if (k == null || v == null) {
            throw new IllegalArgumentException("not allow null key or value: <" + k + "," + v + ">");
        }
    }

    public HashBiMap() {
        super();
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        // Answered from the inverse index instead of by scanning the forward entries.
        return mInverseMap.containsKey(value);
    }

    @Override
    public V get(Object key) {
        return super.get(key);
    }

    public Map<V, Set<K>> inverse() {
        return mUnmodifiableInverseMap;
    }

    /**
     * Removes only the forward entry, leaving the key in its value's inverse set.
     */
    public V removeKey(Object key) {
        return super.remove(key);
    }

    /**
     * Removes only the value's whole key set from the inverse and returns it, or null if the value
     * is absent. The forward entries stay until removeKey removes them.
     */
    public Set<K> removeValue(V value) {
        return mInverseMap.remove(value);
    }
}
