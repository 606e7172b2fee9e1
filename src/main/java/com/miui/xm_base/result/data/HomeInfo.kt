/*
 * Models the home screen's data as ItemModel entries in three sections: location, weather and
 * usage. Almost every setter is private, and no code here assigns the fields after construction.
 * Most getters replace a null with a display default such as a resource string, "--", 0 or 1. The
 * usage counts and limits also replace a zero or negative value.
 */
package com.miui.xm_base.result.data

import app.list.ItemModel
import com.miui.lib_common.MMKVGlobal
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R

class HomeInfo : ItemModel() {

    var location: LocationDTO? = null
        private set

    var weather: WeatherDTO? = null
        private set

    var usage: UsageDTO? = null
        private set

    class WeatherDTO : ItemModel() {

        var city: String? = null
            get() = field ?: UiUtils.getText(R.string.city)
            private set

        /**
         * A null today builds a fresh TodayDTO on each read and does not store it in the field, so
         * each read gets a new instance showing the defaults.
         */
        var today: TodayDTO? = null
            get() = field ?: TodayDTO()
            private set

        var forecasts: List<ForecastsDTO>? = null
            private set

        class TodayDTO {

            var weather: Int? = null
                get() = field ?: 1
                private set

            /**
             * Reads "°" whenever any unit text is set, whatever that text is, and "" when it is
             * unset.
             */
            var temperatureUnit: String? = null
                get() = if (field == null) "" else "°"
                private set

            var temperature: String? = null
                get() = field ?: "--"
                private set
        }

        class ForecastsDTO {

            var weekDay: Int? = null
                get() = field ?: 0
                private set

            /**
             * Forecast units are fixed at "°" and have no backing field.
             */
            val temperatureUnit: String
                get() = "°"

            var temperatureFrom: Int? = null
                private set

            var temperatureTo: Int? = null
                private set

            var weatherFrom: Int? = null
                private set

            var weatherTo: Int? = null
                private set

            /**
             * An unset sunrise reads as 0.
             */
            var sunRise: Int? = null
                get() = if (field == null) 0 else field
                private set
        }
    }

    class UsageDTO : ItemModel() {

        /**
         * Read from MMKVGlobal.isWorkDay once, when the object is built. It does not follow later
         * changes to that value.
         */
        private val monthlyMode: Boolean = MMKVGlobal.isWorkDay

        /**
         * A missing, zero or negative count reads as 1. For example, 0 gives 1 and 45 gives 45.
         */
        var todayUsage: Int? = null
            get() = field?.takeIf { it > 0 } ?: 1
            private set

        var weekUsage: Int? = null
            get() = field?.takeIf { it > 0 } ?: 1
            private set

        var monthUsage: Int? = null
            get() = field?.takeIf { it > 0 } ?: 1
            private set

        /**
         * These default texts are loaded from resources when the object is built.
         */
        var leftTimeText: String? = UiUtils.getText(R.string.set_left_time)
            private set

        var usedText: String? = UiUtils.getText(R.string.used)
            private set

        var totalUsage: Long? = null
            private set

        var details: List<DetailDTO>? = null
            private set

        // The figures the usage card (item_device_usage) shows: used time against the day's or
        // the week's limit, with their units, and when the device last reported. The card divides
        // by the limits, so like the usage fields above they read as at least 1.
        var usedTime: Int? = null
            private set
        var usedUnit: String? = null
            private set
        var dayLimitTime: Int? = null
            get() = field?.takeIf { it > 0 } ?: 1
            private set
        var weekLimitTime: Int? = null
            get() = field?.takeIf { it > 0 } ?: 1
            private set
        var usageUnit: String? = null
            private set
        var updateTime: Long? = null
            private set
        var isDay: Boolean = false
            private set
        var isSoftLimit: Boolean = false
            private set

        fun isMonthlyMode(): Boolean {
            return monthlyMode
        }
        /**
         * Compares the values the getters return, so a stored null, 0 or negative count also gives
         * true. For example, in monthly mode a todayUsage of 0 reads as 1 and returns true.
         * Outside monthly mode the week's count is checked instead.
         */
        fun isLimitReached(): Boolean {
            if (monthlyMode) {
                return todayUsage == 1
            }
            return weekUsage == 1
        }

        class DetailDTO {

            var appTypeName: String? = null
                private set

            var appType: String? = null
                private set

            /**
             * Follows the same rule: a missing, zero or negative time reads as 1.
             */
            var useTime: Int? = null
                get() {
                    return field?.takeIf { it > 0 } ?: 1
                }
                private set
        }
    }

    class LocationDTO : ItemModel() {

        /**
         * city and district have public setters, unlike the other fields, and have no default.
         */
        var city: String? = null

        var district: String? = null

        var locationName: String? = null
            get() = field ?: UiUtils.getText(R.string.unable_locate)
            private set

        var time: String? = null
            get() = field ?: "00:00"
            private set

        /**
         * Unset coordinates read as 0.0.
         */
        var latitude: Double? = null
            get() = field ?: 0.0
            private set

        var longitude: Double? = null
            get() = field ?: 0.0
            private set
    }
}
