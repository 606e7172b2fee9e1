package com.xiaomi.businesslib.view.refresh.adapter.multi;

import com.xiaomi.commonlib.http.DataProtocol;

/**
 * An item of a MultiItemQuickAdapter: getItemType picks its view type (and binder), checkData
 * (from DataProtocol) tells filterData whether to keep it.
 */
public interface MultiItem extends DataProtocol {
    int getItemType();
}
