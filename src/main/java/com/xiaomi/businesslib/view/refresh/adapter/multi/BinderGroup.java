/*
 * Ties one data class to a list of binders and a selector; the adapter matches an item's exact
 * class against getDataClass, then findBinder lets the selector pick among the binders by item
 * type.
 */
package com.xiaomi.businesslib.view.refresh.adapter.multi;

import java.util.List;

/**
 * description：数据、viewholder设置、统一管理
 */
public class BinderGroup {
    //数据
    private Class             dataClass;
    //binder
    private BinderSelector    selector;
    //binders
    private List<ViewHolderBinder> binders;

    public BinderGroup(Class dataClass, BinderSelector selector, List<ViewHolderBinder> binders) {
        this.dataClass = dataClass;
        this.selector = selector;
        this.binders = binders;
    }

    ViewHolderBinder findBinder(int viewType) {
        return selector.select(viewType, this.binders);
    }

    Class getDataClass() {
        return dataClass;
    }
}
