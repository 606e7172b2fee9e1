/*
 * Manages the user's privacy consent: it shows the privacy and visitor dialogs, stores the agreed
 * flag and policy version in LocalSettingManager, and reports consent or withdrawal through calls
 * run on BackgroundExecutor. Failed reports are counted in stored settings and retried from
 * retryPrivacyRequests until 3 failures are stored. checkPrivacyUpdate fetches an update
 * description on a background thread, picks the translation for the device locale and posts back
 * to the main looper to show the update dialog. The tracked dialog is the only in-memory state,
 * and it is cleared on dismiss so a new dialog can be shown.
 */
package com.xiaomi.kidspace.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.common.KspLog
import app.common.TranslationConfig
import app.json.GsonHolder
import com.miui.lib_common.CommonApplication
import com.miui.lib_common.DeviceUtils
import com.miui.lib_common.GlobalInfoViewModel
import com.miui.lib_common.setting.LocalSettingManager
import com.miui.privacypolicy.e_2
import com.xiaomi.businesslib.dialog.CustomAlertDialog
import com.xiaomi.children.SplashActivity
import com.xiaomi.children.app.App
import com.xiaomi.kidspace.R
import com.xiaomi.kidspace.ext.viewModels
import com.xiaomi.talvorix.stat.TalvoRixStatUtils
import com.xiaomi.talvorix.stat.event.PopupExpose
import com.xiaomi.talvorix.stat.getContextContentKey
import com.xiaomi.origin.talvorix.manager.DalteTiaManager
import concurrency.BackgroundExecutor
import java.util.Locale
import params.TrackParamsBuilder
import privacy.PrivacyDialogs

@SuppressLint("StaticFieldLeak")
object PrivacyManager {
    /**
     * The stored setting, read on each call: agreePrivacy stores it, and withdrawing consent clears
     * it with the app's data, so the next start asks again.
     */
    private val privacyAgreed get() = LocalSettingManager.privacy

    /**
     * The privacy dialog last shown by showUserPrivacyDialog, kept so a second call can tell
     * whether one is still on screen; null when none is tracked.
     */
    private var userPrivacyDialog: PrivacyDialogs? = null

    /**
     * Only logs and drops the reference; no dismiss call is made on the dialog here, so the next
     * showUserPrivacyDialog builds a new one.
     */
    @JvmStatic
    fun dismissUserPrivacyDialog() {
        if (userPrivacyDialog != null) {
            KspLog.debug(
                "PrivacyManager",
                "dissMissUserPrivacyDialog(): mUserPrivacyDialog=$userPrivacyDialog"
            )
            userPrivacyDialog = null
        }
    }

    // Counts failed calls to the privacy service, capped at 3 attempts
    private fun incrementPrivacyFailCount(actionFlag: String) {
        // With 2 stored failures a call stores 3; at 3 it stores nothing more, and any other flag
        // is ignored.
        if (actionFlag == "privacy_has_requested_fail") {
            var fail = LocalSettingManager.privacyRequestFail
            if (fail < 3) {
                LocalSettingManager.privacyRequestFail = ++fail
            }
        } else if (actionFlag == "privacy_has_revoke_fail") {
            var fail = LocalSettingManager.privacyRevokeFail
            if (fail < 3) {
                LocalSettingManager.privacyRevokeFail = ++fail
            }
        }
    }

    private fun handlePrivacyAgreeResult(context: Context) {
        val result =
            e_2.b(context, "growthspace", DeviceUtils.getOaid(context))
        KspLog.debug("PrivacyManager", "privacyAgree result: $result")
        // Any value other than 1 counts as a failure; retryPrivacyRequests reads the count back to
        // decide whether to send again.
        if (result != 1)
            incrementPrivacyFailCount(
                "privacy_has_requested_fail"
            )
    }

    private fun handlePrivacyRevokeResult(context: Context) {
        val result =
            e_2.d(context, "growthspace", DeviceUtils.getOaid(context))
        KspLog.debug("PrivacyManager", "privacyRevoke result: $result")
        // Same rule as the agree path, but it feeds the revoke counter.
        if (result != 1)
            incrementPrivacyFailCount(
                "privacy_has_revoke_fail"
            )
    }

