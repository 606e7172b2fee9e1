/*
 * Room type converters that store a LongArray column as a Gson JSON string and read it back.
 */
package com.xiaomi.origin.talvorix.parentcenter.time.typeconverters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DayDetailConverters {
    @TypeConverter
    fun encodeDayDetail(value: LongArray?): String {
        val gson = Gson()
        return gson.toJson(value)
    }

    @TypeConverter
    fun decodeDayDetail(json: String?): LongArray {
        val gson = Gson()
        val type = object : TypeToken<LongArray>() {}.type
        // A null or "null" input decodes to null, which is replaced with 24 zeros.
        return gson.fromJson(json, type) ?: LongArray(24)
    }
}
