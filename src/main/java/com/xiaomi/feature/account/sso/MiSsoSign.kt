/*
 * Runs the single-sign-on steps against the account manager from AccountUtils and reports each
 * outcome through a SignCallback. getSystemAccount, getServiceToken and invalidateServiceToken
 * queue their work on ThreadUtils.executeSerial, where blocking future.get() calls happen;
 * addAccount passes a callback to the manager instead. A typical run: getSystemAccount asks the
 * manager to make the account visible, onVisibilityResult reports the account or its absence, and
 * the callback then calls getServiceToken. The companion flags are shared by every instance.
 */
package com.xiaomi.feature.account.sso

import android.accounts.Account
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.core.AppContextHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenrerex.lantarex.PLog
import com.xiaomi.feature.account.AccountUtils
import com.xiaomi.feature.account.data.AccountEvent
import com.xiaomi.library.utils.ThreadUtils
import com.xiaomi.passport.accountmanager.XiaomiAccountManagerFuture
import com.xiaomi.passport.servicetoken.ServiceTokenResult
import com.xiaomi.passport.servicetoken.data.XmAccountVisibility
import java.util.concurrent.ExecutionException

/**
 * 单点登录
 */
class MiSsoSign(private val callback: SignCallback, private val serviceId: String) {
    companion object {
        private const val TAG = "MiSsoSign"
        /**
         * Process-wide; BaseSsoSignProxy reads it to decide on an 800 ms wait before building user
         * info.
         */
        private var initiativeSignIn = false
        private val handler = Handler(Looper.getMainLooper())
        /**
         * The SignOut event carries the user info as read at the moment of the call.
         */
        fun postSignOutEvent() {
            LiveEventBus.get(AccountEvent.SignOut::class.java)
                .postOrderly(AccountEvent.SignOut(0,
                    AccountUtils.getUserInfo()))
        }
        fun getInitiativeSignIn() = initiativeSignIn
        fun setInitiativeSignIn(init: Boolean) { initiativeSignIn = init }

        /** Set while a sign-in screen of this app is in progress. */
        private var signing = false
        fun setSigning(value: Boolean) { signing = value }
    }

    /**
     * fetchServiceToken calls these methods from its executeSerial task, so implementations may
     * run off the main thread.
     */
    interface SignCallback {
        fun onGetSystemAccount(account: Account)
        fun onGetServiceToken(token: ServiceTokenResult)
        fun onAddAccountResult(intent: Intent)
        fun onError(errorCode: ServiceTokenResult.ErrorCode)
        fun onError(errorCode: String)
        fun onNoAccount()
        fun onServiceTokenInvalid(intent: Intent)
    }

    /**
     * The application context is used, so no activity is held here.
     */
    private val context: Context = AppContextHolder.getAppContext()

    private fun fetchServiceToken() {
        PLog.debug(TAG, "getServiceToken: ")
        val xiaomiAccount = AccountUtils.getXiaomiAccount()
        val accountManager = AccountUtils.getAccountManager()
        // If either the account or the manager is null, the method returns without calling any
        // callback.
        if (xiaomiAccount != null && accountManager != null) {
            // A cached token with a non-empty value is invalidated first, with a 200 ms pause; an
            // empty or missing cached token skips both steps.
            val cachedToken = accountManager.peekServiceToken(xiaomiAccount, "padkidspace", null)
            if (cachedToken != null && !TextUtils.isEmpty(cachedToken.serviceToken)) {
                PLog.debug(TAG, "peekServiceToken: serviceToken is null,call invalidateServiceToken")
                accountManager.invalidateServiceToken(cachedToken)
                Thread.sleep(200)
            }
            val xiaomiAccountManagerFuture = accountManager.getServiceToken(xiaomiAccount, "padkidspace", null)
            // get() blocks this executor task. ExecutionException and InterruptedException become
            // null, which leads to the generic string error below.
            val serviceTokenResult = try {
                xiaomiAccountManagerFuture?.get()
            } catch (e: ExecutionException) {
                PLog.debug(TAG, "getServiceToken: ExecutionException" + "=${Log.getStackTraceString(e)}")
                null
            } catch (e: InterruptedException) {
                PLog.debug(TAG, "getServiceToken: InterruptedException" + "=${Log.getStackTraceString(e)}")
                null
            }
            // Success needs a non-null result whose serviceToken is non-empty.
            if (serviceTokenResult != null && !serviceTokenResult.serviceToken.isNullOrEmpty()) {
                PLog.debug(TAG, "getServiceToken: 获取账号token成功")
                callback.onGetServiceToken(serviceTokenResult)
            } else {
                PLog.debug(TAG, "getServiceToken: 获取账号token失败: null?=${serviceTokenResult == null}, "
                        + "errorCode=${serviceTokenResult?.errorCode}, "
                        + "errorMessage=${serviceTokenResult?.errorMessage}, "
                        + "errorStackTrace=${serviceTokenResult?.errorStackTrace}")
                // Failures are checked in order. An intent signs out SSO and is passed on;
                // otherwise an errorCode goes to onError; otherwise a string error is sent.
                // Example: a null result gives onError("获取账号token失败").
                if (serviceTokenResult?.intent != null) {
                    PLog.debug(TAG, "getServiceToken: 获取账号token失败: 需要额外验证")
                    AccountUtils.signOutSso()
                    callback.onServiceTokenInvalid(serviceTokenResult.intent)
                } else if (serviceTokenResult?.errorCode != null) {
                    callback.onError(serviceTokenResult.errorCode!!)
                } else {
                    callback.onError("获取账号token失败")
                }
            }
        }
    }

