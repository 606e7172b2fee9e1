/*
 * Room row of table app_manage holding one app's type, package name, display name, child
 * visibility and unlimited flag; it is also Serializable.
 */
package com.xiaomi.kidspace.paternalism.database

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 应用类型、包名、名称、管理状态
 */
@Entity(tableName = "app_manage")
data class AppInfoUiEntity(
    @PrimaryKey(autoGenerate = true) var _id: Int = 0,
    var type: Int = 0,
    var packageName: String = "",
    var appName: String = "",
    var childVisible: Boolean = true,
    var isUnLimit: Boolean = false,

) : Serializable {
    @Ignore
    constructor() : this(0)

    @androidx.room.Ignore
    constructor(pgname: String, type: Int, childVisible: Boolean) : this(
        0,
        type,
        pgname,
        "",
        childVisible,
        false
    )

    override fun toString(): String {
        return "AppInfoUiEntity(_id=$_id, type=$type, packageName='$packageName', appName='$appName', childVisible=$childVisible, isUnLimit=$isUnLimit)"
    }
}
