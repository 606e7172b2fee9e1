/*
 * Single-method consumer that takes one value of type T.
 */
package app.net.request;

public interface ValueConsumer<T> {
    void accept(T value);
}
