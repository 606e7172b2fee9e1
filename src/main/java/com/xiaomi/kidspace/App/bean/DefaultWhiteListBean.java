/*
 * Holds two lists of package names, read by Gson from the keys system-whitelist-package-list and
 * application-whitelist-package-list. Its Parcel form carries the application list alone. A bean
 * rebuilt through CREATOR therefore has no system list until setSystemWhitelistPackageList is
 * called, and readFromParcel leaves an existing system list as it was.
 */
package com.xiaomi.kidspace.App.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.leanback.widget.treeify.ITreeData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DefaultWhiteListBean implements Parcelable, Cloneable, ITreeData {

    @SerializedName("system-whitelist-package-list")
    private List<String> systemWhitelistPackageList;

    @SerializedName("application-whitelist-package-list")
    private List<String> appWhitelistPackageList;

    public void readFromParcel(Parcel source) {
        this.appWhitelistPackageList = source.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the application list is written, as a string list, which is what both read paths
        // expect.
        dest.writeStringList(this.appWhitelistPackageList);
    }

    public DefaultWhiteListBean() {
    }

    protected DefaultWhiteListBean(Parcel in) {
        this.appWhitelistPackageList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DefaultWhiteListBean> CREATOR = new Creator<DefaultWhiteListBean>() {
        @Override
        public DefaultWhiteListBean createFromParcel(Parcel source) {
            return new DefaultWhiteListBean(source);
        }

        @Override
        public DefaultWhiteListBean[] newArray(int size) {
            return new DefaultWhiteListBean[size];
        }
    };

    public List<String> getSystemWhitelistPackageList() {
        return systemWhitelistPackageList;
    }

    public void setSystemWhitelistPackageList(List<String> systemWhitelistPackages) {
        this.systemWhitelistPackageList = systemWhitelistPackages;
    }

    public List<String> getAppWhitelistPackageList() {
        return appWhitelistPackageList;
    }

    public void setAppWhitelistPackageList(List<String> whitelistPackageList) {
        this.appWhitelistPackageList = whitelistPackageList;
    }

    @Override
    public List getItems() {
        return null;
    }
}
