/*
 * Describes a user and the devices linked to them as list items. Most fields have private setters,
 * and no code here assigns them. age and devices can also be set from outside.
 */
package com.miui.xm_base.result.data

import android.os.Parcel
import android.os.Parcelable
import app.list.ItemModel

class UserInfo : ItemModel, Parcelable {

    var userId: String? = null
        private set
    var avatarUrl: String? = null
        private set
    var nickName: String? = null
        private set
    var vip: Boolean? = null
        private set
    var verified: Boolean? = null
        private set
    var age: Int? = null
    var bound: Boolean? = null
        private set
    var devices: List<DeviceInfo>? = null
    var muted: Boolean? = null
        private set
    /** A mark the member list carries for the signed-in member. */
    var flag: Int? = null
        private set

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    constructor()

    constructor(`in`: Parcel) : this()

    class DeviceInfo : ItemModel() {

        var deviceId: String?=null
            private set

        var locked: Boolean? = null

        // primary and types are private. They are read through getPrimary and getTypes, which
        // return a null unchanged.
        private var primary: Boolean? = null

        var enabled: Boolean? = null

        var deviceType: Int? = null

        private var types: List<Int?>? = null

        var model: String? = null

        var deviceName: String? = null

        fun getPrimary(): Boolean? {
            return primary
        }

        fun getTypes(): List<Int?>? {
            return types
        }
        // Returns false when types is unset, and otherwise whether the list holds the given
        // number. For example, types [1, 3] gives true for 3 and false for 2.
        fun containsType(type: Int): Boolean {
            return if (types == null) false else types!!.contains(type)
        }
    }

    /**
     * Lets Android rebuild a UserInfo from a Parcel through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
