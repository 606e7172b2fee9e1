/*
 * Callback that receives one boolean, refresh, when a view holder's state changes.
 */
package com.xiaomi.businesslib.view.refresh.adapter.multi;

/**
 * description：viewholder状态变化回调
 */
public interface OnStateChangeListener {

    void onStateChanged(boolean refresh);
}
