/*
 * Holds an app's restriction settings and fills in defaults on read. getRestriction and the
 * day-limit getters create an empty object on first call and keep it, so later calls return that
 * same instance. An unset enabled flag reads as false.
 */
package com.miui.xm_base.result.data

class AppDetailInfo {

    private var restrictionValue: RestrictionDTO? = null
    fun getRestriction(): RestrictionDTO {
        return restrictionValue ?: RestrictionDTO().also { restrictionValue = it }
    }

    fun getExtra(): ExtraDTO? {
        return null
    }

    class ExtraDTO
    class RestrictionDTO {

        private var enabledValue: Boolean? = null
        fun getEnabled(): Boolean {
            return enabledValue ?: false
        }

        private var weekdayLimitValue: DayDTO? = null
        private var weekendLimitValue: DayDTO? = null
        fun getWeekendLimit(): DayDTO {
            return weekendLimitValue ?: DayDTO().also { weekendLimitValue = it }
        }

        fun getWeekdayLimit(): DayDTO {
            return weekdayLimitValue ?: DayDTO().also { weekdayLimitValue = it }
        }

        class DayDTO {

            private var durationPerDay: Int? = null
            fun getDurationPerDay(): Int {
                // An unset duration reads as 7200 seconds (2 * 60 * 60), but unlike the nested
                // objects this default is not stored, so the field stays null.
                return if (durationPerDay == null) 2 * 60 * 60 else durationPerDay!!
            }
        }
    }
}
