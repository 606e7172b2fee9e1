/*
 * Carries one usage row for list display and passes it between components as a Parcelable.
 * writeToParcel, readFromParcel and the Parcel constructor handle the same twenty values in the
 * same order, so a field added to one must be added to all three at the same position. compareTo
 * orders rows by used time, largest first.
 */
package com.miui.xm_base.old.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.miui.lib_common.UiUtils;
import com.miui.xm_base.old.oldBase.BaseEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DetailUsageEntity extends BaseEntity implements Comparable<DetailUsageEntity>, Parcelable {
    /**
     * Stays -1 unless a caller sets it.
     */
    public int index = -1;
    public String usedTime;
    public String leftTime;
    public String name;
    public long lUsedTime;
    public long totalTime;
    public String categoryName;
    public int percent;
    public String pkgName;
    public String icon;
    public boolean limited;
    public String type;
    public String uid;
    public String deviceId;
    public String categoryId;
    public long lLeftTime;
    public int bitmapId;
    /**
     * Not written to the Parcel, so it is false after unparceling.
     */
    public boolean forSearch;
    public List<DetailUsageEntity> detailUsageSubList;
    public List<Long> todaySubTime;
    public int status;

    public DetailUsageEntity() {

    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor, replacing both
     * lists with new ones rather than appending to them.
     */
    public void readFromParcel(Parcel in) {
        index = in.readInt();
        lUsedTime = in.readLong();
        pkgName = in.readString();
        name = in.readString();
        icon = in.readString();
        limited = in.readByte() != 0;
        type = in.readString();
        uid = in.readString();
        deviceId = in.readString();
        usedTime = in.readString();
        leftTime = in.readString();
        lLeftTime = in.readLong();
        totalTime = in.readLong();
        categoryId = in.readString();
        categoryName = in.readString();
        bitmapId = in.readInt();
        percent = in.readInt();
        detailUsageSubList = new ArrayList<>();
        // Nested rows are read with this class's loader so they are rebuilt as DetailUsageEntity
        // through CREATOR.
        in.readList(detailUsageSubList, DetailUsageEntity.class.getClassLoader());
        todaySubTime = new ArrayList<>();
        in.readList(todaySubTime, Long.class.getClassLoader());
        status = in.readInt();
    }

    @Override
    public String toString() {
        // Prints item_type under the key "type" rather than the type field, and shows "null" for
        // any list that UiUtils.isCollectionEmpty reports empty.
        return "DetailUsageEntity{" +
                "index=" + index +
                ", usedTime='" + usedTime + '\'' +
                ", leftTime='" + leftTime + '\'' +
                ", name='" + name + '\'' +
                ", lUsedTime=" + lUsedTime +
                ", totalTime=" + totalTime +
                ", categoryName=" + categoryName +
                ", percent=" + percent +
                ", pkgName='" + pkgName + '\'' +
                ", \ndetailUsageSubList=" + (UiUtils.isCollectionEmpty(detailUsageSubList) ? "null" : Arrays.toString(detailUsageSubList.toArray())) +
                ", \ntodaySubTime=" + (UiUtils.isCollectionEmpty(todaySubTime) ? "null" : Arrays.toString(todaySubTime.toArray())) +
                ", type=" + item_type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeLong(lUsedTime);
        dest.writeString(pkgName);
        dest.writeString(name);
        dest.writeString(icon);
        // The boolean travels as one byte, 1 or 0, and reads back as true for any nonzero byte.
        dest.writeByte((byte) (limited ? 1 : 0));
        dest.writeString(type);
        dest.writeString(uid);
        dest.writeString(deviceId);
        dest.writeString(usedTime);
        dest.writeString(leftTime);
        dest.writeLong(lLeftTime);
        dest.writeLong(totalTime);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeInt(bitmapId);
        dest.writeInt(percent);
        dest.writeList(detailUsageSubList);
        dest.writeList(todaySubTime);
        // Written after both lists, so it can only be read back once they have been consumed.
        dest.writeInt(status);
    }

    @Override
    public int compareTo(DetailUsageEntity other) {
        // Arguments are swapped for descending order: rows with 500 and 200 ms give
        // Long.compare(200, 500) = -1, so the 500 ms row sorts first.
        return Long.compare(other.lUsedTime, lUsedTime);
    }

    public static final Creator<DetailUsageEntity> CREATOR = new Creator<DetailUsageEntity>() {
        @Override
        public DetailUsageEntity createFromParcel(Parcel source) {
            return new DetailUsageEntity(source);
        }

        @Override
        public DetailUsageEntity[] newArray(int size) {
            return new DetailUsageEntity[size];
        }
    };

    /**
     * Used by CREATOR; reads exactly the sequence writeToParcel writes.
     */
    protected DetailUsageEntity(Parcel in) {
        index = in.readInt();
        lUsedTime = in.readLong();
        pkgName = in.readString();
        name = in.readString();
        icon = in.readString();
        limited = in.readByte() != 0;
        type = in.readString();
        uid = in.readString();
        deviceId = in.readString();
        usedTime = in.readString();
        leftTime = in.readString();
        lLeftTime = in.readLong();
        totalTime = in.readLong();
        categoryId = in.readString();
        categoryName = in.readString();
        bitmapId = in.readInt();
        percent = in.readInt();
        detailUsageSubList = new ArrayList<>();
        in.readList(detailUsageSubList, DetailUsageEntity.class.getClassLoader());
        todaySubTime = new ArrayList<>();
        in.readList(todaySubTime, Long.class.getClassLoader());
        status = in.readInt();
    }
}
