/*
 * A list entry marked with item_type 7 whose expanded flag starts false and flips on each
 * switchExpand.
 */
package com.miui.xm_base.old.model;

import com.miui.xm_base.old.oldBase.BaseEntity;

public class ExpandEntity extends BaseEntity {
    //自定义一个展开实体
    private boolean isExpand = false;

    public ExpandEntity() {
        item_type = 7;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void switchExpand() {
        isExpand = !isExpand;
    }
}