    private fun fetchSystemAccount() {
        PLog.debug(TAG, "getSystemAccount: Staging is ${AccountUtils.isLocalStaging(context)}")
        // The result arrives in onVisibilityResult. Without a manager, nothing is called back.
        AccountUtils.getAccountManager()?.makeAccountVisible(this::onVisibilityResult, null)
    }

    private fun onVisibilityResult(future: XiaomiAccountManagerFuture<*>?) {
        try {
            // A null future gives a null visibility, which leads to onNoAccount.
            val accountVisibility = future?.get() as XmAccountVisibility?
            if (accountVisibility != null && AccountUtils.getXiaomiAccount() != null) {
                PLog.debug(TAG, "getSystemAccount: onGetSystemAccount")
                // Both a visibility result and a current account are needed. The account is read
                // again here, so it reflects its state at this call.
                callback.onGetSystemAccount(AccountUtils.getXiaomiAccount()!!)
            } else {
                PLog.debug(TAG, "getSystemAccount: onNoAccount, accountVisibility=${accountVisibility==null}"
                        + ",getAccount=${AccountUtils.getXiaomiAccount()==null}")
                callback.onNoAccount()
            }
        } catch (e: ExecutionException) {
            PLog.debug(TAG, "getSystemAccount: ExecutionException" +  "=${Log.getStackTraceString(e)}")
            // The cause's message is used, or "unknown error" when there is none.
            callback.onError(e.cause?.message?: "unknown error")
            e.printStackTrace()
        } catch (e: InterruptedException) {
            PLog.debug(TAG, "getSystemAccount: InterruptedException" +  "=${Log.getStackTraceString(e)}")
            callback.onError(e.cause?.message?: "unknown error")
            e.printStackTrace()
        }
    }

    /**
     * Not queued on the executor; the manager calls the callback with a Bundle. Only a bundle
     * carrying an "intent" reaches onAddAccountResult. Errors are only logged.
     */
    fun addAccount() {
        AccountUtils.getAccountManager()?.addXiaomiAccount("padkidspace", null,
            object : AccountManagerCallback<Bundle> {
                override fun run(future: AccountManagerFuture<Bundle>?) {
                    try {
                        PLog.debug(TAG, "addAccount: ${future?.result}")
                        val intent = future?.result?.getParcelable<Intent>("intent")
                        if (intent != null) {
                            callback.onAddAccountResult(intent)
                        }
                    } catch (e: Exception) {
                        PLog.debug(TAG, "addAccount: error=${Log.getStackTraceString(e)}")
                    }
                }
            }, null)
    }

    /**
     * Re-runs the account lookup after an account screen returns, which then leads to a token
     * fetch through onGetSystemAccount.
     */
    fun handleAccountResult2() {
        PLog.debug(TAG, "handleAccountResult()")
        getSystemAccount()
    }

    private fun doInvalidateServiceToken(serviceToken: ServiceTokenResult) {
        AccountUtils.getAccountManager()?.invalidateServiceToken(serviceToken)
    }

    /**
     * Queued on the same serial executor as the fetches. Nothing is done if AccountUtils has no
     * manager.
     */
    fun invalidateServiceToken(serviceToken: ServiceTokenResult) {
        ThreadUtils.executeSerial { doInvalidateServiceToken(serviceToken) }
    }

    fun getServiceToken() {
        ThreadUtils.executeSerial { fetchServiceToken() }
    }

    fun getSystemAccount() {
        ThreadUtils.executeSerial { fetchSystemAccount() }
    }
}
