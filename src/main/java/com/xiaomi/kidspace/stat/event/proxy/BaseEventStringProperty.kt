/*
 * Delegate that keeps a String event property in the event's params map under the property's name,
 * rewriting the value first when the property is media_id.
 */
package com.xiaomi.kidspace.stat.event.proxy

import android.text.TextUtils
import com.xiaomi.talvorix.stat.event.BaseEvent
import java.io.Serializable
import java.util.Locale
import kotlin.reflect.KProperty

object BaseEventStringProperty : Serializable {

    @JvmStatic
    fun formatMediaId(mediaId: String?): String? {
        if (TextUtils.isEmpty(mediaId)) {
            return mediaId
        }
        var mediaId = mediaId
        val firstChar = mediaId!![0]
        if (Character.isDigit(firstChar)) {
            mediaId = "V/$mediaId"
        } else if (Character.isLetter(firstChar)) {
            if (mediaId.isNotEmpty()) {
                val stringBuilder = StringBuilder()
                stringBuilder.append(
                    if (Character.isLowerCase(
                            mediaId[0]
                        )
                    ) mediaId[0].titlecase(
                        Locale.getDefault()
                    ) else mediaId[0].toString()
                )
                    .append(mediaId.substring(1))
                mediaId = stringBuilder.toString()
            }
        }

        return mediaId
    }

    operator fun getValue(thisRef: BaseEvent, property: KProperty<*>): String? {
        if (thisRef.paramsMap().containsKey(property.name)) {
            // Any stored value is read as its toString text, so a stored 5 reads as "5".
            return thisRef.paramsMap()[property.name].toString()
        }

        return null
    }

    operator fun setValue(thisRef: BaseEvent, property: KProperty<*>, s: String?) {
        var str = s
        // Only non-empty media_id values are formatted; a null write stores an empty string.
        if (!TextUtils.isEmpty(s) && property.name == "media_id") str = formatMediaId(s)
        thisRef.paramsMap()[property.name] = str ?: ""
    }
}
