/*
 * Plain holder for an app's display name, package, icon as string, drawable or id, and category.
 */
package com.miui.xm_base.old.model;

import android.graphics.drawable.Drawable;

import com.miui.xm_base.old.oldBase.BaseEntity;

public class DetailNameEntity extends BaseEntity {
    public String name;
    public String pkgName;
    public String icon;
    public Drawable iconDrawable;
    public int bitmapId;
    public String categoryId;
    public String categoryName;
}
