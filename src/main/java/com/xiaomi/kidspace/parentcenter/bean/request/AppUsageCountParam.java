/*
 * Parcelable carrier for a usage-count request with uid, device id, date type and date strings.
 * The four strings are written and read in one fixed order, so readFromParcel, writeToParcel and
 * the Parcel constructor must always change together.
 */
package com.xiaomi.kidspace.parentcenter.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class AppUsageCountParam implements Parcelable {

    private String uid;
    private String deviceId;
    private String dateType;
    private String date;

    public void readFromParcel(Parcel source) {
        uid = source.readString();
        deviceId = source.readString();
        dateType = source.readString();
        date = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(deviceId);
        dest.writeString(dateType);
        dest.writeString(date);
    }

    public AppUsageCountParam() {
    }

    /**
     * Called by CREATOR; reads the four strings in the order writeToParcel wrote them, and a
     * string written as null comes back as null.
     */
    protected AppUsageCountParam(Parcel in) {
        this.uid = in.readString();
        this.deviceId = in.readString();
        this.dateType = in.readString();
        this.date = in.readString();
    }

    public static final Parcelable.Creator<AppUsageCountParam> CREATOR = new Parcelable.Creator<AppUsageCountParam>() {
        @Override
        public AppUsageCountParam createFromParcel(Parcel source) {
            return new AppUsageCountParam(source);
        }

        @Override
        public AppUsageCountParam[] newArray(int size) {
            return new AppUsageCountParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
