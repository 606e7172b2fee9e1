package com.miui.xm_base.result.data;

/**
 * One app category's use on the asked day as /admin/application-type-use-time answers it: the
 * category key, seconds used, and whether the category has a time limit.
 */
public class AppTypeUsageInfo {
    private String type;
    private long usedTime;
    private boolean limited;

    public String getType() {
        return type;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public boolean isLimited() {
        return limited;
    }
}
