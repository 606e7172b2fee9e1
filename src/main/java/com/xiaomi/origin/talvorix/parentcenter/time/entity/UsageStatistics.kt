/*
 * Holds one package's usage for one user and date as a Room row, and carries that row across
 * Android Parcel boundaries. The Parcel constructor reads fields in exactly the order that
 * writeToParcel writes them, so the two must always change together. toUsageUnit turns the
 * millisecond values into whole seconds for the report bean.
 */
package com.xiaomi.origin.talvorix.parentcenter.time.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.miui.lib_common.setting.LocalSettingManager

@Entity(tableName = "usage_statistics")
data class UsageStatistics(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    @ColumnInfo(name = "user_id")
    var userId: String = LocalSettingManager.userId,

    @ColumnInfo(name = "date")
    var date: Long,

    @ColumnInfo(name = "modified_time")
    var modifiedTime: Long,

    @ColumnInfo(name = "pkg_name")
    val pkgName: String,

    // ms
    @ColumnInfo(name = "total_time")
    var totalTime: Long,

    // ms
    @ColumnInfo(name = "day_detail")
    var dayDetail: LongArray = LongArray(24),

    @ColumnInfo(name = "status")
    var status: Int,

    @ColumnInfo(name = "data_01")
    var data1: String = "",

    @ColumnInfo(name = "data_02")
    var data2: String = "",

    @ColumnInfo(name = "data_03")
    var data3: String = ""

) : Parcelable {
    /**
     * Rebuilds the entity from a Parcel. A null string becomes "" and a null array becomes 24
     * zeros.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.createLongArray() ?: LongArray(24),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Integer division truncates, so 1999 ms becomes 1 second and 999 ms becomes 0. Each slot of
     * dayDetail is truncated the same way.
     */
    fun toUsageUnit(): UsageStatisticReportBean.UsageUnit {
        return UsageStatisticReportBean.UsageUnit(
            pkgName,
            (totalTime / 1000).toInt(),
            dayDetail.map { (it / 1000).toInt() }.toIntArray()
        )
    }

    /**
     * The write order must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(userId)
        parcel.writeLong(date)
        parcel.writeLong(modifiedTime)
        parcel.writeString(pkgName)
        parcel.writeLong(totalTime)
        parcel.writeLongArray(dayDetail)
        parcel.writeInt(status)
        parcel.writeString(data1)
        parcel.writeString(data2)
        parcel.writeString(data3)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable mechanism looks up this object by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<UsageStatistics> {
        override fun createFromParcel(parcel: Parcel): UsageStatistics {
            return UsageStatistics(parcel)
        }

        override fun newArray(size: Int): Array<UsageStatistics?> {
            return arrayOfNulls(size)
        }
    }
}
