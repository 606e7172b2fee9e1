/*
 * Functional interface returning a true or false test of one value.
 */
package util.functional;

@FunctionalInterface
public interface Predicate<T> {
    boolean test(T value);
}
