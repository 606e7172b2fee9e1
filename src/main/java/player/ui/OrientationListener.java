/*
 * Receives the new orientation as an int when it changes.
 */
package player.ui;

public interface OrientationListener {
    void onOrientationChanged(int orientation);
}
