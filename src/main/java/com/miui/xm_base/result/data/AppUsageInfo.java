package com.miui.xm_base.result.data;

/**
 * One app's use on the asked day as /admin/application-use-time answers it: name, package, icon,
 * seconds used, and whether the app has a time limit.
 */
public class AppUsageInfo {
    private String name;
    private String pkgName;
    private String icon;
    private long usedTime;
    private boolean limited;

    public String getName() {
        return name;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getIcon() {
        return icon;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public boolean isLimited() {
        return limited;
    }
}
