/*
 * Builds a value lazily: get checks peek, and only when it returns null does it lock, check again
 * and call initialize.
 */
package app.lazy;

import androidx.annotation.Nullable;

public abstract class LazyHolder<T> {

    @Nullable
    protected abstract T peek();

    protected abstract T create();

    protected abstract T initialize();

    public final T get() {
        T value = peek();
        if (value != null) return value;
        synchronized (this) {
            value = peek();
            if (value != null) return value;
            value = initialize();
            // A null result is rejected, because it would make every later get retry.
            if (value == null) throw new NullPointerException("call onConstructor return null.");
            notifyAll();
        }
        return value;
    }
}
