/*
 * Property delegate over the owner's mmkv instance, keyed by property name. decode is given null
 * as its fallback, and default is filled in afterwards.
 */
package com.miui.lib_common

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/**
 * Mmkv Delegate支持默认值, 默认值需要原值
 */
class MmkvDefaultDelegate<V : Any?>(
    private val decode: MMKV.(String, V?) -> V,
    private val encode: MMKV.(String, V) -> Boolean,
    private val default: V
) {
    operator fun getValue(thisRef: MmkvOwner, property: KProperty<*>): V {
        // Only a null from decode falls back to default. If decode returns a non-null value for a
        // missing key, that value wins over default.
        val value = thisRef.mmkv.decode(property.name, null) ?: default
        if (DebugFlags.isGreenguardOpenP1) {
            LogUtils.verbose(mmkvTag, "getValue ${property.name}:  $value")
        }
        return value
    }

    operator fun setValue(thisRef: MmkvOwner, property: KProperty<*>, value: V) {
        if (DebugFlags.isGreenguardOpenP1) {
            LogUtils.verbose(mmkvTag, "setValue ${property.name}: $value")
        }
        // The Boolean from encode is discarded, so a failed write goes unreported.
        thisRef.mmkv.encode(property.name, value)
    }
}
