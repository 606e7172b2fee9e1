/*
 * Holds a single version string, mapped by Gson from the JSON key app_confgs_ver and carried
 * through a Parcel as that one string.
 */
package com.xiaomi.kidspace.App.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.leanback.widget.treeify.ITreeData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfigVerBean implements Parcelable, Cloneable, ITreeData {

    @SerializedName("app_confgs_ver")
    private String appConfigVer;

    /**
     * Refills an existing instance from a parcel written by writeToParcel, which holds only this
     * one string.
     */
    public void readFromParcel(Parcel source) {
        this.appConfigVer = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appConfigVer);
    }

    public AppConfigVerBean() {
    }

    protected AppConfigVerBean(Parcel in) {
        this.appConfigVer = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppConfigVerBean> CREATOR = new Creator<AppConfigVerBean>() {
        @Override
        public AppConfigVerBean createFromParcel(Parcel source) {
            return new AppConfigVerBean(source);
        }

        @Override
        public AppConfigVerBean[] newArray(int size) {
            return new AppConfigVerBean[size];
        }
    };

    public String getAppConfigVer() {
        return appConfigVer;
    }

    public void setAppConfigVer(String appConfigVer) {
        this.appConfigVer = appConfigVer;
    }

    @Override
    public List getItems() {
        return null;
    }
}
