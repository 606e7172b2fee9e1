/*
 * Parcelable and JSON-mapped usage entry for one app: name, package name, a total time string and
 * a list of per-day strings, with keys set by SerializedName. It is the element type of
 * AppUsageCount's list and also its separate single entry, so AppUsageCount's parcel code depends
 * on this class's CREATOR and writeToParcel.
 */
package com.xiaomi.kidspace.parentcenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UsageDetailCount implements Parcelable {
    @SerializedName("app_name")
    private String appName;
    @SerializedName("pkg_name")
    private String pkgName;
    @SerializedName("total_time")
    private String totalTime;
    @SerializedName("day_detail")
    private ArrayList<String> dayDetail;

    /**
     * Only public constructor; all four values must be supplied, and any of them may be null.
     */
    public UsageDetailCount(String appName, String pkgName, String totalTime, ArrayList<String> dayDetail) {
        this.appName = appName;
        this.pkgName = pkgName;
        this.totalTime = totalTime;
        this.dayDetail = dayDetail;
    }

    public void readFromParcel(Parcel source) {
        appName = source.readString();
        pkgName = source.readString();
        totalTime = source.readString();
        dayDetail = source.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(pkgName);
        dest.writeString(totalTime);
        // These four writes define the parcel layout that readFromParcel and the Parcel
        // constructor read back in the same order; a null list is written as length -1 and read
        // back as null.
        dest.writeStringList(dayDetail);
    }

    protected UsageDetailCount(Parcel in) {
        this.appName = in.readString();
        this.pkgName = in.readString();
        this.totalTime = in.readString();
        this.dayDetail = in.createStringArrayList();
    }

    /**
     * Android uses this to recreate entries, including when AppUsageCount reads its list and its
     * nested entry.
     */
    public static final Parcelable.Creator<UsageDetailCount> CREATOR = new Parcelable.Creator<UsageDetailCount>() {
        @Override
        public UsageDetailCount createFromParcel(Parcel source) {
            return new UsageDetailCount(source);
        }

        @Override
        public UsageDetailCount[] newArray(int size) {
            return new UsageDetailCount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppName() {
        return appName;
    }

    public ArrayList<String> getDayDetail() {
        return dayDetail;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDayDetail(ArrayList<String> dayDetail) {
        this.dayDetail = dayDetail;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }
}
