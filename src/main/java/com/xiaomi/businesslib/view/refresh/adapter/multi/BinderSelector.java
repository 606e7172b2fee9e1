package com.xiaomi.businesslib.view.refresh.adapter.multi;

import java.util.List;

/**
 * description：根据viewType选择binder
 */
public interface BinderSelector {
    /**
     * 根据viewType类型动态展示对应的holder
     *
     * @param viewType viewType
     * @param binders  bindlist
     * @return 匹配到的holder和数据binder
     */
    ViewHolderBinder select(int viewType, List<ViewHolderBinder> binders);
}
