/*
 * Describes one app's usage on a given date for a detail view and can be passed as a Parcelable.
 */
package com.miui.xm_base.old.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.miui.xm_base.old.oldBase.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class SpecifiedAppEntity extends BaseEntity implements Parcelable {
    public String name;
    public String usedTime;
    public String pkgName;
    public long lUsedTime;
    public String icon;
    public int date;
    public int dateType;
    public String deviceId;
    public String uid;
    public List<Long> todaySubTime;

    public SpecifiedAppEntity() {

    }

    /**
     * Only name, usedTime, pkgName and todaySubTime cross the Parcel, in that order; lUsedTime,
     * icon, date, dateType, deviceId and uid keep their defaults of zero or null after reading.
     */
    public void readFromParcel(Parcel source) {
        name = source.readString();
        usedTime = source.readString();
        pkgName = source.readString();
        todaySubTime = new ArrayList<>();
        source.readList(todaySubTime, Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(usedTime);
        dest.writeString(pkgName);
        dest.writeList(todaySubTime);
    }

    public static final Creator<SpecifiedAppEntity> CREATOR = new Creator<SpecifiedAppEntity>() {
        @Override
        public SpecifiedAppEntity createFromParcel(Parcel source) {
            return new SpecifiedAppEntity(source);
        }

        @Override
        public SpecifiedAppEntity[] newArray(int size) {
            return new SpecifiedAppEntity[size];
        }
    };

    /**
     * Mirrors readFromParcel for CREATOR; the list is created before reading, so the field holds a
     * list after unparceling.
     */
    protected SpecifiedAppEntity(Parcel in) {
        name = in.readString();
        usedTime = in.readString();
        pkgName = in.readString();
        todaySubTime = new ArrayList<>();
        in.readList(todaySubTime, Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
