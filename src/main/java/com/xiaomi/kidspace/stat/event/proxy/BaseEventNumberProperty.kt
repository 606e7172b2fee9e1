/*
 * Delegate that keeps a numeric event property in the event's params map under the property's own
 * name.
 */
package com.xiaomi.kidspace.stat.event.proxy

import com.xiaomi.talvorix.stat.event.BaseEvent
import java.io.Serializable
import kotlin.reflect.KProperty

object BaseEventNumberProperty : Serializable {

    operator fun getValue(thisRef: BaseEvent, property: KProperty<*>): Number? {
        if (thisRef.paramsMap().containsKey(property.name)) {
            // An absent key reads as null, but a present non-Number value reads as -1, the same
            // value a null write stores.
            return thisRef.paramsMap()[property.name] as? Number
                ?: -1
        }

        return null
    }

    operator fun setValue(thisRef: BaseEvent, property: KProperty<*>, number: Number?) {
        thisRef.paramsMap()[property.name] = number ?: -1
    }
}
