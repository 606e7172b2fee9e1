/*
 * Maps a response of type R to a value of type E.
 */
package app.net.callback;

public interface Converter<R,E> {
    E convert(R response);
}
