/*
 * Runs pushed messages on the IntentService worker thread. onHandleIntent takes the JSON string
 * from the "msg" extra and routes it by the integer "action" extra: 1 goes to the execute path and
 * 3 to the click path. Both paths read the first entry of header.cmd. For cmd "0", each splits
 * body.alert into parts and gives them to PushNotifyManager. The execute path can also start a
 * pull through CmdUtils or pass the raw message to PushCommandManager, while the click path acts
 * on cmd "0" alone.
 */
package com.miui.xm_base.push

import android.app.IntentService
import android.content.Intent
import android.text.TextUtils
import com.miui.lib_common.DeviceUtils
import com.miui.lib_common.KaLogger
import org.json.JSONObject

/**
 * 负责处理推送消息
 */
class PushExecuteService : IntentService("PushExecuteService") {
    private val TAG = PushExecuteService::class.java.simpleName

    /**
     * Handles a tap on a shown push. It acts only when cmd is "0" and the alert yields parts. A
     * missing header or body throws inside the try, is reported through KaLogger, and ends the
     * call.
     */
    private fun handleClickedPush(msg: String) {
        KaLogger.warn(TAG, "doClickedPush start--->：")
        val parts: Array<String>?
        var cmd = ""
        try {
            val root = JSONObject(msg)
            val header = root.getJSONObject("header")
            val cmdArray = header.optJSONArray("cmd")
            if (cmdArray != null && cmdArray.length() > 0) {
                cmd = cmdArray.getString(0)
            }
            val body = root.getJSONObject("body")
            val alert = body.optString("alert")
            parts = splitAlertParts(alert)
        } catch (e: Exception) {
            KaLogger.reportError(TAG, "doClickedPush: ", e)
            return
        }
        if ("0" == cmd && parts != null) {
            PushNotifyManager.handleClickedNotify(applicationContext, parts)
        }
    }

    /**
     * "-1" triggers a pull and "0" shows a notification built from the alert. Any other cmd,
     * including "", hands the whole message (its "data" entries) to PushCommandManager. Parse
     * errors are only printed.
     */
    private fun handleExecPush(msg: String) {
        try {
            KaLogger.warn(TAG, "doExePush start--->:")
            val root = JSONObject(msg)
            val header = root.getJSONObject("header")
            var cmd: String? = null
            val cmdArray = header.optJSONArray("cmd")
            if (cmdArray != null) {
                cmd = if (cmdArray.length() > 0) {
                    cmdArray.getString(0)
                } else {
                    ""
                }
            }
            // An absent cmd array leaves null here. Mapping it to "" gives it the same route as an
            // empty array.
            cmd = cmd ?: ""
            if ("-1" == cmd) {
                KaLogger.debug(TAG, "doExePush: readyToPull cmd")
                CmdUtils.instance.readyToPull()
            } else if ("0" == cmd) {
                KaLogger.debug(TAG, "doExePush: notify cmd")
                val body = root.getJSONObject("body")
                val alert = body.optString("alert")
                val parts = splitAlertParts(alert)
                PushNotifyManager.handleNotify(applicationContext, parts)
            } else {
                KaLogger.debug(TAG, "doExePush: handle cmd")
                PushCommandManager.getInstance(applicationContext).analyzeJson(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null for a null or empty alert. If the alert holds the marker "(lock)(bind)", it is
     * split on that marker and "bind" is put in front, e.g. "a(lock)(bind)b" gives ["bind", "a",
     * "b"]. Otherwise it is split on ":", e.g. "x:y" gives ["x", "y"].
     */
    private fun splitAlertParts(alert: String?): Array<String>? {
        if (TextUtils.isEmpty(alert)) {
            return null
        }
        val spliters: Array<String>? = if (alert!!.contains("(lock)(bind)")) {
            // 带绑定标记的消息，首项固定为 "bind"
            val raws = alert.split("(lock)(bind)").toTypedArray()
            // One slot longer than the split, so index 0 can take the marker and arraycopy shifts
            // the pieces to indexes 1 through raws.size.
            val result = Array(raws.size + 1) { "" }
            result[0] = "bind"
            System.arraycopy(raws, 0, result, 1, raws.size)
            result
        } else {
            alert.split(":").toTypedArray()
        }
        return spliters
    }

    override fun onHandleIntent(intent: Intent?) {

        val msg = intent?.getStringExtra("msg")
        // The whole message is logged only when DeviceUtils.isGreenguardOpenP1() returns true.
        if (DeviceUtils.isGreenguardOpenP1()) {
            KaLogger.debug(
                TAG,
                "all entrance -->>>>>> handleMessage $msg"
            )
        }

        if (msg == null) {
            KaLogger.warn(TAG, "onHandleIntent: msg is null")
            return
        }
        // intent cannot be null here, because msg came from it. A missing "action" extra reads as
        // -1 and matches neither constant.
        if (intent!!.getIntExtra("action", -1) == ACTION_EXEC) {
            handleExecPush(msg)
        } else if (intent.getIntExtra("action", -1) == ACTION_CLICK) {
            handleClickedPush(msg)
        } else {
            KaLogger.warn(TAG, "action is not supported !!!!")
        }
    }

    /**
     * Values of the "action" extra. onHandleIntent routes only 1 and 3.
     */
    companion object {
        private const val ACTION_EXEC = 1
        private const val ACTION_CLICK = 3
        private const val ACTION_OTHER = 2
    }
}
