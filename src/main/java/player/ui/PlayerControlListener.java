package player.ui;

import android.view.View;

/**
 * 播放器控制栏事件回调。
 */
public interface PlayerControlListener extends View.OnClickListener {
    /** 点击标题区域 */
    void onTitleClick();

    /** 点击更多按钮 */
    void onMoreClick();

    /** 点击重播按钮 */
    void onReplayClick();

    /** 点击下一条按钮 */
    void onNextClick();
}
