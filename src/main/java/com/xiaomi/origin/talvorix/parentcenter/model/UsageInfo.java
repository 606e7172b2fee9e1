/*
 * Holds one app's usage entry for display: package name, app name, icon and a counted time. The
 * constructor sets all four, and each can be replaced through its setter.
 */
package com.xiaomi.origin.talvorix.parentcenter.model;

import android.graphics.drawable.Drawable;

public class UsageInfo {
    private String packageName;
    private String appName;
    private Drawable appIcon;
    /**
     * Boxed Long, so it can hold null, which getCountTime then returns; unboxing such a value
     * throws NullPointerException.
     */
    private Long countTime;

    public UsageInfo(String packageName, String appName, Drawable appIcon, Long countTime) {
        this.packageName = packageName;
        this.appName = appName;
        this.appIcon = appIcon;
        this.countTime = countTime;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public Long getCountTime() {
        return countTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCountTime(Long countTime) {
        this.countTime = countTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
