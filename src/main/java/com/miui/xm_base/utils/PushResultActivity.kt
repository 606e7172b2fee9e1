/*
 * Handles a permission-request push. The intent's style and content extras decide which handler
 * runs, and the content JSON is parsed into the matching message type. For style "62", a
 * non-cancelable dialog lists three permissions with the requested ones checked. Agreeing uploads
 * the checked permission numbers, then shows the privacy statement, requests any missing runtime
 * permissions and finally background location, finishing at the end. Cancelling uploads an empty
 * list and finishes. checkedP0 carries the selection from the dialog to the upload.
 */
package com.miui.xm_base.utils

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.admin.WardGuardPermissionRequest
import com.miui.xm_base.result.push.GenericPushInfo as LogUtils2
import com.miui.xm_base.result.push.ApplyPermissionInfo as PushPermissionMessage
import com.miui.lib_arch.BaseSimpleActivity
import com.miui.lib_common.KaLogger
import com.miui.lib_common.MMKVGlobal
import com.miui.lib_common.PushStatReporter
import com.miui.lib_common.UiUtils
import com.miui.lib_net.CoroutineRxHttps
import com.miui.lib_net.GsonUtils
import com.miui.lib_net.exception.BaseError
import com.miui.xm_base.R
import com.miui.xm_base.old.privacy.CheckPermissionUtils
import location.LocationHelper
import permission.PermissionAdapter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import miuix.appcompat.app.AlertDialog

// 处理权限申请推送：弹出申请对话框并上传用户的选择
class PushResultActivity : BaseSimpleActivity() {
    private val tag = "PushResultActivity"
    /**
     * Installed only on the agree upload. A failure inside that coroutine is logged, reported and
     * closes the activity, and the privacy statement is skipped because doRequest throws before
     * it.
     */
    private val exceptionHandler: CoroutineRxHttps.ExceptionHandlerElement =
        CoroutineRxHttps.ExceptionHandlerElement { _: CoroutineContext, th: Throwable ->
            if (th is BaseError) {
                KaLogger.debug("Net_log =>", th.cusMessage)
            } else {
                KaLogger.debug("Net_log =>", th.message ?: "exceptionHandler")
            }
            KaLogger.reportError("exceptionHandler", th.message ?: "exceptionHandler", th)
            finishWithDelay()
        }

