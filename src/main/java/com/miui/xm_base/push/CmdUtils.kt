package com.miui.xm_base.push

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.admin.CmdExecutionResultRequest
import app.admin.FlowCmdRequest
import app.api.response.RawListResponse
import app.api.response.ToggleConfig
import com.google.gson.Gson
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.KaLogger
import com.miui.lib_net.CoroutineRxHttps
import com.miui.xm_base.utils.ProgressDialogManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ApiResponse

/**
 * Parent side: a change to a child's device is sent, then /admin/cmd-execution-result is polled
 * until the child's device reports the command done, or the polls run out.
 * Child side: readyToPull fetches the commands a push could not bring.
 */
object CmdUtils {
    private const val TAG = "CmdUtils"
    private const val POLL_INTERVAL_MS = 1000L
    private const val POLL_TIMES = 10

    /** For callers that name the singleton `instance`. */
    @JvmField
    val instance: CmdUtils = this

    /**
     * Sends [request]; an answer that is an [ApiResponse] goes to [onResult]. Then polls the
     * execution result for [key]. Runs in the activity's lifecycle scope when it has one.
     */
    @JvmOverloads
    fun pollRequest(
        activity: Activity,
        key: String,
        userId: String?,
        deviceId: String?,
        onResult: ((ApiResponse<*>) -> Unit)? = null,
        request: suspend () -> Any?
    ): Job {
        val scope = (activity as? LifecycleOwner)?.lifecycleScope ?: MainScope()
        return scope.launch {
            // The screen's progress dialog (ProgressDialogManager) shows the seconds left while
            // the child's device has not confirmed the change.
            ProgressDialogManager.updateProgress(activity, POLL_TIMES)
            ProgressDialogManager.showDialog(activity)
            try {
                val result = request()
                (result as? ApiResponse<*>)?.let { onResult?.invoke(it) }
                val executed = waitForExecution(key, userId, deviceId) { left ->
                    ProgressDialogManager.updateProgress(activity, left)
                }
                KaLogger.debug(TAG, "pollRequest $key executed=$executed")
            } catch (e: Exception) {
                KaLogger.reportError(TAG, "pollRequest $key", e)
            } finally {
                ProgressDialogManager.dismissDialog(activity)
            }
        }
    }

    fun pollRequestSuspend(
        activity: Activity,
        key: String,
        userId: String?,
        deviceId: String?,
        request: suspend () -> Any?
    ): Job = pollRequest(activity, key, userId, deviceId, null, request)

    fun executeCmd(
        activity: Activity,
        key: String,
        userId: String?,
        deviceId: String?,
        request: suspend () -> Any?
    ): Job = pollRequest(activity, key, userId, deviceId, null, request)

    /** True once the server says the child's device executed the command [key]. */
    suspend fun waitForExecution(
        key: String,
        userId: String?,
        deviceId: String?,
        onPoll: ((Int) -> Unit)? = null
    ): Boolean {
        repeat(POLL_TIMES) { poll ->
            onPoll?.invoke(POLL_TIMES - poll)
            delay(POLL_INTERVAL_MS)
            val answer = CoroutineRxHttps.doRequest<ToggleConfig>(CmdExecutionResultRequest().apply {
                this.userId = userId
                this.deviceId = deviceId
                this.cmdResult = key
            })
            if (answer.value?.enabled == true) {
                return true
            }
        }
        return false
    }

    /** Fetches the pending commands and hands each to PushCommandManager. */
    fun readyToPull(): Job = CoroutineScope(Dispatchers.IO).launch {
        try {
            val answer = CoroutineRxHttps.doRequest<RawListResponse>(FlowCmdRequest())
            val manager = PushCommandManager.getInstance(CommonApplication.getAppContext())
            answer.value?.forEach { cmd ->
                manager.analyzeJson(cmd as? String ?: Gson().toJson(cmd))
            }
        } catch (e: Exception) {
            KaLogger.reportError(TAG, "readyToPull", e)
        }
    }
}