    private fun agreePrivacy(context: Context?) {
        if (context == null) return
        // The request runs on BackgroundExecutor, so the agreed flag is stored right away without
        // waiting for its result; a failed report is only counted, not undone.
        requestPrivacyAgree(context)
        LocalSettingManager.privacy = true
    }

    private fun requestPrivacyAgree(context: Context) {
        BackgroundExecutor.execute { handlePrivacyAgreeResult(context) }
    }

    private fun requestPrivacyRevoke(context: Context) {
        BackgroundExecutor.execute { handlePrivacyRevokeResult(context) }
    }

    private fun savePrivacyVersion(string: String) {
        LocalSettingManager.privacyVersion = string
    }

    private fun dispatchPrivacyUpdate(
        context: Context?,
        callback: PrivacyUpdateCallback?
    ) {
        if (context == null) return
        BackgroundExecutor.execute { requestPrivacyUpdate(context, callback) }
    }

    private fun requestPrivacyUpdate(
        context: Context,
        callback: PrivacyUpdateCallback?
    ) {
        // Exceptions from the call are logged and turned into null, which the parse below handles.
        val result: String? = try {
            e_2.e(
                context, "growthspace", DeviceUtils.fetchOaid(
                    context
                )
            )
        } catch (e: Exception) {
            KspLog.error("PrivacyManager", "requestPrivacyUpdate error")
            e.printStackTrace()
            null
        }

        KspLog.debug("PrivacyManager", "requestPrivacyUpdate result:$result")

        // A numeric result means no update; anything else is the update description as JSON
        try {
            // A null result also throws NumberFormatException here and reaches the JSON branch,
            // where Gson returns null for a null string, so nothing is posted.
            Integer.parseInt(result)
        } catch (exception: NumberFormatException) {
            val json = try {
                GsonHolder.getGson().fromJson(result, TranslationConfig::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                // Malformed JSON ends the check with no callback.
                return
            }
            json?.version?.let {
                KspLog.debug("PrivacyManager", "privacyUpdate version : $json?.version")
                val update = json.version ?: return
                // Built as language_country, e.g. "zh_CN" for a Chinese (China) locale, so a
                // translation tagged only "zh" does not match.
                val lang = Locale.getDefault().language + "_" + Locale.getDefault().country;
                var popText = ""
                json.translations?.forEach {
                    if (it.language == lang) {
                        KspLog.debug("PrivacyManager", "privacyUpdate: $it");
                        popText = it.popText
                        // The callback shows a dialog, so it is posted to the main looper; every
                        // translation whose language matches posts its own callback.
                        Handler(Looper.getMainLooper()).post(
                            Runnable {
                                notifyPrivacyUpdateResult(callback, popText, update)
                            }
                        )
                    }
                }
            }
            exception.printStackTrace()
        }
    }


    private fun notifyPrivacyUpdateResult(
        callback: PrivacyUpdateCallback?,
        popText: String?,
        update: String?
    ) {
        // Nothing is reported when the callback or the version is null.
        if (callback != null) {
            update?.let { callback.onResult(popText, update) };
        }
    }


    fun checkPrivacyUpdate(context: Context?) {
        if (context == null) return
        // The update dialog is built with the caller's context once the result arrives on the main
        // thread.
        dispatchPrivacyUpdate(context, object : PrivacyUpdateCallback {
            override fun onResult(content: String?, version: String) {
                KspLog.debug("PrivacyManager", "show userPrivacyDialog")
                val userPrivacyDialog =
                    PrivacyDialogs(context)
                userPrivacyDialog.showPrivacyUpdateDialog(object : CustomAlertDialog.ConfirmCallback {
                    override fun cancel() {
                        // Declining the updated policy exits the app.
                        App.exitApp()
                    }

                    override fun confirm() {
                        // Accepting stores the new version, sends the agree request again in the
                        // background and tracks a privacy event.
                        savePrivacyVersion(version)
                        requestPrivacyAgree(context)
                        TrackParamsBuilder().putTip("115.0.0.0.2936").trackEvent("privacy")
                    }
                }, content)
            }
        })

    }

    /**
     * Only sends the revoke request. The stored setting stays as it is until the app's data is
     * cleared.
     */
    fun revokePrivacy(context: Context?) {
        if (context == null) return
        requestPrivacyRevoke(context)
    }

    @JvmStatic
    fun showVisitorDialog(context: Context?,cancelCallback: (() -> Unit)?, confirmCallback: (() -> Unit)?) {
        if (context == null) return
        val visitorDialog = CustomAlertDialog.Builder(context)
            .setTitle(context.getString(R.string.visitor_dialog_title))
            .setLeftTitle(context.getString(R.string.visitor_dialog_quit))
            .setRightTitle(context.getString(R.string.visitor_dialog_agree))
            .setCallback(object : CustomAlertDialog.ConfirmCallback {
                override fun confirm() {
                    confirmCallback?.invoke()
                }

                override fun cancel() {
                    cancelCallback?.invoke()
                    // Only the quit choice records a popup-expose event, named by the dialog
                    // title; confirming just invokes the callback.
                    val expose = PopupExpose(context.getContextContentKey())
                    expose.popup_name =
                        context.getString(R.string.visitor_dialog_title)
                    TalvoRixStatUtils.recordEvent(expose)
                }
            })
            .setMessage(context.getString(R.string.visitor_dialog_msg))
            .build()
        visitorDialog.show()
        // The window is read after show(), and its decor view background is then set to fully
        // transparent.
        val window = visitorDialog.window
        if (window != null) {
            val decorView = window.decorView
            if (decorView != null) {
                decorView.setBackgroundColor(Color.parseColor("#00000000"))
            }
        }
    }

    @JvmStatic
    fun showUserPrivacyDialog(
        context: Context?,
        cancelCallback: (() -> Unit)?,
        confirmCallback: (() -> Unit)?
    ) {
        if (context == null) {
            Log.i("PrivacyManager", "showUserPrivacyDialog: context is null, return")
            return
        }
        // A dialog still on screen makes this call a no-op; a tracked but hidden one is dropped
        // and replaced.
        val privacyDialog = userPrivacyDialog
        if (privacyDialog != null) {
            if (privacyDialog.dialog != null) {
                if (privacyDialog.dialog.isShowing) {
                    Log.i(
                        "PrivacyManager",
                        "showUserPrivacyDialog: UserPrivacyDialog isn't null and isShowing, return"
                    )
                    return
                }
            }
            userPrivacyDialog = null
        }
        userPrivacyDialog = PrivacyDialogs(context)
        // Clearing the field on dismiss lets the next call build a fresh dialog instead of
        // returning early.
        userPrivacyDialog?.setDismissListener {
            userPrivacyDialog = null
        }
        // The flag passed to showPrivacyDialog is false only when the dialog is opened from
        // SplashActivity.
        val parentIsSplash = context is SplashActivity
        userPrivacyDialog!!.showPrivacyDialog(object : CustomAlertDialog.ConfirmCallback {
            // Order on agree: the caller's callback, DalteTiaManager, then agreePrivacy stores the
            // flag and starts the background report, then tracking is enabled and the global
            // switch is set to true.
            override fun confirm() {
                confirmCallback?.invoke()
                DalteTiaManager.onPrivacyAgreed()
                agreePrivacy(context)
                TalvoRixStatUtils.enableTracking()

                CommonApplication.requireInstance()
                    .viewModels<GlobalInfoViewModel>().value.setSwitch(true)
            }

            override fun cancel() {
                cancelCallback?.invoke()
                // Refusal turns tracking off and stores nothing.
                TalvoRixStatUtils.disableTracking()
            }
        }, !parentIsSplash)
    }

    fun retryPrivacyRequests(context: Context?) {
        if (context == null) {
            return
        }

        // Nothing is retried before consent. The agree request is sent again on every call while
        // fewer than 3 failures are stored, 0 included; the revoke request is sent only with 1 or
        // 2 stored failures, so a revoke that never failed is not sent from here.
        if (privacyAgreed) {
            if (LocalSettingManager.privacyRequestFail < 3) {
                requestPrivacyAgree(context)
            }
            if (LocalSettingManager.privacyRevokeFail > 0 && LocalSettingManager.privacyRevokeFail < 3) {
                requestPrivacyRevoke(context)
            }
        }
    }

    @JvmStatic
    fun isPrivacyAgreed(): Boolean {
        return privacyAgreed
    }


    /**
     * Called on the main thread with the locale's pop text and the new policy version.
     */
    interface PrivacyUpdateCallback {
        fun onResult(content: String?, version: String);
    }
}
