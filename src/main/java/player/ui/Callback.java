/*
 * One no-argument callback, onReady, that signals a ready event.
 */
package player.ui;

public interface Callback {
    void onReady();
}
