package math

import kotlin.math.roundToInt

/**
 * Number helpers of the usage screens.
 */
object MathUtils {
    /** The float rounded to the nearest whole number (the quantity a plural text is chosen by). */
    @JvmStatic
    fun toInt(value: Float): Int = value.roundToInt()
}
