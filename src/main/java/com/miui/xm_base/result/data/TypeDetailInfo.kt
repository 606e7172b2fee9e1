/*
 * Holds a category's restriction settings and an app usage item type. The restriction and
 * day-limit getters create their nested objects on first read and keep them.
 */
package com.miui.xm_base.result.data

import java.util.concurrent.TimeUnit

class TypeDetailInfo {

    private var restrictionValue: RestrictionDTO? = null
    fun getRestriction(): RestrictionDTO {
        return restrictionValue ?: RestrictionDTO().also { restrictionValue = it }
    }

    fun getUsage(): UsageDTO? {
        return null
    }

    class RestrictionDTO {

        private var enabledValue: Boolean = false
        fun getEnabled(): Boolean {
            return enabledValue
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
                // An unset duration reads as TimeUnit.HOURS.toSeconds(2), which is 7200. That
                // value is then stored, so later reads return it directly. Calling
                // setDurationPerDay(null) brings the default back on the next read.
                return durationPerDay ?: TimeUnit.HOURS.toSeconds(2).toInt().also { durationPerDay = it }
            }

            fun setDurationPerDay(durationPerDay: Int?) {
                this.durationPerDay = durationPerDay
            }
        }
    }

    class UsageDTO {

        class ApplicationsDTO : Comparable<ApplicationsDTO> {

            var pkgName: String? = null
            var appName: String? = null
            var useTime: Long = 0
            var icon: String? = null

            /**
             * Compares other against this, so sorting puts the longest useTime first. For example,
             * times 30 and 90 sort as 90, 30.
             */
            override fun compareTo(other: ApplicationsDTO): Int {
                return other.useTime.compareTo(this.useTime)
            }
        }
    }
}
