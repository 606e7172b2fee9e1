/*
 * The MMKV delegates read and write through this owner's mmkv instance.
 */
package com.miui.lib_common

import com.tencent.mmkv.MMKV

interface MmkvOwner {
    val mmkv: MMKV
}
