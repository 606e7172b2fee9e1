/*
 * Shows a permission declaration screen and reports the user's choice as the activity result.
 * onCreate hides the action bar, inflates the layout and then wires the views; the positive button
 * finishes with result 1 and the negative one with 666.
 */
package com.miui.xm_base.utils

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.miui.lib_arch.BaseSimpleActivity
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import com.miui.xm_base.old.privacy.CheckPermissionUtils

class SystemAppPermissionDialogActivity :BaseSimpleActivity(){

    private val TAG = "PushResultActivity"

    private fun setupViews(){
        var tvDoubleLink = findViewById<TextView>(R.id.double_link)!!
        // The string resource is filled with two URLs and parsed as HTML, so the links become
        // spans that the movement method below makes clickable.
        tvDoubleLink.text = Html.fromHtml(
            getString(
                R.string.system_permission_declare_double_link,
                CheckPermissionUtils.getUrl1(), CheckPermissionUtils.getUrl2()
            )
        )
        // Accessibility services get the plain text without spans.
        tvDoubleLink.contentDescription= tvDoubleLink.text.toString()
        tvDoubleLink.movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.main_purpose)!!.text =(UiUtils.getText(R.string.welcome_privacy_local))+(UiUtils.getText(R.string.system_permission_declare_privacy_no_permission))

        findViewById<TextView>(R.id.cta_positive)!!.setOnClickListener { onPositiveClick(it) }
        findViewById<TextView>(R.id.cta_negative)!!.setOnClickListener { onNegativeClick(it) }
    }

    private fun onPositiveClick(view: View?) {
        setResult(1)
        finish()
    }

    private fun onNegativeClick(view: View?) {
        setResult(666)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_permission_declare)
        // Must follow setContentView: the views are looked up with !!, which throws if the layout
        // is not yet set.
        setupViews()
    }
}
