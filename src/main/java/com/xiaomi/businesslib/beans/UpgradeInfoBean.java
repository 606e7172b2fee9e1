package com.xiaomi.businesslib.beans;

import java.io.Serializable;

/** The upgrade part of the app settings (SettingBean.upgradeSettings): the latest version offered. */
public class UpgradeInfoBean implements Serializable {
    private String latestVersion;
    private String title;
    private String packageSize;
    private String downloadUrl;
    /** Whether the offered version must be installed before the app goes on. */
    private boolean forceUpgrade;

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }
}
