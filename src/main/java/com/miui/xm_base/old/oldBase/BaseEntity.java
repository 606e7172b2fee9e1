package com.miui.xm_base.old.oldBase;

/**
 * A row of the old usage lists; item_type picks its layout and view holder (1 name, 2 app usage,
 * 3 specified app, 4 more info, 5 limit switch, 7 expand).
 */
public class BaseEntity {
    public int item_type;
}
