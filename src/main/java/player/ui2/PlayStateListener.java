package player.ui2;

/**
 * Receives show and hide notifications, neither carrying any arguments.
 */
public interface PlayStateListener {
    void onShow();
    void onHide();
}
