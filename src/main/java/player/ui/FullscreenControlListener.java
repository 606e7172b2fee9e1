/*
 * Player control listener with one added request to enter fullscreen.
 */
package player.ui;

public interface FullscreenControlListener extends PlayerControlListener {
    /** 进入全屏 */
    void enterFullscreen();
}
