/*
 * Describes an installed app by package name, display name, icon and category, with the category
 * derived from an attached PackageInfo. The PackageInfo is transient, so a deserialized copy has
 * it null while the other fields survive.
 */
package com.miui.xm_base.old.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.miui.xm_base.old.oldData.AppCategory;

import java.io.Serializable;

public class AppUsageInfo implements Serializable {
    protected String appName;
    protected int category;
    protected String icon;
    protected String pkgName;
    transient protected PackageInfo packageInfo;

    /**
     * Starts with an empty name, no PackageInfo and category -1 until setPackageInfo supplies one.
     */
    public AppUsageInfo(String pkgName) {
        this.pkgName = pkgName;
        this.appName = "";
        this.packageInfo = null;
        this.category = -1;
    }

    /**
     * Category is recomputed by AppCategory from the PackageInfo's own package name, not the
     * pkgName field, and the system category; with a null PackageInfo or applicationInfo the
     * previous category is kept rather than reset to -1.
     */
    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        if (this.packageInfo != null) {
            ApplicationInfo applicationInfo = this.packageInfo.applicationInfo;
            if (applicationInfo != null) {
                this.category = AppCategory.getCategory(this.packageInfo.packageName, applicationInfo.category);
            }
        }
    }

    public String getAppName() {
        return this.appName;
    }

    public int getCategory() {
        return this.category;
    }

    public String getIcon() {
        return this.icon;
    }

    public PackageInfo getPackageInfo() {
        return this.packageInfo;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIcon(String icons) {
        this.icon = icons;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
