package util.functional;

@FunctionalInterface
public interface Predicate2<T> {
    /**
     * Used by Optional.filter; false turns a present value into empty.
     */
    boolean test(T value);
}
