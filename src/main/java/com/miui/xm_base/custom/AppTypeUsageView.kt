/*
 * A layout that inflates item_sub_app_usage into itself. Private setters look up the icon, name,
 * progress bar and time views by id on every call. The shorter constructors delegate with
 * defStyleAttr 0 and defStyleRes 0; defStyleRes is accepted but not passed to super.
 */
package com.miui.xm_base.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.miui.lib_common.ImageLoader
import com.miui.xm_base.R

class AppTypeUsageView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int,defStyleRes: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.item_sub_app_usage, this)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr,0)
    constructor(context: Context,attrs: AttributeSet?) : this(context, attrs, 0)

    private fun setIcon(icon: Int) {
        // Each lookup uses !!, so a layout without the id throws a NullPointerException.
        ImageLoader.loadImageResource(context, icon, findViewById<ImageView>(R.id.iv_1)!!)
    }

    private fun setName(name: String) {
        (findViewById<TextView>(R.id.tv_name1)!!).text = name
    }

    private fun setPb(progress: Int) {
        (findViewById<ProgressBar>(R.id.pb_1)!!).progress = progress
    }

    private fun setTime(time: String) {
        (findViewById<TextView>(R.id.tv_des1)!!).text = time
    }

    fun setBean(bean: UsageBean) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    class UsageBean
}
