package player.ui2;

public interface OrientationListener {
    /**
     * Receives the new orientation as a plain int value.
     */
    void onOrientationChanged(int orientation);
}
