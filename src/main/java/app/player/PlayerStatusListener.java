/*
 * Callback for status transitions; the first-frame hook is optional to implement.
 */
package app.player;

public interface PlayerStatusListener {
    void onStatusChanged(int prevous_status, final int status);

    default void onRenderedFirstFrame() {
    }
}
