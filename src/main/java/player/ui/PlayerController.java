/*
 * Control-side contract that takes the control and orientation listeners. It also sets
 * next/previous availability, background, title, a vip type int and a position in seconds through
 * setTellPos.
 */
package player.ui;

import android.graphics.drawable.Drawable;

/**
 * 播放器控制端接口。
 */
public interface PlayerController {
    void setOnPlayerControlListener(PlayerControlListener listener);

    /** 设置下一条按钮是否可用 */
    void setNextEnable(boolean nextEnable);

    /** 设置上一条按钮是否可用 */
    void setPreviousEnable(boolean previousEnable);

    /** 设置控制栏背景 */
    void setControllerBg(Drawable drawable);

    void setTellPos(long second);

    /** 设置屏幕方向监听 */
    void setOnOrientationListener(OrientationListener listener);

    /** 设置当前视频标题 */
    void setVideoTitle(String title);

    void setVipType(int vipType);
}
