/*
 * A two-method listener for when a player becomes ready and when it is released.
 */
package app.video.player;

public interface PlayerCallback {
    void onReady();

    void onReleased();
}
