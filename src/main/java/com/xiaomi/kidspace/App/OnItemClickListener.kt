/*
 * Callback for a tapped desktop item, with its position and package name.
 */
package com.xiaomi.kidspace.App

import android.view.View

/**
 *  RecycleView条目
 */
interface OnItemClickListener {
    fun onClick(view:View,position: Int, packageName: String)
}
