/*
 * Player core contract that callers use to drive a concrete player. It sets a source and then
 * starts, pauses, seeks, stops or retries playback. It reports position, duration, status, speed
 * and repeat mode, and registers PlayerEventListener and PlayerStatusListener observers.
 * invokeExtra takes a Bundle of parameters and returns a Bundle.
 */
package player.ui;

import android.os.Bundle;

import app.player.PlayerStatusListener;

/**
 * 播放器内核接口：上层通过它操作具体的播放器实现。
 */
public interface Player2 {
    void startPlayback(String playUrl, long start, int startPosition);

    void start();

    /** 暂停播放 */
    void pause();

    void setRepeatMode(int repeatMode);

    /** 添加事件监听器 */
    void addEventListener(PlayerEventListener listener);

    /** 移除事件监听器 */
    void removeEventListener(PlayerEventListener listener);

    void prepare2(String playUrl, long forwardTrick, boolean hasVideo, int startPosition);

    void setDataSource(String playUrl);

    void seekTo(long second);

    long getPosition();

    long getDuration();

    /** @return 当前播放状态 */
    int getPlayerStatus();

    void stop();

    /** 设置倍速 */
    void setSpeed(float speed);

    /** @return 当前倍速 */
    float getSpeed();

    void retry();

    Bundle invokeExtra(Bundle params);

    int getRepeatMode();

    void attachSource(PlayerStatusListener listener);

    void detachSource(PlayerStatusListener listener);
}
