/*
 * Functional interface mapping one value of type T to R.
 */
package util.functional;

@FunctionalInterface
public interface Mapper<T, R> {
    R apply(T t);
}
