/*
 * Shows a login-failed dialog as soon as the activity is created. It finishes with RESULT_OK for
 * the positive button or result code 100 for the negative one.
 */
package com.miui.xm_base.utils

import android.content.DialogInterface
import android.os.Bundle
import com.miui.lib_arch.BaseSimpleActivity
import com.miui.xm_base.R
import miuix.appcompat.app.AlertDialog

class LoginTipActivity : BaseSimpleActivity() {
    private val tag = "PushResultActivity"

    private fun showLoginFailedDialog() {
        // The builder chain takes the title, message and button string resources and routes the
        // two buttons to the click handlers below.
        AlertDialog.b(this).G(R.string.login_failed_title)
            .m(R.string.login_failed_des).g(false)
            .A(R.string.login_pos, this::onPositiveClick).r(R.string.login_neg, this::onNegativeClick)
            .c(false).a().show()
    }

    private fun onPositiveClick(dialog: DialogInterface, which: Int) {
        setResult(RESULT_OK)
        finish()
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        setResult(100)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        showLoginFailedDialog()
    }
}
