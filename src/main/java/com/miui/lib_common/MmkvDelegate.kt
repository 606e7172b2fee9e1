/*
 * Property delegate with no default: reads pass null to decode and return its result unchanged, so
 * V should be nullable when a key may be missing. Writes go through encode under the property
 * name.
 */
package com.miui.lib_common

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class MmkvDelegate<V : Any?>(private val decode: MMKV.(String, V?) -> V, private val encode: MMKV.(String, V) -> Boolean) {
    operator fun getValue(thisRef: MmkvOwner, property: KProperty<*>): V {
        val value = thisRef.mmkv.decode(property.name, null)
        if(DebugFlags.isGreenguardOpenP1){
            LogUtils.verbose(mmkvTag,"getValue ${property.name}:  $value")
        }
        return value
    }
    operator fun setValue(thisRef: MmkvOwner, property: KProperty<*>, value: V) {
        if(DebugFlags.isGreenguardOpenP1){
            LogUtils.verbose(mmkvTag,"setValue ${property.name}: $value")
        }
        // The Boolean from encode is ignored.
        thisRef.mmkv.encode(property.name, value)
    }
}
