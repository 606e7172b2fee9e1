package com.xiaomi.businesslib.view.refresh.adapter.multi;

/**
 * An item of a MultiItemQuickAdapter list: its view type picks the view holder.
 */
public interface MultiItem extends com.xiaomi.commonlib.http.DataProtocol {
    int getItemType();
}
