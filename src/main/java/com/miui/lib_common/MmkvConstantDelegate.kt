/*
 * Property delegate that reads and writes an MMKV value on the owner's mmkv instance, keyed by the
 * property name. Reads hand the stored default straight to decode.
 */
package com.miui.lib_common

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class MmkvConstantDelegate<V : Any?>(
    private val decode: MMKV.(String, V?) -> V, private val encode: MMKV.(String, V) -> Boolean,
    private val default: V
) {
    operator fun getValue(thisRef: MmkvOwner, property: KProperty<*>): V {
        // The result for a missing key is whatever decode returns given default, e.g. 5 for an
        // absent Int key with default 5.
        val value = thisRef.mmkv.decode(property.name, default)
        if (DebugFlags.isGreenguardOpenP1) {
            LogUtils.verbose(mmkvTag, "getValue ${property.name}:  $value")
        }
        return value
    }

    operator fun setValue(thisRef: MmkvOwner, property: KProperty<*>, value: V) {
        if (DebugFlags.isGreenguardOpenP1) {
            LogUtils.verbose(mmkvTag, "setValue ${property.name}: $value")
        }
        // Renaming the property changes the key, leaving the old value unreachable.
        thisRef.mmkv.encode(property.name, value)
    }
}
