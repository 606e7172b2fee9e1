/*
 * Adds a primary key, an alternate key and an enabled flag to the linker callbacks.
 */
package linker;

public interface ConfigLinker extends LinkerCallbacks {
    String getKey();

    boolean isEnabled();

    String getAltKey();

}
