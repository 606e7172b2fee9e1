/*
 * Delegate that keeps a Boolean event property in the event's params map under the property's own
 * name, reading false when the key is absent or holds a non-Boolean.
 */
package com.xiaomi.kidspace.stat.event.proxy

import com.xiaomi.talvorix.stat.event.BaseEvent
import java.io.Serializable
import kotlin.reflect.KProperty

object BaseEventBoolProperty : Serializable {

    operator fun getValue(thisRef: BaseEvent, property: KProperty<*>): Boolean {
        if (thisRef.paramsMap().containsKey(property.name)) {
            return thisRef.paramsMap()[property.name] as? Boolean ?: false
        }

        return false
    }

    operator fun setValue(thisRef: BaseEvent, property: KProperty<*>, b: Boolean?) {
        thisRef.paramsMap()[property.name] = b ?: false
    }
}
