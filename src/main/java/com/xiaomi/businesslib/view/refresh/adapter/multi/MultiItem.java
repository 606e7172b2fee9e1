package com.xiaomi.businesslib.view.refresh.adapter.multi;

import com.xiaomi.commonlib.http.DataProtocol;

/** An item of a multi-type list: its view type picks the binder; checkData filters unusable items. */
public interface MultiItem extends DataProtocol {
    int getItemType();
}
