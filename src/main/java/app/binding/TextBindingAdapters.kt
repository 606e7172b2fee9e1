/*
 * Provides data-binding adapters that layout XML calls through custom attributes to set enabled
 * look, device status text and icon, selection colour, line spacing, visibility, usage and update
 * times, direction and name. Each is @JvmStatic so generated binding code can call it statically.
 * They keep no state and read resources from the view's context or UiUtils.
 */
package app.binding

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.miui.lib_common.KaLogger
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.utils.TimeUtils

object TextBindingAdapters {
    /**
     * Log tag used by the verbose trace in bindSelectedColor.
     */
    private val TAG = TextBindingAdapters::class.java.simpleName

    @JvmStatic
    @BindingAdapter(value = ["binding_uninstall"], requireAll = false)
    fun bindUninstallState(textView: TextView, enabled: Boolean) {
        // Enabled state, text colour and background change together, so the control looks
        // clickable exactly when it is.
        if (enabled){
            textView.isEnabled=(true)
            textView.setTextColor(ContextCompat.getColor(textView.context,R.color.selected))
            textView.background=(ContextCompat.getDrawable(textView.context,R.drawable.bg_ll_round_blue))
        }else{
            textView.isEnabled=(false)
            textView.setTextColor(ContextCompat.getColor(textView.context,R.color.unselected))
            textView.background=(ContextCompat.getDrawable(textView.context,R.drawable.bg_ll_round_gray))
        }

    }
    @JvmStatic
    @BindingAdapter(value = ["binding_device_status"], requireAll = false)
    fun bindDeviceStatus(textView: TextView, status: Int?) {
        // Status 1 is online, 2 offline and 3 online with a limit; null or any other value leaves
        // the current text untouched.
        status?.let {
            if (it==1){
                textView.text= textView.context.resources.getString(R.string.device_online)
            }else if (it==2){
                textView.text= textView.context.resources.getString(R.string.device_offline)
            }else if (it==3){
                textView.text= textView.context.resources.getString(R.string.device_online_limit)
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_device_icon"], requireAll = false)
    fun bindDeviceIcon(view: View, status: Int?) {
        status?.let {
            // Status 3 shares the online icon with 1, and only 2 gets the offline icon.
            if (it==1||it==3){
                view.background= view.context.getDrawable(R.drawable.ic_device_online)
            }else if (it==2){
                view.background= view.context.getDrawable(R.drawable.ic_device_offline)
            }
        }

    }


    @JvmStatic
    @BindingAdapter(value = ["binding_selected"], requireAll = false)
    fun bindSelectedColor(textView: TextView, isSelected: Boolean) {
        KaLogger.verbose(TAG, "setNameSelected: $isSelected")
        val textColor = if (isSelected) R.color.selected else R.color.name_unselected
        textView.setTextColor(UiUtils.getColor(textColor))
    }

    @JvmStatic
    @BindingAdapter(value = ["binding_text_lineSpacing"], requireAll = false)
    @SuppressLint("SetTextI18n")
    fun bindLineSpacing(textView: TextView, enabled: Boolean) {
        // The enabled argument is not read; spacing changes only when UiUtils.isLanguage("bo")
        // holds, scaling lines by 1.2 with no extra.
        if (UiUtils.isLanguage("bo")) {
            textView.setLineSpacing(0f, 1.2f)
        }
    }


    @JvmStatic
    @BindingAdapter(value = ["binding_text_or_gone"],requireAll = false)
    @SuppressLint("SetTextI18n")
    fun bindTextOrGone(textView: TextView, text: String?) {
        // Only null hides the view; an empty string keeps it visible with empty text.
        if (text == null) {
            textView.visibility=View.GONE
        } else {
            textView.visibility=View.VISIBLE
            textView.text =text
        }

    }

    @JvmStatic
    @BindingAdapter(value = ["binding_time", "binding_pre","binding_is_unrestricted"],requireAll = false)
    @SuppressLint("SetTextI18n")
    fun bindUsageTime(textView: TextView, time: Int?, pre: String?, isUnrestricted: Boolean) {
        // Unrestricted wins, because run yields Unit, which is non-null, so the elvis branch is
        // skipped. Otherwise time 90 with pre "Left " shows "Left " plus
        // formatRemainingDuration(90), time 0 or below shows the end message, and null time leaves
        // the text as it is.
        isUnrestricted.takeIf { it }?.run {
            textView.text = textView.context.resources.getString(R.string.usage_no_restrict)
        } ?: time?.let {
            textView.text = if (it > 0) {
                "${pre ?: ""}${TimeUtils.formatRemainingDuration(it.toLong())}"
            } else textView.context.getString(R.string.usage_state_time_end)
        }
    }


    @JvmStatic
    @BindingAdapter(value = ["binding_time"],requireAll = false)
    @SuppressLint("SetTextI18n")
    fun bindUpdateTime(textView: TextView, time: Long?) {
        if (time == null) {
            // A null time still shows the update_time label, with an empty argument in place of
            // the relative time.
            textView.text = String.format(textView.context.getString(R.string.update_time,""))
        }else{
            textView.text = textView.context.getString(R.string.update_time, TimeUtils.formatRelativeTime(time))
        }

    }

    @JvmStatic
    @BindingAdapter(value = ["binding_text_direction"], requireAll = false)
    @SuppressLint("SetTextI18n")
    fun bindTextDirection(textView: TextView, isRtl: Boolean) {
        // Direction always follows the locale, and isRtl does not change the result.
        textView.textDirection = View.TEXT_DIRECTION_LOCALE
    }


    @JvmStatic
    @BindingAdapter(value = ["binding_name"], requireAll = false)
    fun bindName(textView: TextView, name: String?) {
        textView.text = name
    }


}
