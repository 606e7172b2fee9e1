/*
 * Receives position updates and media info, including buffer percentage and an ad flag.
 */
package player.ui;

/**
 * 播放器底层进度事件监听器
 */
public interface ProgressListener {
    void onProgress(long position);
    void onMediaInfo(long position, long bufferPercentage, String vPv, String vPp, boolean playAD);
}
