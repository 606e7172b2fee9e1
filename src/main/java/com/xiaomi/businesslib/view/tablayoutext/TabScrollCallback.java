/*
 * Callback that reports a tab scroll with the tab container, position and offset.
 */
package com.xiaomi.businesslib.view.tablayoutext;

import android.view.ViewGroup;

public interface TabScrollCallback {

    /**
     * 回调tab滚动信息
     */
    void onTabScrolled(ViewGroup tabScrollContainer, int position, float positionOffset);
}
