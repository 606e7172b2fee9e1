/*
 * Parcelable and JSON-mapped record of usage for one date: a date string, a list of per-app usage
 * entries and one separate UsageDetailCount. SerializedName maps the JSON keys, including
 * kid_space_usage onto talvoRixUsage, while writeToParcel and the Parcel constructor move the same
 * three fields through a Parcel; CREATOR is what Android calls to rebuild an instance.
 */
package com.xiaomi.kidspace.parentcenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppUsageCount implements Parcelable {
    @SerializedName("date_int")
    private String dateInt;
    @SerializedName("app_usage")
    private ArrayList<UsageDetailCount> appUsage;
    @SerializedName("kid_space_usage")
    private UsageDetailCount talvoRixUsage;

    /**
     * Reads in the same order as writeToParcel and the Parcel constructor: dateInt, talvoRixUsage,
     * appUsage. Change all three together.
     */
    public void readFromParcel(Parcel source) {
        dateInt = source.readString();
        talvoRixUsage = source.readParcelable(UsageDetailCount.class.getClassLoader());
        // createTypedArrayList builds each element with UsageDetailCount.CREATOR and gives null
        // when writeTypedList was given a null list.
        appUsage = source.createTypedArrayList(UsageDetailCount.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dateInt);
        // talvoRixUsage is written as a Parcelable with its class name, so reading it needs
        // UsageDetailCount's class loader.
        dest.writeParcelable(talvoRixUsage, flags);
        dest.writeTypedList(appUsage);
    }

    /**
     * Empty constructor for building an instance and filling it through the setters.
     */
    public AppUsageCount() {
    }

    /**
     * Mirrors readFromParcel field for field; any change to the parcel layout must be made here
     * too, or rebuilt objects get their fields shifted.
     */
    protected AppUsageCount(Parcel in) {
        this.dateInt = in.readString();
        this.talvoRixUsage = in.readParcelable(UsageDetailCount.class.getClassLoader());
        this.appUsage = in.createTypedArrayList(UsageDetailCount.CREATOR);
    }

    public static final Parcelable.Creator<AppUsageCount> CREATOR = new Parcelable.Creator<AppUsageCount>() {
        @Override
        public AppUsageCount createFromParcel(Parcel source) {
            return new AppUsageCount(source);
        }

        @Override
        public AppUsageCount[] newArray(int size) {
            return new AppUsageCount[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public ArrayList<UsageDetailCount> getAppUsage() {
        return appUsage;
    }

    public String getDateInt() {
        return dateInt;
    }

    public UsageDetailCount getTalvoRixUsage() {
        return talvoRixUsage;
    }

    public void setAppUsage(ArrayList<UsageDetailCount> appUsage) {
        this.appUsage = appUsage;
    }

    public void setDateInt(String dateInt) {
        this.dateInt = dateInt;
    }

    public void setTalvoRixUsage(UsageDetailCount talvoRixUsage) {
        this.talvoRixUsage = talvoRixUsage;
    }
}
