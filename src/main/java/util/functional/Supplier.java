package util.functional;

/**
 * 供给方法, 与 Supplier 作用一样。
 */
@FunctionalInterface
public interface Supplier<T> {
    /**
     * Called lazily, only when a fallback value is needed.
     */
    T get();
}
