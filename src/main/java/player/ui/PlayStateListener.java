package player.ui;

/**
 * Receives the gesture layer's single-tap (show) and double-tap notifications, neither carrying any arguments.
 */
public interface PlayStateListener {
    void onShow();
    void onDoubleTap();
}
