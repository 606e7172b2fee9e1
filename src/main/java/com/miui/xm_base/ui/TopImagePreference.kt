/*
 * A preference whose row is shown but not interactive. On each bind it clears the row's Folme
 * state, makes the background transparent and disables the item view. It also implements b,
 * returning false from a().
 */
package com.miui.xm_base.ui

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import miuix.animation.Folme
import miuix.preference.b

class TopImagePreference : Preference, b {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attributes: AttributeSet) : super(
        context, attributes
    ) {
    }

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(
        context, attributes, defStyleAttr
    ) {
    }

    constructor(
        context: Context,
        attributes: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attributes, defStyleAttr, defStyleRes) {
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Cleared before the row is disabled so no earlier touch animation stays on the reused
        // view.
        Folme.clean(holder.itemView)
        holder.itemView.setBackgroundColor(0)
        holder.itemView.isEnabled = false
    }

    override fun a(): Boolean {
        return false
    }
}
