package app.ui.contract;

/**
 * Callback receiving index-based events.
 */
public interface IndexCallback {
    /**
     * Each callback receives the affected position as a plain int index.
     */
    void onIndexSelected(int index);
    void onIndexRemoved(int index);
}
