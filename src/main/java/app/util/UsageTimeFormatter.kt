package app.util

import android.content.Context
import com.miui.xm_base.R
import java.text.DecimalFormat
import kotlin.math.abs

/**
 * Comparison texts of the screen-time board.
 */
object UsageTimeFormatter {

    /**
     * Today's usage against the day before, as "x% more/less than the day before" (one decimal);
     * "same as the day before" when equal; empty without usage the day before.
     */
    @JvmStatic
    fun getCompareText(context: Context, usage: Long, previousUsage: Long): String {
        if (previousUsage <= 0L) return ""
        if (usage == previousUsage) {
            return context.getString(R.string.usage_new_home_usage_equals_text)
        }
        val percent = DecimalFormat("0.0").format(abs(usage - previousUsage) * 100.0 / previousUsage)
        return context.getString(
            if (usage > previousUsage) R.string.usage_new_home_usage_more_text else R.string.usage_new_home_usage_less_text,
            percent
        )
    }
}
