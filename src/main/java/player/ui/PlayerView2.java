package player.ui;

import android.view.View;

/**
 * 播放器视图：提供承载画面的 View，以及圆角、点击监听的设置。
 */
public interface PlayerView2 {
    /** @return 承载画面的 View */
    View getView();

    /** 设置圆角半径 */
    void setRoundCorner(float px);

    /** 设置点击监听 */
    void setOnPlayerClickListener(ClickControlListener onClickListener);
}
