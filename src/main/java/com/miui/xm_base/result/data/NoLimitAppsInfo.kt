/*
 * Wraps UnrestrictedAppsDTO, a list item for an app that can travel in a Parcel. writeToParcel
 * writes the package name, app name, icon and a selected byte in that order. The Parcel
 * constructor reads them back in the same order, and CREATOR builds instances through that
 * constructor.
 */
package com.miui.xm_base.result.data

import android.os.Parcel
import android.os.Parcelable
import app.list.ItemModel

class NoLimitAppsInfo {
    class UnrestrictedAppsDTO : ItemModel, Parcelable {
        var pkgName: String? = null
            private set

        var appName: String? = null
            private set

        var icon: String? = null
            private set

        var isSelected: Boolean = false
            private set

        constructor()

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(pkgName)
            dest.writeString(appName)
            dest.writeString(icon)
            // The flag goes as one byte, 1 for selected and 0 otherwise. Any non-zero byte reads
            // back as true.
            dest.writeByte((if (this.isSelected) 1 else 0).toByte())
        }

        override fun describeContents(): Int {
            return 0
        }

        constructor(`in`: Parcel) {
            pkgName = `in`.readString()
            appName = `in`.readString()
            icon = `in`.readString()
            this.isSelected = `in`.readByte().toInt() != 0
        }

        companion object CREATOR : Parcelable.Creator<UnrestrictedAppsDTO> {
            override fun createFromParcel(parcel: Parcel): UnrestrictedAppsDTO {
                return UnrestrictedAppsDTO(parcel)
            }

            override fun newArray(size: Int): Array<UnrestrictedAppsDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
