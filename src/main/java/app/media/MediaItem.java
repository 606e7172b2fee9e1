/*
 * A media entry that reports whether it is empty and what its media type is.
 */
package app.media;

public interface MediaItem {
    boolean isEmpty();

    int getMediaType();
}
