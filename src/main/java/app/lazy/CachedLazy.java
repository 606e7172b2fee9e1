/*
 * Keeps the created value in a volatile field, so LazyHolder.get sees it through peek without
 * locking after the first call.
 */
package app.lazy;

import androidx.annotation.Nullable;

public abstract class CachedLazy<T> extends LazyHolder<T> {

    private volatile T value;

    @Override
    protected T initialize() {
        value = create();
        return value;
    }

    @Nullable
    @Override
    public T peek() {
        return value;
    }
}