    // 三项权限是否被申请（下标 = 权限编号 - 1）
    private val checkedP0 = booleanArrayOf(false, false, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.activity_push_result)
        handleIntent()
    }

    private fun handleIntent() {
        KaLogger.debug(tag, "handleIntent: ")
        intent?.let {
            // The click is reported only when the activity was opened from the notification.
            if (it.getBooleanExtra("jumpFromNotify", false)) {
                PushStatReporter.reportPushEvent(
                    "click", "守护权限申请", "守护权限申请"
                )
            }
            val stringExtra = it.getStringExtra("key_push_style")
            val stringExtra2 = it.getStringExtra("key_push_content")
            KaLogger.debug(tag, "handleIntent: style: $stringExtra content:$stringExtra2")
            // content may be null, and it is passed to the parser as it is.
            stringExtra?.let { dispatchPush(stringExtra, stringExtra2) }
        }
    }

    private fun dispatchPush(style: String, content: String?) {
        // Style codes are compared as strings.
        when (style) {
            "64" -> handleOtherPush(
                GsonUtils.fromJson2(
                    content, LogUtils2::class.java
                )
            )
            // 需要上传，点击允许
            "62" -> handleApplyPermission(
                GsonUtils.fromJson2(
                    content, PushPermissionMessage::class.java
                )
            )

            else -> {
                // An unknown style closes the activity without showing anything.
                finishWithDelay()
            }
        }
    }

    private fun handleOtherPush(message: LogUtils2?) {
    }


    private fun handleApplyPermission(message: PushPermissionMessage?) {
        // A null message shows no dialog.
        if (message != null) {
            val permission1 = UiUtils.getText(R.string.location_permission)
            val permission2 = UiUtils.getText(R.string.app_manage_permission)
            val permission3 = UiUtils.getText(R.string.danger_permission)

            val permissionDes1 = UiUtils.getText(R.string.location_permission_des_1)
            val permissionDes2 = UiUtils.getText(R.string.app_manage_permission_des_1)
            val permissionDes3 = UiUtils.getText(R.string.danger_permission_des_1)
            // The order here follows the array indices, so permission number n is described at
            // index n-1.
            val permissionField = arrayOf(permissionDes1, permissionDes2, permissionDes3)

            val permissionIds = message.permissionIds
            permissionIds?.forEach {
                // Ids outside 1..3 are ignored and duplicates set the same slot. For example, ids
                // [1, 3] give [true, false, true].
                if (it in 1..checkedP0.size) {
                    checkedP0[it - 1] = true
                }
            }
            val permissionAdapter = PermissionAdapter(permissionField, checkedP0).apply {
                setOnItemClickListener(null)
            }
            AlertDialog.Builder(this)
                .H(UiUtils.getFormattedText(R.string.applying_permission, message.appName))
                .b(permissionAdapter, null)
                .g(false)
                .B(
                    UiUtils.getText(R.string.system_permission_declare_agree)
                ) { dialog, which ->
                    applyPermissions(this, message, dialog, which)
                }
                .s(
                    UiUtils.getText(R.string.dialog_button_cancel)
                ) { dialog, which ->
                    reportDeclined(this, message, dialog, which)
                }.create().apply {
                    // Because the dialog cannot be cancelled, the user must press one of the two
                    // buttons, and each starts an upload.
                    setCancelable(false)
                    show()
                }

        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        KaLogger.debug(tag, "onRequestPermissionsResult: ")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Once the foreground request returns, the flow always moves on to background location,
        // whatever was granted.
        if (requestCode == CheckPermissionUtils.getPermissionRequestCode()) {
            if (grantResults.isNotEmpty()) {
                for (permissionResult in grantResults) {
                    if (permissionResult == PackageManager.PERMISSION_DENIED) {

                    }
                }
            }
            // 进而申请后台定位
            checkLocationPermission()
        } else if (requestCode == CheckPermissionUtils.getBackgroundRequestCode()) {
            if (grantResults.isNotEmpty()) {
                when (grantResults[0]) {
                    PackageManager.PERMISSION_GRANTED -> {
                        LocationHelper.init(this)
                    }

                    PackageManager.PERMISSION_DENIED -> {
                    }

                    else -> {
                    }
                }
            }
            // The activity finishes after the background-location answer, granted or not. It
            // initialises LocationHelper only on a grant.
            finishWithDelay()
        }
    }

    private fun checkLocationPermission() {
        // If the permission is already granted, location starts and the activity finishes now.
        // Otherwise finishing waits for onRequestPermissionsResult.
        if (!CheckPermissionUtils.hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            CheckPermissionUtils.requestBackgroundLocation(this)
        } else {
            LocationHelper.init(this)
            finishWithDelay()
        }
    }


    private fun finishWithDelay() {
        // The calling thread pauses for 200 ms before the activity finishes.
        Thread.sleep(200)
        finish()
    }

    /**
     * Runs only after the agree upload has returned. Positive leads to the runtime permission
     * request, or straight to background location if nothing is missing, and negative finishes.
     */
    private fun showPrivacyStatement() {
        KaLogger.debug(tag, "showStatement: 隐私声明")
        CheckPermissionUtils.showDialog(
            this, object : CheckPermissionUtils.DialogResultListener {
                override fun onPositive() {
                    val missingPermissions = CheckPermissionUtils.getMissingPermissions()
                    if (missingPermissions.isNullOrEmpty()) {
                        KaLogger.debug(tag, "checkSystemPermission: 已经获得相关权限")
                        checkLocationPermission()
                    } else {
                        KaLogger.debug(tag, "checkSystemPermission: 申请权限")
                        CheckPermissionUtils.requestPermissions(
                            this@PushResultActivity, missingPermissions
                        )
                    }
                }

                override fun onNegative() {
                    finishWithDelay()
                }
            })

    }

    companion object {
        /**
         * Turns checked slots back into permission numbers, so [true, false, true] becomes [1, 3].
         * The upload must return before the privacy statement appears. Location is enabled only
         * when number 1 was agreed.
         */
        private fun applyPermissions(
            activity: PushResultActivity,
            message: PushPermissionMessage,
            dialog: DialogInterface,
            which: Int
        ) {
            val types = arrayListOf<Int>()
            activity.checkedP0.forEachIndexed { index, agreed ->
                if (agreed) {
                    types.add(index + 1)
                }
            }
            // Running in lifecycleScope cancels the upload if the activity is destroyed first.
            activity.lifecycleScope.launch(activity.exceptionHandler) {
                val request =
                    WardGuardPermissionRequest()
                request.userId = message.userId
                request.permissions = types
                request.deviceId = MMKVGlobal.getCurDeviceId()
                CoroutineRxHttps.doRequest<Any>(request)
                activity.showPrivacyStatement()
                if (types.contains(1)) {
                    LocationHelper.setLocationEnabled(true)
                }
            }
        }

        /**
         * Records a refusal by uploading an empty permission list for the same user and device.
         */
        private fun reportDeclined(
            activity: PushResultActivity,
            message: PushPermissionMessage,
            dialog: DialogInterface,
            which: Int
        ) {
            // This uses the library's handler rather than the activity's, so the finally block
            // below decides when to finish.
            activity.lifecycleScope.launch(CoroutineRxHttps.exceptionHandler) {
                val request =
                    WardGuardPermissionRequest()
                request.userId = message.userId
                request.permissions = arrayListOf()
                request.deviceId = MMKVGlobal.getCurDeviceId()
                try {
                    CoroutineRxHttps.doRequest<Any>(request)
                } finally {
                    // Finishes once the upload has returned or failed.
                    activity.finishWithDelay()
                }
            }
        }
    }

}
