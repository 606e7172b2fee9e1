package com.xiaomi.businesslib.view.refresh.adapter.multi;

import android.view.View;

/**
 * description：adapter回调viewholder显示数据
 */
public interface OnItemChildBindListener<D> {

    /**
     * 数据绑定回调
     * @param view 需要绑定数据的view
     * @param t 对应view的数据集
     */
    void onBindView(View view, D t);
}
