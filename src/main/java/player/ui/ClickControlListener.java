/*
 * A View click listener that also receives show and hide notifications.
 */
package player.ui;

import android.view.View;

/**
 * 播放器点击监听，另带显示 / 隐藏回调。
 */
public interface ClickControlListener extends View.OnClickListener {
    void onShow();

    void onHide();
}
