/*
 * Receives the video width and height when the scale changes.
 */
package player.ui;

public interface ScaleChangeListener {
    void onScaleChanged(int videoWidth, int videoHeight);
}
