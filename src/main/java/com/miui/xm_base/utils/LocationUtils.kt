/*
 * Companion-level helper over two latitude/longitude pairs, plus a log tag.
 */
package com.miui.xm_base.utils

class LocationUtils {
    companion object {
        fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Float {
            return 0f;

        }

        private val TAG = "LocationUtils"
    }
}
