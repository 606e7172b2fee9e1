/*
 * Binds a preference to time_fragment_time_number_layout, whose root view must be a
 * TimeNumberLayout. On each bind it rebuilds the title, giving its last TOP_TITLE_SPAN_COUNT
 * characters the TOP_TITLE_SPAN_COLOR. It then passes the preference's key, its enabled state and
 * the period stored under that key into the layout. The layout reference is kept so that later
 * setEnabled calls reach it.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.preference

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.miui.talvorix.R
import com.xiaomi.origin.talvorix.manager.DbManager
import com.xiaomi.origin.talvorix.parentcenter.view.widget.TimeNumberLayout
import miuix.preference.b

class TimeLimitPreference @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr), b {
    private var timeNumberLayout: TimeNumberLayout? = null

    override fun a(): Boolean {
        return false
    }

    init {
        layoutResource = R.layout.time_fragment_time_number_layout
    }

    private val spannableStringBuilder: SpannableStringBuilder by lazy { SpannableStringBuilder() }

    private val colorSpan: ForegroundColorSpan by lazy {
        ForegroundColorSpan(Color.parseColor(TOP_TITLE_SPAN_COLOR))
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The builder and the span are reused across binds, so the builder is cleared first. The
        // span starts at length minus 4, so the title needs at least 4 characters; a 10-character
        // title, for example, is colored from index 6 to 9.
        spannableStringBuilder.clear()
        spannableStringBuilder.append(title)
        // Dim the last characters of the title
        spannableStringBuilder.setSpan(
                colorSpan, spannableStringBuilder.length - TOP_TITLE_SPAN_COUNT,
                spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (holder.findViewById(R.id.time_number_title) as TextView).setText(spannableStringBuilder)
        // The cast throws if the root view is not a TimeNumberLayout.
        timeNumberLayout = holder.itemView as TimeNumberLayout
        timeNumberLayout?.apply {
            val horizontal =
                    this@TimeLimitPreference.context.resources.getDimensionPixelSize(R.dimen.parent_center_fragment_margin_horizontal)
            setPadding(0, 0, 0, 0)
            setOnClickable(this@TimeLimitPreference.isEnabled())
            setTag(key)
            // Reads the saved period under this preference's key, or 0 when none is stored.
            setPeriod(DbManager.getConfigDb().getInt(key, 0))
            setBackground(null)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Before the first bind the reference is null, so only the preference state changes.
        timeNumberLayout?.setOnClickable(enabled)
    }

    companion object {
        private const val TOP_TITLE_SPAN_COLOR = "#66000000"
        private const val TOP_TITLE_SPAN_COUNT = 4
    }
}
