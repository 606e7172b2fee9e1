/*
 * Reuses TimeSettingsFragment and makes its title text act as a back button. After the parent
 * inflates the view, a click on tv_title sends the activity a back press, as long as that view
 * exists.
 */
package com.xiaomi.kidspace.paternalism

import android.view.View
import android.widget.TextView
import com.xiaomi.kidspace.R
import com.xiaomi.origin.talvorix.parentcenter.view.fragment.TimeSettingsFragment

class TimeSettingCustomFragment : TimeSettingsFragment() {

    override fun onViewInflated() {
        super.onViewInflated()
        rootView.findViewById<TextView>(R.id.tv_title)?.let { btnBack ->
            btnBack.setOnClickListener { view ->
                onTitleClick(view)
            }
        }
    }

    private fun onTitleClick(view: View) {
        activity?.onBackPressed()
    }
}
