/*
 * Receives the video width and height when its size changes.
 */
package player.ui;

/**
 * 播放器底层Size事件监听器
 */
public interface SizeChangeListener {

    void onSizeChanged2(int videoWidth, int videoHeight);

}
