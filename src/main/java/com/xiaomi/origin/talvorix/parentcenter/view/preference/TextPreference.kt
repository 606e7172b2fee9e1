/*
 * Extends the miuix text preference so that, after the normal binding, the right-hand text view
 * gets the PreferenceRight_Dp text appearance. When findViewById returns null for that id, nothing
 * is restyled.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import com.miui.talvorix.R

class TextPreference : miuix.preference.TextPreference {

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.itemView.findViewById<TextView>(miuix.preference.R.id.text_right)?.setTextAppearance(
                R.style.Miuix_AppCompat_TextAppearance_PreferenceRight_Dp)
    }

}
