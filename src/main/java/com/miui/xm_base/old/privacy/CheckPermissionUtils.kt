/*
 * Checks and requests runtime permissions for the app and shows a permission statement dialog. Two
 * parallel arrays pair each permission with a user-facing description, and getMissingPermissions
 * walks them to build a flat list of denied permissions, each followed by its description. The
 * request codes are exposed through getters so an activity's permission-result callback can tell
 * the two kinds of request apart. The dialog reports the user's choice through
 * DialogResultListener.
 */
package com.miui.xm_base.old.privacy

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.text.Html
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.DeviceUtils
import com.miui.lib_common.KaLogger
import com.miui.lib_common.UiUtils
import com.miui.xm_base.R
import miuix.appcompat.app.AlertDialog

object CheckPermissionUtils {
    private val TAG = "CheckPermissionUtils"

    private const val PERMISSION_REQUEST_CODE = 10110
    private const val BACKGROUND_REQUEST_CODE = 10100
    /**
     * PERMISSIONS and PERMISSION_DESCRIPTIONS are read by the same index, so both must keep the
     * same length and order; this is why the storage and location descriptions appear more than
     * once.
     */
    private val PERMISSIONS = arrayOf(
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.READ_SMS,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
        Manifest.permission.ACTIVITY_RECOGNITION
    )

    /**
     * The texts are loaded once, when the object is first accessed, so they follow the locale in
     * effect at that moment.
     */
    private val PERMISSION_DESCRIPTIONS = arrayOf(
        UiUtils.getText(R.string.permission_desc_calllog),
        UiUtils.getText(R.string.permission_desc_sms),
        UiUtils.getText(R.string.permission_desc_storage),
        UiUtils.getText(R.string.permission_desc_storage),
        UiUtils.getText(R.string.permission_desc_location),
        UiUtils.getText(R.string.permission_desc_location),
        UiUtils.getText(R.string.permission_desc_location),
        UiUtils.getText(R.string.permission_desc_recognition)
    )

    fun getPermissionRequestCode(): Int {
        return PERMISSION_REQUEST_CODE
    }

    fun getBackgroundRequestCode(): Int {
        return BACKGROUND_REQUEST_CODE
    }

    @JvmStatic
    fun hasPermission(permission: String): Boolean {
        // Any exception thrown by the check is reported and turned into false, so callers see the
        // permission as not granted instead of crashing.
        return try {
            ContextCompat.checkSelfPermission(CommonApplication.getAppContext(), permission) == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            KaLogger.reportError(TAG, "hastPermission: " + e.message, e)
            false
        }
    }

    @JvmStatic
    fun requestPermissions(activity: Activity, list: java.util.ArrayList<String>) {
        // The user's answer arrives in the activity's permission-result callback under
        // PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(activity, list.toTypedArray(), PERMISSION_REQUEST_CODE)
    }

    /**
     * 判断是否已经赋予权限
     */
    @JvmStatic
    fun getMissingPermissions(): java.util.ArrayList<String> {
        val list: java.util.ArrayList<String> = java.util.ArrayList()
        for (index in PERMISSIONS.indices) {
            // 平板可忽略ACTIVITY_RECOGNITION权限
            if (PERMISSIONS[index] == Manifest.permission.ACTIVITY_RECOGNITION && DeviceUtils.isPadDevice()) continue
            // Each denied permission adds two entries. If only READ_SMS and ACTIVITY_RECOGNITION
            // are denied on a phone, the result is [READ_SMS, sms text, ACTIVITY_RECOGNITION,
            // recognition text], with size 4. On a pad device it holds only the first two. An
            // empty list means nothing is missing.
            if (ContextCompat.checkSelfPermission(CommonApplication.getAppContext(), PERMISSIONS[index]) != PackageManager.PERMISSION_GRANTED) {
                list.add(PERMISSIONS[index])
                list.add(PERMISSION_DESCRIPTIONS[index])
            }
        }
        return list
    }

    fun requestBackgroundLocation(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity, arrayOf(
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                UiUtils.getText(R.string.permission_desc_background_location)
            ), BACKGROUND_REQUEST_CODE
        )
    }

    /**
     * A link span that draws its text without an underline; it is built with a null URL.
     */
    class CustomUrlSpan protected constructor() : URLSpan(null as String?) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }

        /**
         * Only delegates to URLSpan, so the click behaves as in the base class.
         */
        override fun onClick(widget: View) {
            super.onClick(widget)
        }
    }

    /**
     * Each of these getters reads its string resource again on every call.
     */
    @JvmStatic
    fun getUrl1(): String {
        return UiUtils.getText(R.string.url1)
    }

    @JvmStatic
    fun getUrl2(): String {
        return UiUtils.getText(R.string.url2)
    }

    @JvmStatic
    fun getUrl5(): String {
        return UiUtils.getText(R.string.url5)
    }

    fun showDialog(activity: Activity, dialogResultListener: DialogResultListener) {
        val builder = AlertDialog.b(activity)
        builder
            .G(R.string.statement)
            .n("")
            .g(false)
            .c(false)
            .r(R.string.permission_tip_neg) { dialog, which -> dialogResultListener.onNegative() }
            .A(R.string.permission_tip_pos) { dialog, which -> dialogResultListener.onPositive() }
        val dialog: AlertDialog = builder.a()
        dialog.show()
        val message: TextView = dialog.n()
        // The text is set after show(), and its HTML string resource is parsed so that tags in it
        // render as styled text or links.
        message.text = Html.fromHtml(UiUtils.getText(R.string.permission_tip_message))
    }

    /**
     * Each button of the dialog calls one of these methods; the dialog itself does not act on the
     * choice.
     */
    interface DialogResultListener {
        fun onNegative()
        fun onPositive()
    }
}
