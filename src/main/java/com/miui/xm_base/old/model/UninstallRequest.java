package com.miui.xm_base.old.model;

import com.miui.xm_base.result.push.UninstallAppBodyData;

/**
 * One remote-uninstall request as UninstallActivity queues it: the packages to remove, the name of
 * the app it came from and the name of the parent (admin) who sent it.
 */
public class UninstallRequest {
    private final UninstallAppBodyData bodyData;
    private final String appName;
    private final String adminName;

    public UninstallRequest(UninstallAppBodyData bodyData, String appName, String adminName) {
        this.bodyData = bodyData;
        this.appName = appName;
        this.adminName = adminName;
    }

    public UninstallAppBodyData getBodyData() {
        return bodyData;
    }

    public String getAppName() {
        return appName;
    }

    public String getAdminName() {
        return adminName;
    }
}
